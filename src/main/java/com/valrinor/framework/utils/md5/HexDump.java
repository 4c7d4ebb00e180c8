package com.valrinor.framework.utils.md5;

/**
 * 字节数组转十六进制字符串
 */
public class HexDump {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexDump() {
    }

    /**
     * Two lowercase hex digits per byte, in order, e.g. {0x0f, (byte) 0xa0} → "0fa0". Null gives
     * null.
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
