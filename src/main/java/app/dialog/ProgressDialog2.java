/*
 * Keeps one shared full-screen progress dialog with a 0 to 100 bar and a percentage label.
 * showProgressDialog builds and shows it unless one is already showing, setProgress updates both
 * views from a numeric string, and dismiss closes it if it is visible. Separate processing stages
 * all reach the same dialog through getInstance.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldetix.selvolor.R;

import app.util.DebugLog;

public class ProgressDialog2 {

    public static ProgressDialog2 progressDialog;
    public Dialog dialog;
    public ProgressBar progressBar;
    public TextView percentageView;

    public static ProgressDialog2 getInstance() {
        synchronized (ProgressDialog2.class) {
            synchronized (ProgressDialog2.class) {
                if (progressDialog == null)
                    progressDialog = new ProgressDialog2();
                return progressDialog;
            }
        }
    }

    /**
     * Dismissal is skipped when nothing is showing, and a failure while dismissing is logged
     * rather than thrown.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                DebugLog.logError(e, "", "Prog_Dia_DismissExcp");
            }
        }

    }

    public void showProgressDialog(Context context) {

        if (dialog != null && dialog.isShowing() && context==null) {
            Log.e("NULL_DIALOG", "in " + "ProgressDialogClass");
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            Log.e("SHOWING_DIALOG", "in " + "ProgressDialogClass");
            return;
        }

        try {

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_progress_layout);
            // A transparent window background with a full-screen window size lets the layout alone
            // decide what is drawn over the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            progressBar=(ProgressBar)dialog.findViewById(R.id.progress_bar);
            percentageView=(TextView)dialog.findViewById(R.id.progress_percentage);



            progressBar.setMax(100);

            dialog.setCancelable(false);

            if (!dialog.isShowing())
                dialog.show();

        } catch (Exception e) {
            Log.e("Prog_Dia_Exception", "WindowManager$BadTokenException");
        }

    }

    /**
     * showProgressDialog must have built the views at least once, because until then the view
     * fields are null. The string must parse as an integer: "42" shows 42% and sets the bar to 42
     * of 100, while "42.5" throws NumberFormatException.
     */
    public void setProgress(String progress)
    {
        percentageView.setText(progress+"%");
        progressBar.setProgress(Integer.parseInt(progress));

    }



}
