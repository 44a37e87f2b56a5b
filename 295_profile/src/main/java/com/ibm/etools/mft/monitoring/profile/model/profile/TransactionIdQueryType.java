package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Transaction Id Query Type': where a transaction id comes from.
 *
 * @model
 */
public interface TransactionIdQueryType extends QueryType {

	SourceOfIdType getSourceOfId();

	void setSourceOfId(SourceOfIdType value);

	void unsetSourceOfId();

	boolean isSetSourceOfId();
}
