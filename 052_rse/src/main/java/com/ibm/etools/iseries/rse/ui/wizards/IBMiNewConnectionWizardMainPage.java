package com.ibm.etools.iseries.rse.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.ui.wizards.newconnection.RSEDefaultNewConnectionWizardMainPage;

public class IBMiNewConnectionWizardMainPage extends RSEDefaultNewConnectionWizardMainPage {

	public static String copyright =  "\u00a9 Copyright Sample Vendor 2008."; //$NON-NLS-1$


	/**
	 * Passes everything to the default RSE main page unchanged.
	 */
	public IBMiNewConnectionWizardMainPage(IWizard wizard, String title, String description)
	{
		super(wizard, title, description);
	}

}
