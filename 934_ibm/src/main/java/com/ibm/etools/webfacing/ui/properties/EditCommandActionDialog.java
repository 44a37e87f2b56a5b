/*
 * Edits an existing command key action: the parent dialog is built with the edit title and the
 * row's starting values, and the table's keys are kept so that a changed key can be checked
 * against keys already in use.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog to Edit Command Key Action.
 *
 */

public class EditCommandActionDialog extends CommandActionDialog {
    public static final String copyRight = new String("(C) Copyright Sample Software Co. 2002-2004 all rights reserved");

    private String[] tableKeys = null;

    
	public EditCommandActionDialog(Shell parentShell, String[] initialValues, String[] tableKeys, String projectType) {
		super(parentShell, WFPropResourceBundle.EDIT_COMMAND_KEY_ACTION, initialValues, projectType); 
		// When null is passed, tableKeys stays null and validation finds no duplicate.
		if (tableKeys != null) this.tableKeys = tableKeys;
	}

    protected void validateSelection(Widget widget) {
    	if (widget == cbCmdKey) {
   			boolean duplicate = false;
			if (tableKeys != null) {
		        for (int i = 0; i < tableKeys.length && !duplicate; i++) {
					// The row's own starting key is not a duplicate. With keys {F3, F5}, editing
					// F3 allows F3 but rejects F5.
					if (cbCmdKey.getText().equals(tableKeys[i]) && !tableKeys[i].equals(initialValues[0])) {
						duplicate = true;
					}
		        }
			}
			setOKButtonState(!duplicate);
    	}
    }
      
}
