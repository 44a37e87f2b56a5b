/*
 * Tells the attribute view how each link attribute is edited and opens the file chooser for the
 * image attribute. fillAttributeDataMap tags image as a Url dialog, which openDialogBox then
 * recognises in order to call openSelectUrlDialog. That chooser uses docUtil, which stays null
 * until update has found one view ancestor common to the whole selection, so update must run
 * before the dialog is opened.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OutputLinkExAllPage extends ExtendedAllPage
{
	protected static final String DIALOG_URL = "Url";

	private DocumentUtil docUtil;
	
	/**
	 * Stored values, kept in the same order and count as the display strings in TARGET_CHOICES so
	 * that index i of one matches index i of the other.
	 */
	private static final String[] TARGET_CHOICES_VALUES = { Strings.DEFAULT, "target.blank", "target.self", "target.parent", "target.top" };


	
	private static final String[] TARGET_CHOICES = { Strings.DEFAULT, 
													 HTML40AttrValueMap.getDisplayString("target.blank"),
													 HTML40AttrValueMap.getDisplayString("target.self"),
													 HTML40AttrValueMap.getDisplayString("target.parent"),
													 HTML40AttrValueMap.getDisplayString("target.top"),
													};
	
	/**
	 * Marks each known attribute as a dialog or an enumerated value; unknown
	 * names go to the parent.
	 */
	public void fillAttributeDataMap(Node node, String itemText)
	{
		if (itemText.equals("image")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
		} else
		if (itemText.equals("target")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", TARGET_CHOICES_VALUES);
			attrDataMap.put("DispValues", TARGET_CHOICES);
		} else
		if (itemText.equals("hreflang")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", LANGUAGES);
		} else
		if (itemText.equals("rel") || itemText.equals("rev")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", new String[] { Strings.DEFAULT,
				"alternate", "stylesheet", "start", "next", "prev", "contents", "index",
				"glossary", "copyright", "chapter", "section", "subsection", "appendix",
				"help", "bookmark" });
		}
		else if (itemText.equals("shape")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", new String[] {Strings.DEFAULT, "rect", "circle", "poly"});
		}else if (itemText.equals("type")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", new String[] {"submit","reset"});
		} else
			super.fillAttributeDataMap(node, itemText);
		
	}

	public String openDialogBox()
	{
		// Only the Url type set for image is handled here; any other dialog type goes to the
		// parent page.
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
		
		if (nodelist == null)
			return;
		
		Node viewRoot = null;
		Node n;
		for (int i = 0; i < nodelist.getLength(); i++) {
			n = FindNodeUtil.findAncestor(nodelist.item(i), new String[] {"view"}, new String[] {"view"});
			// The first non-null ancestor becomes viewRoot; a later node with a different one, by
			// identity, makes update return with docUtil unchanged. Three nodes in one view build
			// a new docUtil, while two nodes in separate views leave the old one.
			if (viewRoot == null)
				viewRoot = n;
			else
				if (viewRoot != n) return;
		}
		if (viewRoot != null && viewRoot instanceof IDOMNode)
			docUtil = DocumentUtilFactory.create(((IDOMNode)viewRoot).getModel());
	}

}
