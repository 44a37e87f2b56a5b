/*
 * Walks from a node up through its parents and returns the first element whose node name matches
 * one of the given tag names, wrapped as a one-node HTMLNodeList, or null if none does.
 */
package com.ibm.etools.jsf.client.attrview.pickers;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class picks up an ancestor node.
 */
public class AncestorNodeListPicker extends NodeListPicker {
    private String[] tagNames;

    public AncestorNodeListPicker(String[] tagNames) {
        super();
        this.tagNames = tagNames;
    }

    /**
     * Compares the DOM node name, which includes any prefix, against each tag name with
     * StringUtil.compareIgnoreCase; a null node or null tag list never matches.
     */
    private boolean isTarget(Node node) {
        if (node == null || tagNames == null) {
            return false;
        }
        String target = node.getNodeName();
        for (int i = 0; i < tagNames.length; i++) {
            if (StringUtil.compareIgnoreCase(target, tagNames[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The start node itself is tested before its ancestors; non-element nodes are passed over.
     */
    public NodeList pickup(Node node) {
        while (node != null) {
            if (node.getNodeType() == Node.ELEMENT_NODE && isTarget(node)) {
                return new HTMLNodeList(node);
            }
            node = node.getParentNode();
        }
        return null;
    }
}
