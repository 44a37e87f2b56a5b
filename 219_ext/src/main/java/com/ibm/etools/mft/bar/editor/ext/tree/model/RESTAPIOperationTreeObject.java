/*
 * Models one operation of a REST API descriptor as a tree node holding the operation's name and
 * type. The constructor records both and then fills the inherited child list with one flow node
 * for each entry that ServiceUtils.getFlows returns for the parent descriptor's file and this
 * operation's name. The resource and icon are worked out on each call from the parent descriptor
 * and the type string.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

public class RESTAPIOperationTreeObject extends RESTAPIChildTreeObject {

    private String fname;
    private String ftype;

    public RESTAPIOperationTreeObject(RESTAPIDescriptorTreeObject parent, String name, String type) {
        super(parent, parent.getParentCompilerId());
 
        // Both fields are set before initializeChildren runs, because that step looks flows up by
        // fname.
        this.fname = name;
        this.ftype = type;
        
        initializeChildren();
        
    }
    
    public String getName() {
        return fname;
    }

    public boolean isParentServiceDescriptor() {
        if (fparent instanceof RESTAPIDescriptorTreeObject) {
            return true;
        }
        
        return false;
    }

    public IFile getParentDescriptorFile() {
        
        // Yields null when the parent is another kind of node or its resource is not a file, so
        // getResource can return null too.
        if (isParentServiceDescriptor()) {
            RESTAPIDescriptorTreeObject parentSERVICE = (RESTAPIDescriptorTreeObject) fparent;
            if (parentSERVICE.getResource() instanceof IFile) {
                return (IFile) parentSERVICE.getResource();
            }
        }
        
        return null;
    }

    @Override
    public IFile getResource() {
        return getParentDescriptorFile();
    }
    
    
    public ImageDescriptor getImage() {
        // Only the exact string "request-response" selects this icon; any other type, null
        // included, falls through to the one-way icon.
        if ("request-response".equals(ftype)) {
            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/op_reqresp.gif");
        }
        
        return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/op_oneway.gif");
    }
    
    private void initializeChildren() {
        
        if (isParentServiceDescriptor()) {
            /* Add the flows of this operation */
            Map<IFile, String> flowsMap = ServiceUtils.getFlows(getParentDescriptorFile(), fname);
            Set<IFile> keys = flowsMap.keySet();

            for (IFile file : keys) {

                RESTAPIFlowTreeObject flowChild = new RESTAPIFlowTreeObject(this, file, flowsMap.get(file));
                fchildren.add(flowChild);
            }

        }
    }
    

}
