/*
 * Small static helpers for null defaults, lenient number parsing, and HTML and JavaScript
 * escaping.
 */
package com.ibm.ccd.common.util;

public class StringUtils {
  /** The value, or the default for null. */
  public static String checkString(String value, String dflt) {
    return value == null ? dflt : value;
  }

  /** The value as a number, or the default for null or a value that is not a number. */
  public static int checkInt(String value, int dflt) {
    try {
      // trim lets " 900 " give 900. A null value throws NullPointerException, and "" or "abc"
      // throw NumberFormatException; both are caught as RuntimeException and turned into the
      // default.
      return Integer.parseInt(value.trim());
    } catch (RuntimeException e) {
      return dflt;
    }
  }

  /** Escapes the characters that HTML markup and attribute values give a meaning. */
  public static String escapeForHTML(String s) {
    // & is replaced first, so "<" becomes "&lt;" rather than "&amp;lt;"; escapeForJS doubles
    // backslashes first for the same reason.
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;");
  }

  /** Escapes what would end or break a JavaScript string literal. */
  public static String escapeForJS(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
        .replace("\n", "\\n").replace("\r", "\\r");
  }
}
