/*
 * Adds one view type string to the notation view types inherited from GMF's ViewType.
 */
package com.ibm.etools.systems.application.visual.editor.view.factories;

import org.eclipse.gmf.runtime.diagram.core.util.ViewType;

public class ApplicationModelViewType extends ViewType {

	/* Standard copyright */
	public static String copyright = "© Copyright IBM Corp 2007.";  //$NON-NLS-1$
	
	/**
	 * Matched as a plain string, so its exact text counts.
	 */
	public static String AGGREGATE              = "Aggregate"; //$NON-NLS-1$
	

}
