package com.ibm.etools.portlet.cooperative.attributes.legacy.contents;

import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * A limited implementation of the <code>PortletAttributePage</code> interface
 * for handling attribute values that must be set via the Page Data View using
 * the Pagedata View Model.
 */
abstract class AbstractPDVBrowseAttributePage extends
		AbstractPortletAttributePage {

	public AbstractPDVBrowseAttributePage() {
	}

	public AbstractPDVBrowseAttributePage(HTMLPage page) {
		super(page);
	}

	/**
	 * Display a dialog allowing the user to select from a list of Page data
	 * items defined in the model.
	 * 
	 * @param control
	 *            the parent control
	 * @return the selected node
	 */
	protected IPageDataNode getPageDataNode(Control control) {
		// get the IPageDataModel
		IDOMNode node = (IDOMNode) fElement;
		// fElement must be a DOM node of the structured model; the cast fails if it is not, and a
		// null element reaches the lookup as null.
		IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(node);
		SelectPageDataDialog dialog = new SelectPageDataDialog(control
				.getShell(), pdModel);
		// Cancelling the dialog returns null, so callers must treat null as no selection.
		if (dialog.open() == SelectPageDataDialog.OK) {
			return dialog.getSelectedNode();
		}
		return null;
	}
}
