// Stand-in for the support library's Fragment under its shrunk name: hands on to
// android.support.v4.app.Fragment (onCreateView = a, getActivity = h, setMenuVisibility = f).
package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final FragmentActivity h() {
        return getActivity();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        f(menuVisible);
    }

    public void f(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
