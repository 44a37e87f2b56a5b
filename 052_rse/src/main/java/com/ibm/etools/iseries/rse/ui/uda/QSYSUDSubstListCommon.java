package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

/**
 * This class is where the substitution variable names common to the QSYS user-defined actions are defined.
 */
public class QSYSUDSubstListCommon extends SystemCmdSubstVarList {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	// for now, create just one instance of the list and just point to it

	/**
	 * Array of the common variable names
	 */
	private static final String COMMON_VARNAMES[] = {
			"B", //$NON-NLS-1$
			"C", //$NON-NLS-1$
			"E", //$NON-NLS-1$
			"G", //$NON-NLS-1$
			"H", //$NON-NLS-1$
			"ISJ", //$NON-NLS-1$
			"J", //$NON-NLS-1$
			"O", //$NON-NLS-1$
			"P", //$NON-NLS-1$
			"R", //$NON-NLS-1$
			"MF", //$NON-NLS-1$
			"ML", //$NON-NLS-1$
			"MM", //$NON-NLS-1$
			"N", //$NON-NLS-1$
			"U", //$NON-NLS-1$
			"Z" //$NON-NLS-1$
			};

	/**
	 * Built lazily on first call to getSingleton and then reused, so every caller shares one list.
	 */
	private static QSYSUDSubstListCommon inst = null;

	/**
	 * Constructor
	 */
	QSYSUDSubstListCommon() {
		// The description array must stay the same length and order as COMMON_VARNAMES, entry for
		// entry; '&' is the prefix character for every name in the list.
		super('&', COMMON_VARNAMES,
				new String[] {
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_B,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_C,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_E,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_G,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_H,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_ISJ,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_J,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_O,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_P,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_R,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_MF,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_ML,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_MM,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_N,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_U,
						IBMiUIResources.RESID_UDA_SUBVAR_ROOT_Z });
	}

	/**
	 * Return singleton instance
	 */
	public static QSYSUDSubstListCommon getSingleton() {
		// The check and assignment are not synchronized, so two threads calling at once could each
		// build an instance; both hold the same names, so either works.
		if (inst == null)
			inst = new QSYSUDSubstListCommon();
		return inst;
	}
}
