package com.ibm.etools.image.event;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * One batch of handle changes, in the order they were registered.
 */
public class ImageChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final HandleChangedEvent[] deltas;

	public ImageChangedEvent(Object source, HandleChangedEvent[] deltas) {
		super(source);
		this.deltas = deltas == null ? new HandleChangedEvent[0] : deltas;
	}

	public HandleChangedEvent[] getDeltas() {
		return (HandleChangedEvent[]) deltas.clone();
	}

	/** The deltas that are instances of any of the given classes. */
	public HandleChangedEvent[] getDeltasOfType(Class[] types) {
		List ret = new ArrayList();
		for (int i = 0; i < deltas.length; i++) {
			for (int j = 0; j < types.length; j++) {
				if (types[j] != null && types[j].isInstance(deltas[i])) {
					ret.add(deltas[i]);
					break;
				}
			}
		}
		return (HandleChangedEvent[]) ret.toArray(new HandleChangedEvent[ret.size()]);
	}
}
