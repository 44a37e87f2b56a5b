/*
 * Defines the contract for style extensions registered under addStylesActionExtension.
 * ExtensionPointManager instantiates each one and returns them from getAddStylesActionExtension,
 * and callers then query styles by name through these methods.
 */
package com.ibm.etools.webfacing.core.extensions;

import java.util.Vector;

public interface IAddStylesAction {

	public final static String copyRight =
		new String(
			"(C) Copyright IBM Corporation 2004, 2009 all rights reserved");		 //$NON-NLS-1$
				 
	/**
	 * Style name constants as exact strings; 3DButtons, ButtonBar, ClickLinks and
	 * financialGreyRedtones use mixed case while the rest are lowercase.
	 */
	public final static String STYLE_3DBUTTONS = "3DButtons"; //$NON-NLS-1$

	public final static String STYLE_BUTTONBARS = "ButtonBar"; //$NON-NLS-1$
	public final static String STYLE_CLICKLINKS = "ClickLinks"; //$NON-NLS-1$
	public final static String STYLE_AVENUE = "avenue"; //$NON-NLS-1$
	public final static String STYLE_CORPORATE1 = "corporate1"; //$NON-NLS-1$

	public final static String STYLE_FINANCE = "finance"; //$NON-NLS-1$
	public final static String STYLE_FUN = "fun"; //$NON-NLS-1$
	public final static String STYLE_GRADIENT = "gradient"; //$NON-NLS-1$
	public final static String STYLE_INDUSTRY = "industry"; //$NON-NLS-1$
	public final static String STYLE_MEDICAL = "medical"; //$NON-NLS-1$

	public final static String STYLE_RESEARCH = "research"; //$NON-NLS-1$
	public final static String STYLE_SAGE = "sage"; //$NON-NLS-1$
	public final static String STYLE_SAGE1 = "sage1"; //$NON-NLS-1$
	public final static String STYLE_TEXTBUTTONS = "textbuttons"; //$NON-NLS-1$
	public final static String STYLE_TRANSPORT = "transport"; //$NON-NLS-1$

	public final static String STYLE_SPORTS = "sports"; //$NON-NLS-1$
	public final static String STYLE_SWIRL = "swirl"; //$NON-NLS-1$
	public final static String STYLE_FINANCIALGREYREDTONES = "financialGreyRedtones"; //$NON-NLS-1$

	String[] getIBMStyles();

	boolean isIBMStyle(String styleName);

	/**
	 * Returns a raw Vector, so this signature does not fix the type of its elements.
	 */
	Vector getCompleteStyles(String styleName);

	/**
	 * Takes a style name string, the same kind of value the constants above hold.
	 */
	boolean styleExists(String styleName);
	
	/**
	 * Get the DATA directory of the Project Style
	 * @return
	 */
	String getStylesDirectory();

}
