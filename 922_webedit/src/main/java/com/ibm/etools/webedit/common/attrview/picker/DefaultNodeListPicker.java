/*
 * Finds the nearest enclosing element or comment for a node and picks it as a one-node list only
 * when its name matches a configured tag name under StringUtil.compareIgnoreCase. The inherited
 * selection-level pickup calls this for each selected node.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final public class DefaultNodeListPicker extends NodeListPicker {
    private String[] tagNames;

    public DefaultNodeListPicker(String[] arg) {
        tagNames=arg;
    }

    private boolean isTarget(Node node) {
        if((node==null) || (tagNames==null)) {
                return false;
        }

        String nodeName = node.getNodeName();
        for(int i=0;i<tagNames.length;i++) {
                if(StringUtil.compareIgnoreCase(nodeName,tagNames[i]))
                        return true;
        }
        return false;
    }
    public NodeList pickup(Node node) {
        // Text and other nodes climb to their parent. The first element or comment reached decides
        // the result, so a non-matching element ends the search with null.
        while(node!=null) {
            int type=node.getNodeType();
            if(type == Node.ELEMENT_NODE ||type == Node.COMMENT_NODE) {
                if(isTarget(node))
                    return new HTMLNodeList(node);
                else
                    break;
            }

            node=node.getParentNode();
        }
        return null;
    }
}
