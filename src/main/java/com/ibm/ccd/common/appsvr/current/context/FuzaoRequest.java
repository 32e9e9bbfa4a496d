/*
 * Wraps the incoming servlet request without overriding anything, so every call goes through
 * unchanged to the wrapped request.
 */
package com.ibm.ccd.common.appsvr.current.context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** The pages' request wrapper. */
public class FuzaoRequest extends HttpServletRequestWrapper {
  public FuzaoRequest(HttpServletRequest request) {
    super(request);
  }
}
