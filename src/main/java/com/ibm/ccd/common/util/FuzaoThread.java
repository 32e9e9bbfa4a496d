/*
 * Keeps a page name per thread; unregisterThread removes it, so a reused thread starts without
 * one.
 */
package com.ibm.ccd.common.util;

/** Records which page each thread serves. */
public class FuzaoThread {
  private static final ThreadLocal<String> JSP = new ThreadLocal<String>();

  public static void registerJSP(String pageName) {
    JSP.set(pageName);
  }

  public static void unregisterThread() {
    JSP.remove();
  }
}
