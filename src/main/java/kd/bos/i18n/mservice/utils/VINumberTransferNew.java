/*
 * Spells a decimal amount string out as Vietnamese words, optionally followed by a currency name,
 * with "xu" for the fractional part. convert splits the amount at the point; transIntegerPart
 * walks three-digit groups from the highest scale down, handing each to trans, which adds a digit
 * phrase and a scale word. transDecimalPart spells the first two fractional digits. All pieces
 * share one StringBuilder per call and are joined with "và"; a leading minus in the input adds
 * "âm" in front. main runs sample conversions through transfer, which prints any mismatch with the
 * expected text.
 */
package kd.bos.i18n.mservice.utils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;

public class VINumberTransferNew {

	private static final String[] NUMBERS = new String[]{"không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín"};

	/**
	 * Indexed by a three-digit group's position counted from the right, so index 0 (units) adds no
	 * scale word; six entries cap the integer part at eighteen digits.
	 */
	private static final String[] UNITS = new String[]{"", "nghìn", "triệu", "tỷ", "nghìn tỷ", "triệu tỷ"};

	private static final String BLANK_SPACE = " ";

	private static final String XU = "xu";

	private static final String POINT = "và";

	private static final String MINUS = "âm";

	/**
	 * Suffix per currency code, each with its own leading space; codes not listed fall back to no
	 * suffix through getOrDefault.
	 */
	private static final Map<String, String> currencyNumberUnits = new HashMap<String, String>();

	static {
		currencyNumberUnits.put("VND", " đồng");
		currencyNumberUnits.put("USD", " đô la mỹ");
		currencyNumberUnits.put("EUR", " euro");
		currencyNumberUnits.put("", "");
	}

	/**
	 * Check helper for main: returns the conversion and prints the input, the expected text and
	 * the actual text when they differ.
	 */
	private static String transfer(String currencyNumber, String amount, String wantTran, String isTransCurrNum) {
		String result = convert(currencyNumber, amount, isTransCurrNum);
		if (!wantTran.equals(result)) {
			System.out.println("currencyNumber - amount = " + currencyNumber + amount);
			System.out.println("wantTran : " + wantTran);
			System.out.println("restTran : " + result);
		}
		return result;
	}

	/**
	 * When isTransCurrNum is "false" (any case), the code is blanked so no currency suffix is
	 * added; any other value keeps it.
	 */
	public static String convert(String currencyNumber, String amount, String isTransCurrNum) {
		if ("false".equalsIgnoreCase(isTransCurrNum)) {
			currencyNumber = "";
		}

		StringBuilder tranResult = new StringBuilder();
		// Appending ".00" guarantees that split below yields an index 1, so a whole amount takes
		// the no-decimal path.
		if (!amount.contains(".")) {
			amount = amount + ".00";
		}

		String[] split = amount.split("\\.");
		String integerPart = split[0];
		tranResult.append(transIntegerPart(currencyNumber, integerPart));

		String decimalResult = transDecimalPart(split[1]);
		// The fraction is zero here; an empty integer result means the whole amount is zero, e.g.
		// "+0.0" gives "không đô la mỹ" for USD.
		if (StringUtils.isEmpty(decimalResult)) {
			if (tranResult.length() == 0) {
				return tranResult.append(NUMBERS[0]) +
						currencyNumberUnits.getOrDefault(currencyNumber, "");
			}
			// The sign is read from the raw input, which still begins with "-" after ".00" is
			// added, so "-1" gives "âm một đồng".
			addNegativeSign(amount, tranResult);
			return tranResult.toString();
		}

		// "và" is added only when an integer part exists, so "0.05" gives just "năm xu", with no
		// currency suffix.
		if (tranResult.length() > 0) {
			tranResult.append(BLANK_SPACE).append(POINT).append(BLANK_SPACE);
		}

		tranResult.append(decimalResult).append(BLANK_SPACE).append(XU);
		addNegativeSign(amount, tranResult);
		return tranResult.toString();
	}

	private static void addNegativeSign(String amount, StringBuilder tranResult) {
		boolean isNegative = amount.startsWith("-");
		if (isNegative) {
			tranResult.insert(0, BLANK_SPACE).insert(0, MINUS);
		}
	}

	/**
	 * Returns three-digit group index counted from the right, clipped at the string start. For
	 * "1234567": index 0 gives "567", index 2 gives "1", and index 3 and above give "".
	 */
	private static String getDigit(String amount, int index) {
		int len = amount.length();
		int startIndex = Math.max(0, len - (index + 1) * 3);
		int endIndex = Math.max(0, len - index * 3);
		return amount.substring(startIndex, endIndex);
	}

