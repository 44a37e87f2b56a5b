/*
 * Defines a one-variable list holding A with its resource label. It is chained to the shared
 * common list as its parent and exposed through a lazily built single instance.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

public class NFSUDSubstListObject extends SystemCmdSubstVarList
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	private static final String[] OBJECT_VARNAMES = new String[] { "A" }; //$NON-NLS-1$
	
	private static NFSUDSubstListObject inst = null;

	NFSUDSubstListObject()
	{
		// The trailing comma leaves exactly one label, which matches the single name A.
		super(NFSUDSubstListCommon.getSingleton(), '&', OBJECT_VARNAMES, new String[] {
				IBMiUIResources.RESID_UDA_SUBVAR_ROOT_A, });
	}
	
	public static NFSUDSubstListObject getSingleton()
	{
		if (inst == null)
		    inst = new NFSUDSubstListObject();
		return inst;
	}
}
