/*
 * View attributes for managed bean action nodes. They share the action icon used for code-behind
 * actions, never expand on add, have no description and use their own transfer ID.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class ManagedBeanActionPageDataNodeUIAttribute implements
		IPageDataNodeUIAttribute {
	 
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}
 
	public Image getIcon(IPageDataNode node) {
		return JavaCodeBehindPlugin.getDefault().getImage(
				"obj16/JSFactn_obj");
	}

	/**
	 * Shows the bare method name without "()". Expects a ManagedBeanActionPageDataNode whose
	 * getMethod is non-null; otherwise the call throws.
	 */
	public String getLabel(IPageDataNode node) {
		ManagedBeanActionPageDataNode actionNode = (ManagedBeanActionPageDataNode)node;
		return actionNode.getMethod().getElementName();
	}
	
 
	public String getDescription(IPageDataNode node) {
		return null;
	}
	
	public String getDNDTransferID() {
		return "com.ibm.etools.webtools.codebehind.java.ManagedBeanActionTransfer"; //$NON-NLS-1$
	}
 
}
