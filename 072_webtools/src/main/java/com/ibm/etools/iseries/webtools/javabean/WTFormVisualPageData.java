package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.util.RGB;

/**
 * Supports the data for the Forms Wizard.  Provides methods to assist in UID generation
 * for the framework.  It also provides the line color to the preview page
 * to ensure that the field labels are always displayed in the correct color.
 * 
 */
public class WTFormVisualPageData extends WTVisualPageData implements
		IWTFormVisualPageData {

	/**
	 * The line color to be used for the field labels.
	 */
	protected RGB wtFieldLabelColor = null;
	
	/**
	 * The UID for the current page used to generate labels for the framework JSP.
	 */
	protected int UID;
	
	/**
	 * The name of the bean used in the framework generation.
	 *  Also used to check to see if the name has changed and 
	 *  existing beans need to be updated.
	 */
	protected String pageModelId;
	
	/**
	 * Default constructor
	 */
	public WTFormVisualPageData() {
		super();
	}
	
	/**
	 * Resets the UID count for this page.
	 */
	public void resetUID(){
		// After a reset, the next getPageWideUID call returns 0.
		UID = 0;
	}
	

	/**
	 * Return the line color to be used for the field labels.
	 * @return RGB line color. 
	 */
	public RGB getFieldLabelColor() {
		return wtFieldLabelColor;
	}

	/**
	 * Set the RGB line color for the field labels.
	 * @param newFieldLabelColor the RGB value for the line color.
	 */
	public void setFieldLabelColor(RGB newFieldLabelColor) {
		wtFieldLabelColor = newFieldLabelColor;
	}
	
	/**
	 * Get a UID for this page.
	 * @return int The return value for the UID. 
	 */
	public int getPageWideUID(){
		// Post-increment returns the current count and then advances it: after resetUID the calls
		// give 0, 1, 2 and so on. Each value is handed out once until the next reset.
		return UID++;
	}

	/**
	 * Get the Id to be used for the bean on this page for the framework.
	 * @return java.lang.String The String that will be used as the id for this beaan.
	 */
	public String getPageModelId(){
		return pageModelId;
	}
	
	/**
	 * Set the id to be used for this bean in the framework.
	 * @param pageModelId The String that will be used as the id for this bean.
	 */
	public void setPageModelId(String pageModelId){
		this.pageModelId = pageModelId;
	}

}
