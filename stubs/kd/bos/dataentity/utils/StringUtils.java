/*
 * Stand-in for the platform class kd.bos.dataentity.utils.StringUtils: the string tests of commons-lang3.
 */
package kd.bos.dataentity.utils;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
