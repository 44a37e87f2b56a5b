package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.common.util.EList;

/**
 * The 'WSKeyLabels' model object of the DDS model; WSKeyLabelsImpl is its implementation.
 */
public interface WSKeyLabels extends WebSetting {

	EList getLabels();

	void setValue(String newValue);

	String getValue();

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);

	WebSettingType getWebSettingType();

	KeyLabel get(String key);

	void put(String key, String label, String indicatorExpression);

}
