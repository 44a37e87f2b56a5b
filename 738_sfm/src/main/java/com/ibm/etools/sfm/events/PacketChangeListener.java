/* Own gap (com.ibm.etools.sfm.events, held by no part): see PacketChangeEvent. */
package com.ibm.etools.sfm.events;

import java.util.EventListener;

/** Told when a wizard data packet changes. */
public interface PacketChangeListener extends EventListener {
	void packetChange(PacketChangeEvent e);
}
