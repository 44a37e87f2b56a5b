/*
 * Builds the edit dialog that the page data view opens when an existing composite attribute node
 * is configured. It finds the node's DOM element, then the owning document and project, and hands
 * all three to the attribute editor.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.dialogs.attribute.EditCompositeAttributeDialog;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class FaceletCompositeAttributeConfigureDialogFactory extends
		ConfigureDialogFactory {
	
	@Override
	public Dialog createConfigureDialog(Shell shell, IPageDataNode node) {
		// The node must be an ISSEPageDataNode, otherwise this cast throws ClassCastException.
		// FaceletCompositeAttributePageDataNode satisfies this.
		Node domNode = ((ISSEPageDataNode) node).getDOMNode();
		Document page = JsfCommandUtil.getDocument(domNode);
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)page);
		// The existing attribute element is passed here. NewFaceletCompositeAttributeCommand
		// passes null in the same argument position.
		return new EditCompositeAttributeDialog(shell, project, page, domNode, false);
	}
}
