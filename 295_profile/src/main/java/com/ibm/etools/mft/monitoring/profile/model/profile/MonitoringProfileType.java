package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Monitoring Profile Type': the root of a monitoring profile, its event sources.
 *
 * @model
 */
public interface MonitoringProfileType extends EObject {

	/** The live list of 'eventSource'. */
	EList<EventSourceType> getEventSource();

	String getVersion();

	void setVersion(String value);

	void unsetVersion();

	boolean isSetVersion();
}
