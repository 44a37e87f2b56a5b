// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards;

/** Texts of the z/OS wizards. */
public class WizardsResources {
	public static String AllocatePDSFunctionalWizardPage_title = "Data Set Type"; //$NON-NLS-1$
	public static String AllocatePDSFunctionalWizardPage_description = "Choose what the data set holds; its allocation attributes follow from it."; //$NON-NLS-1$
	public static String AllocatePDSWizardPage_title = "Allocation"; //$NON-NLS-1$
	public static String AllocatePDSWizardPage_description = "Set the record format, record length and space of the data set."; //$NON-NLS-1$
	public static String PBResourceAndContainerGroup_nameExistsMsg = "A resource of that name already exists."; //$NON-NLS-1$
}
