// Stand-in for the support library's FragmentPagerAdapter under its shrunk name: hands on to
// android.support.v4.app.FragmentPagerAdapter (getItem = a, getCount = b).
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class v extends FragmentPagerAdapter {

    public v(r fm) {
        super(fm.fragmentManager);
    }

    public abstract m a(int position);

    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
