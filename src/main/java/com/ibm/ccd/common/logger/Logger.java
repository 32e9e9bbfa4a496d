/*
 * Wraps a java.util.logging logger, mapping info to INFO, error to SEVERE and debug to FINE.
 */
package com.ibm.ccd.common.logger;

import java.util.logging.Level;

/** The application's logger: hands on to java.util.logging. */
public class Logger {
  private final java.util.logging.Logger logger;

  private Logger(java.util.logging.Logger logger) {
    this.logger = logger;
  }

  /**
   * Each call makes a new wrapper, but java.util.logging returns the same underlying logger for
   * the same name.
   */
  public static Logger getLogger(String name) {
    return new Logger(java.util.logging.Logger.getLogger(name));
  }

  public void info(String msg) {
    logger.info(msg);
  }

  public void error(String msg) {
    logger.severe(msg);
  }

  public void debug(String msg, Throwable t) {
    logger.log(Level.FINE, msg, t);
  }
}
