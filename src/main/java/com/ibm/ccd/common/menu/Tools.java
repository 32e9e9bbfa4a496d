/*
 * Maps page object numbers from ResourceList to page paths through one static table. The table is
 * filled when the class initialises and is only read by getURL after that.
 */
package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;

import java.util.HashMap;
import java.util.Map;

/** The URLs of the page objects, from one table. */
public class Tools {
  /**
   * The table has eighteen entries, one per page object constant, so adding a page needs both a
   * constant and a line here.
   */
  private static final Map<Integer, String> URLS = new HashMap<Integer, String>();

  static {
    // The int constants are autoboxed to Integer keys, which is how getURL's int argument finds
    // them again.
    URLS.put(ResourceList.PAGE_OBJ_TRIGO_APPLICATION, "/application.html");
    URLS.put(ResourceList.PAGE_OBJ_SITE_MAP, "/utils/siteMap.jsp");
    URLS.put(ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY, "/item/itemDataEntry.jsp");
    URLS.put(ResourceList.PAGE_OBJ_ADM_USER_VIEW, "/admin/userView.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY, "/category/categoryDataEntry.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CATALOG_DETAIL, "/catalog/catalogDetail.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL, "/category/categoryTreeDetail.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT, "/catalog/browseSelect.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CTG_VIEW, "/catalog/catalogView.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT, "/catalog/runPreviewScript.jsp");
    URLS.put(ResourceList.PAGE_OBJ_SYNDICATION_MAIN, "/syndication/syndicationMain.jsp");
    URLS.put(ResourceList.PAGE_OBJ_FEEDS_MAIN, "/feeds/feedsMain.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_DELETE, "/catalog/catalogDelete.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_ROLLBACK, "/catalog/catalogRollback.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_DIFFERENCES, "/catalog/catalogDifferences.jsp");
    URLS.put(ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS, "/catalog/userDefinedLogs.jsp");
    URLS.put(ResourceList.PAGE_OBJ_SPEC_TREE, "/spec/specTree.jsp");
    URLS.put(ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP, "/workflow/itemWorkflowStep.jsp");
  }

  /**
   * HashMap.get returns null for a number with no entry: getURL(ctx, 3) gives
   * "/item/itemDataEntry.jsp", while getURL(ctx, 99) gives null.
   */
  public static String getURL(AustinContext ctx, int pageObject) {
    return URLS.get(pageObject);
  }
}
