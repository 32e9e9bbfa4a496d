/*
 * Serves the login page. Each request picks a display locale from the browser's accepted locales,
 * and a post with doit=chk_login checks the submitted user name, password and company code against
 * the security context of the session-scoped object "ctx". On success the HTTP session is replaced
 * by a new one that keeps every attribute, the timeout and forward target are set, and the request
 * is forwarded. Any other outcome renders the HTML login form, with an error line when the check
 * failed. The thread is registered with FuzaoThread before the login work and unregistered in a
 * finally block before any forward.
 */
package utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AustinLocale;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.LoginLogoutListener;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public  class enterLogin  extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {
  static final String cvsHeader = "$Header: //depot/dev/release/5_3/patches/public_html/utils/enterLogin.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  /**
   * Set once, in the static initializer at the end of the class, to the site-map page id.
   */
  static int subMenu;
  /**
   * HTML numeric character references shown in the "z" span as the expand and collapse markers;
   * they are also written into the page script so the client toggle uses the same glyphs.
   */
  private final static String EXPAND = "&#xBB;";
  private final static String COLLAPSE = "&#xAB;";

  /**
   * Runs at most once per class load, through the guarded block at the start of _jspService; it
   * has no work to do.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Moves every attribute into a fresh session so the session id changes at login while the stored
   * state, including "ctx", survives. The old session must be valid on entry.
   */
  private static HttpSession renewSession(HttpServletRequest request, HttpSession oldSession) {
    // Attributes are copied out first, because an invalidated session throws IllegalStateException
    // on attribute access.
    Map attributes = new HashMap();
    for (Enumeration names = oldSession.getAttributeNames(); names.hasMoreElements();) {
      String name = (String) names.nextElement();
      attributes.put(name, oldSession.getAttribute(name));
    }
    oldSession.invalidate();
    // Because the old session was invalidated just before, getSession(true) creates a new session
    // instead of returning the old one.
    HttpSession newSession = request.getSession(true);
    for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      newSession.setAttribute((String) entry.getKey(), entry.getValue());
    }
    return newSession;
  }

  /**
   * Set to true only after _jspx_init returns; it is read by the double-checked block in
   * _jspService.
   */
  private static boolean _jspx_inited = false;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


  // Every Tag handler on this stack is released in the outer finally block.
  Stack _jspx_tags = new Stack();
    

    try {
      // Double-checked so that only the first request synchronizes on the servlet to run the
      // one-time init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	  }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // No error page, a session is required, and output goes to an 8192-byte buffer that flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("<!-- ");
      out.write("{COPYRIGHT-TOP} -\n");
      out.write("- Licensed Materials - Property of IBM\n");
      out.write("- 5724-I68\n");
      out.write("-\n");
      out.write("- (C) Copyright IBM Corp. 2000, 2006\n");
      out.write("-\n");
      out.write("- US Government Users Restricted Rights - Use, duplication, or\n");
      out.write("- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n");
      out.write("- ");
      out.write("{COPYRIGHT-END} -->\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n");
      out.write("\n");
      // Replaces the ISO-8859-1 type set earlier. This still takes effect because the few hundred
      // bytes written so far remain in the buffer and the response is not committed.
      response.setContentType("text/html; charset="+ Const.CHARSET_VALUE);
      out.write("\n\n");
      com.ibm.ccd.common.context.AustinContext ctx = null;
      // Locking the session stops two concurrent requests of one session from each creating and
      // storing their own context.
      synchronized (session) {
        ctx = (com.ibm.ccd.common.context.AustinContext ) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null){
          try {
            ctx = (com.ibm.ccd.common.context.AustinContext ) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.ccd.common.context.AustinContext");
          } catch (ClassNotFoundException exc) {
            // This and the ServletException below reach the outer Throwable handler, which passes
            // them to handlePageException.
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.ccd.common.context.AustinContext", exc); 
          }
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');

    	Locale plocale = null;
 	boolean update = false;
    	// Walks the browser's locales in preference order and stops the outer loop at the first
    	// one matching a configured locale.
    	for (Enumeration elen = request.getLocales(); (elen.hasMoreElements()) && (!update);)
	{
                Locale locale = (Locale)elen.nextElement();
		String locCountry = locale.getCountry();
		String locLang = locale.getLanguage();
				
		for (Iterator i = ctx.getLocaleContext().getLocales().iterator(); i.hasNext(); )
		{
			AustinLocale austinLocale = (AustinLocale) i.next();
			Locale thisLocale = austinLocale.getLocale();
			// A match is either exact equality, or a browser locale without a country whose
			// language equals the configured one. For example "fr" matches a configured fr_FR, but
			// "fr-CA" does not match it and the loop goes on to the next browser locale.
			if (thisLocale.equals(locale) || (locCountry.trim().equals("") && thisLocale.getLanguage().equals(locLang)))
			{
				plocale = thisLocale;
				update = true;
				break;
			}
		}
	}

        // If no match, then use the default
	if (!update) plocale = new Locale("en","US");

 	

      // Page script: if the page opens inside a frameset it reloads the top window here. The
      // company-code link flips the row's visibility and swaps the "z" marker and the hidden
      // viewType value. Pressing Enter (keyCode 13) in a field submits the form.
      out.write("\n<script>\nif (top.frames[0])\n{\n    top.location.href = '/utils/enterLogin.jsp';\n}\n\nfunction toggleShowCompanyCode()\n{\n    var cmpCodeEle = document.getElementById(\"form_company_code\");\n\n    var display = (cmpCodeEle.style.display == \"none\" ? \"\" : \"none\");\n    cmpCodeEle.style.display = display;\n   \n    if (display != \"none\")\n\t{\n\t    document.getElementById(\"company_code\").focus();\n\t}\n    var viewType = document.forms[0].viewType.value;\n    //alert(\"The view Type is \"  +  document.getElementById('y').innerHTML);\n\tif ( viewType == \"expand\")\n\t{\n\t\tdocument.getElementById(\"z\").innerHTML = \"");
      out.print(COLLAPSE);
      out.write("\";\n\t\tdocument.chk_login_form.viewType.value = \"collapse\";\n\t}\n\telse\n\t{\n\t\tdocument.getElementById(\"z\").innerHTML = \"");
      out.print(EXPAND);
      out.write("\";\n\t\tdocument.chk_login_form.viewType.value = \"expand\";\n\t}\n\n}\n\nfunction submitOnEnter()\n{\n    if (event.keyCode == \"13\")\n        {\n            document.chk_login_form.submit();\n        }\n    return false;\n}\n</script>\n\n\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n");
      out.write("\n\n\n");
  // Declared outside the try so the forward step after the finally block can read it.
  boolean isLoggedIn = false;

  try {
  FuzaoThread.registerJSP("enterLogin.jsp");
  Logger myDebug = Logger.getLogger("jsp.enterLogin");
  HttpServletRequest myRequest = new FuzaoRequest(request);

  // Defaults to "-1", so a request without doit, such as the first GET, skips validation and only
  // shows the form.
  String doit = StringUtils.checkString(
                  myRequest.getParameter("doit"), "-1");

  String userName = StringUtils.checkString(
                  myRequest.getParameter("username"), "");

  String password = StringUtils.checkString(
                  myRequest.getParameter("password"), "");

  // Falls back to the configured default_company_code, then to "". A non-empty value starts the
  // company row hidden.
  String paramCompanyCode = StringUtils.checkString(
                  myRequest.getParameter("company_code"),
                  StringUtils.checkString(Configuration.getValue("default_company_code"), "")
                  );

  String changeToCompanyCode = StringUtils.checkString(
                  myRequest.getParameter("change_to_company_code"), "");

  // The raw values go to validation and logging; the HTML-escaped copies below are the only ones
  // echoed back into the form's value attributes.
  String SAULoginName = userName;
  String SAUCompanyCode = paramCompanyCode;

  userName = StringUtils.escapeForHTML(userName);
  paramCompanyCode = StringUtils.escapeForHTML(paramCompanyCode);

  boolean invalidPW = false;

  try {
  // the root account is always rejected on this page
  if("trigo_root".equals(SAULoginName)){
	   invalidPW = true;
   }else{
      if (doit.equals("chk_login")) {
        ctx.getSecurityContext().validate(SAULoginName, password, SAUCompanyCode);
        if (ctx.getSecurityContext().isValid()) {
        	// Renewed only after a successful check. Reassigning session makes the calls below
        	// apply to the new session.
        	session = renewSession(request, session);
        	session.setAttribute("LoginLogoutListener",
				new LoginLogoutListener(ctx));
        	// The value is in seconds, so the fallback of 1800 gives 30 minutes.
        	session.setMaxInactiveInterval(StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800));   //default is 30 minutes

          // A non-empty change_to_company_code switches the effective company, by code, after the
          // login has been validated.
          if ( !"".equals(changeToCompanyCode) )
          {
	          ctx.getSecurityContext().setEffCmpUsingCode( changeToCompanyCode );
          }

          // Keep a JSP forward URL that was already set
          if (! (ctx.getGUIContext().isJSPForwardSet())) {
            // The application page is used only when no other forward target has been stored in
            // the GUI context.
            ctx.getGUIContext().setJSPForwardURL(
                  Tools.getURL(ctx, ResourceList.PAGE_OBJ_TRIGO_APPLICATION));
          }

          String forwardURL = ctx.getGUIContext().getJSPForwardURL();

          Logger myLogger = Logger.getLogger("jsp.enterLogin");
          myLogger.info("user '" + SAULoginName + "' successfully logged in. " + forwardURL);

          ctx.getGUIContext().buildLook(null);
          isLoggedIn = true;
        }
        else {
        	invalidPW = true;
        }
      }
  }
  }
  catch( Exception e )
  {
  	myDebug.debug("", e);
  	invalidPW = true;
  	Logger myLogger = Logger.getLogger("jsp.enterLogin");
    	myLogger.error("error = "+ e +".");
  }

  try {
    // The form is rendered only when login did not succeed; on success nothing more is written
    // here and the forward happens after the finally block.
    if (!isLoggedIn) {

      out.write("\n\n<html>\n<head>\n<title>");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_WPC_TITLE_LOGIN, plocale).toString());
      out.write("</title>\n");
      out.print(UtilBean.getHeadFont());
      out.write('\n');
      out.print(ctx.getGUIContext().getLook().getStyleSheet()); 
      out.write("\n<style>\n.loginform {\n  color: #111111;\n  font-family: Verdana, Arial, Helvetica, sans-serif;\n  border:1px solid #222222;\n  font-size: 9px;\n  background-color: #f4f4f4;\n  }\n</style>\n\n<!-- i18n_begin by jsmith, 2004-07-17 -->\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n");
      out.print(UtilBean.getAppFont(ctx));
      out.write("\n</head>\n\n<body bgcolor='#ffffff' text='#000000' scroll='no' topmargin='0' bottommargin='0' leftmargin='0' rightmargin='0' marginwidth='0' marginheight='0' onLoad=\" doInitialStuff(); if ( bLoginAllowed ) { document.chk_login_form.username.focus(); } \">\n");

	if (invalidPW)
	{
		// Shown for wrong credentials, the refused name, and any exception caught during
		// validation. The entered user name is then logged under the "jsp.footer" logger.
		out.println(UtilBean.showError(ctx, ctx.getMessageByIdAndLocale(ResourceList.GENERIC_ERROR_INVALID_USER_PASSWORD_COMPANY, plocale).toString()));
                Logger pwlogger = Logger.getLogger("jsp.footer");
                pwlogger.info("invalid pw: Username entered = " + SAULoginName + ".");
	}


      out.write("\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"100%\">\n  <tr height=\"52\" bgcolor=\"#000000\">\n    <td><img src=\"../images/login/login_top_left.gif\"></td>\n    <td width=\"100%\">&nbsp;</td>\n    <td><img src=\"../images/login/login_top_right.gif\"></td>\n  </tr>\n  <tr height=\"100%\">\n    <td colspan=\"3\" align=\"left\" style=\"padding-left:20px;\" width=\"100%\" height=\"100%\" valign=\"top\">\n    <br>\n      <font color=\"855AA0\"><b><font size=\"3\">");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_LOGIN, plocale).toString());
      out.write("</font></b></font>\n      <br>\n      <br>\n      ");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_ENTER_USERNAME, plocale).toString());
      out.write("<br>\n      <br>\n  <form method=\"post\" name=chk_login_form action=\"/utils/enterLogin.jsp\" onsubmit='return true'>\n\t<div id='login_div' style='position:relative; top:0; left:0; width=100%;'>\n\t  <input type=hidden name=doit value=chk_login>\n      ");

    // "expand" when a company code is present (row hidden, EXPAND marker), "collapse" when it is
    // empty (row visible, COLLAPSE marker). Clicking the link flips both states to match.
    String viewType = "expand";
    if ( paramCompanyCode.equals("") )
    {
	    viewType = "collapse";
    }

      out.write("\n      <input type='hidden' name='viewType' value='");
      out.print(viewType);
      out.write("'/>\n\n\t  <table border=\"0\" width=\"200\" height=\"110\" cellspacing=\"0\" cellpadding=\"1\">\n\t\t<tr>\n\t\t  <td><font size=\"1\" color=\"#000000\">");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_USERNAME, plocale).toString());
      out.write("</font></td>\n\t\t  <td><input class=\"loginform\" onkeydown='submitOnEnter();' type=text name=username value=\"");
      out.print(userName);
      out.write("\" size=20></td>\n\t\t</tr>\n\t\t<tr>\n\t\t  ");
      out.write("\t\t  <td><font size=\"1\" color=\"#000000\">");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_PASSWORD, plocale).toString());
      out.write("</font></td>\n\t\t  <td><input class=\"loginform\" onkeydown='submitOnEnter();' type=password name=password size=20></td>\n\t\t</tr>\n\n        ");
