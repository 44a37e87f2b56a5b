package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSGraphic' model object of the DDS model; WSGraphicImpl is its implementation.
 */
public interface WSGraphic extends WebSetting {

	String getFile();

	void setFile(String newFile);

	int getWidth();

	void setWidth(int newWidth);

	int getHeight();

	void setHeight(int newHeight);

	void setValue(String newValue);

	String getValue();

	/** The text shown in place of the graphic (the image's alt text); empty when none. */
	String getAlternativeText();

	void setAlternativeText(String value);

	WebSettingType getWebSettingType();

}
