/*
 * Configures the attribute page for the formItem tag, mapping showHelp, releaseMargin and
 * noClientValidation to fixed choice lists and leaving every other attribute to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class FormItemAllPage extends ExtendedAllPage {
    /**
     * Paired by index with SHOWHELP_CHOICES; "as-needed" at index 2 is shown as
     * Messages.FormBox_As_Needed_9.
     */
    private final static String[] SHOWHELP_CHOICES_VALUES =
        new String[] { Strings.DEFAULT, "always", "as-needed", "info", "error", "none"};
    private final static String[] SHOWHELP_CHOICES = new String[] {
        Strings.DEFAULT,
        Messages.FormBox_Always_3,
        Messages.FormBox_As_Needed_9,
        Messages.FormBox_Info_5,
        Messages.FormBox_Error_6,
        Messages.FormBox_None_4};
    
    /**
     * The first entry is an empty string rather than Strings.DEFAULT, and the rest are message
     * texts, not fixed keywords.
     */
    private final static String[] RELEASEMARGIN_CHOICES = new String[] {"", 
    	Messages.FormItemPage_ReleaseMargin_Label_1, 
    	Messages.FormItemPage_ReleaseMargin_Help_2, 
    	Messages.FormItemPage_ReleaseMargin_Both_3};
        
	public FormItemAllPage() {
		super();
		tagName = "formItem";
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("showHelp")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", SHOWHELP_CHOICES_VALUES);			
			attrDataMap.put("DispValues", SHOWHELP_CHOICES);			
		} else if (attrName.equals("releaseMargin")) {
			attrDataMap.put("Type", "ENUM");
			// The same array serves as both stored and shown values, so whatever text is displayed
			// for releaseMargin is the text written to the attribute.
			attrDataMap.put("AttrValues", RELEASEMARGIN_CHOICES);			
			attrDataMap.put("DispValues", RELEASEMARGIN_CHOICES);
		} else if (attrName.equals("noClientValidation")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);			
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else
			super.fillAttributeDataMap(node, attrName);
	}
}
