package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSPosition' model object of the DDS model; WSPositionImpl is its implementation.
 */
public interface WSPosition extends WebSetting {

	int getRow();

	void setRow(int newRow);

	int getCol();

	void setCol(int newCol);

	void setRowGen(int newRow);

	void setColGen(int newCol);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
