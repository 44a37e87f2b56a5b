package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Source Type': an event source of a flow (a node terminal or a transaction event) and the data its event carries.
 *
 * @model
 */
public interface EventSourceType extends EObject {

	EventPointDataQueryType getEventPointDataQuery();

	void setEventPointDataQuery(EventPointDataQueryType value);

	ApplicationDataQueryType getApplicationDataQuery();

	void setApplicationDataQuery(ApplicationDataQueryType value);

	BitstreamDataQueryType getBitstreamDataQuery();

	void setBitstreamDataQuery(BitstreamDataQueryType value);

	boolean isEnabled();

	void setEnabled(boolean value);

	void unsetEnabled();

	boolean isSetEnabled();

	String getEventSourceAddress();

	void setEventSourceAddress(String value);
}
