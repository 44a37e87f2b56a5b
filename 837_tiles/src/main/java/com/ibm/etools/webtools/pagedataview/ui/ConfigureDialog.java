package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

/** The page data view's dialog that configures one page data node; subclasses read the node's tag. */
public class ConfigureDialog extends Dialog {

	private final IPageDataNode nodeToConfigure;

	public ConfigureDialog(Shell shell, IPageDataNode nodeToConfigure) {
		super(shell);
		this.nodeToConfigure = nodeToConfigure;
	}

	/** The tag in the page that declares the configured node, or null. */
	protected Node getDOMNode() {
		return nodeToConfigure == null ? null : nodeToConfigure.getDOMNode();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		Node node = getDOMNode();
		if (node != null)
			shell.setText(node.getNodeName());
	}
}
