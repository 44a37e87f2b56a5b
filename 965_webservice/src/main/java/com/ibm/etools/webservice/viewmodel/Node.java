package com.ibm.etools.webservice.viewmodel;

import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import java.util.Vector;
import javax.servlet.http.HttpServletResponse;

/**
 * A node of an explorer tree: it shows one model element with an image and a name, has an id
 * given by its node manager, child nodes (hidden until expanded) and a group of actions made on
 * first use. getHtmlLabel renders the node's line of the tree.
 */
public abstract class Node {
  protected NodeManager fNodeManager;
  protected int fNodeId;
  protected String fNodeName;
  protected int fNodeDepth;
  protected Element fElement;
  protected HtmlImage fHtmlImage;
  protected String fAnchorName;
  protected byte fType;
  protected Vector fChildNodes = new Vector();
  protected boolean fVisibilityOfChildren = true;
  protected ActionGroup fActionGroup;

  protected Node(String name, NodeManager nodeManager, int nodeDepth, Element element, HtmlImage htmlImage) {
    fNodeName = name;
    fNodeManager = nodeManager;
    fNodeDepth = nodeDepth;
    fElement = element;
    fHtmlImage = htmlImage;
    fNodeId = nodeManager.addNode(this);
    fAnchorName = "node" + fNodeId;
  }

  protected abstract void createActionGroup();

  public ActionGroup getActionGroup() {
    if (fActionGroup == null)
      createActionGroup();
    return fActionGroup;
  }

  /** Drops the action group, so it is made again (for example after a login) on next use. */
  public void clearActionGroup() {
    fActionGroup = null;
  }

  public String getNodeName() { return fNodeName; }
  public String getTypeName() { return ""; }
  public int getNodeId() { return fNodeId; }
  public int getNodeDepth() { return fNodeDepth; }
  public byte getType() { return fType; }
  public NodeManager getNodeManager() { return fNodeManager; }
  public Element getElement() { return fElement; }
  public Vector getChildNodes() { return fChildNodes; }

  public void addChild(Node child) {
    fChildNodes.addElement(child);
  }

  /** Subclasses that build their children from the model eagerly override this. */
  public void createChildren() {
  }

  public void setVisibilityOfChildren(boolean visible) { fVisibilityOfChildren = visible; }
  public boolean getVisibilityOfChildren() { return fVisibilityOfChildren; }

  /** The node's line: expand/collapse image, then image and name, each linking to the explorer page. */
  public String getHtmlLabel(boolean expanded, HttpServletResponse response) {
    StringBuffer labelHtml = new StringBuffer();
    addExpandCollapseImage(labelHtml, "uddiexplorer", "_top", expanded, response);
    String hrefContext = "<a href=\"" + response.encodeURL("uddiexplorer.jsp?selectedNodeId=" + fNodeId) + "\" target=\"_top\">";
    addHtmlImage(response, labelHtml, hrefContext);
    addTextLabel(labelHtml, "<a name=\"action" + fNodeId + "\" class=" + getTextAnchorClass() + hrefContext.substring(2));
    return labelHtml.toString();
  }

  /** Indents by depth; a node with children gets a +/- link that toggles it on the given page. */
  protected void addExpandCollapseImage(StringBuffer buf, String fileName, String frameName, boolean expanded,
      HttpServletResponse response) {
    for (int i = 0; i < fNodeDepth; i++)
      buf.append("&nbsp;&nbsp;");
    if (fChildNodes.isEmpty()) {
      buf.append("&nbsp;&nbsp;");
      return;
    }
    String url = fileName + ".jsp?nodeId=" + fNodeId + "&expanded=" + !expanded;
    buf.append("<a href=\"").append(response.encodeURL(url)).append("\" target=\"").append(frameName)
       .append("\">").append(expanded ? "-" : "+").append("</a>");
  }

  protected void addHtmlImage(HttpServletResponse response, StringBuffer buf, String hrefContext) {
    if (fHtmlImage != null)
      buf.append(hrefContext).append(fHtmlImage.getHtmlTag(response)).append("</a>");
  }

  protected void addTextLabel(StringBuffer buf, String hrefContext) {
    buf.append(hrefContext).append(getTypeName()).append(getNodeName()).append("</a>");
  }

  /** The quoted style class of the name link: the selected node is marked. */
  protected String getTextAnchorClass() {
    return fNodeManager.getSelectedNodeId() == fNodeId ? "\"selectednode\"" : "\"node\"";
  }
}
