package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSText' model object of the DDS model; WSTextImpl is its implementation.
 */
public interface WSText extends WebSetting {

	String getFieldValue();

	void setFieldValue(String newFieldValue);

	void setFieldValueGen(String newFieldValue);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
