/*
 * Checks checkInt's fallbacks and that both escapes rewrite every special character.
 */
package com.ibm.ccd.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {
  @Test
  public void checkIntFallsBackForMissingOrNonNumbers() {
    assertEquals(900, StringUtils.checkInt("900", 1800));
    assertEquals(1800, StringUtils.checkInt(null, 1800));
    assertEquals(1800, StringUtils.checkInt("half an hour", 1800));
    assertEquals(1800, StringUtils.checkInt("", 1800));
  }

  @Test
  public void escapesLeaveNoMarkupOrStringEnd() {
    assertEquals("&lt;a href=&quot;x&quot; title=&#39;y&#39;&gt;&amp;&lt;/a&gt;",
        StringUtils.escapeForHTML("<a href=\"x\" title='y'>&</a>"));
    // In Java source the input is a, backslash, b, quote, c, apostrophe, d, newline, e, carriage
    // return, f; each special character comes out as a backslash pair.
    assertEquals("a\\\\b\\\"c\\'d\\ne\\rf", StringUtils.escapeForJS("a\\b\"c'd\ne\rf"));
  }
}
