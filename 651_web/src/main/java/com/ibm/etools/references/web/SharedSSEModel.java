/*
 * Holds a structured SSE model as a SharedModel tied to a node id and a resource link node, and on
 * release drops one read reference from that model through releaseFromRead.
 */
package com.ibm.etools.references.web;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.SharedModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * A simple subclass that allows model sharing
 * 
 */
public class SharedSSEModel extends SharedModel{
    
    public SharedSSEModel(String nodeId, IStructuredModel sharedModel, LinkNode<IResource> document){
        super(nodeId, sharedModel, document);
    }
    
    protected void doRelease(){
        ((IStructuredModel)getSharedModel()).releaseFromRead();
    }
}
