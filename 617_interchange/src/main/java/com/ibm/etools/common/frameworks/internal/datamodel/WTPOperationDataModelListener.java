package com.ibm.etools.common.frameworks.internal.datamodel;

/**
 * Told of every change of a data model: a property's value, its valid values or its enablement.
 */
public interface WTPOperationDataModelListener {

	void propertyChanged(WTPOperationDataModelEvent event);
}
