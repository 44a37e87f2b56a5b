/*
 * Base for pickers that map each node of a selection to a node list. The selection-level pickup
 * merges every node's result with addUnique.
 */
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract public class NodeListPicker {
    public NodeList pickup(NodeSelection nodeSelection) {
        NodeList nodeList=nodeSelection.getNodeList();
        if(nodeList != null) {
            HTMLNodeList nodes=new HTMLNodeList();
            for(int i=0,len=nodeList.getLength();i<len;i++) {
                nodes.addUnique(pickup(nodeList.item(i)));
            }
            // An empty merge gives null, the same as a selection whose node list is null.
            if(nodes.getLength()>0)
                return nodes;
        }
        return null;
    }
    abstract public NodeList pickup(Node node);
}
