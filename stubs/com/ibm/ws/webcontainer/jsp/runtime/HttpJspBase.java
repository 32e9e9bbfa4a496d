// Stand-in for the application server's page servlet base class, which no registry serves. It
// hands everything on to the base class of Jetty's JSP support.
package com.ibm.ws.webcontainer.jsp.runtime;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {
}
