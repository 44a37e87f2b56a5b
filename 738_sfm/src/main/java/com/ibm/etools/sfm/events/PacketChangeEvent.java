/* Own gap (com.ibm.etools.sfm.events, held by no part): written from its callers (the new sequence flow wizard). */
package com.ibm.etools.sfm.events;

import java.util.EventObject;

/** A wizard data packet changed; objectChanged names the part of it that changed. */
public class PacketChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Object objectChanged;

	public PacketChangeEvent(Object source, Object objectChanged) {
		super(source);
		this.objectChanged = objectChanged;
	}

	public Object getObjectChanged() {
		return objectChanged;
	}
}
