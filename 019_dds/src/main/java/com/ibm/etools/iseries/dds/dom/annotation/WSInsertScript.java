package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSInsertScript' model object of the DDS model; WSInsertScriptImpl is its implementation.
 */
public interface WSInsertScript extends WebSetting {

	String getScript();

	void setScript(String newScript);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
