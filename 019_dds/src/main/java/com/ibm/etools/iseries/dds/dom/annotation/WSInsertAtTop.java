package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSInsertAtTop' model object of the DDS model; WSInsertAtTopImpl is its implementation.
 */
public interface WSInsertAtTop extends WebSetting {

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
