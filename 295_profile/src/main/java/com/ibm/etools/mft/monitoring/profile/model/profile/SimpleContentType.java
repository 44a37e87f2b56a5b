package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Simple Content Type': a simple value an event carries, chosen by its value query.
 *
 * @model
 */
public interface SimpleContentType extends EObject {

	QueryType getValueQuery();

	void setValueQuery(QueryType value);

	SimpleContentDataType getDataType();

	void setDataType(SimpleContentDataType value);

	void unsetDataType();

	boolean isSetDataType();

	String getName();

	void setName(String value);

	String getTargetNamespace();

	void setTargetNamespace(String value);
}
