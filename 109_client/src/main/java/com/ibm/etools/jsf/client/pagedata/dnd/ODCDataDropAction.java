/*
 * Handles drops of page data nodes that travel through the ODCDataTransfer type. The transfer's
 * native data is converted back into a node array, and each descriptive query delegates to the
 * node's binding attribute, returning null when the node is null.
 */
package com.ibm.etools.jsf.client.pagedata.dnd;

import com.ibm.etools.webedit.transfers.LocalTransfer;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

public class ODCDataDropAction extends AbstractDropAction {

	public ODCDataDropAction() {
		super();
	}

	/**
	 * The singleton transfer is a LocalTransfer, and its nativeToJava result is cast to a node
	 * array; any other payload type throws ClassCastException.
	 */
	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		return (IPageDataNode[]) ((LocalTransfer) ODCDataTransfer.getTransferInstance()).nativeToJava(data);
	}

	public String getDropObjectRuntimeType(IPageDataNode o) {
		if (o == null)
			return null;
		return getBindingAttribute(o).getRuntimeType(o);
	}

	/**
	 * The full name is the binding attribute's reference string for the node.
	 */
	public String getDropObjectFullName(IPageDataNode o, short dragOperation) {
		if(o == null)
			return null;
		return getBindingAttribute(o).getReferenceString(o);
	}

	public String getDropObjectName(IPageDataNode o) {
		if (o == null)
			return null;
		return getBindingAttribute(o).getName(o);
	}

	public String getDropObjectTypeAsString(IPageDataNode o) {
		if(o == null)
			return null;
		return getBindingAttribute(o).getTypeAsString(o);
	}
}
