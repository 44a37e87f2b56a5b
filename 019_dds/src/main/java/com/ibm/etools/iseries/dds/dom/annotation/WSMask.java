package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSMask' model object of the DDS model; WSMaskImpl is its implementation.
 */
public interface WSMask extends WebSetting {

	int getFrom();

	void setFrom(int newFrom);

	int getTo();

	void setTo(int newTo);

	void setFromGen(int newFrom);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
