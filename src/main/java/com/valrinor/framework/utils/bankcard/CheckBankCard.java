/*
 * Validates a card number by its Luhn check digit. checkBankCard accepts lengths 15 to 19,
 * recomputes the digit from all but the last character with getBankCardCheckCode, and compares it
 * with the last character.
 */
package com.valrinor.framework.utils.bankcard;

public class CheckBankCard {

	/**
	 * 验证银行卡卡号
	 */
	public static boolean checkBankCard(final String cardId) {
		boolean result = false;
		// 校验
		if (cardId.length() >= 15 && cardId.length() <= 19) {
			final char bit = CheckBankCard.getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
			// 'N' means the prefix was empty or contained a non-digit, so the whole number is
			// rejected.
			if (bit == 'N') {
				result = false;
			} else {
				result = cardId.charAt(cardId.length() - 1) == bit;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
	 */
	public static char getBankCardCheckCode(final String nonCheckCodeBankCard) {
		if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
				|| !nonCheckCodeBankCard.matches("\\d+")) {
			// 如果传的不是数字返回N
			return 'N';
		}
		final char[] chs = nonCheckCodeBankCard.trim().toCharArray();
		int luhmSum = 0;
		// Walks from the rightmost digit and doubles every other digit starting with that one,
		// folding two-digit products by adding their digits. For example, "799273987" gives
		// 2+7+7+9+6+7+4+9+9 doubled and folded, and with the final 7 the sum is 67, so the check
		// digit is 10-7=3.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		return luhmSum % 10 == 0 ? '0' : (char) ('0' + (10 - luhmSum % 10));
	}
}
