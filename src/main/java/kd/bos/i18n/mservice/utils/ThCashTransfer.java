/*
 * Turns a decimal amount string into Thai words, either as a baht amount with satang or, when the
 * flag is "false", as a plain number with a decimal-point word. convert checks the currency and
 * the amount format, then passes a BigDecimal of scale 2 to convertThaiBaht, which separates the
 * sign, the integer part and the two fractional digits. convertIntegerThai spells each part by
 * cutting its digits into six-digit groups from the right. Each group is spelled by convertGroup
 * and followed by the million word once for every group after it. main runs a table of expected
 * outputs through convert.
 */
package kd.bos.i18n.mservice.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

import org.apache.commons.lang3.StringUtils;

/**
 * 泰铢数字金额转大写
 *
 */
public class ThCashTransfer {

    /**
     * Indexed directly by a digit 0 to 9, so index 0 is the zero word that the other methods also
     * use literally.
     */
    private static final String[] THAI_NUMS = {
        "ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", 
        "ห้า", "หก", "เจ็ด", "แปด", "เก้า"
    };
    /**
     * Aligned index for index with the units array in convertGroup, from hundred-thousands down to
     * ones; the empty last entry means the ones digit gets no suffix.
     */
    private static final String[] THAI_UNITS = {
        "แสน", "หมื่น", "พัน", "ร้อย", "สิบ", ""    
    };

    /**
     * Maps a currency code to a pair of suffixes: the main unit after the integer words, then the
     * fractional unit after the decimal words.
     */
    private static final Map<String, String[]> currencyNumberUnits = new HashMap<>();
    static {
        currencyNumberUnits.put("THB", new String[]{"บาท", "สตางค์"});
        // The empty key is what convert substitutes in plain-number mode, so the lookups in
        // convertThaiBaht append empty suffixes instead of failing on a missing entry.
        currencyNumberUnits.put("", new String[]{"", ""});
    }

    /**
     * @param currencyNumber 币别
     * @param amountStr 金额数字，1到11位整数数字，最多两位小数
     * @param isTransCurrNum 是否转换币别
     * @return 金额的大写
     */
    public static String convert(String currencyNumber, String amountStr, String isTransCurrNum) {
        // Only the exact word "false", in any case, turns off currency mode; any other value, null
        // included, keeps currency mode and requires "THB".
        if ("false".equalsIgnoreCase(isTransCurrNum)) {
            currencyNumber = "";
        }
        // 参数校验
        if(!"false".equalsIgnoreCase(isTransCurrNum) && !"THB".equals(currencyNumber)){
            // Reached only in currency mode; the code comparison is case-sensitive, so "thb" or
            // "USD" is rejected here.
            throw new KDException(new ErrorCode("THCASHTRANSFER_PARAMCHECK", 
                    String.format(ResManager.loadKDString("不支持的币别：%s，仅支持 THB。", "ThCashTransfer_1", "bos-mservice-i18n"), currencyNumber)));
        }
        // Accepts an optional leading minus, 1 to 11 integer digits and optionally a point with 1
        // or 2 digits, so "1.", ".5", "+1" and "100.123" fail. Because of the two-digit cap, the
        // following setScale(2, UNNECESSARY) never has to round; "100.5" simply becomes 100.50.
        if(!Pattern.matches("-?\\d{1,11}(\\.\\d{1,2})?", amountStr)){
            throw new KDException(new ErrorCode("THCASHTRANSFER_PARAMCHECK",
                    String.format(ResManager.loadKDString("金额格式错误，整数部分最多11位，小数部分最多2位，当前输入金额：%s。", "ThCashTransfer_2", "bos-mservice-i18n"), amountStr)));
        }
        // 转换为 BigDecimal 并验证精度
        BigDecimal amount = new BigDecimal(amountStr).setScale(2, RoundingMode.UNNECESSARY);
        // 调用底层逻辑
        return convertThaiBaht(amount, currencyNumber);
    }

