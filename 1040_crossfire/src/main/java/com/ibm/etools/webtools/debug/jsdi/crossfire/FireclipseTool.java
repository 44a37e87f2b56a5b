/*
 * Crossfire tool that claims only the "setSync" and "syncTo" events, reports each one it receives
 * by printing its name to standard output, and declines every response, so handleResponse does
 * nothing.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.jsdi.crossfire.tools.AbstractCrossfireTool;
import com.ibm.etools.webtools.debug.jsdi.crossfire.tools.ICrossfireTool;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;

/*
 * Crossfire tool for responding to Fireclipse-specific events.
 */
public class FireclipseTool extends AbstractCrossfireTool implements ICrossfireTool {


    @Override
    public boolean supportsEvent(EventPacket event) {
        // Matching is exact and case-sensitive via contentEquals; any other event name returns
        // false.
        if (event.getEventName().contentEquals("setSync") || event.getEventName().contentEquals("syncTo")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean supportsResponse(ResponsePacket response) {
        return false;
    }

    @Override
    public void handleEvent(EventPacket event) {
        System.out.println("Fireclipse Tool got event: " + event.getEventName());
    }

    @Override
    public void handleResponse(ResponsePacket response) {
    }

}
