/*
 * Holds one shared constant, the charset name of the pages.
 */
package com.ibm.ccd.common.util;

public class Const {
  /** The charset the pages declare. */
  public static final String CHARSET_VALUE = "UTF-8";
}
