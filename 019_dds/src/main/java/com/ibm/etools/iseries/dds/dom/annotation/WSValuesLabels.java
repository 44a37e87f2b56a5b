package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.common.util.EList;

/**
 * The 'WSValuesLabels' model object of the DDS model; WSValuesLabelsImpl is its implementation.
 */
public interface WSValuesLabels extends WebSetting {

	EList getValuesLabels();

	void setValue(String newValue);

	String getValue();

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);

	WebSettingType getWebSettingType();

	ValueLabel get(String value);

	void put(String value, String label);

}
