/*
 * Builds one shared list of substitution variables, the five names D, L, S, T and X, each paired
 * by position with a resource label. It is created with the character '&' and the QSYS common list
 * as its parent. The member and object lists in this package use it as their parent.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

public class NFSUDSubstListCommon extends SystemCmdSubstVarList
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	/**
	 * Names and labels match by index, so a new name needs its label at the same position.
	 */
	private static final String[] COMMON_VARNAMES = new String[] { "D", "L", "S", "T", "X" }; //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-2$
	
	private static NFSUDSubstListCommon inst = null;
	
	NFSUDSubstListCommon()
	{
		super(QSYSUDSubstListCommon.getSingleton(), '&', COMMON_VARNAMES, new String[] {
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_D, 
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_L,
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_S, 
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_T,
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_X });
	}
	
	public static NFSUDSubstListCommon getSingleton()
	{
		// Built on the first call and reused on every later call.
		if (inst == null)
		    inst = new NFSUDSubstListCommon();
		return inst;
	}
}
