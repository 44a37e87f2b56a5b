package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.util.RGB;

public interface IWTFormVisualPageData extends IWTVisualPageData {


	/**
	 * Default color of auto-generated field labels
	 */
	public static final RGB DEFAULT_FIELDLABEL_COLOR = new RGB(0,0,0);
	
	public RGB getFieldLabelColor();
	public void setFieldLabelColor(RGB color);

	/**
	 * Returns a UID for fields on this page that is unique within the page.
	 */
	public int getPageWideUID();
	public void resetUID();

	public String getPageModelId();
	public void setPageModelId(String id);
}
