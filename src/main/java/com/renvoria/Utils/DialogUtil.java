package com.renvoria.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * A two-button question dialog. The left button is the positive one. Each button calls its
 * listener with the button view, and the dialog then closes (calling dismissDialog() from the
 * listener is harmless). Back and outside taps do not close it, so one of the two listeners
 * always runs. The dialog can be shown again after it closes.
 */
public class DialogUtil {

    private final AlertDialog dialog;

    public DialogUtil(Context context, String message, String title,
                      String leftText, final View.OnClickListener leftListener,
                      String rightText, final View.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callListener(leftListener, which);
            }
        });
        builder.setNegativeButton(rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callListener(rightListener, which);
            }
        });
        dialog = builder.create();
    }

    private void callListener(View.OnClickListener listener, int which) {
        if (listener != null) {
            Button button = dialog.getButton(which);
            listener.onClick(button);
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
