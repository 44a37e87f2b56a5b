/*
 * On any widget selection, clears the host screen's selection regions and then calls updateAll and
 * fireSelectionChangedEvent, but only when selection is allowed and at least one region exists.
 */
package com.ibm.etools.terminal.hats;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class HostScreenCompositeSelectionAdapter extends SelectionAdapter {
    private final HostScreenComposite hostScreen;

    HostScreenCompositeSelectionAdapter(HostScreenComposite hostScreen) {
        this.hostScreen = hostScreen;
    }

    public void widgetSelected(SelectionEvent e) {
        if (hostScreen.allowSelection && !hostScreen.selectionRegions.isEmpty()) {
            hostScreen.selectionRegions.removeAllRegions();
            hostScreen.updateAll();
            hostScreen.fireSelectionChangedEvent();
        }
    }
}
