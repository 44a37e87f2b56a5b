/*
 * Refreshes the selected element through the selection's model inside a progress runnable. isValid
 * refuses types 13 and 15, and also refuses elements whose domain is not connected.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * User action to refresh the MBDAElement display.
 * The current selection is refreshed by calling refresh on the selection model.
 *
 */
public class MBDARefreshAction extends MBDAElementAction {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public MBDARefreshAction() {
		super("DomainsRefreshAction");
	}

	public void run() {
		final BAWorkbenchModel model = getActionContext().getSelectionModel();
		IRunnableWithProgress userRefreshOperation = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				model.setProgressMonitor(monitor);
				monitor.beginTask(USER_REFRESH_ELEMENT, 100);
				// The refresh holds the model's lock, so it does not overlap other code that
				// synchronizes on the same model.
				synchronized (model) {
					model.refresh(getMBDAElement());
				}
				monitor.done();
			}
		};
		
		getActionContext().run(true, false, userRefreshOperation);		
	}
	
	protected boolean isValid() {
		// The type test comes before super.isValid, so refused types skip the base checks
		// entirely.
		if (getType() == 13 || getType() == 15)
			return false;
		
		if (!super.isValid())
			return false;
		
		if (!getMBDAElement().getDomain().isConnected())
			return false;
		
		return true;
	}
}
