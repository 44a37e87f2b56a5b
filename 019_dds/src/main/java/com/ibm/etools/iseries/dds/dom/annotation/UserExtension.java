package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;

/**
 * The 'UserExtension' model object of the DDS model; UserExtensionImpl is its implementation.
 */
public interface UserExtension extends Annotation {

	String getData();

	void setData(String newData);

	DdsLevel getDdsLevel();

	boolean generateAtTop();

	String getShortForm();

}
