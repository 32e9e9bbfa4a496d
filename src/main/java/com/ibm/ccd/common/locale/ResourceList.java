/*
 * Holds constants only: page object numbers, message bundle keys and one image path, with no
 * behaviour.
 */
package com.ibm.ccd.common.locale;

/**
 * The ids the pages use: page objects, whose URLs com.ibm.ccd.common.menu.Tools gives, the keys of
 * the message bundles, and image paths below /images.
 */
public class ResourceList {
  /**
   * Each number is a key of the URL table in com.ibm.ccd.common.menu.Tools, running from 1 to 18
   * without gaps. A new number with no entry there makes getURL return null.
   */
  public static final int PAGE_OBJ_TRIGO_APPLICATION = 1;
  public static final int PAGE_OBJ_SITE_MAP = 2;
  public static final int PAGE_OBJ_ITEM_DATA_ENTRY = 3;
  public static final int PAGE_OBJ_ADM_USER_VIEW = 4;
  public static final int PAGE_OBJ_CATEGORY_DATA_ENTRY = 5;
  public static final int PAGE_OBJ_CATALOG_DETAIL = 6;
  public static final int PAGE_OBJ_CATEGORY_TREE_DETAIL = 7;
  public static final int PAGE_OBJ_CAT_BROWSE_SELECT = 8;
  public static final int PAGE_OBJ_CTG_VIEW = 9;
  public static final int PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT = 10;
  public static final int PAGE_OBJ_SYNDICATION_MAIN = 11;
  public static final int PAGE_OBJ_FEEDS_MAIN = 12;
  public static final int PAGE_OBJ_CAT_DELETE = 13;
  public static final int PAGE_OBJ_CAT_ROLLBACK = 14;
  public static final int PAGE_OBJ_CAT_DIFFERENCES = 15;
  public static final int PAGE_OBJ_CAT_USER_DEFINED_LOGS = 16;
  public static final int PAGE_OBJ_SPEC_TREE = 17;
  public static final int PAGE_OBJ_ITEM_WORKFLOW_STEP = 18;

  /**
   * Each key's value equals its own name, so the constant names exactly the key that must exist in
   * the messages bundles. A key that the bundles lack makes getString throw
   * MissingResourceException.
   */
  public static final String ADMINISTRATION_INFO_WPC_TITLE_LOGIN = "ADMINISTRATION_INFO_WPC_TITLE_LOGIN";
  public static final String ADMINISTRATION_INFO_LOGIN = "ADMINISTRATION_INFO_LOGIN";
  public static final String ADMINISTRATION_INFO_ENTER_USERNAME = "ADMINISTRATION_INFO_ENTER_USERNAME";
  public static final String ADMINISTRATION_INFO_USERNAME = "ADMINISTRATION_INFO_USERNAME";
  public static final String ADMINISTRATION_INFO_PASSWORD = "ADMINISTRATION_INFO_PASSWORD";
  public static final String ADMINISTRATION_INFO_COMPANY = "ADMINISTRATION_INFO_COMPANY";
  public static final String ADMINISTRATION_INFO_OPTIONS = "ADMINISTRATION_INFO_OPTIONS";
  public static final String ADMINISTRATION_INFO_IE_DESCRIPTION = "ADMINISTRATION_INFO_IE_DESCRIPTION";
  public static final String ADMINISTRATION_INFO_COPYRIGHT = "ADMINISTRATION_INFO_COPYRIGHT";
  public static final String GENERIC_ERROR_INVALID_USER_PASSWORD_COMPANY = "GENERIC_ERROR_INVALID_USER_PASSWORD_COMPANY";
  public static final String GENERAL_INFO_REMOVE_NODE = "GENERAL_INFO_REMOVE_NODE";

  /**
   * The path is relative to /images: AustinContext.getImage turns it into
   * "/images/login/login_button.gif".
   */
  public static final String LOGIN_IMAGE_LOGIN_BUTTON = "login/login_button.gif";
}
