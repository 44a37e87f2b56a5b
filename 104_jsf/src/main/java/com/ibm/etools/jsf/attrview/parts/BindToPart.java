package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVBrowseButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Text field with a browse button that binds the attribute to a page data node: the button opens
 * the page data selection dialog on the page's data model and runs the binding command for the
 * selected node (written for the build: in no part; only the members callers use).
 */
public class BindToPart extends AVBrowseButtonPart {
	private String[] categories = new String[] { "Server Side" }; //$NON-NLS-1$
	private Node targetNode = null;

	public BindToPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	/** The node to bind; when none is set, the page's selected node. */
	public void setTargetNode(Node node) {
		this.targetNode = node;
	}

	protected void browse(TypedEvent event) {
		bind(this, categories, targetNode);
	}

	/** Opens the page data dialog and binds the part's attribute on the target node (else the page's selected node). */
	public static boolean bind(AVPart part, String[] categories, Node targetNode) {
		if (!(part.getDataComponent() instanceof AttributeData))
			return false;
		Node node = targetNode;
		if (node == null && part.getPage() instanceof JsfPage)
			node = ((JsfPage) part.getPage()).getSelectedNode();
		if (!(node instanceof IDOMNode))
			return false;
		PageDataModelAdapter adapter = (PageDataModelAdapter) ((INodeNotifier) ((IDOMNode) node).getModel().getDocument())
				.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		if (adapter == null || adapter.getPageDataModel() == null)
			return false;
		SelectPageDataDialog dialog = new SelectPageDataDialog(part.getParent().getShell(), adapter.getPageDataModel(),
				categories != null ? categories : new String[] { "Server Side" }); //$NON-NLS-1$
		if (dialog.open() != Window.OK || dialog.getSelectedNode() == null)
			return false;
		HTMLEditDomain domain = (HTMLEditDomain) ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return false;
		String attrName = ((AttributeData) part.getDataComponent()).getAttributeName();
		domain.execCommand(BindingUtil.generateBindingCommand(node, attrName, dialog.getSelectedNode(), true));
		return true;
	}
}
