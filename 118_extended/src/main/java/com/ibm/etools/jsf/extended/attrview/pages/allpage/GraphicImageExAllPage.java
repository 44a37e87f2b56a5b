/*
 * Configures the attribute page for the graphicImageEx tag. fillAttributeDataMap marks value and
 * url as URL dialogs, longdesc as a text-area dialog, and ismap and align as choice lists. When a
 * dialog is opened, openDialogBox checks the stored dialog type and opens a file picker only for
 * DIALOG_URL. Size and spacing attributes are length-checked, and anything else goes to
 * ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

/**
 * 
 * All page of graphicImageEx
 */
public class GraphicImageExAllPage extends ExtendedAllPage {
	/**
	 * Paired by index with ALIGN_CHOICES, so "texttop" at index 7 is shown as
	 * Messages.AlignmentOptions_Text_Top_6.
	 */
	static final String[] ALIGN_CHOICES_VALUES = new String[] { Strings.DEFAULT, "left", "right", "top", "middle", "bottom", "baseline", "texttop", "absbottom", "absmiddle"}; 
	static final String[] ALIGN_CHOICES = new String[] {
        Strings.DEFAULT,
        Messages.AlignmentOptions_Left_7,
        Messages.AlignmentOptions_Right_8,
        Messages.AlignmentOptions_Top_9,
        Messages.AlignmentOptions_Middle_10,
        Messages.AlignmentOptions_Bottom_1,
        Messages.AlignmentOptions_Baseline_2,
        Messages.AlignmentOptions_Text_Top_6,
        Messages.AlignmentOptions_Absolute_Bottom_5,
        Messages.AlignmentOptions_Absolute_Middle_4};

    protected static final String DIALOG_URL = "Url";

	public GraphicImageExAllPage() {
		tagName = "graphicImageEx";
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("value") || attrName.equals("url")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
		} else if (attrName.equals("longdesc")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", "TextArea");
		} else if (attrName.equals("ismap")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
        } else if (attrName.equals("align")) {
            attrDataMap.put("Type", "ENUM");
            attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES);
            attrDataMap.put("DispValues", ALIGN_CHOICES);
        } else
            super.fillAttributeDataMap(node, attrName);
    }
    public String openDialogBox() {
        // Any other dialog type, including the longdesc text area, is handled by the inherited
        // openDialogBox.
        if (getAllPart().getDialogType().equals(DIALOG_URL)) {
            return openSelectUrlDialog();
        } 
        
        return super.openDialogBox();
    }
    
    private String openSelectUrlDialog() {
		// Fetches the document utility on every call instead of caching it; the picker's shell
		// comes from the All part's second button.
		return getDocumentUtil().getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
    }
	public boolean validateAttrValue(String name, String value) {
		// All five names, width and height included, use the plain length check rather than the
		// percent-aware one.
		if (name.equals("width") || name.equals("height") || name.equals("border") || name.equals("hspace") || name.equals("vspace")) {
			return validateValueChangeLength(name, value);
		} else
			return super.validateAttrValue(name, value);
	}
}
