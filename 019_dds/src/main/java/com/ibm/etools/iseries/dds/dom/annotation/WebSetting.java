package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;

/**
 * The 'WebSetting' model object of the DDS model; WebSettingImpl is its implementation.
 */
public interface WebSetting extends Annotation {

	String getKey();

	void setKey(String newKey);

	String getValue();

	void setValue(String newValue);

	DdsLevel getDdsLevel();

	boolean setDdsLevel(String s);

	boolean generateAtTop();

	String getShortForm();

	WebSettingType getWebSettingType();

	String getIntegerAsString(int num);

	boolean isMigrated();

	DdsStatement getDdsStatement();

}
