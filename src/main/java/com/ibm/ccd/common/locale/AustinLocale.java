/*
 * Holds one java.util.Locale for the supported-locale list and adds nothing else.
 */
package com.ibm.ccd.common.locale;

import java.util.Locale;

/** A locale the application supports. */
public class AustinLocale {
  private final Locale locale;

  public AustinLocale(Locale locale) {
    this.locale = locale;
  }

  public Locale getLocale() {
    return locale;
  }
}
