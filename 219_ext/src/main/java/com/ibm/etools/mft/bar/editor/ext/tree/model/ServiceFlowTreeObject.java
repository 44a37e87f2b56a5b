/*
 * Leaf node for a flow file under a service operation. It carries that file and a type string
 * supplied by its creator, and it never has children.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ServiceFlowTreeObject extends ServiceChildTreeObject {
    
    private IFile subflowFile = null;
    private String subflowType = null;

    public ServiceFlowTreeObject(ServiceOperationTreeObject parent, IFile subflowFile, String subflowType) {
        super(parent, parent.getParentCompilerId());
        
        this.subflowFile = subflowFile;
        this.subflowType = subflowType;
    }

    @Override
    public IFile getResource() {
        return subflowFile;
    }

    public String getType() {
        return subflowType;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    /**
     * A new empty list is returned on each call, so a caller that adds to it leaves the node
     * unchanged and fchildren stays empty.
     */
    @Override
    public List<Object> getChildren() {
        /* No children of a flow */
        return new ArrayList<Object>();
    }
}
