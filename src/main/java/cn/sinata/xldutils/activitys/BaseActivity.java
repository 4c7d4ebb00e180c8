package cn.sinata.xldutils.activitys;

import android.app.Dialog;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cn.sinata.xldutils.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen of the library: it owns the screen's running requests (disposed in onDestroy) and a
 * loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Requests started for this screen; all are disposed when the screen is destroyed.
     */
    public CompositeDisposable compositeSubscription = new CompositeDisposable();

    private Dialog progressDialog;

    /**
     * Shows the loading dialog (layout progress_dialog_main) unless it is already showing or the
     * screen is closing.
     */
    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.dialogFullScreen);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_dialog_main);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        compositeSubscription.dispose();
        super.onDestroy();
    }
}
