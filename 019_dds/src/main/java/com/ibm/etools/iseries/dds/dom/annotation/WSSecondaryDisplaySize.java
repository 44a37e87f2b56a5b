package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSSecondaryDisplaySize' model object of the DDS model; WSSecondaryDisplaySizeImpl is its implementation.
 */
public interface WSSecondaryDisplaySize extends WebSetting {

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
