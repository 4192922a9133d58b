/*
 * Stand-in for the platform class kd.bos.logging.Log: writes through java.util.logging, under the
 * logging class's name.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String msg) {
        logger.logp(Level.INFO, logger.getName(), null, msg);
    }

    public void error(String msg) {
        logger.logp(Level.SEVERE, logger.getName(), null, msg);
    }

    public void error(Throwable t) {
        error(String.valueOf(t), t);
    }

    public void error(String msg, Throwable t) {
        logger.logp(Level.SEVERE, logger.getName(), null, msg, t);
    }
}
