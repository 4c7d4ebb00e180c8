/*
 * Pairs a pay view, which extends ExtenInfoContract.View and supplies an Activity plus success and
 * failure callbacks, with a presenter. The presenter's wxPayInfo, zfbPayInfo and balancePay each
 * come in two forms, with and without a trailing data string. do_wxpay takes a BuyOrder, and
 * do_alipay takes an order-info string.
 */
package com.garbenor.myoffice.contract;

import android.app.Activity;

import com.garbenor.myoffice.entity.enums.PayMethod;
import com.garbenor.myoffice.entity.pay.BuyOrder;

public interface PayContract {
    interface View  extends ExtenInfoContract.View{
        Activity getContext();
        void paySuccess();
        void payFailure();
    }
    interface Presenter {
        void wxPayInfo(String cartIds,int useIntegral,int addressId);
        void zfbPayInfo(String cartIds,int useIntegral,int addressId);
        void wxPayInfo(String cartIds,int useIntegral,int addressId,String data);
        void zfbPayInfo(String cartIds,int useIntegral,int addressId,String data);
        void balancePay(PayMethod payMethod, String code, int type, int addressId);
        void balancePay(PayMethod payMethod, String code, int type, int addressId,String data);
        void do_wxpay(BuyOrder order);
        void do_alipay(String orderInfo);
    }
}
