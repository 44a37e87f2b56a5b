package com.ibm.etools.mft.admin.eventlog.model;

import java.util.EventObject;

/** Told when the event log filter's settings change. */
public interface EventFilterListener {

	void filterChanged(EventObject event);
}
