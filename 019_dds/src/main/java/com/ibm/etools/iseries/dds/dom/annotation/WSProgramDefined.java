package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSProgramDefined' model object of the DDS model; WSProgramDefinedImpl is its implementation.
 */
public interface WSProgramDefined extends WebSetting {

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
