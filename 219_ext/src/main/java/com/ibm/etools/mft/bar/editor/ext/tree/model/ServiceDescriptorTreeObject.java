/*
 * Represents a service descriptor file in the tree. At construction it builds one operation child
 * for each entry of the operation map read from that file, and each operation then builds its own
 * flow children.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.navigator.utils.ServiceUtils;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class ServiceDescriptorTreeObject extends ServiceChildTreeObject {

    private IFile fdescriptor;
    
    public ServiceDescriptorTreeObject(ServiceTreeObject parent, IFile descriptor) {
        // The id is copied once from the parent service node, so later changes to that node's
        // compiler do not reach this node.
        super(parent, parent.getParentCompilerId());
        
        fdescriptor = descriptor;
        
        initializeChildren();
        
    }

    @Override
    public IResource getResource() {
        
        return fdescriptor;
        
    }
    
    private void initializeChildren() {
        
        // Each key is passed on as the operation name and its value as the operation type, which
        // later picks the operation icon. Children follow the key-set iteration order of the
        // returned map.
        Map<String, String> operationsMap = ServiceUtils.getServiceOperations(fdescriptor); 
        
        Set<String> keys = operationsMap.keySet();
        
        /* One child per operation of the descriptor */
        for (String key : keys) {
             
            ServiceOperationTreeObject childOp = new ServiceOperationTreeObject(this, key, operationsMap.get(key));
            fchildren.add(childOp);
            
        }

    }

}
