// Stand-in for the application server's checked page exception, which no registry serves.
package org.apache.jasper.runtime;

public class JspException extends javax.servlet.jsp.JspException {
}
