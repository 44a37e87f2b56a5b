package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.templates;

/**
 * Names of the variables that the vertical slider templates substitute.
 */
public interface VerticalSliderTemplateConstants {
	
	/*
	 * This represents ${dojoRoot}
	 * will be replaced by something like http://localhost/dojoroot 
	 * depending upon where Dojo is installed on the filesystem
	 */
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$

	/*
	 * This represents ${markupValue} which is replaced with the VerticalSlider attribute markup built from the values supplied by the user  	 
	 */
	public static final String MARKUP_VALUE = "markupValue";  //$NON-NLS-1$
	
	/*
	 * This represents the value ${dojoThemeName} 
	 * which will be replaced by something like claro
	 */
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$
}
