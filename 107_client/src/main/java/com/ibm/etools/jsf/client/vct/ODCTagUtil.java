/*
 * Recognizes ODC container elements: a node qualifies only when its local name is tabbedPanel,
 * tree or bfPanel and its prefix equals the ODC tag prefix resolved for that node.
 */
package com.ibm.etools.jsf.client.vct;

import com.ibm.etools.jsf.client.core.utils.ODCNames;

import org.w3c.dom.Node;

/**
 * 
 * Utilities for ODC tags.
 *   
 */
public class ODCTagUtil implements ODCNames {

  private static final String STD_CONTAINER_TAGS[] = {
    "tabbedPanel",
    "tree",
    "bfPanel"
  }; 

  public static boolean isContainerNode(Node node) {
    String tagName = node.getLocalName();
    if (tagName == null) return false;
    
    for (int i = STD_CONTAINER_TAGS.length - 1; i >= 0; i--) {
      if (tagName.equals(STD_CONTAINER_TAGS[i])) {
        String prefix = node.getPrefix();
        // Unprefixed elements are never containers, even when their local name matches.
        if (prefix == null) return false;
        
        String odcPrefix = com.ibm.etools.jsf.client.core.utils.ODCTagUtil.getODCTagPrefix(node);
        if (prefix.equals(odcPrefix)) {
          return true;
        } else {
          return false;
        }        
      }
    }
    return false;
  }

}
