/*
 * Supplies the page data view's icon, label and drag-and-drop transfer ID for code-behind action
 * nodes. Nodes are never expanded on add and carry no description.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.graphics.Image;

public class CBActionNodeViewAdapter implements IPageDataNodeUIAttribute {


	 
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}
 
	public Image getIcon(IPageDataNode node) {
		return JavaCodeBehindPlugin.getDefault().getImage(
				"obj16/JSFactn_obj");
	}

	/**
	 * Expects a CBActionPageDataNode; any other node type throws ClassCastException. A method
	 * named submit shows as "submit()". A node without a code-behind method shows the unbound text
	 * from ResourceHandler.
	 */
	public String getLabel(IPageDataNode node) {
		CBActionPageDataNode aNode = (CBActionPageDataNode)node;		
		IMethod codeBehindMethod = aNode.getCodeBehindMethod();
		if (codeBehindMethod == null)
			return ResourceHandler.UI_Unbnd_JB;
		return codeBehindMethod.getElementName()+"()";
	}
	

	// The method description is hidden
	public String getDescription(IPageDataNode node) {
        return null;
	}
	

	public String getDNDTransferID() {
		return "com.ibm.etools.jsf.pagecode.JavaActionTransfer"; //$NON-NLS-1$
	}

}
