package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Sequence Type': how events are ordered.
 *
 * @model
 */
public interface EventSequenceType extends EObject {

	NameType getName();

	void setName(NameType value);

	void unsetName();

	boolean isSetName();
}
