/*
 * Stand-in for the platform class kd.bos.entity.earlywarn.kit.StringUtil: the string tests of commons-lang3.
 */
package kd.bos.entity.earlywarn.kit;

public class StringUtil extends org.apache.commons.lang3.StringUtils {
}
