package com.ibm.etools.iseries.dds.dom.provider;

/**
 * Constants for the DDS UI.
 */
public interface IDdsUiConstants {

	/** Directory for object icons. */
	public static final String OBJ_ICON_DIR = "full/obj27/";
}
