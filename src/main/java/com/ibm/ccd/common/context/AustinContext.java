/*
 * Holds one session's locale list, login state and GUI state, each created with the object, so
 * every caller of one context works on the same instances. getMessage always looks in en_US, while
 * getMessageByIdAndLocale uses whatever locale the caller passes.
 */
package com.ibm.ccd.common.context;

import com.ibm.ccd.common.context.common.LocaleContext;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The per-session context of the pages: locales, security, GUI state and messages. The pages
 * create it through java.beans.Beans and keep it in the session under "ctx".
 */
public class AustinContext {
  /** One bundle per supported locale, with no fall back to the JVM's default locale. */
  private static final ResourceBundle.Control MESSAGES =
      ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

  private final LocaleContext localeContext = new LocaleContext();
  private final SecurityContext securityContext = new SecurityContext();
  private final GUIContext guiContext = new GUIContext();
  private final Locale locale = new Locale("en", "US");

  public LocaleContext getLocaleContext() {
    return localeContext;
  }

  public SecurityContext getSecurityContext() {
    return securityContext;
  }

  public GUIContext getGUIContext() {
    return guiContext;
  }

  public String getMessageByIdAndLocale(String id, Locale locale) {
    // With the no-fallback control, fr_FR is looked up in messages_fr_FR, then messages_fr, then
    // the base messages bundle, never in the default locale's; a key found in none of them makes
    // getString throw MissingResourceException.
    return ResourceBundle.getBundle("messages", locale, MESSAGES).getString(id);
  }

  /** The message in this context's locale. */
  public String getMessage(String id) {
    return getMessageByIdAndLocale(id, locale);
  }

  /** The URL of an image, from its id, a path below /images. */
  public String getImage(String id) {
    return "/images/" + id;
  }
}
