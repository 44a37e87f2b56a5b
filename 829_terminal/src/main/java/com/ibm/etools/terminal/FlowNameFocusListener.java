/*
 * When the flow name field loses focus while the screen operations file field still shows the
 * untitled placeholder, copies the flow name into that field.
 */
package com.ibm.etools.terminal;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FlowNameFocusListener extends FocusAdapter 
{
    private final ScreenPromptDialog dialog;

    FlowNameFocusListener(ScreenPromptDialog scrnPrmptDialog)
    {
        dialog = scrnPrmptDialog;
    }

    public void focusLost(FocusEvent event) 
    {
	    if (dialog.flowSOFWidget.getText().equals("[ Untitled ]"))
    	    dialog.flowSOFWidget.setText(dialog.screenNameTextWidget.getText());        
    }
}
