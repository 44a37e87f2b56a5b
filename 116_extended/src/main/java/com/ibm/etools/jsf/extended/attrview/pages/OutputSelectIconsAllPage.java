/*
 * Tells the attribute view how to edit an icon-based selection output: useButtons is a boolean
 * choice, srcAll, srcInverse and srcNone open the URL file chooser, and for lists the ids that
 * FindNodeUtil.getIdsOfComponentsOfType returns for dataTable. update rebuilds docUtil from the
 * selection's shared view ancestor and then refreshes forList, which fillAttributeDataMap and
 * updateComboList both hand out.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OutputSelectIconsAllPage extends ExtendedAllPage
{
	private static final String DIALOG_URL = "Url";

	private DocumentUtil docUtil;

	/**
	 * Null until the first update, so the for list has no values before then.
	 */
	private String[] forList = null;

	public void fillAttributeDataMap(Node node, String itemText)
	{
		if (itemText.equals("useButtons")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
			return;
		} else
		if (itemText.equals("srcAll")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
			return;
		} else
		if (itemText.equals("srcInverse")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
			return;
		} else 
		if (itemText.equals("srcNone")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
			return;
		} else
		if (itemText.equals("for")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", forList);
			return;
		}
		super.fillAttributeDataMap(node, itemText);
	}

	public String openDialogBox()
	{
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();
		else
			return super.openDialogBox();
	}

	private String openSelectUrlDialog()
	{
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
	}
	
	public void update(NodeList nodelist) {
		super.update(nodelist);
		
		if (nodelist != null) {
			Node viewRoot = null;
			Node n;
			for (int i = 0; i < nodelist.getLength(); i++) {
				n = FindNodeUtil.findAncestor(nodelist.item(i), new String[] {"view"}, new String[] {"view"});
				if (viewRoot == null)
					viewRoot = n;
				else
					if (viewRoot != n) return;
			}
			if (viewRoot != null && viewRoot instanceof IDOMNode)
				docUtil = DocumentUtilFactory.create(((IDOMNode)viewRoot).getModel());
		}
		forList = FindNodeUtil.getIdsOfComponentsOfType("dataTable");
	}
	
	public void updateComboList(TreeItem item) {
		String itemText = item.getText();
		// Only the for item is refreshed here, with the list from the latest update; other items
		// are left as they are.
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return;
		}
	}
}
