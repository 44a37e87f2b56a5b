/*
 * Holds context-help IDs for the template wizard pages, each formed from the template plug-in's
 * bundle symbolic name, a dot and a page suffix. As interface fields these are implicitly static
 * final, and prefix is evaluated once, when the interface is first initialized.
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webpage.template.TemplatePlugin;

public interface WizardsInfopopIDConstant {
	String prefix = TemplatePlugin.getDefault().getBundle().getSymbolicName() + "."; //$NON-NLS-1$
	// Applu template wizrd
	String SELECT_TPL_ID 			= prefix + "apltpl0010";
	String SELECT_MASTER_PAGE_ID 	= prefix + "apltpl0020";
	String CONTENT_MAPPING_ID 		= prefix + "apltpl0030";
	String APPLY_TEST_ID 			= prefix + "apltpl0040";

	// Replace template wizrd
	String SELECT_TPL_FOR_REPLACE_ID 			= prefix + "apltpl0010";
	String SELECT_MASTER_FOR_REPLACE_ID 	= prefix + "rpctpl0020";
	String REPLACE_TEST_ID 			= prefix + "rpctpl0040";

}
