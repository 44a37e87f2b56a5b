/*
 * Handles a click on an aid key button: the button's data string becomes the table selection's aid
 * key, then the choice dialog's okPressed is called, so a single click both picks and confirms the
 * key.
 */
package com.ibm.etools.terminal.macro;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AidkeyButtonSelectionListener extends SelectionAdapter {
    private final DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyChoiceDialog aidkeyDialog;
    private final DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyTableSelection selection;
    
    AidkeyButtonSelectionListener(DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyTableSelection selection,
            DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyChoiceDialog aidkeyChoiceDialog) {
        this.selection = selection;
        this.aidkeyDialog = aidkeyChoiceDialog;
    }
    
    public void widgetSelected(SelectionEvent e) {
        
        Button b = (Button)e.getSource();
        
        // Each button's data must be a String holding the aid key name, or this cast fails.
        selection.setAidkey((String)b.getData());
        
        aidkeyDialog.okPressed();
    }
}
