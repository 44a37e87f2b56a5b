package com.ibm.etools.iseries.rse.ui.wizards;

import org.eclipse.rse.ui.wizards.newconnection.RSEDefaultNewConnectionWizard;

// Wizard to connect
public class IBMiNewConnectionWizard extends RSEDefaultNewConnectionWizard {
	public static String copyright =  "\u00a9 Copyright Sample Vendor 2008."; //$NON-NLS-1$
}
