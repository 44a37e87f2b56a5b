/*
 * Configures the attribute page for a form messages area, giving fixed choice lists for showHelp
 * and showErrors and leaving every other attribute to ExtendedAllPage; it sets no tagName of its
 * own.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class FormMessagesAreaAllPage extends ExtendedAllPage {
    /**
     * Eight values paired by index with SHOWHELP_CHOICES, for example "either" at index 6 with
     * Messages.FormBox_Either_12; a new value needs its label at the same position.
     */
    private final static String[] SHOWHELP_CHOICES_VALUES =
        new String[] { Strings.DEFAULT, "info", "error", "both", "always", "errors", "either", "none"};
    private final static String[] SHOWHELP_CHOICES = new String[] {
        Strings.DEFAULT,
        Messages.FormBox_MessagesArea_Info_5,
        Messages.FormBox_MessagesArea_Error_6,
        Messages.FormBox_Both_11,
        Messages.FormBox_MessagesArea_Always_3,
        Messages.FormBox_Errors_10,
        Messages.FormBox_Either_12,
        Messages.FormBox_MessagesArea_None_4};    
    /**
     * Paired by index with SHOWERRORS_CHOICES, so "table" at index 2 is shown as
     * Messages.FormBox_Table_8.
     */
    private final static String[] SHOWERRORS_CHOICES_VALUES =
		new String[] { Strings.DEFAULT, "list", "table", "none"};
	private final static String[] SHOWERRORS_CHOICES = new String[] {
		Strings.DEFAULT,
		Messages.FormBox_List_7,
		Messages.FormBox_Table_8,
		Messages.FormBox_None_4};
        
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("showHelp")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", SHOWHELP_CHOICES_VALUES);			
			attrDataMap.put("DispValues", SHOWHELP_CHOICES);
		} else if (attrName.equals("showErrors")) {
		    attrDataMap.put("Type", "ENUM");
		    attrDataMap.put("AttrValues", SHOWERRORS_CHOICES_VALUES);			
		    attrDataMap.put("DispValues", SHOWERRORS_CHOICES);
		} else
			super.fillAttributeDataMap(node, attrName);
	}
}
