/*
 * Provides the job substitution variables, built on the common QSYS variable list, with the '&'
 * marker and paired translated descriptions, through one shared instance.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

/**
 * To define list of iSeries job-related substitution variables.
 */
public class JobUDSubstList extends SystemCmdSubstVarList {
	public static final String copyright = "(c) Copyright Example Corp. 2002, 2008."; //$NON-NLS-1$

	/**
	 * The names are written without the '&', which the constructor supplies. Their order must
	 * match the descriptions array, so that "IJN" pairs with RESID_UDA_SUBVAR_ROOT_IJN.
	 */
	private static final String[] JOB_VARNAMES = 
		{ 
		"IJN", "IJU", //$NON-NLS-1$ //$NON-NLS-2$
		"IJR", "IJS" //$NON-NLS-1$ //$NON-NLS-2$
		};

	private static JobUDSubstList inst = null;
		
	JobUDSubstList() {
		
		super(QSYSUDSubstListCommon.getSingleton(), '&', JOB_VARNAMES, new String[] 
			{ 
			IBMiUIResources.RESID_UDA_SUBVAR_ROOT_IJN, IBMiUIResources.RESID_UDA_SUBVAR_ROOT_IJU,
			IBMiUIResources.RESID_UDA_SUBVAR_ROOT_IJR, IBMiUIResources.RESID_UDA_SUBVAR_ROOT_IJS
			});
	}

	/**
	 * The instance is created on the first call, and each later call returns that same instance.
	 */
	public static JobUDSubstList getSingleton() {
		if (inst == null) 
			inst = new JobUDSubstList();
		return inst;
	}
}
