/*
 * A package-private Sorter subclass with only a no-argument constructor.
 */
package com.ibm.etools.pd.ras.util;

class TRCSorter extends Sorter {
	private static final String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2002"; //$NON-NLS-1$

	public TRCSorter() {
	}
}
