package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSInside' model object of the DDS model; WSInsideImpl is its implementation.
 */
public interface WSInside extends WebSetting {

	String getHtmlInside();

	void setHtmlInside(String newHtmlInside);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
