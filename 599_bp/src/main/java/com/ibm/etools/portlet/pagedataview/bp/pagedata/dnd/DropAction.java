/*
 * Handles drops of message page data nodes. The dropped nodes are decoded with this package's
 * Transfer singleton. Questions about a dropped node (its type, name, reference string and runtime
 * type) are answered by that node's binding attribute, which the base class's getBindingAttribute
 * supplies.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata.dnd;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

/**
 * 
 * Implements the abstract drop action functionality for WBI message page data nodes
 */
public class DropAction extends AbstractDropAction {

	/**
	 * @see IDropAction#getDropObjectFromTransfer(TransferData)
	 */
	protected IPageDataNode[] getDropObjectFromTransfer(TransferData transferData) {
		return (IPageDataNode[]) Transfer.getTransferInstance().nativeToJava(transferData);
	}
	
	public String getDropObjectTypeAsString(IPageDataNode dropObject) {
		return getBindingAttribute(dropObject).getTypeAsString(dropObject);
	}
	
	public String getDropObjectName(IPageDataNode dropObject) {
		return getBindingAttribute(dropObject).getName(dropObject);
	}

	/**
	 * The type argument is ignored, so the full name is always the binding attribute's reference
	 * string.
	 */
	public String getDropObjectFullName(IPageDataNode dropObject, short type) {
		return getBindingAttribute(dropObject).getReferenceString(dropObject);
	}
	
	public String getDropObjectRuntimeType(IPageDataNode dropObject) {
		return getBindingAttribute(dropObject).getRuntimeType(dropObject);
	}
	
}