    /**
     * Expects currencyNumber to be "THB" or "", the only keys in currencyNumberUnits, and an
     * amount of scale 2 whose integer part has at most 11 digits.
     */
    private static String convertThaiBaht(BigDecimal amount, String currencyNumber) {
        // 判断是否需要转换币别
        final boolean isTransCurrNum = StringUtils.isNotBlank(currencyNumber);
        // 负数处理
        final boolean negative = amount.signum() < 0;
        // The sign is recorded first so that the split below works on the magnitude; "-0.00" has
        // signum 0, so it gets no minus word.
        amount = amount.abs();
        // 分离整数部分与小数部分
        final long intPart = amount.longValue();
        // The fractional part becomes a whole number of hundredths, for example 12.34 gives
        // remainder 0.34, then 34, and 0.05 gives 5.
        final int decimalPart = amount.remainder(BigDecimal.ONE).movePointRight(2).intValueExact();
        // 结构转换
        StringBuilder result = new StringBuilder();
        // The minus word goes before everything else, including the zero word in plain mode.
        if(negative){
            result.append("ลบ");// "ลบ"："负"
        }
        // 整数部分
        if(intPart == 0 && decimalPart > 0){
            // In currency mode an amount below one baht drops the integer part entirely, so "0.25"
            // reads only as twenty-five satang; plain mode writes the zero word first.
            if(!isTransCurrNum){
                result.append("ศูนย์");//"ศูนย์"："零"
            }
        }else {
            // Also runs when both parts are zero: convertIntegerThai(0) yields the zero word, so
            // "0" gives zero plus the baht unit plus the exact-amount word.
            result.append(convertIntegerThai(intPart)).append(currencyNumberUnits.get(currencyNumber)[0]);
        }
        // 小数部分
        if(decimalPart == 0){
            // The exact-amount word is added only in currency mode; plain mode writes nothing for
            // a zero fraction.
            if(isTransCurrNum){
                result.append("ถ้วน");// "ถ้วน"："整"
            }
        }else {
            // The decimal-point word appears only in plain mode, where "55.25" reads as
            // fifty-five, point, twenty-five.
            if(!isTransCurrNum){
                result.append("จุด");// "จุด"："点"
            }
            // The fraction is spelled as a whole number from 1 to 99, for example .76 as
            // seventy-six followed by the satang unit.
            result.append(convertIntegerThai(decimalPart)).append(currencyNumberUnits.get(currencyNumber)[1]);
        }
        // 返回结果
        return result.toString();
    }

    /**
     * 将长整型数字转换为泰语大写形式
     */
    private static String convertIntegerThai(final long number) {
        // Needed because the group loop skips all-zero groups and would otherwise return an empty
        // string for 0.
        if (number == 0) {
            return "ศูนย์";  // 零
        }
        StringBuilder result = new StringBuilder();
        String numStr = String.valueOf(number);
        // Groups are six digits long and counted from the right, so the leftmost group holds the
        // remainder. For 11 digits that gives a first group of 5 and 2 groups in total.
        int len = numStr.length();
        // 计算第一个分组的长度（总长度可能不是6的倍数）
        final int firstGroupLength = (len % 6 == 0) ? 6 : len % 6;
        // 总共的分组数（向上取整）
        final int groups = (len + 5) / 6;
        // 分组处理
        for (int i = 0; i < groups; i++) {
            // 使用 substring 按正确边界切片
            final int start = i == 0 ? 0 : firstGroupLength + (i - 1) * 6;
            final int end = i == 0 ? firstGroupLength : start + 6;
            // For "12345678998" the slices are "12345" (0 to 5) and "678998" (5 to 11).
            final String groupStr = numStr.substring(start, end);
            // A group has at most six digits, so it fits an int; the first group never has leading
            // zeros because String.valueOf adds none.
            final int groupVal = Integer.parseInt(groupStr);

            // Skipping a zero group also skips its million suffix; for 1000000 the groups are "1"
            // and "000000", giving one followed by a single million word.
            if (groupVal == 0) {
                continue; // 若这个分组值为0，则跳过
            }
            // 获取组的泰语转换
            result.append(convertGroup(groupVal));
            // Counts the groups to the right of this one. With the 11-digit cap there are at most
            // 2 groups, so the level is 1 or 0.
            final int millionLevel = groups - i - 1;  // 得到百万级单位次数
            if (millionLevel > 0) {
                result.append(createMillionUnits(millionLevel));
            }
        }
        return result.toString();
    }

