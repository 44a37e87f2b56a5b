/*
 * Drop action for managed bean action nodes. It decodes dragged data through the
 * ManagedBeanActionNodeTransfer singleton. It answers type, name, reference and runtime type
 * queries by delegating to each node's binding attribute, and returns null when the node is null.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

public class ManagedBeanActionDropAction extends AbstractDropAction {
    protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
        Object dropData = ManagedBeanActionNodeTransfer.getTransferInstance().nativeToJava(data);
        // The cast expects the transfer to yield an IPageDataNode array or null.
        return (IPageDataNode[]) dropData;
    }

 
    public String getDropObjectTypeAsString(IPageDataNode dropObject) {
        if (dropObject != null) {
        	return getBindingAttribute(dropObject).getTypeAsString(dropObject);
        }
        return null;
    }



    public String getDropObjectName(IPageDataNode dropObject) {
        if (dropObject != null) {
        	return getBindingAttribute(dropObject).getName(dropObject);
        }
        return null;
    }

    /**
     * namingType is ignored, so every naming type yields the same reference string.
     */
    public String getDropObjectFullName(IPageDataNode dropObject, short namingType) {
        if (dropObject != null) {
        	return getBindingAttribute(dropObject).getReferenceString(dropObject);
        }
        return null;
    }


    public String getDropObjectRuntimeType(IPageDataNode dropObject) {
        if (dropObject != null) {
        	return getBindingAttribute(dropObject).getRuntimeType(dropObject);
        }
        return null;
    }
}
