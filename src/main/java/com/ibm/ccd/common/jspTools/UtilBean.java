/*
 * Builds HTML fragments as strings for the pages to write out: the font style blocks, an error box
 * and a form submit button.
 */
package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;

/** Markup the pages share. */
public class UtilBean {
  private static final String FONT = "font-family: Verdana, Arial, Helvetica, sans-serif;";

  /** The font of headings. */
  public static String getHeadFont() {
    return "<style>\nth, h1, h2, h3 { " + FONT + " }\n</style>";
  }

  /** The font of the application's text. */
  public static String getAppFont(AustinContext ctx) {
    return "<style>\nbody, td { " + FONT + " font-size: 11px; }\n</style>";
  }

  /** The error box around a message. */
  public static String showError(AustinContext ctx, String message) {
    return "<div style=\"color:#cc0000; border:1px solid #cc0000; padding:4px; margin:8px;\">"
        + message + "</div>";
  }

  /**
   * A button showing the image that submits the form of that name; onClick, where not null, is
   * script run first. A button that is not enabled shows the image only.
   */
  public static String getSubmitButton(AustinContext ctx, String image, String formName,
      boolean enabled, String onClick) {
    String img = "<img src=\"" + image + "\" border=\"0\">";
    if (!enabled) {
      return img;
    }
    // With formName "chk_login_form" and onClick null, the script is
    // "document.chk_login_form.submit();". The trailing "return false;" stops the browser from
    // following the javascript:void(0) href.
    String script = (onClick == null ? "" : onClick + " ") + "document." + formName + ".submit();";
    return "<a href=\"javascript:void(0)\" onclick=\"" + script + " return false;\">" + img + "</a>";
  }
}
