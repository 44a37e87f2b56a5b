package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Base class for job property pages.
 */
public abstract class AbstractJobPropertyPage extends SystemBasePropertyPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";//$NON-NLS-1$

	/**
	 * @param job The job whose subsystem is checked
	 * @param oPage the page on which information will be placed
	 * @return true if the job's subsystem is offline
	 */
	protected boolean checkOffline(IQSYSJob job, Composite oPage)
	{
		// The job must also implement IRemoteJobContextProvider, otherwise this cast throws
		// ClassCastException.
		if (((IRemoteJobContextProvider)job).getRemoteJobContext().getJobSubsystem().isOffline())
		{
			// When offline a message label is added to the page, and the caller is expected to
			// skip building the remaining content.
			SystemWidgetHelpers.createLabel(oPage, QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE);
			return true;
		}
		else
			return false;
	}
}
