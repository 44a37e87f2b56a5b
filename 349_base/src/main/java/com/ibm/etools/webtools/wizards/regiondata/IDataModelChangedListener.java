package com.ibm.etools.webtools.wizards.regiondata;

/**
 * Told when a region data model changes.
 */
public interface IDataModelChangedListener {

	void dataModelChanged(DataModelChangedEvent event);
}
