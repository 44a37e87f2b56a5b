/*
 * Carries a DADX name and a user name between wizard steps. execute does no work and always
 * returns OK, so the values are only the defaults or whatever callers set.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class CollectGroupInfoCommand extends AbstractDataModelOperation {

	/**
	 * Default value, kept until setUsername replaces it.
	 */
	String username = "EM";
	String dadxName;
	/**
	 * Method getDadxName.
	 * @return String
	 */
	public String getDadxName() {
		return dadxName;
	}

	/**
	 * Method setDadxName.
	 * @param s
	 */
	public void setDadxName(String s) {
		dadxName = s;
	}

		/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(
		IProgressMonitor monitor,
		IAdaptable adaptable) {

			// Nothing is computed here, so the getters return exactly what was set before or after
			// this call.
			return Status.OK_STATUS;
	}

	/**
	 * Method getUsername.
	 * @return String
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Method setUsername.
	 * @param s
	 */
	public void setUsername(String s) {
		username = s;
	}

}
