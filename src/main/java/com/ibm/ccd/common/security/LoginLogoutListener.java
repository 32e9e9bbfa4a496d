/*
 * Fixes the user and company text once, when the object is created, and logs it with the session
 * id each time the container binds or unbinds the object as a session attribute.
 */
package com.ibm.ccd.common.security;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Logs a login when it is bound to a session and a logout when it is unbound, as the session is
 * invalidated or times out. It only logs: a session renewal unbinds and binds it again.
 */
public class LoginLogoutListener implements HttpSessionBindingListener {
  private static final Logger LOG = Logger.getLogger("security.LoginLogoutListener");

  private final String user;

  public LoginLogoutListener(AustinContext ctx) {
    // Reads the names at construction, so the listener must be created after a successful
    // validate; before that, the text reads user 'null' of company 'null'.
    user = "user '" + ctx.getSecurityContext().getUserName() + "' of company '"
        + ctx.getSecurityContext().getCompanyCode() + "'";
  }

  public void valueBound(HttpSessionBindingEvent event) {
    LOG.info(user + " logged in, session " + event.getSession().getId());
  }

  public void valueUnbound(HttpSessionBindingEvent event) {
    LOG.info(user + " logged out, session " + event.getSession().getId());
  }
}