// The row visibility follows the same company-code test as viewType and the marker written to the
// "z" span.
if ( !paramCompanyCode.equals("") )
	{
        	out.write("\n        <tr id=\"form_company_code\" style='display:none'>\n        ");

        }
        else
        {
        	out.write("\n        <tr id=\"form_company_code\" style='display:show'>\n        ");

        }
        out.write("\n\t\t  <td><font size=\"1\" color=\"#000000\">");
        out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_COMPANY, plocale).toString());
        out.write("</font></td>\n\t\t  <td><input class=\"loginform\" onkeydown='submitOnEnter();' id=company_code name=company_code size=20 value=\"");
        out.print(paramCompanyCode);
        out.write("\"></td>\n\t\t</tr>\n\t\t<tr>\n\t\t  <td align=\"left\" colspan='2'>\n\t\t\t");
        // Emits the submit control for chk_login_form, which posts back to this page with
        // doit=chk_login.
        out.println(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.LOGIN_IMAGE_LOGIN_BUTTON),  "chk_login_form", true, null));
        out.write("<a onclick='toggleShowCompanyCode(); return false;' href='JavaScript:void(0)'> \n            <span id ='y'>");
        out.print(StringUtils.escapeForJS(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_OPTIONS, plocale).toString()));
        out.write(" </span> \n            <span id='z'>");
 out.print( !paramCompanyCode.equals("") ? EXPAND : COLLAPSE); 
        // The alert_div text replaces the form when the closing script finds bLoginAllowed false.
        out.write("</span></a>\n\n\t\t  </td>\n\t\t</tr>\n\t  </table>\n\t</div>\n\t<div id='alert_div' style='position:relative; top:0; left:0; width=100%; display:none'>\n\t  <table border=0 width=200 height=110 cellspacing=0 cellpadding=3 style='border:0px solid #242424;'>\n\t\t<tr>\n\t\t  <td style='size:1; color:#000000'>\n\t\t\t");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_IE_DESCRIPTION, plocale).toString());
      out.write("\n\t\t</td>\n\t  </tr>\n\t</table>\n\t</div>\n  </form>\n    </td>\n  </tr>\n  <tr height=\"30\" bgcolor=\"#000000\">\n    <td colspan=\"3\" align=\"left\" style=\"padding-left:10px; color:#ffffff\" width=\"100%\" height=\"30\">\n    ");
      out.print(ctx.getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_COPYRIGHT, plocale).toString());
      // The trailing script moves the browser to the top window when this page loads inside an
      // iframe.
      out.write("</td>\n  </tr>\n</table>\n\n<script>\nif ( !bLoginAllowed )\n{\n\tdocument.getElementById(\"login_div\").style.display = \"none\";\n\tdocument.getElementById(\"alert_div\").style.display = \"block\";\n}\n</script>\n</body>\n</html>\n\n<script>\n// if login is loaded in iframe, the main window gets it (P4462)\nif (top != window) { top.window.location.href = window.location.href; }\n</script>\n\n");
    } // if (!isLoggedIn)

  } catch (Exception e) {
    // Rendering errors are only printed and not rethrown, so the client may receive a partly
    // written page.
    System.err.println(e);
    e.printStackTrace();
  }
  }
  finally {
    // Pairs with registerJSP above and runs whether validation succeeded, failed or threw.
    FuzaoThread.unregisterThread();
  }

  if (isLoggedIn) {
    // The forward target is read and then cleared, so a later request to this page does not reuse
    // it.
    String forwardURL = ctx.getGUIContext().getJSPForwardURL();
    ctx.getGUIContext().setJSPForwardURL(null);

    out.write("\n      ");
    out.clear();
     pageContext.forward( new StringBuffer().append( forwardURL ).toString()  );
    // Returning here skips the trailing newline so nothing is written after the forward.
    return;
  }

      out.write('\n');
    } catch (Throwable t) {
      // Drops partial output before handlePageException writes the error response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, including the return after a forward, so tag handlers and the page
      // context are always released.
      while (!_jspx_tags.empty()) 
      ((Tag) _jspx_tags.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  static {
    // Runs at class load; subMenu is shared by all instances.
    subMenu = ResourceList.PAGE_OBJ_SITE_MAP;
  }
}
