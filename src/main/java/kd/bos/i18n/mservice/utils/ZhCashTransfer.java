/*
 * Builds a Chinese amount-in-words string from a decimal amount, prefixed with the currency's
 * zh_CN name loaded by currency number, and uses the caller's unit words for the integer, tenths
 * and hundredths parts. The number text itself comes from NumberTranslate.toNumber. Amounts with
 * zero decimals end with '整'.
 */
package kd.bos.i18n.mservice.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;

public class ZhCashTransfer {
	private static final char LING = '零';
	private static final char ZHENG = '整';
	private static final char MINUS = '负';
	private static NumberTranslate numberTranslate = new NumberTranslate();

	/**
	 * The amount must contain '.' followed by at least two digits; only those two digits are read,
	 * and further digits are ignored.
	 */
	public static String transfer(String currencyNumber, String intUnit, String tenthsUnit, String percentileUnit, String amount) {
		int pointIndex = amount.indexOf('.');
		String intStr = amount.substring(0, pointIndex);
		String tenthsStr = amount.substring(pointIndex + 1, pointIndex + 2);
		String percentileStr = amount.substring(pointIndex + 2, pointIndex + 3);
		boolean hasDec = true;
		if ("0".equals(tenthsStr) && "0".equals(percentileStr)) {
			hasDec = false;
		}

		boolean isMinus = false;
		// A '-' is assumed to be the first character and is removed; "-0.00" ends as '零' plus
		// intUnit with no sign, because the zero branch is checked first.
		if (intStr.contains("-")) {
			intStr = intStr.substring(1);
			isMinus = true;
		}

		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotEmpty(currencyNumber)) {
			// Only an enabled system currency with this number is used; if none is found, no
			// prefix is added.
			DynamicObject currency = BusinessDataServiceHelper.loadSingleFromCache("bd_currency", new QFilter[]{new QFilter("number", "=", currencyNumber).and(new QFilter("enable", "=", "1").and(new QFilter("issystem", "=", "1")))});
			if (currency != null) {
				sb.append(currency.getLocaleString("name").getLocaleValue_zh_CN());
			}
		}

		if (!hasDec && intStr.equals("0")) {
			sb.append(LING).append(intUnit);
		} else if (!isMinus) {
			sb.append(numberTranslate.toNumber(intStr)).append(intUnit);
		} else {
			sb.append(MINUS).append(numberTranslate.toNumber(intStr)).append(intUnit);
		}

		if (hasDec) {
			// A zero tenths digit with nonzero hundredths inserts '零', e.g. ".05" gives '零', the
			// translated 5, then percentileUnit.
			if ("0".equals(tenthsStr)) {
				if (!"0".equals(percentileStr)) {
					sb.append(LING).append(numberTranslate.toNumber(percentileStr)).append(percentileUnit);
				}
			} else {
				boolean hasTenthsUnit = StringUtils.isNotEmpty(tenthsUnit);
				if (hasTenthsUnit) {
					sb.append(numberTranslate.toNumber(tenthsStr)).append(tenthsUnit);
					if (!"0".equals(percentileStr)) {
						sb.append(numberTranslate.toNumber(percentileStr)).append(percentileUnit);
					}
				} else {
					// With no tenths unit, both digits are translated as one two-digit number and
					// given only percentileUnit.
					sb.append(numberTranslate.toNumber(tenthsStr + percentileStr)).append(percentileUnit);
				}
			}
		} else {
			sb.append(ZHENG);
		}

		return sb.toString();
	}
}
