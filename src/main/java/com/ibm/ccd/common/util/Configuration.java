/*
 * Reads settings from the common bundle, which is loaded once when the class initialises.
 */
package com.ibm.ccd.common.util;

import java.util.ResourceBundle;

/** The settings, from common.properties. */
public class Configuration {
  private static final ResourceBundle SETTINGS = ResourceBundle.getBundle("common");

  /** The setting's value, null where it is missing. */
  public static String getValue(String key) {
    // containsKey avoids getString's MissingResourceException, so a missing key gives null.
    return SETTINGS.containsKey(key) ? SETTINGS.getString(key) : null;
  }
}
