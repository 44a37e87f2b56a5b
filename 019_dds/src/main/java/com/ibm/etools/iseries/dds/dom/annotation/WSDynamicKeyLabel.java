package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSDynamicKeyLabel' model object of the DDS model; WSDynamicKeyLabelImpl is its implementation.
 */
public interface WSDynamicKeyLabel extends WebSetting {

	String getAidKey();

	void setAidKey(String newAidKey);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
