package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.regiondata.IWTAction;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.util.RGB;

/**
 * The fields on this page can belong to 1 of 2 sections, input (the default) or output.
 * This interface defines the contract that describes attributes of this page's fields.
 *
 */
public interface IWTVisualPageData {
	/** Constant to designate that a field belongs to the input section of this page. */
	public static final int INPUT_PAGE = 0;
	/** Constant to designate that a field belongs to the output section of this page. */
	public static final int OUTPUT_PAGE = 1;
	/** Default page and field label background color */
	public static final RGB DEFAULT_BACKGROUND_COLOR = new RGB(255,255,255);
	/** Default foreground color of titles */
	public static final RGB DEFAULT_TITLEFOREGROUND_COLOR = new RGB(0,0,255);

	public void addAction(IWTAction action);
	public void addField(IWTFieldData field);
	/**
	 * Inserts the field at the given position in the page order.
	 */
	public void addField(int index, IWTFieldData field);

	public void clearActions();
	
	/**
	 * Demote and promote move a field within the page order.
	 */
	public void demoteField(IWTFieldData field);
	public IWTAction[] getActions();
	public RGB getBackgroundColor();
	public IWTFieldData getCurrentField();
	/**
	 * Throws for an index outside 0 to getFieldCount() - 1.
	 */
	public IWTFieldData getField(int index) throws ArrayIndexOutOfBoundsException;
	public int getFieldCount();
	public IWTFieldData[] getFields();
	public String getPageTitle();
	public String getStyleSheet();
	public String getStyleSheetNativePath();
	public RGB getTitleForegroundColor();

	public boolean hasSelectedFields();

	/**
	 * Whether the page styles itself from the stylesheet path rather than from the color settings.
	 */
	public boolean isUseCSS();
	public void promoteField(IWTFieldData field);
	public void removeField(int index);
	public void removeField(IWTFieldData field);
	public void removeFields();
	public void setBackgroundColor(RGB bgColor);
	
	public void setCurrentField(IWTFieldData field);
	public void setPageTitle(String title);
	public void setStyleSheet(String path);
	public void setStyleSheetNativePath(String path);
	public void setTitleForegroundColor(RGB titleForegroundColor);
	public void setUseCSS(boolean newUseCSS);
}
