/*
 * Spells a string of decimal digits as Chinese uppercase numerals. toNumber cuts the digits into
 * four-digit groups counted from the right, and groupToNumber spells each group with trans and
 * appends that group's magnitude character. The groups are then joined from highest to lowest.
 */
package kd.bos.i18n.mservice.utils;

public class NumberTranslate {

    private static final String NULL_STRING = new String();
    private static final char[] numbers = {'零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖'};
    /**
     * Indexed by a digit's position from the right within a group; index 0 is a space that trans
     * trims away.
     */
    private static final char[] units = {' ', '拾', '佰', '仟'};
    private static final char[] groups = {' ', '万', '亿', '兆'};

    private String trans(String source) {
        if (source == null || source.length() == 0) {
            return NULL_STRING;
        }
        StringBuilder result = new StringBuilder();
        char[] src = source.toCharArray();
        int len = src.length;
        // 标识0的个数
        int count = 0;
        // 中文汉字的0
        char zero = numbers[0];

        // A lone 0 is spelled as the zero character; otherwise zeros produce nothing on their own.
        if ("0".equals(source)) {
            return String.valueOf(zero);
        }

        for (int i = 0; i < len; i++) {
            int val = Character.digit(src[i], 10);
            if (val == -1) {
                continue;
            }
            // A run of zeros is counted and becomes a single zero character only when a nonzero
            // digit follows, so trailing zeros vanish: 1005 gives 壹仟零伍 and 1000 gives 壹仟.
            if (val == 0) {
                count++;
            } else {
                if (count > 0) {
                    result.append(zero);
                    count = 0;
                }
                result.append(numbers[val]);
                result.append(units[len - 1 - i]);
            }
        }

        return result.toString().trim();
    }

    public String toNumber(String intValue) {
        int len = intValue.length();
        String[] ge = new String[4];

        // For example, 123456789 gives ge[0]=6789, ge[1]=2345, ge[2]=1 and an empty ge[3]; the max
        // calls keep short inputs from producing negative indices.
        ge[0] = intValue.substring(Math.max(0, len - 4), len);
        ge[1] = intValue.substring(Math.max(0, len - 8), Math.max(0, len - 4));
        ge[2] = intValue.substring(Math.max(0, len - 12), Math.max(0, len - 8));
        ge[3] = intValue.substring(0, Math.max(0, len - 12));

        StringBuilder sb = new StringBuilder((int) (len * 1.5));
        sb.append(groupToNumber(ge, 3));
        sb.append(groupToNumber(ge, 2));
        sb.append(groupToNumber(ge, 1));
        sb.append(groupToNumber(ge, 0));

        return sb.toString();
    }

    private String groupToNumber(String[] ge, int groupIndex) {
        StringBuilder sb = new StringBuilder();
        // An empty group, or one such as 0000 that spells to nothing, adds neither digits nor its
        // magnitude. So 10005 gives 壹万零伍, because the leading zeros of 0005 become one zero
        // character.
        if (ge[groupIndex] != null && ge[groupIndex].length() > 0) {
            String str = trans(ge[groupIndex]);
            if (str != null && str.length() > 0) {
                sb.append(str);
                if (groupIndex != 0) {
                    sb.append(groups[groupIndex]);
                }
            }
        }
        return sb.toString();
    }

}
