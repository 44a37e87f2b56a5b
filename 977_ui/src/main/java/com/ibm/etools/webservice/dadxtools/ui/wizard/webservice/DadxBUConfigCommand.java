package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * Carries the DADX name only. execute does no work and always reports OK.
 */
public class DadxBUConfigCommand extends AbstractDataModelOperation {

	private String dadxName;

		/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) {
		return Status.OK_STATUS;
	}

	/**
	 * Returns the dadxName.
	 * @return String
	 */
	public String getDadxName() {
		return dadxName;
	}

	/**
	 * Sets the dadxName.
	 * @param dadxName The dadxName to set
	 */
	public void setDadxName(String dadxName) {
		this.dadxName = dadxName;
	}
}
