/*
 * Copies three entries of a payment result map into final fields at construction, so later changes
 * to the map are not seen through the getters.
 */
package com.garbenor.myoffice.utils.pay.alipay;

import java.util.Map;

/**
 * 支付宝同步返回结果（PayTask.payV2 的 Map）：resultStatus 状态码（9000 成功，8000 处理中），
 * result 需要服务端验证的信息，memo 说明。缺少的键为 null。
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map is accepted, and every getter then returns null.
        if (rawResult == null) {
            resultStatus = null;
            result = null;
            memo = null;
        } else {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Prints status, memo, then result, each in braces; a null value prints as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
