/*
 * Stand-in for the platform class kd.bos.entity.plugin.support.util.StringUtils: the string tests of commons-lang3.
 */
package kd.bos.entity.plugin.support.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
