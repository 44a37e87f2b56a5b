/*
 * String ids for the input and results forms, added to the inherited view bean constants.
 */
package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.util.IViewBeanConstants;

public interface IJBViewBeanConstants extends IViewBeanConstants {

	public static final String INPUT_FORM_ID = "input_form";
	public static final String RESULTS_FORM_ID = "results_form";
	/**
	 * Keys for each form's visual page data, kept separate from the form ids above.
	 */
	public static final String INPUT_FORM_VISUAL_PAGE_DATA = "INPUT_FORM_VISUAL_PAGE_DATA";
	public static final String RESULTS_FORM_VISUAL_PAGE_DATA = "RESULTS_FORM_VISUAL_PAGE_DATA";

}
