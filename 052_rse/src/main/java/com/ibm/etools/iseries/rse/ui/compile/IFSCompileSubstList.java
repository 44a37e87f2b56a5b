package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

/**
 * The list of substitution variables for IFS compile commands.
 * STATIC METHODS:
 * <ul>
 *   <li>getSingleton(): Returns the one class instance for use
 * </ul>
 */
public class IFSCompileSubstList extends SystemCmdSubstVarList
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";

	/**
	 * Names without the '&' prefix; their order must match the description resources passed to the
	 * superclass.
	 */
	private static final String[] IFS_VARNAMES = 
	{ 
		"FCN", "FCP", "FP", "FNE", "FNR", "N", "O", "R" 
	};
	
	private static IFSCompileSubstList inst = null;

	/**
	 * Constructor. Call getSingleton() instead.
	 */
	IFSCompileSubstList()
	{
		super('&', IFS_VARNAMES,
					new String[] 
					{ 
					  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_FCN, 
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_FCP, 
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_FP, 
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_FNE,
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_FNR, 
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_N,
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_O,
	                  IBMiUIResources.RESID_COMPILE_SUBVAR_IFS_ROOT_R
					}
		);
	}
	/**
	 * Get the only instance of this class. 
	 */
	public static IFSCompileSubstList getSingleton()
	{
		// Lazy and unsynchronized; the package-private constructor still allows other instances
		// within the package.
		if (inst == null)
			inst = new IFSCompileSubstList();
		return inst;
	}
}
