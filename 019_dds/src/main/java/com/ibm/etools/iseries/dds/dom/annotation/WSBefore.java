package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSBefore' model object of the DDS model; WSBeforeImpl is its implementation.
 */
public interface WSBefore extends WebSetting {

	String getHtmlBefore();

	void setHtmlBefore(String newHtmlBefore);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
