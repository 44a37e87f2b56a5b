package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of a monitoring profile file: its namespace prefixes, schema locations and
 * the one root element (normally the monitoring profile).
 *
 * @model
 */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	ApplicationDataQueryType getApplicationDataQuery();

	void setApplicationDataQuery(ApplicationDataQueryType value);

	BitstreamDataQueryType getBitstreamDataQuery();

	void setBitstreamDataQuery(BitstreamDataQueryType value);

	EventPointDataQueryType getEventPointDataQuery();

	void setEventPointDataQuery(EventPointDataQueryType value);

	EventSourceType getEventSource();

	void setEventSource(EventSourceType value);

	MonitoringProfileType getMonitoringProfile();

	void setMonitoringProfile(MonitoringProfileType value);
}