	private static String transIntegerPart(String currencyNumber, String amount) {
		StringBuilder tranResult = new StringBuilder();
		// Only the first sign character is removed; the sign is spoken later by addNegativeSign.
		String integerPart = amount.replaceFirst("[+-]", "");
		long parsedAmount = Long.parseLong(integerPart);
		if (parsedAmount == 0) {
			return "";
		}

		// Highest group first, so scale words appear in reading order; groups that are empty or
		// "000" add nothing.
		for (int i = 5; i >= 0; i--) {
			trans(getDigit(integerPart, i), i, tranResult);
		}
		// trim drops the double space left by the empty unit word of group 0, before the currency
		// suffix is attached.
		String t = tranResult.toString().trim();
		t += currencyNumberUnits.getOrDefault(currencyNumber, "");
		return t;
	}


	private static String transDecimalPart(String decimalStr) {
		StringBuilder sb = new StringBuilder();
		// A fraction that is blank or parses to zero returns "", which convert treats as having no
		// decimal part.
		if (StringUtils.isBlank(decimalStr) || new BigInteger(decimalStr).signum() == 0) {
			return "";
		}

		// A single digit is a tenth, so "9" becomes "90" and is spoken "chín mươi".
		if (decimalStr.length() == 1) {
			decimalStr = decimalStr + "0";
		}

		// Element 0 holds the units digit and element 1 the tens digit, the layout appendTwoDigit
		// expects; digits after the second are not spoken.
		String[] decimal = {decimalStr.substring(1, 2), decimalStr.substring(0, 1)};
		int unit = Integer.parseInt(decimal[0]);
		int ten = Integer.parseInt(decimal[1]);
		// A zero tens digit speaks only the unit: "05" gives "năm", and "00x" gives "", so the
		// fraction is dropped.
		if (ten == 0) {
			return getUnitTran(unit, ten);
		}
		appendTwoDigit(decimal, sb);
		return sb.toString();
	}

	private static void trans(String threeNum, int unitIndex, StringBuilder sb) {
		if (StringUtils.isEmpty(threeNum) || "000" .equals(threeNum)) {
			return ;
		}

		int len = threeNum.length();
		// Digits are taken right to left: units, tens, hundreds. Positions missing in a short
		// group are empty, and the length switch never parses them.
		String[] digits = {threeNum.substring(Math.max(0, len - 1), len),
				threeNum.substring(Math.max(0, len - 2), Math.max(0, len - 1)),
				threeNum.substring(Math.max(0, len - 3), Math.max(0, len - 2))
		};

		switch (len) {
			case 1:
				sb.append(NUMBERS[Integer.parseInt(threeNum)]);
				break;
			case 2:
				appendTwoDigit(digits, sb);
				break;
			case 3:
				appendThreeDigit(digits, sb);
				break;
		}
		// Each group ends with a trailing space, which appendThreeDigit may strip from the next
		// group.
		sb.append(BLANK_SPACE).append(UNITS[unitIndex]).append(BLANK_SPACE);
	}

	private static void appendTwoDigit(String[] digits, StringBuilder sb) {
		int unit = Integer.parseInt(digits[0]);
		int ten = Integer.parseInt(digits[1]);

		sb.append(ten == 1 ? "mười" : NUMBERS[ten] + " mươi");
		String unitTran = getUnitTran(unit, ten);
		if (StringUtils.isNotEmpty(unitTran)) {
			sb.append(BLANK_SPACE).append(unitTran);
		}
	}

	private static void appendThreeDigit(String[] digits, StringBuilder sb) {
		int unit = Integer.parseInt(digits[0]);
		int ten = Integer.parseInt(digits[1]);
		int hundred = Integer.parseInt(digits[2]);
		// A full group such as "022" with a zero hundreds digit but nonzero tens skips "không
		// trăm" and drops the previous trailing space, giving "hai nghìn hai mươi hai". This needs
		// a higher group already written to the builder.
		if (hundred == 0 && ten != 0) {
			int lastIndex = sb.length() - 1;
			if (StringUtils.equals(sb.substring(lastIndex, lastIndex + 1), BLANK_SPACE)) {
				sb.deleteCharAt(lastIndex);
			}
		} else {
			sb.append(NUMBERS[hundred]).append(" trăm");
		}

		// Zero tens with a nonzero unit gives "lẻ", e.g. "003" gives "không trăm lẻ ba" and "104"
		// gives "một trăm lẻ bốn".
		if (ten == 0 && unit > 0) {
			sb.append(" lẻ");
		}
		if (ten > 0) {
			sb.append(ten == 1 ? " mười" : BLANK_SPACE + NUMBERS[ten] + " mươi");
		}

		String unitTran = getUnitTran(unit, ten);
		if (StringUtils.isNotEmpty(unitTran)) {
			sb.append(BLANK_SPACE).append(unitTran);
		}
	}

