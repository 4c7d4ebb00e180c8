/*
 * Drives payment for an order by running PayInfoAsyncTask to fetch a BuyOrder from the server,
 * then either reporting success straight to the view or handing the reply to the Alipay or WeChat
 * SDK wrapper. The balancePay calls go straight from the server reply to view.paySuccess.
 * zfbPayInfo and wxPayInfo show a wait dialog during the request and, when the reply carries a pay
 * URL or a sign, move on to alipay or wxpay. Those two private methods share the dialog field for
 * the SDK step and pass the SDK's outcome to view.paySuccess or view.payFailure.
 */
package com.garbenor.myoffice.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.contract.PayContract;
import com.garbenor.myoffice.entity.enums.PayMethod;
import com.garbenor.myoffice.entity.pay.BuyOrder;
import com.garbenor.myoffice.task.PayInfoAsyncTask;
import com.garbenor.myoffice.utils.pay.PayCallBack;
import com.garbenor.myoffice.utils.pay.alipay.ZFBPayWay;
import com.garbenor.myoffice.utils.pay.wxpay.WXPayWay;
import com.valrinor.framework.requset.NetWorkCallBack;
import com.valrinor.framework.ui.utils.DialogUtils;
import com.valrinor.framework.utils.Check;
import com.valrinor.framework.utils.ToastUtils;

public class PayPresenter<VIEW extends PayContract.View> extends ExtenInfoPresenter<VIEW> implements PayContract.Presenter {

    public static final int PAY_SUCCESS = 1115;
    /**
     * Progress dialog for the SDK payment step, shared by alipay and wxpay. The SDK callbacks read
     * this field when they fire rather than capturing it, so it must still point at the dialog
     * opened for that payment.
     */
    private ProgressDialog dialog;
    /**
     * Separate reference to the view: the zfb and wx callbacks are built without a view and call
     * it directly, while the balancePay callbacks go through getView().
     */
    protected VIEW view;

    public PayPresenter(VIEW view) {
        super(view);
        this.view = view;
    }

