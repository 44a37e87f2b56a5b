package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSSendHidden' model object of the DDS model; WSSendHiddenImpl is its implementation.
 */
public interface WSSendHidden extends WebSetting {

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
