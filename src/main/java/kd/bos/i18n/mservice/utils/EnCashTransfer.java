/*
 * Spells a decimal amount string out as upper-case English words. transfer splits the amount at
 * the point, strips a leading sign and cuts the whole part into three-digit groups from the
 * right. numberConvert words each group, and a scale word such as thousand or million is added to
 * each higher group. decConvert words the fraction digits the same way. The parts are joined with
 * cent or cents, penny and pence replace these for GBP, the minus is restored, and unless display
 * is off the result is wrapped in SAY, a currency name and ONLY.
 */
package kd.bos.i18n.mservice.utils;

import java.math.BigDecimal;
import java.util.Locale;

import kd.bos.util.StringUtils;

/**
 * 英文金额小写转大写
 */
public class EnCashTransfer {

    /**
     * Indexes 1 to 19 hold those numbers' words, 20 and 21 are blank fillers, and 22 to 29 hold
     * the tens, so a tens digit d is read at d + 20; for example, 4 gives forty.
     */
    private static final String[] numberStr = {"zero'", "one", "two", "three", "four",
            "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen",
            "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "", "",
            "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};

    /**
     * Scale words for the second to fifth group from the right, read at i / 3 - 2, so i = 6 gives
     * thousand and i = 15 gives trillion.
     */
    private static final String[] scaleStr = {"thousand", "million", "billion", "trillion"};

    private static final String SAY = "SAY";
    private static final String BLANK = " ";
    private static final String ONLY = "only";
    private static final String AND = "and";
    private static final String CENT = "cent";
    private static final String CENTS = "cents";
    private static final String HUNDRED = "hundred";

    private static final String GBP = "GBP";
    private static final String USD = "USD";
    private static final String CNY = "CNY";
    private static final String HKD = "HKD";
    private static final String EUR = "EUR";
    private static final String PENNY = "PENNY";
    private static final String PENCE = "PENCE";

    private static final String MINUS = "minus";

    public static String transfer(String currencyNumber ,String amount, String isTransCurrNum) {
        // Read before the code is blanked, so GBP keeps penny and pence with display off.
        boolean isGbp = GBP.equalsIgnoreCase(currencyNumber);
        //显示币别为否 则不显示币别名称
        if("false".equals(isTransCurrNum)){
            currencyNumber = "";
        }

        String intValue = "";
        // A zero amount seeds ZERO, which survives the group loop because a 000 group words as
        // empty. BigDecimal throws NumberFormatException for non-numeric input.
        if(new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0){
            intValue = "ZERO";
        }
        // The amount must contain a point followed by two digits, because index 1 of the split is
        // read unconditionally.
        String[] numArray = amount.split("\\.");
        String intStr = numArray[0];
        String decStr = numArray[1];
        boolean isMinus = false;
        if (intStr.contains("-")){
            intStr = intStr.substring(1);
            isMinus = true;
        } else if (intStr.startsWith("+")) {
            intStr = intStr.substring(1);
        }
        // Pads the whole part to a multiple of three, so that every group is a full
        // hundreds-tens-ones triple; for example, 12345 becomes 012345.
        int mod = Math.floorMod(intStr.length(), 3);
        if(mod == 1) {
            intStr = "00" + intStr;
        }
        else if(mod == 2) {
            intStr = "0" + intStr;
        }
        int intStrLength = intStr.length();
        int i = 0;
        // Groups are taken right to left. For 012345, i = 3 gives three hundred and forty five,
        // then i = 6 prepends twelve thousand.
        while(i < intStrLength) {
            i += 3;
            String hundredsValue = intStr.substring(intStrLength - i, intStrLength - i + 1);
            String tensValue = intStr.substring(intStrLength - i + 1, intStrLength - i + 2);
            String onesValue = intStr.substring(intStrLength - i + 2, intStrLength - i + 3);
            String tmpStr = EnCashTransfer.numberConvert(hundredsValue, tensValue, onesValue);
            //解析整数部分
            if(i == 3){
                //解析整数部分时，处理0的情况
                intValue = String.join(BLANK, tmpStr, intValue).trim();
            }else {
                // Higher all-zero groups are skipped, so 1000000 gives one million with no bare
                // thousand.
                if(StringUtils.isNotEmpty(tmpStr)){
                    intValue = String.join(BLANK, tmpStr, scaleStr[i / 3 - 2], intValue).trim();
                }
            }
        }
        String decValue = EnCashTransfer.decConvert(decStr);
        long moneyInt = Long.parseLong(intStr);
        int moneyDec = Integer.parseInt(decStr);
        String value = "";
        if(moneyDec == 0) {
            value = intValue;
        }
        else {
            if(moneyInt == 0){
                if(moneyDec == 1){
                    value = String.join(BLANK, decValue, CENT);
                }else{
                    value = String.join(BLANK, decValue, CENTS);
                }
            }else{
                // Example: 12.50 gives twelve and fifty cents, and 12.01 twelve and one cent.
                value = String.join(BLANK, intValue, AND, decValue, moneyDec == 1 ? CENT : CENTS);
            }
        }
        if(isGbp) {
            // CENTS must be replaced before CENT, otherwise cents would become PENNYs.
            value = value.replaceAll(CENTS, PENCE);
            value = value.replaceAll(CENT, PENNY);
        }
        // -0.00 gets no minus word and reads as ZERO.
        if(isMinus && (moneyInt!=0 || moneyDec !=0 )) {
            value = MINUS + " " + value;
        }
        String currencyInfo = currencyNumber;
        if (CNY.equalsIgnoreCase(currencyNumber)) {
            currencyInfo = "CHINESE YUAN";
        } else if (HKD.equalsIgnoreCase(currencyNumber)) {
            currencyInfo = "HONG KONG DOLLARS";
        } else if (USD.equalsIgnoreCase(currencyNumber)) {
            currencyInfo = "US DOLLARS";
        } else if (EUR.equalsIgnoreCase(currencyNumber)) {
            currencyInfo = "EUROS";
        }

        if ("false".equals(isTransCurrNum)) {
            return (value + " " + ONLY).toUpperCase(Locale.ENGLISH);
        }

        // Locale.ENGLISH keeps the upper-casing independent of the default locale. For example,
        // USD and 12.50 give SAY US DOLLARS TWELVE AND FIFTY CENTS ONLY.
        return String.join(BLANK, SAY, currencyInfo, value, ONLY).toUpperCase(Locale.ENGLISH);
    }

    private static String decConvert(String decStr) {
        // Prefixing a zero turns two fraction digits into a triple with hundreds 0, so 05 becomes
        // 005 and words as five. Only the first two fraction digits are read.
        decStr = "0" + decStr;
        String hundredsValue = decStr.substring(0, 1);
        String tensValue = decStr.substring(1, 2);
        String onesValue = decStr.substring(2, 3);
        return numberConvert(hundredsValue, tensValue, onesValue);
    }

    private static String numberConvert(String hundredsValue, String tensValue, String onesValue) {
        String tmpStr = "";
        if(!"0".equals(hundredsValue)) {
             tmpStr = String.join(BLANK, tmpStr, EnCashTransfer.numberStr[Integer.parseInt(hundredsValue)], HUNDRED).trim();
           
            // The word and follows hundred only when tens or ones are non-zero, so 105 gives one
            // hundred and five.
            if(!"0".equals(tensValue) || !"0".equals(onesValue)) {
             tmpStr = String.join(BLANK, tmpStr, AND);
            }
        }
        // A tens digit of 1 reads the teen word at ones + 10, so 17 gives seventeen.
        if("1".equals(tensValue)) {
            tmpStr = (tmpStr + ' ' + EnCashTransfer.numberStr[Integer.parseInt(onesValue) + 10]).trim();
        }
        else if(!"0".equals(tensValue)) {
            if("0".equals(onesValue)) {
                tmpStr = (tmpStr + ' ' + EnCashTransfer.numberStr[Integer.parseInt(tensValue) + 20]).trim();
            }
            else{
                tmpStr = tmpStr + ' ' + EnCashTransfer.numberStr[Integer.parseInt(tensValue)
                        + 20] + ' ' + EnCashTransfer.numberStr[Integer.parseInt(onesValue)];
            }
        }else if(!"0".equals(onesValue)) {
            tmpStr = (tmpStr + ' ' + EnCashTransfer.numberStr[Integer.parseInt(onesValue)]).trim();
        }
        return tmpStr.trim();
    }
}