    @Override
    public void balancePay(PayMethod payType, String orderId, int payOrderType, int userType) {
        // The view is passed to NetWorkCallBack, so the base callback handles the pre-execute step
        // and failures. Only success is overridden, and the BuyOrder result is ignored.
        taskHelper.execute(new PayInfoAsyncTask(payType,orderId,payOrderType,userType), new NetWorkCallBack<BuyOrder>(view) {
            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                getView().paySuccess();
            }
        });
    }

    @Override
    public void balancePay(PayMethod payType, String orderId, int payOrderType, int userType, String conponId) {
        // Same as the four-argument form except conponId goes to the task, which sends it as
        // coupon only when it is non-empty.
        taskHelper.execute(new PayInfoAsyncTask(payType,orderId,payOrderType,userType,conponId), new NetWorkCallBack<BuyOrder>(view) {
            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                getView().paySuccess();
            }
        });
    }

    @Override
    public void zfbPayInfo(String orderId, int payOrderType, int userType,String conponId) {
        // This local dialog shadows the dialog field. It covers only the order request, while the
        // field is used later for the SDK step.
        Dialog dialog = DialogUtils.waitDilog(view.getContext(), view.getContext().getString(R.string.create_ordering),view.getContext().getString(R.string.tips));
        // Built without a view, with onPreExecute overridden empty, so the base pre-execute step
        // does not run and the local dialog is the only progress shown.
        taskHelper.execute(new PayInfoAsyncTask(PayMethod.ZFB,orderId,payOrderType,userType,conponId), new NetWorkCallBack<BuyOrder>() {
            @Override
            public void onPreExecute(Object request) {

            }

            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                // Dismissed before branching, so the wait dialog closes whether Alipay starts or
                // success is reported.
                dialog.dismiss();
                // A null result or a reply without a pay URL leaves nothing to hand to Alipay, so
                // the order is reported to the view as paid straight away.
                if (result != null && !Check.isEmpty(result.getPayUrl())){
                    do_alipay(result.getPayUrl());
                }else {
                    view.paySuccess();
                }
            }

            @Override
            protected void onPostExecuteFailure(Object request, Exception exception) {
                // Base failure handling runs first, then the wait dialog is closed; without the
                // dismiss it would stay on screen after an error.
                super.onPostExecuteFailure(request, exception);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void zfbPayInfo(String orderId, int payOrderType, int userType) {
        // Same flow as the coupon overload of zfbPayInfo, with no coupon sent.
        Dialog dialog = DialogUtils.waitDilog(view.getContext(), view.getContext().getString(R.string.create_ordering),view.getContext().getString(R.string.tips));
        taskHelper.execute(new PayInfoAsyncTask(PayMethod.ZFB,orderId,payOrderType,userType), new NetWorkCallBack<BuyOrder>() {
            @Override
            public void onPreExecute(Object request) {

            }

            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                dialog.dismiss();
                if (result != null && !Check.isEmpty(result.getPayUrl())){
                    do_alipay(result.getPayUrl());
                }else {
                    view.paySuccess();
                }
            }

            @Override
            protected void onPostExecuteFailure(Object request, Exception exception) {
                super.onPostExecuteFailure(request, exception);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void wxPayInfo(String orderId, int payOrderType, int userType,String conponId) {
        Dialog dialog = DialogUtils.waitDilog(view.getContext(), view.getContext().getString(R.string.create_ordering),view.getContext().getString(R.string.tips));
        taskHelper.execute(new PayInfoAsyncTask(PayMethod.WX,orderId,payOrderType,userType,conponId), new NetWorkCallBack<BuyOrder>() {
            @Override
            public void onPreExecute(Object request) {

            }

            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                dialog.dismiss();
                // WeChat payment is started from the signed order, so the check is on the sign
                // rather than a URL. A null result or a missing sign reports success directly.
                if (result != null && !Check.isEmpty(result.getSign())){
                    // The whole BuyOrder is passed because WXPayWay.startPay takes the order
                    // object, not a single string.
                    do_wxpay(result);
                }else {
                    view.paySuccess();
                }
            }

            @Override
            protected void onPostExecuteFailure(Object request, Exception exception) {
                super.onPostExecuteFailure(request, exception);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void wxPayInfo(String orderId, int payOrderType, int userType) {
        // Same flow as the coupon overload of wxPayInfo, with no coupon sent.
        Dialog dialog = DialogUtils.waitDilog(view.getContext(), view.getContext().getString(R.string.create_ordering),view.getContext().getString(R.string.tips));
        taskHelper.execute(new PayInfoAsyncTask(PayMethod.WX,orderId,payOrderType,userType), new NetWorkCallBack<BuyOrder>() {
            @Override
            public void onPreExecute(Object request) {

            }

            @Override
            protected void onPostExecuteSuccess(Object request, BuyOrder result) {
                dialog.dismiss();
                if (result != null && !Check.isEmpty(result.getSign())){
                    do_wxpay(result);
                }else {
                    view.paySuccess();
                }
            }

            @Override
            protected void onPostExecuteFailure(Object request, Exception exception) {
                super.onPostExecuteFailure(request, exception);
                dialog.dismiss();
            }
        });

    }

    /**
     * Contract entry point that only delegates, so a view holding a pay URL can start Alipay
     * without a new order request.
     */
    @Override
    public void do_alipay(String payUrl) {
        alipay(payUrl);
    }

    /**
     * Contract entry point that only delegates to wxpay with an order the caller already holds.
     */
    @Override
    public void do_wxpay(BuyOrder buyOrder) {
        wxpay(buyOrder);
    }

    /**
     * 支付宝付款
     */
    private void alipay(String payUrl) {
        dialog = ProgressDialog.show(view.getContext(),view.getContext().getString(R.string.tips),view.getContext().getString(R.string.get_pay_oreder_ing));
        // Cancelable, so the user can close it with back while the Alipay flow runs.
        dialog.setCancelable(true);
        ZFBPayWay payWay = new ZFBPayWay();
        // On success the dialog closes and the view is told. On failure a toast is shown before
        // view.payFailure.
        payWay.startPay(view.getContext(), payUrl, new PayCallBack() {
            @Override
            public void paySuccess() {
                dialog.dismiss();
                view.paySuccess();
            }

            @Override
            public void payFailure() {
                dialog.dismiss();
                ToastUtils.show(view.getContext().getString(R.string.pay_failure));
                view.payFailure();
            }
        });
    }

    /**
     * 微信付款
     */
    private void wxpay(BuyOrder buyOrder) {
        dialog = ProgressDialog.show(view.getContext(),view.getContext().getString(R.string.tips),view.getContext().getString(R.string.get_pay_oreder_ing));
        dialog.setCancelable(true);

        // Unlike ZFBPayWay, which is created for each payment, WXPayWay is obtained through
        // getInstance with the app id.
        WXPayWay payWay = WXPayWay.getInstance("YOUR_WX_APP_ID");
        payWay.startPay(view.getContext(), buyOrder, new PayCallBack() {
            @Override
            public void paySuccess() {
                dialog.dismiss();
                view.paySuccess();
            }

            @Override
            public void payFailure() {
                dialog.dismiss();
                ToastUtils.show(view.getContext().getString(R.string.pay_failure));
                view.payFailure();
            }
        });
    }
}
