package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Correlation Type': the queries of the local, parent and global transaction ids.
 *
 * @model
 */
public interface EventCorrelationType extends EObject {

	TransactionIdQueryType getLocalTransactionId();

	void setLocalTransactionId(TransactionIdQueryType value);

	TransactionIdQueryType getParentTransactionId();

	void setParentTransactionId(TransactionIdQueryType value);

	TransactionIdQueryType getGlobalTransactionId();

	void setGlobalTransactionId(TransactionIdQueryType value);
}
