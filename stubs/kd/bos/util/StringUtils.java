/*
 * Stand-in for the platform class kd.bos.util.StringUtils: the string tests of commons-lang3.
 */
package kd.bos.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
