package com.ibm.etools.mft.admin.ui;

/** The copyright statement the console's classes carry. */
final class Copyright {

	static final String copyrightStatement = "Licensed Material - All Rights Reserved."; //$NON-NLS-1$

	private Copyright() {
	}
}
