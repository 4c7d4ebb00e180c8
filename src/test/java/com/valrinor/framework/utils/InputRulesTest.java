/*
 * Checks the framework's input and validation helpers: filters for amount and count fields, the
 * bank-card and ID-card checks, money, phone and password rules, and date formatting. It also
 * checks the observer bus. type feeds a filter one key at a time through a real EditText, so each
 * key is accepted or refused the way typing would be.
 */
package com.valrinor.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import com.valrinor.framework.utils.bankcard.CheckBankCard;
import com.valrinor.framework.utils.observer.Observer;
import com.valrinor.framework.utils.observer.ObserverManager;
import com.valrinor.framework.utils.filter.FristNotInputFilter;
import com.valrinor.framework.utils.filter.IntegerInputFilter;
import com.valrinor.framework.utils.filter.NumberInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The input filters of the amount and count fields, the money, phone, password, ID-card and
 * bank-card rules, the date helpers and the observer bus the screens talk through.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    private static String type(InputFilter filter, String... keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        // Appending key by key makes the filter judge each insertion against the text so far; a
        // refused key leaves the text unchanged.
        for (String key : keys) {
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    @Test
    public void moneyFieldKeepsTwoDecimalsAndTheLimit() {
        // A third decimal digit is refused: the keys 1 2 . 3 4 5 leave "12.34".
        assertEquals("12.34", type(new NumberInputFilter(1000), "1", "2", ".", "3", "4", "5"));
        assertEquals("5", type(new NumberInputFilter(1000), ".", "5"));
        // A digit after a leading zero is refused, so "07" stays "0", and ".5" then makes "0.5".
        assertEquals("0.5", type(new NumberInputFilter(1000), "0", "7", ".", "5"));
        assertEquals("1.2", type(new NumberInputFilter(1000), "1", ".", ".", "2"));
        // A fourth 9 would make 9999, over the 1000 limit, so it is dropped.
        assertEquals("999", type(new NumberInputFilter(1000), "9", "9", "9", "9"));
        assertEquals("12", type(new NumberInputFilter(1000), "1", "a", "2"));
    }

    @Test
    public void countFieldsRefuseALeadingZero() {
        // The leading 0 is refused, 5 and 0 make 50, and a further 0 would make 500, over 100.
        assertEquals("50", type(new IntegerInputFilter(100), "0", "5", "0", "0"));
        assertEquals("3", type(new IntegerInputFilter(100), "3", "."));
        IntegerInputFilter hundred = new IntegerInputFilter(100);
        // A second filter with a different limit is built before hundred is used, so the next line
        // shows the limit is kept per instance.
        new IntegerInputFilter(1000);
        assertEquals("99", type(hundred, "9", "9", "9"));
        // The leading 0 and the letter are dropped; every other key is kept.
        assertEquals("10.5", type(new FristNotInputFilter(), "0", "1", "0", ".", "5", "x"));
    }

    @Test
    public void bankCardNumbersPassTheLuhnCheck() {
        assertTrue(CheckBankCard.checkBankCard("6222021234567890128"));
        // This differs from the valid number only in its last, check digit.
        assertFalse(CheckBankCard.checkBankCard("6222021234567890127"));
        assertFalse(CheckBankCard.checkBankCard("62220212345678"));
        assertFalse(CheckBankCard.checkBankCard("62220212345678901x6"));
        // By the Luhn rule, doubling every second digit from the right of 7992739871 gives a digit
        // sum of 67, so the check digit is 10 − 7 = 3.
        assertEquals('3', CheckBankCard.getBankCardCheckCode("7992739871"));
    }

    @Test
    public void dateHelpersFormatAndCount() {
        // Month 11 giving 30 rather than December's 31 shows that months count from 1.
        assertEquals(29, DateUtils.calculateDaysInMonth(2024, 2));
        assertEquals(28, DateUtils.calculateDaysInMonth(2023, 2));
        assertEquals(30, DateUtils.calculateDaysInMonth(2023, 11));
        assertEquals("03月05日 10:20", DateUtils.getFormatTime("2024-03-05 10:20:59", "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        // Unparsable input gives an empty string, not an exception.
        assertEquals("", DateUtils.getFormatTime("not a date", "yyyy-MM-dd", "MM-dd"));
        assertEquals("2024-03-05 10:20", DateUtils.secondFormatMin("2024-03-05 10:20:59"));
        // Input too short to hold seconds comes back unchanged.
        assertEquals("10:20", DateUtils.secondFormatMin("10:20"));
    }

    @Test
    public void moneyPhonePasswordAndIdCardRules() {
        assertEquals("12.50", Utils.getMoneyString(new BigDecimal("12.5")));
        // 0.125 becomes 0.13, so halves round up; half-even rounding would give 0.12.
        assertEquals("0.13", Utils.getMoneyString(new BigDecimal("0.125")));
        assertEquals("0.00", Utils.getMoneyString(null));

        assertTrue(Utils.isMobilePhone("13800138000"));
        // The second digit 2 is refused; the next line is refused for having only 10 digits.
        assertFalse(Utils.isMobilePhone("12800138000"));
        assertFalse(Utils.isMobilePhone("1380013800"));

        assertTrue(Utils.isPasswrod("abc12345"));
        // Letters alone are refused, and so are 7 digits, which is below the minimum of 8.
        assertFalse(Utils.isPasswrod("abcdefgh"));
        assertFalse(Utils.isPasswrod("1234567"));

        assertTrue(Utils.validateIdCard("11010519491231002X"));
        // The check character X is accepted in either case, and 2000-02-29 passes as a leap-year
        // date.
        assertTrue(Utils.validateIdCard("11010519491231002x"));
        assertTrue(Utils.validateIdCard("110105200002291008"));
        // Only the check character differs from the valid number above.
        assertFalse(Utils.validateIdCard("110105194912310021"));
        // By the weighted mod-11 rule its check digit is right, so the rejection comes from the
        // date: 1900 was not a leap year.
        assertFalse(Utils.validateIdCard("110105190002291001"));
        assertFalse(Utils.validateIdCard("11010519491231002"));
    }

    @Test
    public void observersHearTheirKeyUntilUnregistered() {
        List<Object> heard = new ArrayList<>();
        Observer<Object> observer = (key, value) -> heard.add(key + "=" + value);
        // The registration stays on the shared singleton until it is removed below.
        ObserverManager.getInstance().registerObserver("un_read", observer);
        ObserverManager.getInstance().notifyObserver("un_read", 3);
        // A different key does not reach this observer.
        ObserverManager.getInstance().notifyObserver("login", "u1");
        ObserverManager.getInstance().unregisterObserver("un_read", observer);
        // Once unregistered, the observer hears nothing more, so only "un_read=3" is recorded.
        ObserverManager.getInstance().notifyObserver("un_read", 4);
        assertEquals(1, heard.size());
        assertEquals("un_read=3", heard.get(0));
    }
}
