/*
 * Serves a script of client-side menu-item constructors for a tree explorer, written with a UTF-8
 * text/html content type, and fills in server-side page URLs while writing it. For each request it
 * finds or creates an AustinContext bean in the session, then writes the script text, splicing in
 * the result of Tools.getURL(ctx, ResourceList.X) wherever a page address is needed. In the
 * browser, each constructor stores its node, explorer or frame on the instance, and most also
 * compute this.disabled from the explorer's isActionAllowed check and view mode. Each
 * constructor's prototype is a MenuItem built from a MENU label and a click handler that navigates
 * a frame or calls back into the explorer. The cut, copy, paste, insert and delete items share a
 * global clipboard object whose semantics field ('cut' or 'copy') decides what a later paste or
 * insert does. Any failure clears the buffered output and is passed to the page context, and the
 * page context is released at the end of every request.
 */
package js;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Page servlet whose whole output comes from _jspService; the class itself holds only the static
 * flag that makes sure the init hook runs once before the first request is served.
 */
public class menu extends HttpJspBase {
    /**
     * Static, so it is shared by every instance of this class; it starts false and is set true
     * right after the first call to _jspx_init.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty init hook; _jspService calls it once, behind the _jspx_inited check, before any output
     * is produced.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Builds the response in one pass: init check, page context setup, bean lookup, then straight
     * writes of script text with server-computed URLs in between. Any Throwable from these steps
     * ends in the catch block, and the finally block runs on both success and failure.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // Kept in a local that starts null so the finally block can tell whether a page context
        // was ever obtained before it tries to release one.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        // Any Tag object left on this stack is popped and released in the finally block, so
        // cleanup does not depend on how far the request got.
        Stack _jspx_tags = new Stack();


        try {
            // The first check skips the lock on every request after init is done. The second
            // check, inside the lock, covers a thread that waited while another thread was already
            // running _jspx_init, so the hook is not run a second time.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before getPageContext and getOut so that the writer obtained below uses the
            // UTF-8 charset; a charset set after the writer exists has no effect on its encoding.
            response.setContentType("text/html;charset=UTF-8");
            // Arguments: this servlet, the request and response, an empty error page URL, a
            // session is required, an 8192-byte buffer, and auto-flush on. Up to 8192 bytes of
            // output stay buffered, so a failure before then can still be wiped by clearBuffer in
            // the catch block. Once more than that has been written, the buffer has been flushed
            // to the client and those bytes can no longer be withdrawn.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", true, 8192, true);
            // The session is needed here because it serves as the lock and the storage scope for
            // the shared context bean below.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // These newline-only writes are the page's leading whitespace and come before any
            // script text.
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
    // Declared outside the synchronized block so that every Tools.getURL call further down, which
    // runs outside the lock, can use the bean.
    AustinContext ctx=null;
            // Locking on the session makes the look-up-then-create step atomic for each session,
            // so two concurrent requests from one browser cannot both find no bean and each store
            // a different AustinContext.
            synchronized(session) {
    // A null result means this session has no context bean yet; any existing bean is reused as is.
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null){
      // Instantiate the bean and store it in appropriate scope
      try {
        // Beans.instantiate loads the class through this servlet's class loader and builds a fresh
        // instance, and that instance becomes the session's shared context.
        ctx = (AustinContext) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.ccd.common.context.AustinContext");
      } catch (ClassNotFoundException exc) {
        // Both exceptions thrown from this creation step are caught by the outer catch Throwable,
        // so they end up in pageContext.handlePageException rather than leaving this method
        // directly.
        throw new InstantiationException(exc.getMessage());
      } catch (Exception exc) {
        throw new ServletException(" Cannot create bean of class " + "com.ibm.ccd.common.context.AustinContext", exc);
      }
      // Storing the new bean in session scope lets later requests from the same session skip
      // creation and take the lookup path above.
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
}
            // From here on, the output is JavaScript source. Each out.print(Tools.getURL(...)) is
            // evaluated on the server for every request, and its result lands between double
            // quotes in the script, so the URL must not contain a double quote or backslash or the
            // string literal would change.
            out.write("\n\n<!-- i18n_begin by asmith, 2004-07-17 -->\n");
            out.write("\n<!-- i18n_begin by asmith, 2004-07-17 -->\n\n//\n");
            out.write("//  Menu: Add Item\n");
            out.write("//\n");
            // Constructor for the add-item entry: it targets the frame named rightframe and builds
            // the action URL once, at construction. For example, with node object id 42,
            // tree.ctgId 7 and tree.ctrId 9, the query is
            // ?doit=add_item&category_id=42&catalog_id=7&category_tree_id=9&quantity=1.
            out.write("function AddItemMenuItem(ctgExplorer, node)\n");
            out.write("{\n");
            out.write("    this.target = \"rightframe\";\n");
            out.write("    var catId = node.getObjId();\n");
            out.write("    this.action = \"");
            // The data-entry page URL is fixed when the script is written, while the ids are
            // joined on in the browser, so the query part depends on the tree at the moment the
            // menu item is built.
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY));
            out.write("?\" +\n");
            out.write("        \"doit=add_item&category_id=\" + catId + \"&catalog_id=\" + ctgExplorer.tree.ctgId + \"&category_tree_id=\" + ctgExplorer.tree.ctrId + \"&quantity=1\";\n");
            out.write("\n");
            // The item is shown greyed out when the explorer refuses the add-items action for this
            // node; the URL is still built in that case.
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_ADD_ITEMS);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("AddItemMenuItem.prototype =\n");
            out.write("    new MenuItem(CATEGORY_INFO_ADD_ITEM_JS, function () {\n");
            out.write("        var msg = GENERAL_INFO_LOADING_ITEM_TEMPLATE_JS;\n");
            out.write("        openInRightPane(this.url, msg);\n");
            out.write("    });\n");
            out.write("*/\n");
            out.write("\n");
            // Every instance shares this single MenuItem prototype, created once when the script
            // loads. Any per-node state therefore has to be set on the instance by the
            // constructor, never on the prototype. The handler opens this.url in the right pane
            // with the loading-template message.
            out.write("AddItemMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.ADD_ITEM_JS, function () {\n");
            out.write("        var msg = MENU.LOADING_ITEM_TEMPLATE_JS;\n");
            out.write("        openInRightPane(this.url, msg);\n");
            out.write("    });\n");
            out.write("\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Add User\n");
            out.write("//\n");
            // Add-user constructor: the organization id is the node's object id, and the tree id
            // comes from the node's explorer tree. For example, node 15 in tree 3 gives
            // ?doit=new_user&organization_id=15&organization_tree_id=3.
            out.write("function AddUserMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.target = \"rightframe\";\n");
            out.write("    var ctgExplorer = node.getExplorer();\n");
            out.write("\n");
            out.write("    this.action = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW));
            out.write("?\" +\n");
            out.write("        \"doit=new_user&organization_id=\" + node.getObjId() + \"&organization_tree_id=\" + node.getExplorer().tree.ctrId;\n");
            // The permission checked is the explorer's ACTION_ADD_ITEMS action for this node, and
            // the menu entry is disabled when that check returns false.
            out.write("    var actionAllowed = ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_ADD_ITEMS);\n");
            out.write("    this.disabled = !actionAllowed;\n");
            out.write("    //alert(\"this.disabled = \" + this.disabled + \", actionAllowed = \" + actionAllowed);\n");
            out.write("}\n");
            out.write("\n");
            out.write("// i18n_comment_out by asmith, 2004-07-17\n");
            out.write("//AddUserMenuItem.prototype = new MenuItem(GENERAL_INFO_ADD_USER_JS);\n");
            // The prototype gets only a label and no handler argument, so clicking this entry
            // relies on whatever MenuItem does with the target and action fields set by the
            // constructor.
            out.write("AddUserMenuItem.prototype = new MenuItem(MENU.ADD_USER_JS);\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Add Category\n");
            out.write("//\n");
            // Add-category constructor: it keeps the explorer and the node's object id for the
            // handler. A truthy title replaces the label on this instance only; an empty or
            // missing title keeps the prototype's MENU.ADD_CATEGORY_JS text.
            out.write("function AddCategoryMenuItem(ctgExplorer, node, title)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.catId = node.getObjId();\n");
            out.write("    if(title)\n");
            out.write("        this.text = title;\n");
            // The entry is disabled when the explorer refuses ACTION_ADD_CATEGORIES for this node.
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_ADD_CATEGORIES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("AddCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATEGORY_INFO_ADD_CATEGORY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var base = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY));
            out.write("\";\n");
            out.write("\n");
            out.write("                     var parentId = this.catId;\n");
            out.write("                     var ctrId = this.ctgExplorer.tree.ctrId;\n");
            out.write("                     var verId = this.ctgExplorer.verId;\n");
            out.write("                     // P9486 (long comment below)\n");
            out.write("                     var msg = GENERAL_INFO_LOADING_CATEGORY_TEMPLATE_JS;\n");
            out.write("                     openInRightPane(base + \"?ctr_id=\"+ctrId+\"&add_parent_id=\"+parentId+\"&cat_add_type=ad&version_id=\"\n");
            out.write("                                     + verId + \"&doit=new_category&quantity=1\", msg);\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The handler builds its URL at click time, not at construction, so it uses the
            // explorer's current tree.ctrId and verId together with the catId saved by the
            // constructor.
            out.write("AddCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.ADD_CATEGORY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var base = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY));
            out.write("\";\n");
            out.write("\n");
            out.write("                     var parentId = this.catId;\n");
            out.write("                     var ctrId = this.ctgExplorer.tree.ctrId;\n");
            out.write("                     var verId = this.ctgExplorer.verId;\n");
            out.write("                     // P9486 (long comment below)\n");
            out.write("                     var msg = MENU.LOADING_CATEGORY_TEMPLATE_JS;\n");
            // Example: base page, ctrId 9, parentId 42, verId 5 gives
            // ?ctr_id=9&add_parent_id=42&cat_add_type=ad&version_id=5&doit=new_category&quantity=1,
            // and this is opened in the right pane with the loading-category message.
            out.write("                     openInRightPane(base + \"?ctr_id=\"+ctrId+\"&add_parent_id=\"+parentId+\"&cat_add_type=ad&version_id=\"\n");
            out.write("                                     + verId + \"&doit=new_category&quantity=1\", msg);\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: View Item in MultiEdit\n");
            out.write("//\n");
            // Multi-edit constructor: it keeps the node and the target frame; only the explorer's
            // ACTION_EDIT_ALL permission for that node decides whether the entry is enabled.
            out.write("function EditAllMenuItem(node, frame)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.frame = frame;\n");
            out.write("    var ctgExplorer = node.getExplorer();\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_EDIT_ALL);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("EditAllMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_EDIT_ALL_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var base = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY));
            out.write("\";\n");
            out.write("\n");
            out.write("                     var ctgId = this.node.getExplorer().ctgId\n");
            out.write("                     var parentId = this.node.getObjId();\n");
            out.write("                     var ctrId = this.node.getExplorer().tree.ctrId;\n");
            out.write("                     var verId = this.node.getExplorer().verId;\n");
            out.write("                     // P9486 (long comment below)\n");
            out.write("                     window.open(base + \"?catalog_id=\"+ctgId+\"&category_tree_id=\"+ctrId+\"&category_id=\"\n");
            out.write("                                 +parentId+\"&doit=edit_category_selection\", this.frame.name);\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The handler reads the catalog id and tree id through this.node.getExplorer() when
            // clicked. For example, ctgId 7, ctrId 9 and node 42 open
            // ?catalog_id=7&category_tree_id=9&category_id=42&doit=edit_category_selection.
            out.write("EditAllMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.EDIT_ALL_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var base = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY));
            out.write("\";\n");
            out.write("\n");
            out.write("                     var ctgId = this.node.getExplorer().ctgId\n");
            out.write("                     var parentId = this.node.getObjId();\n");
            out.write("                     var ctrId = this.node.getExplorer().tree.ctrId;\n");
            out.write("                     var verId = this.node.getExplorer().verId;                     \n");
            out.write("                     // P9486 (long comment below)\n");
            // window.open with this.frame.name as the target loads the page into the window or
            // frame carrying that name, instead of going through openInRightPane like the add
            // items do.
            out.write("                     window.open(base + \"?catalog_id=\"+ctgId+\"&category_tree_id=\"+ctrId+\"&category_id=\"\n");
            out.write("                                 +parentId+\"&doit=edit_category_selection\", this.frame.name);\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Delete Category\n");
            out.write("//\n");
            // Delete-category constructor: it is disabled either when the delete-categories
            // permission is refused or when the explorer is in list view, so deleting is offered
            // only in tree view.
            out.write("function DeleteCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    var ctgExplorer = node.getExplorer();\n");
            out.write("\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_DELETE_CATEGORIES) || ctgExplorer.mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("DeleteCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_DELETE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(confirm(GENERAL_INFO_DELETE_HIERARCHY_NODE_JS))\n");
            out.write("                     {\n");
            out.write("                         var obj = clipboard.getObject();\n");
            out.write("                         if(obj == this.node)\n");
            out.write("                         {\n");
            out.write("                             clipboard.setObject(null);\n");
            out.write("                         }\n");
            out.write("\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("                         this.ctgExplorer.deleteCategory(this.node.getObjId());\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // On confirm, the handler checks the clipboard first: if it holds this very node
            // object (identity comparison), it is emptied so a later paste cannot act on a deleted
            // category. Only after that are the selection cleared and deleteCategory called with
            // the node's object id.
            out.write("DeleteCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DELETE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(confirm(MENU.DELETE_HIERARCHY_NODE_JS))\n");
            out.write("                     {\n");
            out.write("                         var obj = clipboard.getObject();\n");
            out.write("                         if(obj == this.node)\n");
            out.write("                         {\n");
            out.write("                             clipboard.setObject(null);\n");
            out.write("                         }\n");
            out.write("\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("                         this.ctgExplorer.deleteCategory(this.node.getObjId());\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Cut Category\n");
            out.write("//\n");
            // Cut-category constructor: the explorer is passed in rather than read from the node.
            // The entry is disabled without the recategorize-categories permission or in list
            // view.
            out.write("function CutCategoryMenuItem(explorer, node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.disabled = !explorer.isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_CATEGORIES) || explorer.mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CutCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_CUT_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'cut');\n");
            out.write("                 });\n");
            out.write("*/                 \n");
            out.write("                 \n");
            // Cutting only records the node in the shared clipboard with semantics 'cut'. Nothing
            // moves until the paste or insert handler reads that semantics and calls the explorer.
            out.write("CutCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.CUT_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'cut');\n");
            out.write("                 });\n");
            out.write("                 \n");
            out.write("                 \n");
            out.write("//\n");
            out.write("//  Menu: Copy Category\n");
            out.write("//\n");
            // Copy-category constructor: same enabling rule as cut (recategorize permission, tree
            // view only), but it gets the explorer from the node.
            out.write("function CopyCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    var ctgExplorer = node.getExplorer();\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_CATEGORIES)  || ctgExplorer.mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CopyCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_COPY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'copy');\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // Records the node with semantics 'copy'. The paste handler then calls copyCategory
            // instead of moveCategory, and the original stays in place.
            out.write("CopyCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.COPY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'copy');\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Remove Category\n");
            out.write("//\n");
            // Remove-category constructor: it keeps the explorer for the handler and uses the same
            // recategorize-permission and tree-view rule as cut and copy.
            out.write("function RemoveCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    var ctgExplorer = node.getExplorer();\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_CATEGORIES) || ctgExplorer.mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("RemoveCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_REMOVE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(confirm(\"");
            out.print(ctx.getMessage(ResourceList.GENERAL_INFO_REMOVE_NODE).toString());
            out.write("\"+this.node.type+\"?\"))\n");
            out.write("                     {\n");
            out.write("                         this.ctgExplorer.removeCategory(this.node.obj, this.node.parent.obj);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("*/                 \n");
            out.write("\n");
            // The handler asks for confirmation with the explorer's own removeCategoryMessage,
            // then clears the selection and calls removeCategory with the node's underlying object
            // and its parent's object. The node must have a parent, since node.parent.obj is read
            // without a check.
            out.write("RemoveCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.REMOVE_JS,\n");
            out.write("                 function() {\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("                     if(confirm(this.ctgExplorer.removeCategoryMessage))\n");
            out.write("                     {\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("                         this.ctgExplorer.removeCategory(this.node.obj, this.node.parent.obj);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Paste Category\n");
            out.write("//\n");
            // Paste constructor: it decides once, when built, whether pasting into this node is
            // possible. Clicks later re-read the clipboard, but the enabled state is not
            // recomputed.
            out.write("function PasteCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("\n");
            out.write("\n");
            out.write("    // can't paste into unassigned\n");
            out.write("    // can't paste null\n");
            out.write("    // can't paste if different explorers\n");
            out.write("    // and both explorers are NOT org explorers where the paste item is a category and the clip object is a user\n");
            // The clipboard is read at construction time, so a menu built while the clipboard is
            // empty shows Paste disabled even if something is cut afterwards, until the menu item
            // is built again.
            out.write("    var clipObject = clipboard.getObject();\n");
            out.write("    this.disabled = false;\n");
            // The server prints -3 as a number literal into the script. A node whose object id
            // equals it, or an empty clipboard, disables paste outright, and the permission step
            // further down is then skipped.
            out.write("    if((node.getObjId() == ");
            out.print(-3);
            out.write(") || !clipObject)\n");
            out.write("    {\n");
            out.write("        this.disabled = true;\n");
            out.write("    }\n");
            out.write("    else\n");
            out.write("    {\n");
            // A paste across explorers is allowed only when both explorers have the same catalog
            // name and module type; any other pairing goes to the exception test below.
            out.write("       var sameNameAndType = ((this.ctgExplorer.ctgName == clipboard.getExplorer().ctgName) && (this.ctgExplorer.getModuleType() == clipboard.getExplorer().getModuleType()));\n");
            out.write("       if ( !sameNameAndType)\n");
            out.write("       {\n");
            // The single exception to the same-explorer rule: both explorers are organization
            // explorers, the target node's type is "organization" and the clipboard object's type
            // is "user". For example, a user cut in one organization tree can go into an
            // organization node of another; a category from a different catalog disables paste.
            out.write("          var bothOrgExplorers = ((clipboard.getExplorer().getModuleType() == LeftPaneModuleTypeEnum.ORGANIZATIONEXPLORER) && (this.ctgExplorer.getModuleType() == LeftPaneModuleTypeEnum.ORGANIZATIONEXPLORER));\n");
            out.write("          var destinationIsCategoryAndObjectToPasteIsUser = ((this.node.type == \"organization\") && (clipObject.type == \"user\"));\n");
            out.write("          //alert(\"this.node.type = \" + this.node.type + \", clipObject.type = \" + clipObject.type);\n");
            out.write("         //alert (\"bothOrgExplorers = \" + bothOrgExplorers + \", destinationIsCategoryAndObjectToPasteIsUser = \" + destinationIsCategoryAndObjectToPasteIsUser);\n");
            out.write("          if (!(bothOrgExplorers && destinationIsCategoryAndObjectToPasteIsUser))\n");
            out.write("          {\n");
            out.write("               this.disabled = true;\n");
            out.write("          }\n");
            out.write("       }\n");
            out.write("    }\n");
            // Reached only when no earlier rule disabled paste. The permission then depends on
            // what is being pasted: a category needs ACTION_ADD_CATEGORIES on the target, and
            // anything else needs ACTION_ADD_ITEMS.
            out.write("    if (this.disabled == false)\n");
            out.write("    {\n");
            out.write("        if(clipObject.isCategory)\n");
            out.write("        {\n");
            out.write("            this.disabled = !this.ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_ADD_CATEGORIES);\n");
            out.write("        }\n");
            out.write("        else\n");
            out.write("        {\n");
            out.write("            this.disabled = !this.ctgExplorer.isActionAllowed(node, CatalogExplorer.ACTION_ADD_ITEMS);\n");
            out.write("        }\n");
            out.write("    }\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("PasteCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_PASTE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var clipObject = clipboard.getObject();\n");
            out.write("                     if(clipObject.isCategory)\n");
            out.write("                     {\n");
            out.write("                         if(clipboard.semantics == 'cut')\n");
            out.write("                         {\n");
            out.write("                             if(confirm(GENERAL_INFO_WANT_TO_MOVE_JS+clipObject.type+\" [\"+\n");
            out.write("                                        clipObject.getDisplay() + GENERAL_INFO_INTO_JS +this.node.getDisplay() +\"] ?\"))\n");
            out.write("                             {\n");
            out.write("                                 var catToMove = clipObject;\n");
            out.write("                                 this.ctgExplorer.moveCategory(catToMove, catToMove.parent, this.node);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else if(clipboard.semantics =='copy')\n");
            out.write("                         {\n");
            out.write("                             if(confirm(GENERAL_INFO_WANT_TO_COPY_JS+clipObject.type+\" [\"+\n");
            out.write("                                        clipObject.getDisplay() + GENERAL_INFO_INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             {\n");
            out.write("                                 var catToCopy = clipObject;\n");
            out.write("                                 this.ctgExplorer.copyCategory(catToCopy, this.node);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            out.write("                             alert(GENERAL_INFO_ERROR_OCCURRED_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                     else          // an item\n");
            out.write("                     {\n");
            out.write("                         if(clipboard.semantics == 'cut')\n");
            out.write("                         {\n");
            out.write("                             if(confirm(GENERAL_INFO_WANT_TO_MOVE_JS+clipObject.type+\" [\"+\n");
            out.write("                                        clipObject.getDisplay() + GENERAL_INFO_INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             {\n");
            out.write("                                 var srcCat = clipObject.parent;\n");
            out.write("                                 var dstCat = this.node;\n");
            out.write("\n");
            out.write("                                 this.ctgExplorer.moveItem(clipObject, srcCat, dstCat);\n");
            out.write("\n");
            out.write("                                 clipObject.onUnCut(); // unhighlight (in case we fail)\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else if(clipboard.semantics =='copy')\n");
            out.write("                         {\n");
            out.write("                             if(confirm(GENERAL_INFO_WANT_TO_COPY_JS+clipObject.type+\" [\"+\n");
            out.write("                                        clipObject.getDisplay() + GENERAL_INFO_INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             {\n");
            out.write("                                 var srcCat = clipObject.parent;\n");
            out.write("                                 this.ctgExplorer.copyItem(clipObject, this.node, srcCat);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            out.write("                             alert(GENERAL_INFO_ERROR_OCCURRED_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The paste handler re-reads the clipboard when clicked and branches twice: first on
            // whether the object is a category, then on whether the semantics is 'cut' or 'copy'.
            // That gives four explorer calls, plus an error alert for any other semantics.
            out.write("PasteCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.PASTE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var clipObject = clipboard.getObject();\n");
            out.write("\n");
            out.write("                      \n");
            out.write("                     if(clipObject.isCategory)\n");
            out.write("                     {\n");
            out.write("                         if(clipboard.semantics == 'cut')\n");
            out.write("                         {\n");
            out.write("                             //i18n_begin\n");
            out.write("                             //if(confirm(MENU.WANT_TO_MOVE_JS+clipObject.type+\" [\"+\n");
            out.write("                             //           clipObject.getDisplay() + MENU.INTO_JS +this.node.getDisplay() +\"] ?\"))\n");
            out.write("                              \n");
            // args holds the source's display text at index 0 and the target's display text at
            // index 1. formatMessage fills these into the explorer's moveCategoryMessage template
            // before the confirm box is shown.
            out.write("                              var args = new Array();\n");
            out.write("\n");
            out.write("                              args[0] = clipObject.getDisplay();\n");
            out.write("                              args[1] = this.node.getDisplay();\n");
            out.write("                      if(confirm(formatMessage(this.ctgExplorer.moveCategoryMessage,args)))\n");
            out.write("                             //i18n_end\n");
            out.write("                             {\n");
            out.write("                                 var catToMove = clipObject;\n");
            // A category move passes the category, its current parent and the new parent; the
            // parent is taken from the clipboard object, not from the target.
            out.write("                                 this.ctgExplorer.moveCategory(catToMove, catToMove.parent, this.node);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else if(clipboard.semantics =='copy')\n");
            out.write("                         {\n");
            out.write("                             //i18n_begin\n");
            out.write("                             //if(confirm(MENU.WANT_TO_COPY_JS+clipObject.type+\" [\"+\n");
            out.write("                             //           clipObject.getDisplay() + \" ]\" + MENU.INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             var args = new Array();\n");
            out.write("\n");
            out.write("                              args[0] = clipObject.getDisplay();\n");
            out.write("                              args[1] = this.node.getDisplay();\n");
            // The copy confirmation uses copyCategoryMessage with the same two-element args layout
            // as the move.
            out.write("                              if(confirm(formatMessage(this.ctgExplorer.copyCategoryMessage,args)))\n");
            out.write("                             //i18n_end\n");
            out.write("                             {\n");
            out.write("                                 var catToCopy = clipObject;\n");
            out.write("                                 this.ctgExplorer.copyCategory(catToCopy, this.node);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            // This is reached when the clipboard semantics is neither 'cut' nor 'copy'; the user
            // is only alerted and no explorer call is made.
            out.write("                             alert(MENU.ERROR_OCCURRED_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                     else          // an item\n");
            out.write("                     {\n");
            out.write("                         if(clipboard.semantics == 'cut')\n");
            out.write("                         {\n");
            out.write("                             //i18n_begin\n");
            out.write("                             //if(confirm(MENU.WANT_TO_MOVE_JS+clipObject.type+\" [\"+\n");
            out.write("                             //           clipObject.getDisplay() + \" ]\" + MENU.INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                              var args = new Array();\n");
            out.write("\n");
            out.write("                              args[0] = clipObject.getDisplay();\n");
            out.write("                              args[1] = this.node.getDisplay();\n");
            out.write("\n");
            // For items the confirmation template is moveItemMessage. args keeps the same order:
            // item display text first, destination category display text second.
            out.write("                      if(confirm(formatMessage(this.ctgExplorer.moveItemMessage,args)))\n");
            out.write("                             //i18n_end\n");
            out.write("                             {\n");
            out.write("                                 var srcCat = clipObject.parent;\n");
            out.write("                                 var dstCat = this.node;\n");
            out.write("\n");
            // The order is moveItem(item, source, destination), and onUnCut runs right after the
            // call returns, whatever the move did.
            out.write("                                 this.ctgExplorer.moveItem(clipObject, srcCat, dstCat);\n");
            out.write("\n");
            out.write("                                 clipObject.onUnCut(); // unhighlight (in case we fail)\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else if(clipboard.semantics =='copy')\n");
            out.write("                         {\n");
            out.write("                             //i18n_begin\n");
            out.write("                             //if(confirm(MENU.WANT_TO_COPY_JS+clipObject.type+\" [\"+\n");
            out.write("                             //           clipObject.getDisplay() + \" ]\" + MENU.INTO_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             var args = new Array();\n");
            out.write("\n");
            out.write("                              args[0] = clipObject.getDisplay();\n");
            out.write("                              args[1] = this.node.getDisplay();\n");
            // The item copy confirmation uses copyItemMessage with the same args order as the
            // other three paste cases.
            out.write("                              if(confirm(formatMessage(this.ctgExplorer.copyItemMessage,args)))\n");
            out.write("                             //i18n_end\n");
            out.write("                             \n");
            out.write("                             {\n");
            out.write("                                 var srcCat = clipObject.parent;\n");
            // The argument order is copyItem(item, destination, source), which is not the order
            // moveItem takes (item, source, destination); keep that in mind when changing either
            // call.
            out.write("                                 this.ctgExplorer.copyItem(clipObject, this.node, srcCat);\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            out.write("                             alert(MENU.ERROR_OCCURRED_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Insert Category - reorder\n");
            out.write("//\n");
            // Insert-before constructor: each of the four checks below can only set disabled to
            // true and none sets it back, so any single failing check disables the entry.
            out.write("function InsertCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("\n");
            out.write("    // can't paste into unassigned\n");
            // Same -3 literal as in paste: a node with that object id cannot be an insert target.
            out.write("    if(node.getObjId() == ");
            out.print(-3);
            out.write(")\n");
            out.write("    {\n");
            out.write("        this.disabled = true;\n");
            out.write("    }\n");
            out.write("\n");
            out.write("    if(!clipboard.getObject())\n");
            out.write("    {\n");
            out.write("        this.disabled = true;\n");
            out.write("    }\n");
            out.write("\n");
            // The server prints 999999999 as a literal. Insert stays enabled only when the
            // explorer's verId equals exactly that value.
            out.write("    if (node.getExplorer().verId != ");
            out.print(999999999);
            out.write(")\n");
            out.write("    {\n");
            out.write("        this.disabled = true;\n");
            out.write("    }\n");
            out.write("\n");
            // Reordering also needs the explorer's tree to report ordered; an unordered tree
            // disables insert whatever the clipboard holds.
            out.write("    if (!node.getExplorer().tree.ordered)\n");
            out.write("    {\n");
            out.write("        this.disabled = true;\n");
            out.write("    }\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("InsertCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_INSERT_BEFORE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(clipboard.semantics == 'cut')\n");
            out.write("                     {\n");
            out.write("                         if (this.node.type == clipboard.getObject().type)\n");
            out.write("                         {\n");
            out.write("\n");
            out.write("                             if (confirm(GENERAL_INFO_WANT_TO_REORDER_JS+\n");
            out.write("                                         clipboard.getObject().getDisplay()\n");
            out.write("                                         + GENERAL_INFO_BEFORE_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             {\n");
            out.write("                                 var catToReorder = clipboard.getObject();\n");
            out.write("                                 this.ctgExplorer.reorderCategory(catToReorder, this.node);\n");
            out.write("                                 // keep object for copy menu\n");
            out.write("                                 clipboard.semantics = 'copy';\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            out.write("                             alert(GENERAL_INFO_REORDER_LIKE_NODES_JS\n");
            out.write("                                   + \"\\n\" + GENERAL_INFO_CATEGORY_BEFORE_CATEGORY_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                     else\n");
            out.write("                     {\n");
            out.write("                         alert(GENERAL_INFO_ERROR_IN_REORDER_OPERATION_JS);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The handler only acts on 'cut' semantics and when the clipboard object has the same
            // type as the target node. Otherwise it shows the like-nodes alert, or the reorder
            // error when the semantics is not 'cut'.
            out.write("InsertCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.INSERT_BEFORE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(clipboard.semantics == 'cut')\n");
            out.write("                     {\n");
            out.write("                         if (this.node.type == clipboard.getObject().type)\n");
            out.write("                         {\n");
            out.write("\n");
            out.write("                             //i18n_begin\n");
            out.write("                             //if (confirm(MENU.WANT_TO_REORDER_JS+\n");
            out.write("                             //            clipboard.getObject().getDisplay()\n");
            out.write("                             //            + MENU.BEFORE_JS + this.node.getDisplay() + \"] ?\"))\n");
            out.write("                             \n");
            out.write("                              var args = new Array();\n");
            out.write("                              args[0] = clipboard.getObject().getDisplay();\n");
            out.write("                              args[1] = this.node.getDisplay();\n");
            // Unlike paste, which uses the explorer's message fields, this confirmation formats
            // MENU.WANT_TO_REORDER_JS, with the moved node's display text in args[0] and the
            // target's in args[1].
            out.write("                              if(confirm(formatMessage(MENU.WANT_TO_REORDER_JS,args)))\n");
            out.write("                             {\n");
            out.write("                                 var catToReorder = clipboard.getObject();\n");
            out.write("                                 this.ctgExplorer.reorderCategory(catToReorder, this.node);\n");
            out.write("                                 // keep object for copy menu\n");
            // After the reorder, semantics changes to 'copy' while the object stays in the
            // clipboard. Example: cut category A, insert before B, confirm; choosing Insert again
            // now hits the reorder-error alert, but Paste would copy A.
            out.write("                                 clipboard.semantics = 'copy';\n");
            out.write("                             }\n");
            out.write("                         }\n");
            out.write("                         else\n");
            out.write("                         {\n");
            out.write("                             alert(MENU.REORDER_LIKE_NODES_JS\n");
            out.write("                                   + \"\\n\" + MENU.CATEGORY_BEFORE_CATEGORY_JS);\n");
            out.write("                         }\n");
            out.write("                     }\n");
            out.write("                     else\n");
            out.write("                     {\n");
            out.write("                         alert(MENU.ERROR_IN_REORDER_OPERATION_JS);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Delete Item\n");
            out.write("//\n");
            // Delete-item constructor: it adds a third blocking condition to the permission and
            // list-view rule, namely a node whose object is flagged isCheckedOut.
            out.write("function DeleteItemMenuItem(explorer, node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = explorer;\n");
            out.write("    this.disabled = !explorer.isActionAllowed(node, CatalogExplorer.ACTION_DELETE_ITEMS) \n");
            out.write("\t|| explorer.mode == CatalogExplorer.LIST_VIEW \n");
            out.write("\t|| node.obj.isCheckedOut;    \n");
            out.write("}\n");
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
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("DeleteItemMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DELETE_JS,\n");
            out.write("                 function() {\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            // The confirmation text is the explorer's wantToDeleteItemNameLowerCase field, shown
            // as is without formatMessage.
            out.write("                     if(confirm(this.ctgExplorer.wantToDeleteItemNameLowerCase))\n");
            out.write("\n");
            out.write("                     {\n");
            out.write("                         var obj = clipboard.getObject();\n");
            out.write("\n");
            // Unlike category delete, which compares node objects, this comparison uses object ids
            // and guards against an empty clipboard. Any clipboard node with the same object id as
            // the deleted item is therefore cleared too.
            out.write("                         if(obj != null  && (obj.getObjId() == this.node.getObjId()))\n");
            out.write("                         {\n");
            out.write("                             clipboard.setObject(null);\n");
            out.write("                         }\n");
            out.write("\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("\n");
            out.write("                         this.ctgExplorer.deleteItem(this.node.getObjId());\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Cut Item\n");
            out.write("//\n");
            // Cut-item constructor: it needs the recategorize-items permission and tree view, and
            // both are read through node.getExplorer().
            out.write("function CutItemMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.disabled = !node.getExplorer().isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_ITEMS) || node.getExplorer().mode == CatalogExplorer.LIST_VIEW\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CutItemMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_CUT_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'cut');\n");
            out.write("                 });\n");
            out.write("*/  \n");
            out.write("\n");
            out.write("CutItemMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.CUT_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'cut');\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Copy Item\n");
            out.write("//\n");
            // Copy-item constructor: on top of the cut rule, it is disabled when the parent node's
            // object id equals CatalogExplorer.UNASSIGNED_CATEGORY_ID. The node must have a
            // parent, since getParent() is dereferenced without a check.
            out.write("function CopyItemMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.disabled = !node.getExplorer().isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_ITEMS) ||  node.getExplorer().mode == CatalogExplorer.LIST_VIEW\n");
            out.write("        || node.getParent().getObjId() == CatalogExplorer.UNASSIGNED_CATEGORY_ID;    // for unassigned itmems, can only cut/paste them, not remove/copy;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CopyItemMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_COPY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'copy');\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // Records the item node with 'copy'; the paste handler then calls copyItem with the
            // item's current parent as the source.
            out.write("CopyItemMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.COPY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     clipboard.setObject(this.node, 'copy');\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Remove Item\n");
            out.write("//\n");
            // Remove-item constructor: same three conditions as copy-item, and it keeps the
            // explorer for the handler.
            out.write("function RemoveItemMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("    this.disabled = !node.getExplorer().isActionAllowed(node, CatalogExplorer.ACTION_RECATEGORIZE_ITEMS)||  node.getExplorer().mode == CatalogExplorer.LIST_VIEW\n");
            out.write("       || node.getParent().getObjId() == CatalogExplorer.UNASSIGNED_CATEGORY_ID;    // for unassigned itmems, can only cut/paste them, not remove/copy;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("RemoveItemMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_REMOVE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     if(confirm(GENERAL_INFO_WANT_TO_REMOVE_JS + \" \" +this.ctgExplorer.itemNameLowerCase + GENERAL_INFO_FROM_THIS_JS + this.ctgExplorer.categoryNameLowerCase + \"?\"))\n");
            out.write("                     {\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("                         this.ctgExplorer.removeItem(this.node.getObjId(), this.node.parent);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("RemoveItemMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.REMOVE_JS,\n");
            out.write("                 function() {\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            // After confirming with the explorer's removeItemFromHierarchy text, the handler
            // passes removeItem the item's object id and its parent node (the node itself, not the
            // parent's .obj as the category remove does).
            out.write("                     if(confirm(this.ctgExplorer.removeItemFromHierarchy))\n");
            out.write("\n");
            out.write("\n");
            out.write("                     {\n");
            out.write("                         this.node.clearIfSelected();\n");
            out.write("                         this.ctgExplorer.removeItem(this.node.getObjId(), this.node.parent);\n");
            out.write("                     }\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Remove Item\n");
            out.write("//\n");
            // Enable-user constructor: it is gated on the explorer's ACTION_MODIFY_ITEMS
            // permission for this node.
            out.write("function SetUserActiveMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("    // QX -- no idea what the permission should be!\n");
            out.write("    this.disabled = !node.getExplorer().isActionAllowed(node, CatalogExplorer.ACTION_MODIFY_ITEMS);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("SetUserActiveMenuItem.prototype =\n");
            out.write("    new MenuItem( CATALOG_INFO_ENABLE_USER_JS ,\n");
            out.write("                  function() {\n");
            out.write("                      this.ctgExplorer.setUserActive(this.node.getObjId(), this.node.getParent().getObjId(), (this.node.obj.isDisabled ? \"Y\" : \"N\"));\n");
            out.write("                  });\n");
            out.write("*/                  \n");
            out.write("\n");
            // The flag sent comes from the user's current state, not from which menu entry was
            // chosen: a user whose obj.isDisabled is true sends "Y", any other sends "N". The user
            // id and the parent node's id go with it.
            out.write("SetUserActiveMenuItem.prototype =\n");
            out.write("    new MenuItem( MENU.ENABLE_USER_JS ,\n");
            out.write("                  function() {\n");
            out.write("                      this.ctgExplorer.setUserActive(this.node.getObjId(), this.node.getParent().getObjId(), (this.node.obj.isDisabled ? \"Y\" : \"N\"));\n");
            out.write("                  });\n");
            out.write("\n");
            out.write("\n");
            // Disable-user constructor: same permission rule, and its handler sends the identical
            // setUserActive call as the enable entry, so both give the same flag for the same
            // user.
            out.write("function SetUserInactiveMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("    this.disabled = !node.getExplorer().isActionAllowed(node, CatalogExplorer.ACTION_MODIFY_ITEMS);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("SetUserInactiveMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_DISABLE_USER_JS ,\n");
            out.write("                 function() {\n");
            out.write("                     this.ctgExplorer.setUserActive(this.node.getObjId(), this.node.getParent().getObjId(), (this.node.obj.isDisabled ? \"Y\" : \"N\"));\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("SetUserInactiveMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DISABLE_USER_JS ,\n");
            out.write("                 function() {\n");
            out.write("                     this.ctgExplorer.setUserActive(this.node.getObjId(), this.node.getParent().getObjId(), (this.node.obj.isDisabled ? \"Y\" : \"N\"));\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Menu: Refresh Category\n");
            out.write("//\n");
            // Refresh constructor: it sets no disabled field, so the entry's enabled state comes
            // from the MenuItem prototype.
            out.write("function RefreshCategoryMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    this.ctgExplorer = node.getExplorer();\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("RefreshCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_REFRESH_JS,\n");
            out.write("                 function() {\n");
            out.write("                     this.ctgExplorer.search.browseToCategoryPath(this.node.getPath(), this.node.isExpanded);\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // Refreshing re-browses to the node's path and passes its current isExpanded state, so
            // an expanded node is reopened after the reload.
            out.write("RefreshCategoryMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.REFRESH_JS,\n");
            out.write("                 function() {\n");
            out.write("                     this.ctgExplorer.search.browseToCategoryPath(this.node.getPath(), this.node.isExpanded);\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            out.write("//\n");
            out.write("// Edit Catalog Attributes menu item\n");
            out.write("//\n");
            // Catalog-level constructor: the permission check passes null as the node, so the
            // result depends only on the explorer, not on any tree position.
            out.write("function EditCatalogAttributesMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("function EditCategoryTreeAttributesMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATEGORY_TREE_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("EditCatalogAttributesMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_CATALOG_ATTRIBUTES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     // P9486 (long comment below)\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATALOG_DETAIL));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId);\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The handler opens the catalog detail page in the right pane. With ctgId 7, the query
            // is ?ctg_id=7&catalog_id=7&ctg_version=999999999&radio_ctg_id=7; the version number
            // is a literal printed by the server into the concatenation.
            out.write("EditCatalogAttributesMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.CATALOG_ATTRIBUTES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     // P9486 (long comment below)\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATALOG_DETAIL));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId);\n");
            out.write("                 });                 \n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("EditCategoryTreeAttributesMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_HIERARCHY_ATTRIBUTES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctrId = this.ctgExplorer.ctrId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL));
            out.write("?ctr_id=\" + ctrId +\n");
            out.write("                     \"&ctr_version=\"+ ");
            out.print(999999999);
            out.write(";\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // This handler reads ctrId straight from the explorer (not from tree.ctrId) and
            // navigates the stored frame by assigning location, instead of opening the right pane.
            out.write("EditCategoryTreeAttributesMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.HIERARCHY_ATTRIBUTES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctrId = this.ctgExplorer.ctrId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL));
            out.write("?ctr_id=\" + ctrId +\n");
            out.write("                     \"&ctr_version=\"+ ");
            out.print(999999999);
            out.write(";\n");
            out.write("                 });\n");
            out.write("\n");
            // A plain function rather than a menu item: it navigates the given frame to the
            // selection editor only when id is positive and type is "S" or "O", and returns false
            // on every path. For example, (12, "S", f) loads ?doit=edit&selection_id=12 into f,
            // while (0, "S", f) or (12, "X", f) leave the frame alone.
            out.write("function EditSelection(id, type, frameToSendSelectionTo)\n");
            out.write("{\n");
            out.write("    if ( id > 0 )\n");
            out.write("    {\n");
            out.write("        if ( type == \"S\" || type == \"O\")\n");
            out.write("        {\n");
            out.write("            frameToSendSelectionTo.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT));
            out.write("?doit=edit&selection_id=\" + id;\n");
            out.write("        }\n");
            out.write("    }\n");
            out.write("    return false;\n");
            out.write("}\n");
            out.write("\n");
            out.write("//\n");
            out.write("// Item Rich Search Attributes menu item\n");
            out.write("//\n");
            // Item-search constructor: it stores a frame, but the handler opens the right pane
            // instead. It is gated on ACTION_ITEM_RICH_SEARCH.
            out.write("function ItemRichSearchMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_ITEM_RICH_SEARCH);\n");
            out.write("}\n");
            out.write("\n");
            out.write("ItemRichSearchMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.ITEM_RICH_SEARCH_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("\n");
            out.write("\n");
            out.write("                     // P9486 - Use window.open instead of former 'this.frame.location.href= ...',\n");
            out.write("                     //         because window.open throws exception following Cancel in warning\n");
            out.write("                     //         popup, this.frame.location.href= doesn't.  (same comment for all\n");
            out.write("                     //         P9486-commented lines)\n");
            // With ctgId 7, the handler opens the data-entry page with
            // ?ctg_id=7&doit=search_catalog_in_data_entry.
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY));
            out.write("?ctg_id=\"\n");
            out.write("                                     + ctgId + \"&doit=search_catalog_in_data_entry\");\n");
            out.write("                 });                 \n");
            out.write("\n");
            out.write("\n");
            out.write("//\n");
            out.write("// Category Rich Search Attributes menu item\n");
            out.write("//\n");
            // Hierarchy-search constructor: it is gated on ACTION_HIERARCHY_RICH_SEARCH, and its
            // handler uses the explorer's ctrId in
            // ?ctr_id=<id>&doit=search_category_tree_in_data_entry.
            out.write("function CategoryRichSearchMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_HIERARCHY_RICH_SEARCH);\n");
            out.write("}\n");
            out.write("\n");
            out.write("CategoryRichSearchMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.HIERARCHY_RICH_SEARCH_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctrId = this.ctgExplorer.ctrId;\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY));
            out.write("?ctr_id=\"\n");
            out.write("                                     + ctrId + \"&doit=search_category_tree_in_data_entry\");\n");
            out.write("                 });                 \n");
            out.write("\n");
            out.write("\n");
            out.write("                 \n");
            out.write("//\n");
            out.write("// Edit Catalog Views menu item\n");
            out.write("//\n");
            // This constructor sets disabled to false directly and makes no permission check, so
            // the entry is enabled for every explorer.
            out.write("function EditCatalogViewsMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    //this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_VIEWS);\n");
            out.write("    this.disabled = false;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("EditCatalogViewsMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_CATALOG_VIEWS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTG_VIEW));
            out.write("?\" +\n");
            out.write("                                     \"catalog_id=\" + ctgId  + \"&doit=new_view&sequence=2\");\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // With ctgId 7, the handler opens the view page with
            // ?catalog_id=7&doit=new_view&sequence=2 in the right pane.
            out.write("EditCatalogViewsMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.CATALOG_VIEWS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTG_VIEW));
            out.write("?\" +\n");
            out.write("                                     \"catalog_id=\" + ctgId  + \"&doit=new_view&sequence=2\");\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("//\n");
            out.write("// Preview Catalog menu item\n");
            out.write("//\n");
            // Preview constructor: it uses the catalog-attributes permission, as do the export,
            // import, rollback, differences and activity items below.
            out.write("function PreviewCatalogMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("PreviewCatalogMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_CATALOG_PREVIEW_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     // P9486 (long comment above)\n");
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT));
            out.write("\"\n");
            out.write("                                     + \"?ctg_id=\" + ctgId\n");
            out.write("                                     + \"&catalog_id=\" + ctgId\n");
            out.write("                                     + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write("\n");
            out.write("                                     + \"&radio_ctg_id=\" + ctgId\n");
            out.write("                                     + \"&sel_ctg_id=\" + ctgId\n");
            out.write("                                     + \"&doit=sel_ctg\"\n");
            out.write("                                     + \"&sequence=2\");\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("PreviewCatalogMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.CATALOG_PREVIEW_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     // P9486 (long comment above)\n");
            // The URL is spread over several script lines; the server-printed version literal is
            // followed by a newline, and the next line's leading + carries the concatenation on.
            // With ctgId 7, the query ends &sel_ctg_id=7&doit=sel_ctg&sequence=2.
            out.write("                     openInRightPane(\"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT));
            out.write("\"\n");
            out.write("                                     + \"?ctg_id=\" + ctgId\n");
            out.write("                                     + \"&catalog_id=\" + ctgId\n");
            out.write("                                     + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write("\n");
            out.write("                                     + \"&radio_ctg_id=\" + ctgId\n");
            out.write("                                     + \"&sel_ctg_id=\" + ctgId\n");
            out.write("                                     + \"&doit=sel_ctg\"\n");
            out.write("                                     + \"&sequence=2\");\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            // Export constructor: gated on the catalog-attributes permission with a null node; the
            // handler navigates the stored frame.
            out.write("function SyndicationMainMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("SyndicationMainMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_EXPORTS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SYNDICATION_MAIN));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The export, import, delete, rollback and differences handlers all build the same
            // four parameters (ctg_id, catalog_id and radio_ctg_id equal to ctgId, plus
            // ctg_version with the literal) and differ only in the page URL they print.
            out.write("SyndicationMainMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.EXPORTS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SYNDICATION_MAIN));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("\n");
            // Import constructor: same permission rule as export; its handler targets the feeds
            // page in the stored frame.
            out.write("function FeedsMainMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("FeedsMainMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_IMPORTS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("FeedsMainMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.IMPORTS_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            // Catalog-delete constructor: besides the catalog-attributes permission, it is also
            // disabled in list view, the only catalog-level item here that checks the view mode.
            out.write("function CatDeleteMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES) || ctgExplorer.mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CatDeleteMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_DELETE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_DELETE));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("*/                \n");
            out.write("\n");
            out.write("CatDeleteMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DELETE_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_DELETE));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("\n");
            // Rollback constructor: catalog-attributes permission only, with no view-mode
            // condition.
            out.write("function CatRollbackMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CatRollbackMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_ROLLBACK_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ROLLBACK));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("*/                 \n");
            out.write("\n");
            out.write("CatRollbackMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.ROLLBACK_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ROLLBACK));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("                 \n");
            out.write("\n");
            // Differences constructor: same permission rule; the handler loads the differences
            // page with the four standard catalog parameters.
            out.write("function CatDifferencesMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CatDifferencesMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_DIFFERENCES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_DIFFERENCES));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("CatDifferencesMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DIFFERENCES_JS,\n");
            out.write("                 function() {\n");
            out.write("                     var ctgId = this.ctgExplorer.ctgId;\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_DIFFERENCES));
            out.write("?ctg_id=\" + ctgId +\n");
            out.write("                     \"&catalog_id=\" + ctgId + \"&ctg_version=\"+ ");
            out.print(999999999);
            out.write(" + \"&radio_ctg_id=\" + ctgId;\n");
            out.write("                 });\n");
            out.write("\n");
            // Activity constructor: also gated only on the catalog-attributes permission with a
            // null node.
            out.write("function CatalogActivityMenuItem(ctgExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.ctgExplorer = ctgExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("\n");
            out.write("    // cant' mess with catalog attribs if no permission\n");
            out.write("    this.disabled = !ctgExplorer.isActionAllowed(null, CatalogExplorer.ACTION_EDIT_CATALOG_ATTRIBUTES);\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("CatalogActivityMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_QUERY_CATALOG_ACTIVITY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS));
            out.write("?ctg_id=\" + this.ctgId +\n");
            out.write("                     \"&catalog_id=\" + this.ctgId + \"&sequence=1\" ;\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            // The activity handler sends only ctg_id, catalog_id and sequence=1, with no version
            // parameter, and loads the user-defined-logs page into the stored frame.
            out.write("CatalogActivityMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.QUERY_CATALOG_ACTIVITY_JS,\n");
            out.write("                 function() {\n");
            out.write("                     this.frame.location = \"");
            // Reads ctgId from this.ctgExplorer, as the rollback and differences items do.
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS));
            out.write("?ctg_id=\" + this.ctgExplorer.ctgId +\n");
            out.write("                     \"&catalog_id=\" + this.ctgExplorer.ctgId + \"&sequence=1\" ;\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            // New-spec constructor: it stores the explorer and frame but sets no disabled field;
            // the handler loads the spec tree page with ?doit=new into the frame.
            out.write("function NewSpecMenuItem(specExplorer, frame)\n");
            out.write("{\n");
            out.write("    this.specExplorer = specExplorer;\n");
            out.write("    this.frame = frame;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("NewSpecMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_NEW_SPEC_JS,\n");
            out.write("                 function () {\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE));
            out.write("?doit=new\";\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("NewSpecMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.NEW_SPEC_JS,\n");
            out.write("                 function () {\n");
            out.write("                     this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE));
            out.write("?doit=new\";\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            // Spec constructor: it keeps the spec id, node id and target frame. The click handler
            // only forwards to invoke, so the navigation lives in one method on the prototype.
            out.write("function EditSpecMenuItem(specId, nodeId, frame)\n");
            out.write("{\n");
            out.write("    this.nodeId = nodeId;\n");
            out.write("    this.specId = specId;\n");
            out.write("    this.frame = frame;\n");
            out.write("}\n");
            out.write("\n");
            out.write("/* i18n_comment_out by asmith, 2004-07-17\n");
            out.write("EditSpecMenuItem.prototype =\n");
            out.write("    new MenuItem(CATALOG_INFO_DELETE_JS,\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("*/\n");
            out.write("\n");
            out.write("EditSpecMenuItem.prototype =\n");
            out.write("    new MenuItem(MENU.DELETE_JS,\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("\n");
            out.write("\n");
            // invoke is attached after the prototype has been replaced, so this order is required:
            // assigning it before the prototype line would put it on the discarded default
            // prototype. With node 4 and spec 11, the frame loads
            // ?doit=detail&fromLeftPane=true&nodeid=4&specid=11.
            out.write("EditSpecMenuItem.prototype.invoke =\n");
            out.write("    function () {\n");
            out.write("  this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE));
            out.write("?doit=detail&fromLeftPane=true&nodeid=\"+this.nodeId+\"&specid=\" + this.specId;\n");
            out.write("    };\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("//\n");
            out.write("//  Collaboration Area Wfl Step Entries menus\n");
            out.write("//\n");
            out.write("//\n");
            // Workflow-step constructor: it sets this.text on the instance, which overrides the
            // empty label given to the shared prototype, so each instance shows the MENU text.
            out.write("function ViewAllRecordsInStepMenuItem(caId, stepPathId, frame, sBackLink)\n");
            out.write("{\n");
            out.write("    this.caId = caId;\n");
            out.write("    this.stepPathId = stepPathId;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.sBackLink = sBackLink;\n");
            out.write("    \n");
            out.write("    // i18n_comment_out by asmith, 2004-07-17\n");
            out.write("    //this.text = GENERAL_INFO_VIEW_ALL_RECORDS_JS;\n");
            out.write("    this.text = MENU.VIEW_ALL_RECORDS_JS;\n");
            out.write("}\n");
            out.write("\n");
            out.write("ViewAllRecordsInStepMenuItem.prototype =\n");
            out.write("    new MenuItem(\"\",\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("\n");
            // invoke assigns the frame location with edit_option=VIEW_ALL_RECORDS_IN_STEP.
            // sBackLink is appended last and without encoding, so its characters reach the query
            // string unchanged. For example, ca 3, step 8 and back link X give
            // ...&ca_id=3&wfl_step_id=8&edit_option=VIEW_ALL_RECORDS_IN_STEP&sBackLink=X.
            out.write("ViewAllRecordsInStepMenuItem.prototype.invoke =\n");
            out.write("    function () {\n");
            out.write("        this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP));
            out.write("?doit=edit_col_area_items&fromLeftPane=false&ca_id=\"+this.caId+\"&wfl_step_id=\" + this.stepPathId+\"&edit_option=VIEW_ALL_RECORDS_IN_STEP&sBackLink=\"+this.sBackLink;\n");
            out.write("    };\n");
            out.write("\n");
            // Same four stored fields and empty prototype label as the step entry above; only the
            // instance text and the edit_option value differ.
            out.write("function ViewAllMyRecordsMenuItem(caId, stepPathId, frame, sBackLink)\n");
            out.write("{\n");
            out.write("    this.caId = caId;\n");
            out.write("    this.stepPathId = stepPathId;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.sBackLink = sBackLink;\n");
            out.write("    \n");
            out.write("    // i18n_comment_out by asmith, 2004-07-17\n");
            out.write("    //this.text = GENERAL_INFO_VIEW_MY_RECORDS_JS;\n");
            out.write("    this.text = MENU.VIEW_MY_RECORDS_JS;\n");
            out.write("}\n");
            out.write("\n");
            out.write("ViewAllMyRecordsMenuItem.prototype =\n");
            out.write("    new MenuItem(\"\",\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("\n");
            // Loads the workflow-step page with edit_option=VIEW_ALL_MY_RECORDS; the other
            // parameters are built exactly as in the view-all item.
            out.write("ViewAllMyRecordsMenuItem.prototype.invoke =\n");
            out.write("    function () {\n");
            out.write("  this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP));
            out.write("?doit=edit_col_area_items&fromLeftPane=false&ca_id=\"+this.caId+\"&wfl_step_id=\" + this.stepPathId+\"&edit_option=VIEW_ALL_MY_RECORDS&sBackLink=\"+this.sBackLink;\n");
            out.write("    };\n");
            out.write("\n");
            out.write("\n");
            // Constructor for the not-yet-reserved view; the instance text comes from
            // MENU.RECORDS_NOT_YET_RESERVED_JS.
            out.write("function ViewAllRecordsNotYetReservedMenuItem(caId, stepPathId, frame, sBackLink)\n");
            out.write("{\n");
            out.write("    this.caId = caId;\n");
            out.write("    this.stepPathId = stepPathId;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.sBackLink = sBackLink;\n");
            out.write("    \n");
            out.write("    // i18n_comment_out by asmith, 2004-07-17\n");
            out.write("    //this.text = GENERAL_INFO_RECORDS_NOT_YET_RESERVED_JS;\n");
            out.write("    this.text = MENU.RECORDS_NOT_YET_RESERVED_JS;\n");
            out.write("}\n");
            out.write("\n");
            out.write("ViewAllRecordsNotYetReservedMenuItem.prototype =\n");
            out.write("    new MenuItem(\"\",\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("\n");
            // Same URL pattern, with edit_option=VIEW_ALL_RECORDS_NOT_YET_RESERVED.
            out.write("ViewAllRecordsNotYetReservedMenuItem.prototype.invoke =\n");
            out.write("    function () {\n");
            out.write("        this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP));
            out.write("?doit=edit_col_area_items&fromLeftPane=false&ca_id=\"+this.caId+\"&wfl_step_id=\" + this.stepPathId+\"&edit_option=VIEW_ALL_RECORDS_NOT_YET_RESERVED&sBackLink=\"+this.sBackLink;\n");
            out.write("    };\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            // Constructor for the reserved-by-others view; this is the fourth entry sharing the
            // caId, stepPathId, frame and sBackLink layout.
            out.write("function ViewAllRecordsReservedByOthersMenuItem(caId, stepPathId, frame, sBackLink)\n");
            out.write("{\n");
            out.write("    this.caId = caId;\n");
            out.write("    this.stepPathId = stepPathId;\n");
            out.write("    this.frame = frame;\n");
            out.write("    this.sBackLink = sBackLink;\n");
            out.write("    \n");
            out.write("    // i18n_comment_out by asmith, 2004-07-17\n");
            out.write("    //this.text = GENERAL_INFO_ALL_RECORDS_RESERVED_JS;\n");
            out.write("    this.text = MENU.ALL_RECORDS_RESERVED_JS;\n");
            out.write("}\n");
            out.write("\n");
            out.write("ViewAllRecordsReservedByOthersMenuItem.prototype =\n");
            out.write("    new MenuItem(\"\",\n");
            out.write("                 function () {\n");
            out.write("                     this.invoke();\n");
            out.write("                 });\n");
            out.write("\n");
            // Same URL pattern, with edit_option=VIEW_ALL_RECORDS_RESERVED_BY_OTHERS.
            out.write("ViewAllRecordsReservedByOthersMenuItem.prototype.invoke =\n");
            out.write("    function () {\n");
            out.write("        this.frame.location = \"");
            out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP));
            out.write("?doit=edit_col_area_items&fromLeftPane=false&ca_id=\"+this.caId+\"&wfl_step_id=\" + this.stepPathId+\"&edit_option=VIEW_ALL_RECORDS_RESERVED_BY_OTHERS&sBackLink=\"+this.sBackLink;\n");
            out.write("    };\n");
            out.write("\n");
            out.write("\n");
            // View-toggle constructor: the label is picked once, from the explorer's mode at
            // construction. In list view the instance gets the tree-view text, otherwise
            // MENU.BROWSE_IN_LIST_VIEW_JS.
            out.write("function BrowseInListViewMenuItem(node)\n");
            out.write("{\n");
            out.write("    this.node = node;\n");
            out.write("    var isListView = node.getExplorer().mode == CatalogExplorer.LIST_VIEW;\n");
            out.write("\n");
            out.write("    if (isListView)\n");
            out.write("    {\n");
            out.write("        this.text = \"Browse In Tree View\";\n");
            out.write("    }\n");
            out.write("    else\n");
            out.write("    {\n");
            out.write("        this.text = MENU.BROWSE_IN_LIST_VIEW_JS;//\"Browse In List View\";\n");
            out.write("    }\n");
            out.write("}\n");
            out.write("\n");
            // The handler makes no mode check of its own; it calls toggleViewMode on the node's
            // explorer, which switches whichever mode is current.
            out.write("BrowseInListViewMenuItem.prototype =\n");
            out.write("    new MenuItem(\"\", function () {\n");
            out.write("        var n = this.node;\n");
            out.write("        var explorer = n.getExplorer();\n");
            out.write("        explorer.toggleViewMode();\n");
            out.write("    });\n");
        } catch (Throwable t) {
            // A positive buffer size means output may still be held unsent; clearing it drops the
            // partly written script so the error handling starts with an empty buffer. Bytes
            // already flushed by auto-flush stay sent.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // handlePageException gets every Throwable from the try block, including the
            // bean-creation exceptions. If the failure happened before getPageContext returned,
            // pageContext is still null and nothing is reported here.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on both paths, so any tag object left on the stack is released even when the
            // page failed partway.
            while (!_jspx_tags.empty()) {
                ((Tag)_jspx_tags.pop()).release();
            }
            // The page context is handed back to the factory only when the factory was obtained.
            // This pairs the getPageContext call with its release on every request that got that
            // far.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
