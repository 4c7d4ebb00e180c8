package com.valrinor.framework.utils.format;

/**
 * 数字格式化
 *
 */
public class NumberFormatTest {

    /**
     * The index is the digit's place counted from the right. An int has at most 10 digits, so it
     * fits.
     */
    static String[] units = {"", "十", "百", "千", "万","十万", "百万", "千万", "亿","十亿", "百亿", "千亿","万亿"};
    static char[] numArray ={'零','一','二','三', '四','五','六', '七','八','九'};

    //输入:989 输出:九百八十九   输入:989.98 输出:九百八十九.九八
    public static String foematNumber(int t){
        String result = foematInteger(t);
        return result;
    }
    public static String foematfolat(double floatNum){
        String result = formatDecimal(floatNum);
        return result;
    }

    /**
     * A negative input throws NumberFormatException at the '-' sign.
     */
    private static String foematInteger(int num) {  //10236 一万零二百三十六
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i]+"";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {   //零的处理
                // A run of zeros gives a single 零, trailing zeros included. 1005 gives 一千零五, and
                // 100 gives 一百零.
                if (i == 0 || '0' != val[i - 1]) {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    //小数点　一模一样 98.09
    private static String formatDecimal(double doubleNum){
        String m = String.valueOf(doubleNum);
        int a = m.indexOf(".");
        // The integer part must fit an int. 98.0 has the fraction "0", so it prints 九十八.零.
        int numIntegerPart = Integer.valueOf(m.substring(0, a));      //98
        String numDecimalPart = m.substring(a + 1);                   //09
        return foematInteger(numIntegerPart)+"."+ formatFractionalPart(numDecimalPart);
    }

    //转小数部分
    private static String formatFractionalPart(String num) {
        char[] val = num.toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i]+"";
            int n = Integer.valueOf(m);
            sb.append(numArray[n]);
        }
        return sb.toString();
    }

    private static void print(Object obj){
        System.out.println(obj);
    }
}
