/*
 * Builds the attribute table for an outputSelecticons tag. useButtons becomes a boolean enum, and
 * the three src rows open a URL file chooser. The for row lists the ids of dataTable components.
 * update refreshes both the DocumentUtil that the file chooser uses and the for list, and
 * updateComboList copies the current list into an existing for row.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.DocumentUtil;
import com.ibm.etools.jsf.util.DocumentUtilFactory;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.swt.custom.TableTreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OutputSelectIconsAllPage extends ExtendedAllPage
{
	private static final String DIALOG_URL = "Url";

	private DocumentUtil docUtil;

	/**
	 * Ids of dataTable components, replaced on each update that reaches its last line. It stays
	 * null until then, so a for row filled earlier gets null choices.
	 */
	private String[] forList = null;

	/**
	 * Each handled branch returns true at once. Only unmatched names reach the parent call.
	 */
	public boolean fillAttributeData(TableTreeItem item, String itemText)
	{
		if (itemText.equals("useButtons")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", BOOLEAN_CHOICES_VALUES);
			item.setData("DispValues", BOOLEAN_CHOICES);
			return true;
		} else
		if (itemText.equals("srcAll")) {
			item.setData("Type", "Dialog");
			item.setData("DialogType", DIALOG_URL);
			return true;
		} else
		if (itemText.equals("srcInverse")) {
			item.setData("Type", "Dialog");
			item.setData("DialogType", DIALOG_URL);
			return true;
		} else 
		if (itemText.equals("srcNone")) {
			item.setData("Type", "Dialog");
			item.setData("DialogType", DIALOG_URL);
			return true;
		} else
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return true;
		}
		return super.fillAttributeData(item, itemText);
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
		// Relies on docUtil having been set by an earlier update.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
	}
	
	/**
	 * Unlike OutputLinkExAllPage, a null list still refreshes forList. When the selected nodes
	 * have different view ancestors, the early return skips both docUtil and forList, so the
	 * previous list stays.
	 */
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
			if (viewRoot != null && viewRoot instanceof XMLNode)
				docUtil = DocumentUtilFactory.create(((XMLNode)viewRoot).getModel());
		}
		forList = FindNodeUtil.getIdsOfComponentsOfType("dataTable");
	}
	
	/**
	 * Only the for row is updated. Items with other text are left untouched.
	 */
	protected void updateComboList(TableTreeItem item) {
		String itemText = item.getText();
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return;
		}
	}
}
