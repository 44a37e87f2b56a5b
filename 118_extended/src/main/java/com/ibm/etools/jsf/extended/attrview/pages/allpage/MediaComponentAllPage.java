/*
 * Shared attribute page that media player pages such as FlashAllPage extend. fillAttributeDataMap
 * gives boolean choices for autoStart and hidden, a choice list for align and a URL dialog for
 * src. openDialogBox then sends the DIALOG_URL case to the abstract openSelectUrlDialog, which
 * each subclass implements. update stores the document utility in docUtil for those subclasses,
 * and size checks and help text are answered here before falling back to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.HelpTextResourceHandler;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.w3c.dom.NodeList;

public abstract class MediaComponentAllPage extends ExtendedAllPage {
	/**
	 * Paired by index with ALIGN_CHOICES, so "absmiddle" at index 9 is shown as
	 * Messages.AlignmentOptions_Absolute_Middle_4.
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
    /**
     * Null until the first update call, then kept; subclass dialogs read it.
     */
    protected DocumentUtil docUtil; 
    
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("autoStart") || attrName.equals("hidden")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else if (attrName.equals("src")) {
			attrDataMap.put("Type", "Dialog");
			attrDataMap.put("DialogType", DIALOG_URL);
        } else if (attrName.equals("align")) {
            attrDataMap.put("Type", "ENUM");
            attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES);
            attrDataMap.put("DispValues", ALIGN_CHOICES);
		} else
            super.fillAttributeDataMap(node, attrName);
    }
    public String openDialogBox() {
        if (getAllPart().getDialogType().equals(DIALOG_URL)) {
            return openSelectUrlDialog();
        } 
        
        return super.openDialogBox();
    }
    //called when src button is pushed
    protected abstract String openSelectUrlDialog();

	public void update(NodeList nodeList) {
		super.update(nodeList);
        // Only the first call stores the utility; later updates do not refresh it.
        if(docUtil == null){
        	docUtil = getDocumentUtil();
        }
	}
	public boolean validateAttrValue(String name, String value) {
		// Width and height use the percent-aware check, while border, hspace and vspace use the
		// plain length check.
		if (name.equals("width") || name.equals("height")) {
			return validateValueChangeLengthPercent(name, value);
		} else if (name.equals("border") || name.equals("hspace") || name.equals("vspace")) {
			return validateValueChangeLength(name, value);
		} else
			return super.validateAttrValue(name, value);
	}
    
    /**
     * returns the help text for the selected attribute
   */

    public String getAttributeHelp(String attrName) {
        // Only align and border have media-specific help keys; any other name gets the inherited
        // help.
        if (attrName.equals("align")) {    
			return HelpTextResourceHandler.getString("ATTRHELP_MediaPlayer_align");
		}
		else if (attrName.equals("border")) {    
			return HelpTextResourceHandler.getString("ATTRHELP_MediaPlayer_border");
		}
		else return super.getAttributeHelp(attrName);
    }    
}
