package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CommandButtonEx All page
 */
public class CommandButtonExAllPage extends ExtendedAllPage {

	/**
	 * Table includes Url data.
	 */
	protected static final String DIALOG_URL = ResourceHandler.getString("CommandButtonExAllPage.Url_1");

	/**
	 * Stored values, index-aligned with the localized TYPE_CHOICES display strings.
	 */
	static final String[] TYPE_CHOICES_VALUES = new String[] { "submit", //$NON-NLS-1$
		"reset" }; //$NON-NLS-1$
	private static final String[] TYPE_CHOICES = new String[] {
		ResourceHandler.getString("CommandButtonExAllPage.Submit_2"), //$NON-NLS-1$
		ResourceHandler.getString("CommandButtonExAllPage.Reset_3")}; //$NON-NLS-1$

	private DocumentUtil docUtil = null;

	/**
	 * This method creates action value of enum type.
	 */
	public void fillAttributeDataMap(Node node, String name) {
		if (name.equals("type")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", TYPE_CHOICES_VALUES);
			attrDataMap.put("DispValues", TYPE_CHOICES);
		}
		else if (name.equals("image") || name.equals("dimage")
			|| name.equals("himage") || name.equals("pimage")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
		}
		else if (name.equals("action")) {
			attrDataMap.put("Type", "ENUM");
			// Outcomes come from the document of the first selected node, so at least one node
			// must be selected.
			attrDataMap.put("AttrValues", FindNodeUtil.getOutcomeList(getNodeList().item(0).getOwnerDocument()));
		}
		else {
			super.fillAttributeDataMap(node, name);
		}
	}

	/**
	 * Left empty so the inherited combo refresh does not replace the choices set in
	 * fillAttributeDataMap.
	 */
	public void updateComboList(TreeItem item) {
	}

	/**
	 * This method opens URL dialog.
	 */
	public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		}
		return super.openDialogBox();
	}

	private String openSelectUrlDialog() {
		// Without a document utility, set by update, the dialog is not opened and an empty string
		// is returned.
		if (docUtil == null) {
			return "";
		}
		// The string arguments and the number are passed as they stand to the file selection
		// dialog.
		String file = docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
		return file;
	}

	public void update(NodeList nodelist) {
		super.update(nodelist);
		if (nodelist != null) {
			Node root = null;
			for (int i = 0; i < nodelist.getLength(); i++) {
				Node node = nodelist.item(i);
				// Every selected node must share one enclosing view; otherwise update returns
				// early and docUtil keeps its previous value.
				Node viewNode = FindNodeUtil.findAncestor(node, new String[] { "view" }, new String[] { "view" });
				if (root == null) {
					root = viewNode;
				} else if (root != viewNode) {
					return;
				}
			}
			// docUtil is rebuilt only when the common view node is an IDOMNode, since its model is
			// needed.
			if (root != null && root instanceof IDOMNode) {
				docUtil = DocumentUtilFactory.create(((IDOMNode) root).getModel());
			}
		}
	}
}
