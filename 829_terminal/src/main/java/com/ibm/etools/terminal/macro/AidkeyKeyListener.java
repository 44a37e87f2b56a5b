/*
 * Lets a key press choose an aid key: a key code found in aidKeysCodes selects and focuses the
 * button at the same index and sets the matching aidKeys name. If the choice changed, the
 * previously chosen key's button is then deselected, so only one button stays selected.
 */
package com.ibm.etools.terminal.macro;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class AidkeyKeyListener extends KeyAdapter {
    private final DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyTableSelection selection;
    
    AidkeyKeyListener(DialogTreeItemProvider.MacroAidkeyPropertySource.AidkeyDescriptor.AidkeyTableSelection selection) {
        this.selection = selection;
    }
    
    public void keyPressed(KeyEvent e) {
        String oldSelection = selection.getAidkey();
        
        for (int i = 0; i < selection.aidKeysCodes.length; i++) {
            if (e.keyCode == selection.aidKeysCodes[i]) {
                selection.aidkeyButtons[i].setSelection(true);
                selection.aidkeyButtons[i].setFocus();
                selection.setAidkey(selection.aidKeys[i][1]);
            }
        }
        // getAidkey must not return null here, because equalsIgnoreCase is called on the old
        // value.
        if (!oldSelection.equalsIgnoreCase(selection.getAidkey())) {
            for (int i = 0; i < selection.aidKeys.length; i++) {
                if (oldSelection.equalsIgnoreCase(selection.aidKeys[i][1]))
                    selection.aidkeyButtons[i].setSelection(false);
            }
        }
    }
}
