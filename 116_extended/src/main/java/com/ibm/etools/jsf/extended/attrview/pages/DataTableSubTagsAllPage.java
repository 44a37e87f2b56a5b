/*
 * Supplies the attribute-editor settings for data table sub-tags: boolean flags become true/false
 * choice lists, image-source attributes get a URL dialog, and "action" lists the outcomes found in
 * the page's document. Any other name, check or dialog goes to ExtendedAllPage. update() must run
 * before the URL dialog opens, because it builds the DocumentUtil that the file chooser is reached
 * through.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataTableSubTagsAllPage extends ExtendedAllPage {
	/**
	 * Dialog type for the image-source attributes; openDialogBox compares the part's dialog type
	 * with it.
	 */
	protected static final String DIALOG_URL = "Url";
	/**
	 * Built in update() from the model of the view that holds the selected nodes, and kept when
	 * that view cannot be settled.
	 */
	private DocumentUtil docUtil;

	/**
	 * Sets the editor for the names of this class; any other name goes to the parent.
	 */
	public void fillAttributeDataMap(Node node, String name) {
		if (name.equals("collapsed") 		//$NON-NLS-1$
				|| name.equals("renderButton") //$NON-NLS-1$
				|| name.equals("noscript") //$NON-NLS-1$
				|| name.equals("useButtons") ) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		}
		else if (name.equals("collapsedImage") || //$NON-NLS-1$
				name.equals("expandedImage") || //$NON-NLS-1$
				name.equals("srcAll") || //$NON-NLS-1$
				name.equals("srcNone") || //$NON-NLS-1$
				name.equals("srcInverse") || //$NON-NLS-1$
				name.equals("srcSelected") || //$NON-NLS-1$
				name.equals("srcUnselected")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		} else if (name.equals("action")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// Uses the owner document of the first selected node, so at least one node must be
			// selected when "action" is filled.
			Document doc = getNodeList().item(0).getOwnerDocument();
			attrDataMap.put("AttrValues",FindNodeUtil.getOutcomeList(doc)); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, name);
		}
	}
	
	public boolean validateAttrValue(String name, String val) {
		// Only tabindexStartAt gets the length-change check here; other names use the parent's
		// checks.
		if (name.equals("tabindexStartAt")) { //$NON-NLS-1$
			return validateValueChangeLength(name, val);
		} else {
			return super.validateAttrValue(name, val);
		}
	}

	public String openDialogBox() {
		//Dialog boxes
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		} 
		return super.openDialogBox();
	}

	private String openSelectUrlDialog() {
		Shell shell = getAllPart().getButton2().getParent().getShell();
		// Works through the docUtil from the latest update() that found one shared IDOMNode view.
		return docUtil.getFileUtil().selectFile(shell, "IMG", "src", 2);
	}

	
	public void update(NodeList nodeList) {
		super.update(nodeList);
		if (nodeList != null) {
			Node view = null;
			// Every selected node must have the same "view" ancestor; an ancestor is compared by
			// reference, not by equality.
			for (int i = 0; i < nodeList.getLength(); ++ i) {
				Node child = nodeList.item(i);
				Node p = FindNodeUtil.findAncestor(child, new String[] { "view" }, new String[] { "view" }); //$NON-NLS-1$ //$NON-NLS-2$
				if (view == null) {
					view = p;
				} else if (view != p) {
					// Nodes belong to different views; keep the current DocumentUtil.
					return;
				}
			}
			// When no shared view is found or it is not an IDOMNode, the earlier docUtil stays in
			// use.
			if (view != null && view instanceof IDOMNode) {
				IDOMNode node = (IDOMNode) view;
				docUtil = DocumentUtilFactory.create(node.getModel());
			}
		}
	}

}
