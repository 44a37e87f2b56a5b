/*
 * Supplies how method nodes appear in the page data view: a shortened method signature as label, a
 * fixed method icon, no description, no auto-expansion, and a drag-and-drop transfer id that
 * service nodes lack.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;
import com.ibm.etools.portlet.rpcadapter.ui.internal.JavaUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class MethodUIAttribute implements IPageDataNodeUIAttribute {
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	public String getDNDTransferID() 
	{
		// Constant id carried by dragged method nodes; the service attribute returns null here.
		return "com.ibm.etools.portlet.rpcadapter.ui.pagedataview.Method";  //$NON-NLS-1$
	}

	/**
	 * Return Shortened Method - i.e.  methodName(short param types)
	 */
	public String getLabel(IPageDataNode node) {
		// The cast requires a MethodPageDataNode; any other node type throws ClassCastException.
		return JavaUtil.getMethodString((((MethodPageDataNode)node).getMethod()).getJavaMethod(), false);
	}

	public String getDescription(IPageDataNode node) {
		return null;
	}


	public Image getIcon(IPageDataNode node) {
		return RPCAdapterActivator.getDefault().getImage("full/obj16/jbmethod"); //$NON-NLS-1$
	}
}
