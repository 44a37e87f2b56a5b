/*
 * Keeps an ordered list of child Nodes and applies the Node read and write logic to the set itself
 * first, then to each child in list order, all against the same WSDL Definition. Children are
 * added through the list that getChildNodes returns, so every later pass sees them.
 */
package com.ibm.etools.sfm.generator;

import java.util.ArrayList;
import java.util.List;

public class NodeSet extends Node {
public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
"AIMCSFM00" + //$NON-NLS-1$
 " (C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
 "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
 "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

/**
 * The loops cast each element to Node, so anything else added here fails with a ClassCastException
 * during read or write.
 */
private List childNodes;

    public NodeSet() {
    	this.setDisplayName("Node Set");  //$NON-NLS-1$
        childNodes = new ArrayList();
        
    }
    
    /**
     * Returns the field itself, so callers add children directly to the set.
     */
    public List getChildNodes() {
        return childNodes;
    }
    public void readInDefinition(javax.wsdl.Definition def) {
        if ( debug ) {
            System.out.println("NodeSet.readInDefinition"); //$NON-NLS-1$
        }
        
        super.readInDefinition(def);
        
        // children
        for (int i=0; i<childNodes.size(); i++) {
            Node node = (Node)childNodes.get(i);
            if ( debug ) {
                System.out.println("NodeSet.readInDefinition-Node:"+node); //$NON-NLS-1$
            }
            // A child that is itself a NodeSet recurses into its own children.
            node.readInDefinition(def);
        }        
    }
    
    public void writeToDefinition(javax.wsdl.Definition def) {
        if ( debug ) {
            System.out.println("NodeSet.writeToDefinition"); //$NON-NLS-1$
        }
        super.writeToDefinition(def);
        // children
        for (int i=0; i<childNodes.size(); i++) {
            Node node = (Node)childNodes.get(i);
            if ( debug ) {
                System.out.println("NodeSet.writeToDefinition-Node:"+node); //$NON-NLS-1$
            }
            // Each child runs after the parent's write, so it sees the parent's binding, import
            // and namespace prefix already in the definition.
            node.writeToDefinition(def);
        }        
    }
}
