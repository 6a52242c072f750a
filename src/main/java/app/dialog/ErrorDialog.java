/*
 * Shows one modal error dialog at a time through a lazily created shared instance. showErrorDialog
 * builds an untitled dialog from dialog_error_layout that cannot be cancelled, fills in the title
 * and message views, stretches the dialog to full width, centres it, and then wires the OK view.
 * The dialog and view fields are shared between calls, so a new dialog is built only after the
 * previous one stops showing. The OK handler always dismisses the dialog; when the context is an
 * EditActivity, the title and message strings decide whether that activity is also finished.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;
import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;

public class ErrorDialog {
    public static ErrorDialog sharedInstance;
    public Dialog dialog;
    public TextView titleView,messageView,okButton;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls still end up with a single object.
     */
    public static ErrorDialog getInstance() {
        synchronized (ErrorDialog.class) {
            synchronized (ErrorDialog.class) {
                if (sharedInstance == null)
                    sharedInstance = new ErrorDialog();
                return sharedInstance;
            }
        }
    }

    public void showErrorDialog(final Context context, final String title, final String message) {

        // While a dialog is still on screen, the call returns without replacing it. A null context
        // only selects a different log tag from the check below.
        if (dialog != null && dialog.isShowing() && context==null) {
            Log.e("NULL_DIALOG", "in " + "ErrorDialogClass");
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            Log.e("DIALOG ALREADY SHOWING", "in " + "ErrorDialogClass");
            return;
        }

        // Building or showing the dialog can throw, for instance when the context's window token
        // is no longer valid. The exception is logged and the method goes on to the listener step.
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_error_layout);
            titleView=(TextView)dialog.findViewById(R.id.tv_error_dialog_title);
            messageView=(TextView)dialog.findViewById(R.id.tv_message);
            titleView.setText(title);
            messageView.setText(message);
            okButton=(TextView)dialog.findViewById(R.id.tv_ok);
            dialog.setCancelable(false);

            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            Log.e("Exception", "WindowManager$BadTokenException");
        }
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Titles and messages are compared ignoring case. ALERT with Please try again,
                    // or Error with Invalid data please try again, finishes the EditActivity.
                    // Done! and every other ALERT or Error message only dismiss. Any other title,
                    // such as Warning, also finishes the activity.
                    if (context instanceof EditActivity) {
                        if(title.equalsIgnoreCase("Done!")){
                            if(message.equalsIgnoreCase("Video Saved in CameraRoll successfully"))
                                dialog.dismiss();

                        }else if(title.equalsIgnoreCase("ALERT")){
                            if(message.equalsIgnoreCase("Please try again") || message.equalsIgnoreCase("Please choose video whose duration is greater than 5 sec")){
                                dialog.dismiss();
                                ((EditActivity) context).finish();
                            }else
                                dialog.dismiss();

                        }else if(title.equalsIgnoreCase("Error")){
                            if(message.equalsIgnoreCase("Invalid data please try again")){
                                dialog.dismiss();
                                ((EditActivity) context).finish();
                            }else {
                                message.equalsIgnoreCase("Please try again");
                                dialog.dismiss();
                            }

                        }else
                            ((EditActivity) context).finish();
                    }

                    if (context instanceof DashBoardActivity) {
                       dialog.dismiss();
                    }

                }
            });
        }
    }
}
