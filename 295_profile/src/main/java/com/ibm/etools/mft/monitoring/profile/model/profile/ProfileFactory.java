/*
 * Declares the factory of the monitoring profile model: one create method per modeled class, each
 * returning the interface type, plus access to the model's package. The enumeration classes have
 * no create methods, since their values are fixed constants.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the monitoring profile model: a create method for each class.
 *
 * @see ProfilePackage
 */
public interface ProfileFactory extends EFactory {

	/**
	 * Set once from ProfileFactoryImpl.init() when the interface is first initialized; all callers
	 * share that one instance.
	 */
	ProfileFactory eINSTANCE = com.ibm.etools.mft.monitoring.profile.model.profile.impl.ProfileFactoryImpl.init();

	ApplicationDataQueryType createApplicationDataQueryType();

	BitstreamDataQueryType createBitstreamDataQueryType();

	ComplexContentType createComplexContentType();

	DocumentRoot createDocumentRoot();

	EventCorrelationType createEventCorrelationType();

	EventIdentityType createEventIdentityType();

	EventIdentityType1 createEventIdentityType1();

	EventPointDataQueryType createEventPointDataQueryType();

	EventSequenceType createEventSequenceType();

	EventSourceType createEventSourceType();

	EventUOWType1 createEventUOWType1();

	MonitoringProfileType createMonitoringProfileType();

	PrefixMappingType createPrefixMappingType();

	QueryType createQueryType();

	SimpleContentType createSimpleContentType();

	TransactionIdQueryType createTransactionIdQueryType();

	ProfilePackage getProfilePackage();
}
