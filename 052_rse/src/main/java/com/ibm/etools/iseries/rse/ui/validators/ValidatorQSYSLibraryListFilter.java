package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterPoolSelectionValidator;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Called by our Library list filterpool manager method to validate that a 
 * filterpool about to be created is not a duplicate of an exsiting one.
 * This is a callback set by the caller of selectFilterPool
 */
public class ValidatorQSYSLibraryListFilter implements ISystemFilterPoolSelectionValidator {

	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Returns an error message if the given pool already contains a library list filter,
	 * otherwise null.
	 */
	public SystemMessage validate(ISystemFilterPool filterPool) {
		SystemMessage currentMessage = null;
		// The pool must not be null; filters are taken from it directly.
		ISystemFilter[] filters = filterPool.getSystemFilters();
		if ((filters != null) && (filters.length > 0))
		{
			// The loop stops at the first library list filter, so one message is produced even if
			// several exist.
			for (int idx=0;(currentMessage==null) && (idx<filters.length); idx++)
			{
				// The type is compared with exact case; a filter with a null type would throw
				// here.
				if (filters[idx].getType().equals("LibraryList")) //$NON-NLS-1$
				{
					String msgTxt =
						NLS.bind(IBMiUIResources.RESID_MSG_LIBL_FILTER_ALREADY_EXISTS,filterPool.getName());
					String msgDetails =
						IBMiUIResources.RESID_MSG_LIBL_FILTER_ALREADY_EXISTS_DETAILS;
					currentMessage = new SimpleSystemMessage("EVFC9131", //$NON-NLS-1$
						IStatus.ERROR, 
						msgTxt, msgDetails);					
				}
			}
		}
		return currentMessage;
	}
}
