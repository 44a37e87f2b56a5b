/*
 * Walks from a node up through its ancestors and returns the first element or comment whose name
 * matches a configured tag name under StringUtil.compareIgnoreCase, as a one-node list. It returns
 * null when nothing matches or no tag names are set.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final public class ParentNodeListPicker extends NodeListPicker {
    private String[] tagNames;

    public ParentNodeListPicker(String[] arg) {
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
        while(node!=null) {
            int type=node.getNodeType();
            // A non-matching element does not stop the walk. For example, with tag names
            // {"TABLE"}, a "TD" node inside a "TABLE" element yields the TABLE.
            if(type == Node.ELEMENT_NODE ||type == Node.COMMENT_NODE) {
                if(isTarget(node)) {
                        return new HTMLNodeList(node);
                }
            }

            node=node.getParentNode();
        }

        return null;
    }
}
