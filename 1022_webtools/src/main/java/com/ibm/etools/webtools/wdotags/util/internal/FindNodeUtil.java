/*
 * Picks out the nodes of a list whose tag name, after its prefix, matches one of the given names
 * ignoring case; getTagName strips the prefix and findSiblings applies it to each node.
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webedit.editor.internal.proppage.StringUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility methods for finding a Node.
 */
public class FindNodeUtil extends com.ibm.etools.webedit.editor.internal.proppage.FindNodeUtil {
  /**
   * Find tag name without prefix.
   */
  public static String getTagName(Node node) {
    String nodeName = node.getNodeName();
    int pos = nodeName.indexOf(':');
    // A colon at index 0 does not count as a prefix, while "h:form" gives "form"; names without a
    // colon give null.
    if (pos > 0) {
      return nodeName.substring(pos+1);
    }
    return null;
  }

  /**
   * Find sibling nodes with given tag names.
   */
  public static NodeList findSiblings(NodeList nodeList, String[] tagNames) {
    NodeListImpl result = new NodeListImpl();
    if (nodeList != null) {
      for (int i=0; i<nodeList.getLength(); i++) {
        Node node = nodeList.item(i);
        if (StringUtil.belongsToIgnoreCase(getTagName(node), tagNames)) {
          result.addUnique(node);
        }
      }
    }
    // An empty result comes back as null, so callers must check for null.
    return (result.getLength() > 0) ? result : null;
  }
}
