package com.ibm.etools.eflow.mbmonitor;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A monitoring event of a flow node, from the monitoring model (the eventXMLDoc value of a row of a
 * node's monitorEvents property). Only the members the MAD export uses.
 */
public interface MonitorEvent extends EObject {

	/** The application data entries (event payload) of this event. */
	EList<ApplicationData> getApplicationData();
}
