/*
 * validate must run first. It always sets the validity, and it sets the user name and company code
 * that the getters return only when the login matches. Afterwards setEffCmpUsingCode can move the
 * effective company to any company that the store lists.
 */
package com.ibm.ccd.common.context;

import java.util.ResourceBundle;

/**
 * Checks logins against the user store, users.properties: "company.CODE" names a company and
 * "user.CODE.NAME" holds the password of the user NAME of that company.
 */
public class SecurityContext {
  private static final ResourceBundle USERS = ResourceBundle.getBundle("users");

  private boolean valid;
  private String userName;
  private String companyCode;

  /** Valid only when the company has that user with that password. */
  public void validate(String userName, String password, String companyCode) {
    String key = "user." + companyCode + "." + userName;
    // containsKey comes first because getString throws for a missing key; for example, alice of
    // ACME is looked up as "user.ACME.alice". A failed check sets valid to false but leaves the
    // previous user name and company code in place.
    valid = USERS.containsKey(key) && USERS.getString(key).equals(password);
    if (valid) {
      this.userName = userName;
      this.companyCode = companyCode;
    }
  }

  public boolean isValid() {
    return valid;
  }

  /** Makes the company with this code the effective one. */
  public void setEffCmpUsingCode(String code) {
    if (!USERS.containsKey("company." + code)) {
      throw new IllegalArgumentException("unknown company code '" + code + "'");
    }
    companyCode = code;
  }

  public String getUserName() {
    return userName;
  }

  /** The effective company's code. */
  public String getCompanyCode() {
    return companyCode;
  }
}
