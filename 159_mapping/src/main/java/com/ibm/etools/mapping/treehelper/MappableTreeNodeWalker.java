/*
 * Finds the tree item that shows a given model object by walking a tree of mappable nodes. A
 * caller first stores the target with setModelObject or setMapPathSegment, then calls visit on a
 * starting item. Visit sorts nodes by ID into ones to compare and ones to pass through. For
 * pass-through nodes, drillThroughTreeItem recurses into the children until matchTreeItem finds a
 * node whose model object, xsi type and head element are the very same objects stored here.
 */
package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.DerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingElementNode;

import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Utility to return the AbstractMappableTreeItem corresponding to a set of MapPathSegment component
 */
public class MappableTreeNodeWalker {
    
    private Object modelObject = null;
    private XSDTypeDefinition xsiType = null;
    private XSDElementDeclaration headElement = null;
    
    public void setModelObject(Object modelObject, XSDTypeDefinition xsiType, XSDElementDeclaration headElement) {    
        this.modelObject = modelObject;
        this.xsiType = xsiType;
        this.headElement = headElement;
    }
    
    /**
     * Only a MsgPathComponent supplies an xsi type and head element; for any other segment those
     * two fields keep whatever values they held before, because they are not reset to null here.
     */
    public void setMapPathSegment(MapPathSegment mapPathSegment) {
        this.modelObject = mapPathSegment.getMappable();
        if (mapPathSegment instanceof MsgPathComponent) {
            MsgPathComponent msgSeg = (MsgPathComponent) mapPathSegment;
            this.xsiType = msgSeg.getXsiType();
            this.headElement = msgSeg.getHeadElement();
        }
    }
    
    /**
     * Returns the matching item or null. A compared node that does not match returns null without
     * its children being searched, and an ID outside both groups also returns null.
     */
    public TreeItem visit(TreeItem item, AbstractMappableTreeNode node) {
        TreeItem result = null;
        
        switch (node.getNodeID()) {
        case 101:
        case 103:
        case 104:
        case 105:
        case 107:
        case 112:
        case 113:
        case 201:
        case 202:
        case 203:
        case 204:
        case 205:
            result = matchTreeItem(item, node);
            break;
            
        case 102:
        case 106:
        case 108:
        case 109:
        case 110:
        case 111:
            // drill through these nodes
            result = drillThroughTreeItem(item, node);
            break;
        }

        return result;
    }

    private TreeItem drillThroughTreeItem(TreeItem item, AbstractMappableTreeNode node) {
        TreeItem result = null;
        TreeItem[] items = item.getItems();
        // Children are tried in tree order and the walk is depth first, so the first match found
        // wins and later siblings are not visited; items with no data attached are skipped.
        for (int i=0; i<items.length; i++) {
            TreeItem childItem = items[i];
            AbstractMappableTreeNode childNode = (AbstractMappableTreeNode) childItem.getData();
            TreeItem visitedItem = null;
            if (childNode != null) {
                visitedItem = visit(childItem, childNode);
            }
            if (visitedItem != null) {
                result = visitedItem;
                break;
            }
        }
        return result;
    }

    private TreeItem matchTreeItem(TreeItem item, AbstractMappableTreeNode node) {
        TreeItem treeItemResult = null;
        // With no target stored nothing can match, so every visit then returns null.
        if (modelObject != null) {
            Object nodeObject = null;
            Object nodeXSIType = null;
            XSDElementDeclaration headElement = null;
            switch(node.getNodeID()) {
            case 112:
                SubstitutingDerivedTypeElementNode sdtNode = (SubstitutingDerivedTypeElementNode) node;
                nodeObject = sdtNode.getBaseTypeElement();
                nodeXSIType = sdtNode.getModelObject();
                headElement = sdtNode.getHeadElement();
                break;
            case 101:
                DerivedTypeElementNode dtNode = (DerivedTypeElementNode) node;
                nodeXSIType = dtNode.getModelObject();
                nodeObject = dtNode.getBaseTypeElement();
                break;
            case 113:
                SubstitutingElementNode seNode = (SubstitutingElementNode) node;
                nodeObject = seNode.getModelObject();
                headElement = seNode.getHeadElement();
                break;
            case 103:
            case 104:
            case 105:
            case 107:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
                nodeObject = node.getModelObject();
                break;
            }
            
            // All three tests use reference identity. Node types that set no xsi type or head
            // element leave those locals null, so, for example, a node with ID 101 sets an xsi
            // type but no head element and matches only when the stored head element is null and
            // the stored xsi type is the same object.
            if ((nodeObject == modelObject) && (nodeXSIType == xsiType) && (headElement == this.headElement)) {
                treeItemResult = item;
            }
        }
        return treeItemResult;
    }

}
