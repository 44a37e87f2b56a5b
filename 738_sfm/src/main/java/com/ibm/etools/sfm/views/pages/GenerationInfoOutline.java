/*
 * Shows a generator Node tree in an outline page. createControl installs one
 * GenerationInfoItemProvider as both content and label provider and creates treeMap. setRoot then
 * wraps the root and all its descendants in DataTreeObjects, and each wrap records a
 * Node-to-wrapper entry in treeMap. refresh and select accept either a wrapper or a raw Node and
 * use that map to find the tree item. createControl must run before setRoot, because wrapNode
 * writes into treeMap.
 */
package com.ibm.etools.sfm.views.pages;

import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.terminal.macro.DataTreeObject;

import java.util.Hashtable;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class GenerationInfoOutline extends ContentOutlinePage
{
    public static final String copyright =

        "Licensed Materials - Property of Examplesoft"
        + " AIMCSFM00 (C) Copyright Examplesoft 2005 All Rights Reserved."
        + " US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    
    private GenerationInfoOutline outline;
    /**
     * Maps each wrapped Node to its DataTreeObject. It is filled only by wrapNode and never
     * cleared, so entries from an earlier root remain unless the same Node is wrapped again.
     */
    private Hashtable treeMap;
    private GenerationInfoItemProvider provider = null;

    public void createControl(Composite parent)
    {
        super.createControl(parent);
        TreeViewer tree = getTreeViewer();
        provider = new GenerationInfoItemProvider();
        tree.setContentProvider(provider);
        tree.setLabelProvider(provider);
        treeMap = new Hashtable();
    }

    public void setRoot(Node rootNode)
    {
        if (rootNode == null)
            return;

        // This empty, parentless object serves only as the viewer input, so rootNode itself
        // appears as the single visible top-level item.
        DataTreeObject invisibleRoot = new DataTreeObject("", null);
        invisibleRoot.setChildren(new DataTreeObject[] { wrapNode(rootNode, invisibleRoot) });
        getTreeViewer().setInput(invisibleRoot);
    }

    /**
     * Recurses depth-first into NodeSet children, giving each child newNode as its parent.
     * Children are therefore mapped before their parent. Nodes that are not NodeSets get no
     * children set.
     */
    public DataTreeObject wrapNode(Node node, DataTreeObject parent)
    {
        DataTreeObject newNode = new DataTreeObject(node, parent);
        if (node instanceof NodeSet)
        {
            DataTreeObject[] children = new DataTreeObject[((NodeSet)node).getChildNodes().size()];
            for (int i = 0; i < children.length; i++)
                children[i] = wrapNode((Node)((NodeSet)node).getChildNodes().get(i), newNode);
            newNode.setChildren(children);
        }
        treeMap.put(node, newNode);
        return newNode;
    }

    public void refresh(Object node)
    {
        // A raw Node is translated through treeMap. An unknown object, or one seen before
        // createControl built the map, ends in the null check and is ignored.
        if (!(node instanceof DataTreeObject))
            node = treeMap.get(node);
        if (node == null)
            return;
        // A null property array makes the viewer fully relabel the item, so getText runs again and
        // the " (invalid)" suffix follows the node's current validity.
        getTreeViewer().update(node, null);
    }

    public void select(Object o)
    {
        // Same translation as refresh. An object with no wrapper leaves the selection unchanged.
        if (!(o instanceof DataTreeObject))
            o = treeMap.get(o);
        if (o != null)
            setSelection(new StructuredSelection(o));
    }
}
