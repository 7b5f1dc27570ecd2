// Stand-in for the material design library's snack bar: shows its text for a while.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class SnackBar {
    private final Activity activity;
    private final String text;

    public SnackBar(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public SnackBar(Activity activity, String text, String buttonText, View.OnClickListener onClickListener) {
        this(activity, text);
    }

    public void show() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