    // 添加百万单位
    private static String createMillionUnits(final int times) {
        // Returns an empty string when times is 0; each repetition multiplies by a million.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append("ล้าน");  // "ล้าน"：百万
        }
        return sb.toString();
    }

    /**
     * 将不超过六位的数字转换为泰语，0 返回空串
     */
    private static String convertGroup(int number) {
        if (number == 0) {
            return "";
        }
        // Remembers the tens digit so that a ones digit of 1 can be spoken differently after a
        // nonzero tens, as in 21, but not in 101.
        int tenDigitNumber = 0;
        StringBuilder sb = new StringBuilder();
        // The positions must stay aligned with THAI_UNITS, because index i selects the unit word
        // appended after the digit.
        final int[] units = {100000, 10000, 1000, 100, 10, 1};
        for(int i = 0; i < units.length; i++) {
            final int unitVal = units[i];
            // The input is below 1000000, so each digit is 0 to 9 and is a valid index into
            // THAI_NUMS.
            final int digit = number / unitVal;
            number %= unitVal;
            if (digit == 0) {
                continue;
            }
            // 处理十位
            if(unitVal == 10){
                // The tens place has its own rules: 2 uses a special word, 1 omits the digit word,
                // so 10 is just the tens word, and other digits use the normal word.
                tenDigitNumber = digit;
                if(digit == 2){
                    sb.append("ยี่");// "ยี่"：二
                }else if(digit != 1){
                    sb.append(THAI_NUMS[digit]);
                }
                sb.append("สิบ");// "สิบ"：十
                continue;
            }
            // 处理个位：十位不为0时，个位的1读作"เอ็ด"
            if(unitVal == 1 && digit == 1 && tenDigitNumber != 0){
                // For example 11 gives the tens word plus this word, and 654321 ends with twenty
                // plus this word.
                sb.append("เอ็ด");
                continue;
            }
            // The tens branch always continues, so THAI_UNITS[4] is never reached here; the ones
            // place appends the empty unit.
            sb.append(THAI_NUMS[digit]).append(THAI_UNITS[i]);
        }
        return sb.toString();
    }


    /**
     * Each row holds the amount, the currency, the expected text and the flag string, passed to
     * convert in that order.
     */
    public static void main(String[] args) {
        String[][] testCases = {
            // 基础功能测试
            {"-12345678998.76", "THB", "ลบหนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปดบาทเจ็ดสิบหกสตางค์", "true"},
            {"99999999999.76", "THB", "เก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทเจ็ดสิบหกสตางค์", "true"},
            {"100.50", "THB", "หนึ่งร้อยบาทห้าสิบสตางค์", "true"},
            {"12345678998", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปดบาทถ้วน", "true"},
            {"9999999999.99", "THB", "เก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทเก้าสิบเก้าสตางค์", "true"},
            {"99999999999", "THB", "เก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทถ้วน", "true"},
            
            // 小数精度测试
            {"0.01", "THB", "หนึ่งสตางค์", "true"},
            {"0.99", "THB", "เก้าสิบเก้าสตางค์", "true"},
            {"100.123", "THB", "KDException", "true"}, // 超过2位小数
            
            // 边界案例测试
            {"100000000000", "THB", "KDException", "true"}, // 超过11位
            {"abc", "THB", "KDException", "true"}, // 非数字
            {"100", "USD", "KDException", "true"}, // 非泰铢币别
            
            // 我的测试用例
            {"-254.56", "THB", "ลบสองร้อยห้าสิบสี่บาทห้าสิบหกสตางค์", "true"},
            {"125.50", "THB", "หนึ่งร้อยยี่สิบห้าบาทห้าสิบสตางค์", "true"},
            {"0.25", "THB", "ยี่สิบห้าสตางค์", "true"},

            {"1001", "THB", "หนึ่งพันหนึ่งบาทถ้วน", "true"},
            {"123", "THB", "หนึ่งร้อยยี่สิบสามบาทถ้วน", "true"},
            {"2345", "THB", "สองพันสามร้อยสี่สิบห้าบาทถ้วน", "true"},
            {"654321", "THB", "หกแสนห้าหมื่นสี่พันสามร้อยยี่สิบเอ็ดบาทถ้วน", "true"},
            {"1000000", "THB", "หนึ่งล้านบาทถ้วน", "true"},
            {"15", "THB", "สิบห้าบาทถ้วน", "true"},
            {"25", "THB", "ยี่สิบห้าบาทถ้วน", "true"},
            {"30", "THB", "สามสิบบาทถ้วน", "true"},
            {"2", "THB", "สองบาทถ้วน", "true"},
            {"10", "THB", "สิบบาทถ้วน", "true"},
            {"1", "THB", "หนึ่งบาทถ้วน", "true"},
            {"11", "THB", "สิบเอ็ดบาทถ้วน", "true"},
            {"20", "THB", "ยี่สิบบาทถ้วน", "true"},
            {"21", "THB", "ยี่สิบเอ็ดบาทถ้วน", "true"},
            {"100", "THB", "หนึ่งร้อยบาทถ้วน", "true"},
            {"101", "THB", "หนึ่งร้อยหนึ่งบาทถ้วน", "true"},
            {"1011", "THB", "หนึ่งพันสิบเอ็ดบาทถ้วน", "true"},
            {"110", "THB", "หนึ่งร้อยสิบบาทถ้วน", "true"},
            {"567", "THB", "ห้าร้อยหกสิบเจ็ดบาทถ้วน", "true"},
            {"1000", "THB", "หนึ่งพันบาทถ้วน", "true"},
            {"1002", "THB", "หนึ่งพันสองบาทถ้วน", "true"},
            {"12345", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าบาทถ้วน", "true"},
            {"1234567", "THB", "หนึ่งล้านสองแสนสามหมื่นสี่พันห้าร้อยหกสิบเจ็ดบาทถ้วน", "true"},
            {"0", "THB", "ศูนย์บาทถ้วน", "true"},
            {"-0", "THB", "ศูนย์บาทถ้วน", "true"},
            {"-0.0", "THB", "ศูนย์บาทถ้วน", "true"},
            {"-0.00", "THB", "ศูนย์บาทถ้วน", "true"},
            {"55.25", "THB", "ห้าสิบห้าบาทยี่สิบห้าสตางค์", "true"},
            {"0.75", "THB", "เจ็ดสิบห้าสตางค์", "true"},


            // 测试关闭转换后的效果
            {"1", "THB", "หนึ่ง", "false"},
            {"10", "THB", "สิบ", "false"},
            {"11", "THB", "สิบเอ็ด", "false"},
            {"20", "THB", "ยี่สิบ", "false"},
            {"21", "THB", "ยี่สิบเอ็ด", "false"},
            {"100", "THB", "หนึ่งร้อย", "false"},
            {"101", "THB", "หนึ่งร้อยหนึ่ง", "false"},
            {"110", "THB", "หนึ่งร้อยสิบ", "false"},
            {"567", "THB", "ห้าร้อยหกสิบเจ็ด", "false"},
            {"1000", "THB", "หนึ่งพัน", "false"},
            {"1002", "THB", "หนึ่งพันสอง", "false"},
            {"12345", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้า", "false"},
            {"1234567", "THB", "หนึ่งล้านสองแสนสามหมื่นสี่พันห้าร้อยหกสิบเจ็ด", "false"},
            {"0", "THB", "ศูนย์", "false"},
            {"55.25", "THB", "ห้าสิบห้าจุดยี่สิบห้า", "false"},
            {"0.75", "THB", "ศูนย์จุดเจ็ดสิบห้า", "false"},
            {"12345678998", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปด", "false"},
            {"9999999999.99", "THB", "เก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าจุดเก้าสิบเก้า", "false"},
        };

        int passed = 0;
        for (String[] testCase : testCases) {
            String amount = testCase[0];
            String currency = testCase[1];
            String expected = testCase[2];
            String isTransCurrNum = testCase[3];
            
            // Only KDException is caught, so any other exception from a row stops the run.
            try {
                // 进行转换
                String actual = convert(currency, amount, isTransCurrNum);
                if (actual.equals(expected)) {
                    System.out.printf("✅ PASS: %-15s → %s\n", amount, actual);
                    passed++;
                } else {
                    System.out.printf("❌ FAIL: %-15s → Expected: %s\n", amount, expected);
                    System.out.printf("                 Actual: %s\n", actual);
                }
            } catch (KDException e) {
                // A row expects an error when its expected text contains "KDException"; an
                // exception on any other row is reported as unexpected and not counted.
                if (expected.contains("KDException")) {
                    System.out.printf("✅ PASS: %-15s → Expected Exception\n", amount);
                    passed++;
                } else {
                    System.out.printf("❌ UNEXPECTED EXCEPTION: %-15s → %s\n", amount, e.getMessage());
                }
            }
        }
        
        // Prints the number of passed rows out of all rows.
        System.out.printf("\nRESULT: %d/%d PASS\n", passed, testCases.length);
    }
}
