/*
 * Describes the outputLinkEx tag's attributes for the generic attribute table and opens a file
 * chooser when an image attribute is edited. fillAttributeDataMap marks image as a URL dialog;
 * target, hreflang, rel, rev and shape become choice lists; any other name goes to the parent.
 * When the table later asks for a dialog, openDialogBox reads back the dialog type recorded for
 * the row and sends URL rows to the file selector, and other rows to the parent. The DocumentUtil
 * is fetched on first use and kept for later dialogs.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

/**
 * ExtendedAllPage  for outputLinkEx.
 */
public class OutputLinkExAllPage extends ExtendedAllPage{
	/**
	 * The same marker is written as DialogType in fillAttributeDataMap and compared in
	 * openDialogBox, so the two must stay equal.
	 */
	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	/**
	 * Stays null until the first URL dialog, when openSelectUrlDialog fills it.
	 */
	private DocumentUtil docUtil;
	public OutputLinkExAllPage()
	{
		// The inherited tag name is set as soon as the page is built, before any attribute call.
		tagName = "outputLinkEx"; //$NON-NLS-1$
	}


	/**
	 * Parallel to TARGET_CHOICES: entry i here is written to the tag when display entry i is
	 * picked, so "_blank" at index 1 pairs with the target.blank display string. Both arrays have
	 * five entries and must keep the same order.
	 */
	private static final String[] TARGET_CHOICES_VALUES = {
	Strings.DEFAULT,
	"_blank","_self","_parent","_top",
	};

	private static final String[] TARGET_CHOICES = {
	Strings.DEFAULT ,
	HTML40AttrValueMap.getDisplayString("target.blank"),
	HTML40AttrValueMap.getDisplayString("target.self"),
	HTML40AttrValueMap.getDisplayString("target.parent"),
	HTML40AttrValueMap.getDisplayString("target.top"),
	};

	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {

		if (name.equals("image")) { //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if (name.equals("target")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", TARGET_CHOICES_VALUES);
			attrDataMap.put("DispValues", TARGET_CHOICES);
		}
		else if (name.equals("hreflang")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$
			// Only raw values are given here, with no DispValues entry.
			attrDataMap.put("AttrValues", LANGUAGES); //$NON-NLS-1$
		}
		else if (name.equals("rel") || name.equals("rev")){ //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					Strings.DEFAULT, "alternate" //$NON-NLS-1$
							, "stylesheet" //$NON-NLS-1$						
							, "start" //$NON-NLS-1$
							, "next" //$NON-NLS-1$
							, "prev" //$NON-NLS-1$
							, "contents" //$NON-NLS-1$
							, "index" //$NON-NLS-1$
							, "glossary" //$NON-NLS-1$
							, "copyright" //$NON-NLS-1$							
							, "chapter" //$NON-NLS-1$
							, "section" //$NON-NLS-1$
							, "subsection" //$NON-NLS-1$
							, "appendix" //$NON-NLS-1$
							, "help" //$NON-NLS-1$
							, "bookmark" //$NON-NLS-1$
			});
		}
		else if (name.equals("shape")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					Strings.DEFAULT, "rect" //$NON-NLS-1$
							, "circle" //$NON-NLS-1$
							, "poly" //$NON-NLS-1$							
			});
		}
		else{
			super.fillAttributeDataMap(node, name);
		}
	}

	public String openDialogBox() {
		String url;
		// The dialog type is the one stored for the row by fillAttributeDataMap, so only image
		// reaches the URL branch here.
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			url = openSelectUrlDialog();
		}
		else {
			url = super.openDialogBox();
		}
		return url;
	}
	

	private String openSelectUrlDialog() {
		// Lazy fetch: the first dialog pays for getDocumentUtil, and later calls reuse the field.
		if(docUtil == null){
			docUtil = getDocumentUtil();
		}
		// The button's parent shell owns the chooser, and the selector's result is returned
		// unchanged as the new attribute value.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}	

}
