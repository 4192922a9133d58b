/*
 * Stand-in for the platform class kd.bos.logging.LogFactory: one java.util.logging logger a class.
 */
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log(Logger.getLogger(clazz.getName()));
    }
}
