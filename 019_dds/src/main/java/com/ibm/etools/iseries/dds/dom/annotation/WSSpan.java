package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSSpan' model object of the DDS model; WSSpanImpl is its implementation.
 */
public interface WSSpan extends WebSetting {

	int getRows();

	void setRows(int newRows);

	int getCols();

	void setCols(int newCols);

	void setValue(String newValue);

	String getValue();

	WebSettingType getWebSettingType();

}
