/*
 * Abstract CMMWizard subclass adding fields for five SBMDBPage pages; page1 and page1a share the
 * SBMDBPage1 type.
 */
package com.ibm.etools.websphere.ems.wizards;

public abstract class CMM2Wizard extends CMMWizard {

	private static final String copyright = "(c) Copyright Example Ltd 2002.";

	protected SBMDBPage1 page1;
	protected SBMDBPage1 page1a;
	protected SBMDBPage2 page2;
	protected SBMDBPage3 page3;
	protected SBMDBPage4 page4;

}
