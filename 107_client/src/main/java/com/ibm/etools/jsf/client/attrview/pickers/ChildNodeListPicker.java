package com.ibm.etools.jsf.client.attrview.pickers;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * When _parentNodeListPicker is not specified, SimpleElementListPickier is
 * used as the default parent picker. If you want to pick up an inner child in
 * a subtable, specify the parent nodelist picker such as HTMLTableListPicker.
 */

public class ChildNodeListPicker extends NodeListPicker {

    private NodeListPicker _parentNodeListPicker;
    private String[] _childTagNames;

    public ChildNodeListPicker(String[] childTagNames) {
        this(null, childTagNames);
    }

    public ChildNodeListPicker
        (NodeListPicker parentPicker, String[] childTagNames) {
        _parentNodeListPicker = parentPicker;
        _childTagNames = childTagNames;
    }

    public void setParentNodeListPicker(NodeListPicker parentPicker){
        _parentNodeListPicker = parentPicker;
    }
    /**
     * Get the parentNodeListPickier. If a parentPicker isn't specified by
     * setParentNodeListPicker, this method returns the default parent picker
     * that is SimpleElementListPicker.
     */
    public NodeListPicker getParentNodeListPicker(){
        if(_parentNodeListPicker == null){
            _parentNodeListPicker = new SimpleElementListPicker();
        }
        return _parentNodeListPicker;
    }

    // Returns the first matching child of the first picked parent that has one.
    public NodeList pickup(Node node) {
        NodeListPicker parentPicker = getParentNodeListPicker();
        NodeList parentList = parentPicker.pickup(node);
        if(parentList == null){
            return null;
        }
        for (int i = 0; i < parentList.getLength(); i++) {
            Node parent = parentList.item(i);
            NodeList children = pickupChild(parent);
            if (children != null) {
                return children;
            }
        }
        return null;
    }

    /**
     * Looks only at direct children, not deeper descendants, and returns the first whose name
     * matches.
     */
    private NodeList pickupChild(Node parent) {
        if (parent == null) return null;
        NodeList children = parent.getChildNodes();
        if (children == null) return null;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (isTarget(child)) {
                return new HTMLNodeList(child);
            }
        }
        return null;
    }

    private boolean isTarget(Node node) {
        if (node == null || _childTagNames == null) {
            return false;
        }
        String target = node.getNodeName();
        // Checks membership in _childTagNames without regard to case; the full node name, with any
        // prefix, is used.
        return StringUtil.containsIgnoreCase(target, _childTagNames);
    }
}
