/*
 * Turns a look name into a style sheet link tag: the name "blue" gives href="/css/blue.css", and
 * null gives /css/default.css.
 */
package com.ibm.ccd.common.context;

/** A look of the pages: its style sheet is /css/NAME.css. */
public class Look {
  private final String name;

  /** The default look where name is null. */
  public Look(String name) {
    this.name = name == null ? "default" : name;
  }

  public String getStyleSheet() {
    return "<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/" + name + ".css\">";
  }
}
