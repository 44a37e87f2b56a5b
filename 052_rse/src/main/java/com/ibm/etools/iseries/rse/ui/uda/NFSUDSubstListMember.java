/*
 * Defines a one-variable list holding F with its resource label. It is chained to the shared
 * common list as its parent and exposed through a lazily built single instance.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

public class NFSUDSubstListMember extends SystemCmdSubstVarList
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	private static final String[] MEMBER_VARNAMES = new String[] { "F" }; //$NON-NLS-1$
	
	private static NFSUDSubstListMember inst = null;


	NFSUDSubstListMember()
	{
		// Asking for the common singleton here makes sure that list, and the QSYS list beneath it,
		// exist first.
		super(NFSUDSubstListCommon.getSingleton(), '&', MEMBER_VARNAMES, new String[] {
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_F, });
	}
	
	public static NFSUDSubstListMember getSingleton()
	{
		if (inst == null)
		    inst = new NFSUDSubstListMember();
		return inst;
	}
}
