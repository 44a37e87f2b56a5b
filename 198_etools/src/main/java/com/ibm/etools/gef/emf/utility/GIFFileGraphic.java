package com.ibm.etools.gef.emf.utility;

/** An icon read from an image file, named by its URL (platform:/plugin/..., platform:/resource/...). */
public interface GIFFileGraphic extends Graphic {

	String getResourceName();

	void setResourceName(String value);
}
