/*
 * Writes ints and doubles as Chinese numerals. foematInteger walks the decimal digits from left to
 * right. It appends each digit with its place in a four-digit group, then 万 or 亿 after the last
 * digit of a non-zero group, and one 零 for each run of inner zeros. formatDecimal splits a double
 * at the dot: the integer part goes through foematInteger, and the fraction digits are read one by
 * one.
 */
package com.valrinor.framework.utils.format;

import java.math.BigDecimal;

/**
 * 数字格式化
 *
 */
public class NumberFormatTest {

    /**
     * Entries 0 to 3 give a digit's place within its group of four, counted from the right.
     * Entries 4 and 8 give the group names. An int has at most 10 digits, so it fits.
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

    private static String foematInteger(int num) {  //10236 一万零二百三十六
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i]+"";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            // p is the digit's power of ten, so for 10236 the leading 1 has p 4.
            int p = (len - 1) - i;
            String unit = units[p % 4];
            // A group ends where p is a multiple of 4 above 0. The group's up-to-four digits
            // ending at i must be non-zero, so 100000000 gets 亿 but no 万. For 10236 the slice "1"
            // is non-zero, giving 一万, then 零二百三十六.
            boolean isGroupEnd = p % 4 == 0 && p > 0
                    && Integer.valueOf(new String(val, Math.max(0, i - 3), Math.min(i + 1, 4))) > 0;
            if (isZero) {   //零的处理
                if (isGroupEnd) {
                    // A 零 left just before a group name is removed, so 100000 gives 一十万.
                    if (sb.charAt(sb.length() - 1) == '零') {
                        sb.setLength(sb.length() - 1);
                    }
                    sb.append(units[p]);
                }
                // A run of zeros gives a single 零, and trailing zeros none. 1005 gives 一千零五, and
                // 100 gives 一百.
                if ((i == 0 || '0' != val[i - 1]) && (len == 1 || Integer.valueOf(new String(val, i, len - i)) > 0)) {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
                if (isGroupEnd) {
                    sb.append(units[p]);
                }
            }
        }
        return sb.toString();
    }

    //小数点　一模一样 98.09
    private static String formatDecimal(double doubleNum){
        // stripTrailingZeros with a scale of at least 1 gives 98.0 for a whole number, and
        // toPlainString avoids exponent form. So 98.0 gives 九十八.零 and 98.09 gives 九十八.零九. The
        // integer part must fit in an int.
        BigDecimal d = BigDecimal.valueOf(doubleNum).stripTrailingZeros();
        String m = d.setScale(Math.max(d.scale(), 1)).toPlainString();
        int a = m.indexOf(".");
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
