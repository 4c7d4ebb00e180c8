package com.valrinor.framework.utils.bankcard;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据银行卡号的发卡行识别码(BIN，卡号前 6 位)查出发卡银行。
 * The table holds common debit-card BINs of the major mainland banks (UnionPay numbers starting
 * with 62); it is not complete. Names read "银行·卡名·卡种", so BankCardUtil can cut the bank off
 * at the first "·".
 */
public class BankInfoBean {

    /** 未收录的卡号返回的名称 */
    public static final String UNKNOWN = "暂无收录";

    private static final Map<String, String> BANK_BINS = new HashMap<>();

    static {
        put("中国工商银行·牡丹灵通卡·借记卡", "622202", "622203", "622208", "621225", "621226");
        put("中国农业银行·金穗通宝卡·借记卡", "622848", "622845");
        put("中国银行·长城电子借记卡·借记卡", "621660", "621661", "621663");
        put("中国建设银行·龙卡储蓄卡·借记卡", "621700", "622700", "622280");
        put("交通银行·太平洋借记卡·借记卡", "622260", "622262");
        put("招商银行·一卡通·借记卡", "622588", "622580", "621483", "621485", "621486");
        put("中国邮政储蓄银行·绿卡通·借记卡", "622188", "622150", "622151", "621799", "621098");
        put("兴业银行·兴业卡·借记卡", "622908", "622909");
        put("中国民生银行·民生借记卡·借记卡", "622622", "622615", "622617", "622618", "622619", "622620");
        put("上海浦东发展银行·东方卡·借记卡", "622521", "622522", "622523");
        put("中国光大银行·阳光卡·借记卡", "622660", "622662", "622663", "622664", "622665", "622666");
        put("中信银行·理财宝卡·借记卡", "622690", "622691", "622692", "622696", "622698");
        put("华夏银行·华夏卡·借记卡", "622630", "622631", "622632", "622633");
        put("平安银行·平安借记卡·借记卡", "622155", "622156");
        put("广发银行·理财通卡·借记卡", "622568");
    }

    private static void put(String bankName, String... bins) {
        for (String bin : bins) {
            BANK_BINS.put(bin, bankName);
        }
    }

    private final String bankName;

    /**
     * @param cardNumber the card number; spaces are ignored
     */
    public BankInfoBean(String cardNumber) {
        String cardNo = cardNumber == null ? "" : cardNumber.replaceAll("\\s", "");
        String name = null;
        if (cardNo.length() >= 6) {
            name = BANK_BINS.get(cardNo.substring(0, 6));
        }
        this.bankName = name != null ? name : UNKNOWN;
    }

    /**
     * 发卡银行，如 "中国工商银行·牡丹灵通卡·借记卡"; "暂无收录" when the BIN is not in the table.
     */
    public String getBankName() {
        return bankName;
    }
}
