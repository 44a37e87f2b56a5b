package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSUserExtension' model object of the DDS model; WSUserExtensionImpl is its implementation.
 */
public interface WSUserExtension extends WebSetting {

	WebSettingType getWebSettingType();

	String getKey();

	String getValue();

	void setKey(String newKey);

	void setValue(String newValue);

}
