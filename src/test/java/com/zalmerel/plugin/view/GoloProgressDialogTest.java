/*
 * Checks GoloProgressDialog's static helpers on a plain Activity: the shown dialog is kept in the
 * static dialog field, its tv_progress text is the message, dismiss reports whether a dialog was
 * open, and back on the cancellable dialog sends cancelDialog to the given handler.
 */
package com.zalmerel.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvaria.zhgappv1578677.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoloProgressDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTheMessageAndDismissesOnce() {
        GoloProgressDialog.showProgressDialog(activity, "正在下载");
        assertTrue(GoloProgressDialog.dialog.isShowing());
        TextView tv = (TextView) GoloProgressDialog.dialog.findViewById(R.id.tv_progress);
        assertEquals("正在下载", tv.getText().toString());

        // The first dismiss closes the dialog and returns true; the second finds none showing and
        // returns false.
        assertTrue(GoloProgressDialog.dismissProgressDialog(activity));
        assertFalse(GoloProgressDialog.dismissProgressDialog(activity));
    }

    @Test
    public void backOnTheCancellableDialogSendsCancelDialog() {
        final List<Integer> received = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> received.add(msg.what));
        GoloProgressDialog.showProgressDialogCancel(activity, "连接中", handler);
        TextView tv = (TextView) GoloProgressDialog.dialog.findViewById(R.id.tv_progress);
        assertEquals("连接中", tv.getText().toString());

        GoloProgressDialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The handler runs on the main looper, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one message, whose what is cancelDialog.
        assertEquals(List.of(GoloProgressDialog.cancelDialog), received);
        assertFalse(GoloProgressDialog.dialog.isShowing());
    }
}
