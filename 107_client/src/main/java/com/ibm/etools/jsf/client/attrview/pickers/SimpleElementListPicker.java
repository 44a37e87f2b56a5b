package com.ibm.etools.jsf.client.attrview.pickers;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class picks up a selected node only when it's an
 * element node. This means the ncestor nodes of the selected
 * node are ignored.
 */

public class SimpleElementListPicker extends NodeListPicker {
    public SimpleElementListPicker() {
        super();
    }

    /**
     * node must not be null; non-element nodes such as text give null instead of their parent.
     */
    public NodeList pickup(Node node) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            return new HTMLNodeList(node);
        }
        return null;
    }
}