	private static String getUnitTran(int unit, int ten) {
		String tran = "";
		if (unit > 0) {
			tran = NUMBERS[unit];
		}

		// A units digit 1 after tens of 2 or more becomes "mốt" (21 gives "hai mươi mốt"), while
		// 11 stays "mười một". A 5 after any nonzero tens becomes "lăm" (15 gives "mười lăm").
		if (unit == 1 && ten > 1) {
			tran = "mốt";
		}

		if (unit == 5 && ten > 0) {
			tran = "lăm";
		}
		return tran;
	}

	public static void main(String[] args) {
		transfer("VND", "520000", "năm trăm hai mươi nghìn đồng", "true");
		transfer("VND", "2003000", "hai triệu không trăm lẻ ba nghìn đồng", "true");
		transfer("VND", "15789642000", "mười lăm tỷ bảy trăm tám mươi chín triệu sáu trăm bốn mươi hai nghìn đồng", "true");
		transfer("VND", "1234567.89", "một triệu hai trăm ba mươi bốn nghìn năm trăm sáu mươi bảy đồng và tám mươi chín xu", "true");
		transfer("USD", "2500", "hai nghìn năm trăm đô la mỹ", "true");
		transfer("USD", "99.99", "chín mươi chín đô la mỹ và chín mươi chín xu", "true");
		transfer("USD", "10008", "mười nghìn không trăm lẻ tám đô la mỹ", "true");
		transfer("USD", "12345678.90", "mười hai triệu ba trăm bốn mươi lăm nghìn sáu trăm bảy mươi tám đô la mỹ và chín mươi xu", "true");
		transfer("VND", "6000000", "sáu triệu đồng", "true");
		transfer("VND", "105000", "một trăm lẻ năm nghìn đồng", "true");
		transfer("VND", "999000", "chín trăm chín mươi chín nghìn đồng", "true");
		transfer("USD", "9999", "chín nghìn chín trăm chín mươi chín đô la mỹ", "true");
		transfer("VND", "15000", "mười lăm nghìn đồng", "true");
		transfer("USD", "60000", "sáu mươi nghìn đô la mỹ", "true");
		transfer("VND", "0.05", "năm xu", "true");
		transfer("VND", "100", "một trăm đồng", "true");
		transfer("VND", "104", "một trăm lẻ bốn đồng", "true");
		transfer("VND", "115", "một trăm mười lăm đồng", "true");
		transfer("VND", "120", "một trăm hai mươi đồng", "true");
		transfer("VND", "125", "một trăm hai mươi lăm đồng", "true");
		transfer("VND", "234", "hai trăm ba mươi bốn đồng", "true");
		transfer("VND", "234000", "hai trăm ba mươi bốn nghìn đồng", "true");
		transfer("VND", "234000000", "hai trăm ba mươi bốn triệu đồng", "true");
		transfer("VND", "234000000000", "hai trăm ba mươi bốn tỷ đồng", "true");
		transfer("VND", "234000000000000", "hai trăm ba mươi bốn nghìn tỷ đồng", "true");
		transfer("VND", "1000001", "một triệu không trăm lẻ một đồng", "true");
		transfer("VND", "20512863", "hai mươi triệu năm trăm mười hai nghìn tám trăm sáu mươi ba đồng", "true");
		transfer("USD", "50507.04", "năm mươi nghìn năm trăm lẻ bảy đô la mỹ và bốn xu", "true");
		transfer("USD", "+0.0", "không đô la mỹ", "true");
		transfer("USD", "0", "không đô la mỹ", "true");
		transfer("USD", "-99.99", "âm chín mươi chín đô la mỹ và chín mươi chín xu", "true");
		transfer("VND", "-1", "âm một đồng", "true");
		transfer("USD", "-0.05", "âm năm xu", "true");
		transfer("VND", "2022", "hai nghìn hai mươi hai đồng", "true");
		transfer("VND", "99.99", "chín mươi chín và chín mươi chín xu", "false");
	}
}
