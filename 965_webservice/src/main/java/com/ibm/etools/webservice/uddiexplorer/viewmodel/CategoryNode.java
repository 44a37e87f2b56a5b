/*
 * Shows one taxonomy category as a tree node. Its HTML label links to the taxonomy tree page and
 * runs script that selects the node and passes the category's name and value. The tree page is
 * chosen from the category type: UNSPSC, GEO, or NAICS by default. Subcategory nodes are built
 * recursively by createChildren, or one at a time by createChildNode, which skips names already
 * present. The node has no actions.
 */
package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.CategoryElement;
import com.ibm.etools.webservice.util.HtmlUtils;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.util.Category;

import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletResponse;

/**
 * This is the node in the tree for a category
 */

public class CategoryNode extends UDDINode {
  private static final HtmlImage htmlImage;

  static {
     ResourceBundle resource = ViewModel.getResourceBundle();
     htmlImage = new HtmlImage(
         resource.getString("IMAGE_PATH_CATEGORY"), resource.getString("ALT_CATEGORY"));
  }
  
  /**
   * Left empty, so category nodes build no action group.
   */
  protected void createActionGroup() {
  }

  /**
   * Does a linear scan of existing children comparing element names. A child whose element has the
   * same name counts as existing even if it is a different element, and in that case nothing is
   * added.
   */
  public void createChildNode(Element e, String relName) {

    boolean nodeExists = false;

    Enumeration children = fChildNodes.elements();

    while (children.hasMoreElements()) {
      
      Node childNode = (Node)children.nextElement();
      Element childElement = childNode.getElement();
      String elementName = childElement.getName();

      if (elementName.equals(e.getName())) {
        nodeExists = true;
        break;
      }
    }                                                                       

    if (!nodeExists) {
       Node newNode = createNode(e, relName);
       addChild(newNode);
    }

  }
  
  /**
   * Only the two-argument form creates nodes; this form always returns null.
   */
  public Node createNode(Element e) {
    return null;
  }
  
  public Node createNode(Element e, String relName) {
     // Only the "subcategories" relationship yields a node, one level deeper than this one.
     if (relName.equals("subcategories")) {
        return new CategoryNode(getNodeManager(), e, this.getNodeDepth()+1);
     }
     return null;
  }

  public void createChildren() {
    
    // A null enumeration means no subcategories and leaves the node childless.
    Enumeration elements = fElement.getElements("subcategories");
    if ((elements == null))
      return;

    while (elements.hasMoreElements()) {
      CategoryElement element = (CategoryElement)elements.nextElement();
      Node newChild = createNode(element, "subcategories");
      addChild(newChild);
      // Recursing here builds the whole subtree depth-first, with each level's depth one greater
      // than its parent's.
      newChild.createChildren();
    }
  }

  public String getHtmlLabel(boolean expanded, HttpServletResponse response) {
    StringBuffer labelHtml = new StringBuffer();    

    String newLine = HtmlUtils.lineSeparator();
    String focusedNodeId = "focusedNodeId";
    String selectedNodeId = "selectedNodeId";
    String frameName = "categoriescontent";

    // default taxonomy tree
    String fileName = "NAICS_Tree";	

    CategoryElement categoryElement = (CategoryElement)fElement;
    com.ibm.wstk.service.util.Category catObj = categoryElement.getCategory();
    // The type picks the tree page: "UNSPSC" gives UNSPSC_Tree, "GEO" gives GEO_Tree, and any
    // other value keeps NAICS_Tree.
    String tModelKey = catObj.getType();
    
    if (tModelKey.equals("UNSPSC")) {
      fileName = "UNSPSC_Tree";
    } else if (tModelKey.equals("GEO")) {
      fileName = "GEO_Tree";
    }

    //add expand collapse image
    addExpandCollapseImage(labelHtml, fileName, frameName, expanded, response);

    // create the display name
    String dName = catObj.getName();

    // escape the name for the JavaScript string inside the attribute
    dName = escapeForScriptAttribute(dName);

    StringBuffer anchor = new StringBuffer();
    // For a node id of 12 in the GEO tree, the link is GEO_Tree.jsp?selectedNodeId=12, passed
    // through response.encodeURL.
    anchor.append(fileName).append(".jsp?");

    // add entity id
    anchor.append(selectedNodeId).append('=');
    anchor.append(fNodeId);
   
    StringBuffer hrefContext = new StringBuffer(" href=\"");
    hrefContext.append(response.encodeURL(anchor.toString()));

    //add action
    hrefContext.append("\" onClick=\"");
    // The onClick handler selects the node by its anchor name, then calls updateCategoryInfo with
    // the taxKeyName/name pair, the taxKeyValue/value pair, and "action" followed by the node id.
    hrefContext.append("selectNode('").append(fAnchorName);
    hrefContext.append("');updateCategoryInfo('");

    // add category name
    hrefContext.append("taxKeyName").append("','").append(dName).append("','");

    // add category id
    hrefContext.append("taxKeyValue").append("','").append(escapeForScriptAttribute(catObj.getValue())).append("','");

    hrefContext.append("action").append(fNodeId).append("')\">");

    // The "<a" prefix lets the same string serve first for the image link and then for the text
    // link.
    hrefContext.insert(0, "<a");
    addHtmlImage(response, labelHtml, hrefContext.toString());

    // Each insert at offset 2 lands before the previous ones, so they read in reverse. For id 12
    // the text link begins <a name="action12" class= followed by the text anchor class and then
    // href.
    hrefContext.insert(2, getTextAnchorClass());
    hrefContext.insert(2, " class=");
    hrefContext.insert(2, '\"');
    hrefContext.insert(2, fNodeId);
    hrefContext.insert(2, "\"action");
    hrefContext.insert(2, " name=");
    
    addTextLabel(labelHtml, hrefContext.toString());
    
    return labelHtml.toString();
  }

  /**
   * Backslash and quote are escaped for the script string, then HTML special characters as
   * entities; for example a'b becomes a\'b and <x> becomes &lt;x&gt;. Null is returned unchanged.
   */
  private static String escapeForScriptAttribute(String s) {
    if (s == null)
      return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        // Line breaks become \n and \r escapes so the script string stays on one line inside the
        // attribute.
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        // HTML entities are applied in the same single pass, so the backslashes added above are
        // not escaped again.
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public String getNodeName() {
    CategoryElement categoryElement = (CategoryElement)fElement;
    // For a base name "Construction" and a category value "23", the result is "Construction [23]".
    String nodeName = super.getNodeName();
    com.ibm.wstk.service.util.Category category = categoryElement.getCategory();
    String value = category.getValue();
    StringBuffer newNodeName = new StringBuffer().append(nodeName);
    newNodeName.append(" [").append(value).append("]");
    return newNodeName.toString();
  }

  public String getTypeName() {
    // Returns an empty type prefix, unlike the other node kinds' type names.
    return "";
  }

  public CategoryNode(NodeManager nManager, Element e, int depth) {
    // The element's name is passed as the node's name.
    super(e.getName(), nManager, depth, e, htmlImage);

    // children stay hidden until the node is expanded
    setVisibilityOfChildren(false);
  }

}
