package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSAfter' model object of the DDS model; WSAfterImpl is its implementation.
 */
public interface WSAfter extends WebSetting {

	String getHtmlAfter();

	void setHtmlAfter(String newHtmlAfter);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
