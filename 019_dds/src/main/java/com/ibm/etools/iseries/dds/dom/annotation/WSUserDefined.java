package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSUserDefined' model object of the DDS model; WSUserDefinedImpl is its implementation.
 */
public interface WSUserDefined extends WebSetting {

	String getHtml();

	void setHtml(String newHtml);

	void setHtmlGen(String newHtml);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
