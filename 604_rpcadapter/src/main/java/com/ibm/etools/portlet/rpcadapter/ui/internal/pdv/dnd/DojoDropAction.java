/*
 * Answers the page data view's questions about a dragged page data node. Each query goes to the
 * binding attribute that getBindingAttribute returns for that node, and the dragged nodes are
 * unpacked from SWT transfer data through the shared DojoTransfer instance.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pdv.dnd;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

/**
 * DojoDropAction
 * 
 * Description: Container class for utility methods related to a page data node
 * on a drop event
 * 
 */
public class DojoDropAction extends AbstractDropAction {

	/**
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.IDropAction#getDropObjectTypeAsString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectTypeAsString(IPageDataNode dropObject) {
		// The type string comes from the node's binding attribute, not from the node itself.
		return getBindingAttribute(dropObject).getTypeAsString(dropObject);
	}

	/**
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.IDropAction#getDropObjectFullName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode,
	 *      short)
	 */
	public String getDropObjectFullName(IPageDataNode dropObject, short type) {
		// The short type argument is never read, so every drop operation gets the same result: the
		// binding attribute's reference string for the node.
		return getBindingAttribute(dropObject).getReferenceString(dropObject);
	}

	/**
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.IDropAction#getDropObjectName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectName(IPageDataNode dropObject) {
		return getBindingAttribute(dropObject).getName(dropObject);
	}

	/**
	 * 
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.IDropAction#getDropObjectRuntimeType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectRuntimeType(IPageDataNode dropObject) {
		return getBindingAttribute(dropObject).getRuntimeType(dropObject);
	}

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction#getDropObjectFromTransfer(org.eclipse.swt.dnd.TransferData)
	 */
	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		// Reads the data through the same DojoTransfer singleton that registered the drag type, so
		// the format ids match the ones the drag source used.
		Object dropData = DojoTransfer.getTransferInstance()
				.nativeToJava(data);
		// The cast expects an IPageDataNode array; any other object throws ClassCastException,
		// while null is returned as null.
		return (IPageDataNode[]) dropData;
	}

}
