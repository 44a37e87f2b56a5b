package com.ibm.etools.references.events;

import java.util.List;

/**
 * Told about the changes of the links index, in batches.
 */
public interface IReferenceListener {

	void handleReferenceEvents(List<ReferenceEvent> events);
}
