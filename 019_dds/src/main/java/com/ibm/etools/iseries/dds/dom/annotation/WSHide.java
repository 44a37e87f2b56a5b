package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSHide' model object of the DDS model; WSHideImpl is its implementation.
 */
public interface WSHide extends WebSetting {

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
