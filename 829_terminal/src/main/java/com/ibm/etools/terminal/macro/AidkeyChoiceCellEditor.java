/*
 * Cell editor whose button opens an aid key choice dialog, an inner class created on the given
 * descriptor. The dialog is preselected with the cell's current value, and the key chosen there is
 * returned as the new value.
 */
package com.ibm.etools.terminal.macro;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

class AidkeyChoiceCellEditor extends DialogCellEditor {
    private final DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor descriptor;
    
    AidkeyChoiceCellEditor(DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor aidkeyDescriptor, Composite cellEditorParent) {
        super(cellEditorParent);
        descriptor = aidkeyDescriptor;
    }
    
    protected Object openDialogBox(Control cellEditorWindow) {
        DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyChoiceDialog macroAidkeyChoiceDialog =
            descriptor.new AidkeyChoiceDialog(cellEditorWindow.getShell());
        
        Object value = getValue();
        
        if (value != null)
        		macroAidkeyChoiceDialog.setAidkey((String)value);
        
        macroAidkeyChoiceDialog.open();
        
        // Whatever getAidkey returns after open() becomes the new cell value; DialogCellEditor
        // leaves the value unchanged when it is null.
        return macroAidkeyChoiceDialog.getAidkey();
    }
}
