/*
 * Lists the supported locales, en_US first and fr_FR second, as one list created once for the
 * class.
 */
package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.locale.AustinLocale;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The locales the application supports; each has its message bundle. */
public class LocaleContext {
  /**
   * Arrays.asList is fixed-size, so add or remove on the returned list throws.
   */
  private static final List<AustinLocale> LOCALES = Arrays.asList(
      new AustinLocale(new Locale("en", "US")),
      new AustinLocale(new Locale("fr", "FR")));

  public List<AustinLocale> getLocales() {
    return LOCALES;
  }
}
