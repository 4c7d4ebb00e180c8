/*
 * Looks up a bank name for a card number through BankInfoBean and wraps the Luhn check-digit test
 * in CheckBankCard. Both methods print their progress to standard output.
 */
package com.valrinor.framework.utils.bankcard;

/** 银行卡类 */
public class BankCardUtil {

	public static String getCardSource(final String cardNumber) {
		String bankSource;
		// Spaces are stripped before the prefix test, so "6222 0000 ..." is treated the same as
		// "62220000...". A null cardNumber throws here.
		final String cardNo = cardNumber.replaceAll(" ", "");
		if (cardNo.startsWith("62")) {
			System.out.println("中国银联卡");
			final BankInfoBean info = new BankInfoBean(cardNo);
			String cardSource = info.getBankName();
			System.out.println(cardSource);
			// Keeps only the text before the first '·' in the bank name. An index of 0, or no dot
			// at all, leaves the name whole.
			final int pointIndex = cardSource.indexOf("·");
			System.out.println(cardSource);
			if (pointIndex > 0) {
				cardSource = cardSource.substring(0, pointIndex);
			}
			bankSource = cardSource;
		} else {
			System.out.println("国外的卡，或者旧银行卡，暂时没有收录");
			bankSource = "暂无收录";
		}
		return bankSource;
	}

	/** 验证卡号是否正确 */
	public static boolean checkCardPhone(final String cardNumber) {
		boolean result = false;
		// Unlike getCardSource, spaces are not removed here, so a spaced number fails the length
		// or digit checks.
		final boolean checkCard = CheckBankCard.checkBankCard(cardNumber);
		if (checkCard) {
			result = true;
		} else {
			System.out.println("卡号校验失败");
		}
		return result;
	}

}
