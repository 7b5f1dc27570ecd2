// Stand-in for the support library's FragmentManager under its shrunk name: holds the
// android.support.v4.app.FragmentManager that it hands on to.
package android.support.v4.b;

import android.support.v4.app.FragmentManager;

public class r {
    final FragmentManager fragmentManager;

    public r(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
