package com.ibm.etools.webtools.sdo.ui.wizards;

/**
 * Wizard for an SDO data list.
 */
public class SDODataListWizard extends AbstractSDODataWizard { 

	/** ------------------------------------------------------------
	 * Constants
	 */
	private final static String ID = "com.ibm.etools.webtools.wdo.ui.SDODataListWizard"; //$NON-NLS-1$


	/**
	 * Constructor for SDODataListWizard.
	 */
	public SDODataListWizard() {
		// Region data and pages come from AbstractSDODataWizard; this class only supplies the
		// wizard id.
		super();
	}


	public String getId() {
		return ID;
	}
}
