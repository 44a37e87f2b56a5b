/*
 * Holds one shared string constant for use by other code.
 */
package com.ibm.etools.jsf.util.constants;

public class VisualizationAttributes {
	/**
	 * The NON-NLS marker exempts this literal from translation checks.
	 */
	public final static String RICH_PAGE_EDITOR="RichPageEditor"; //$NON-NLS-1$
}
