package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSStyle' model object of the DDS model; WSStyleImpl is its implementation.
 */
public interface WSStyle extends WebSetting {

	String getStyles();

	void setStyles(String newStyles);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
