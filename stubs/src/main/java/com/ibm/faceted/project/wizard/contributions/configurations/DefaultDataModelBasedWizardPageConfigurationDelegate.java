/*
 * Stand-in for DefaultDataModelBasedWizardPageConfigurationDelegate of the faceted project wizard framework
 * (com.ibm.faceted.project.wizard), which is in no part and no registry serves: a listener on a page's data
 * model that validates the page's properties again when they change. Only the members the project calls.
 */
package com.ibm.faceted.project.wizard.contributions.configurations;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public abstract class DefaultDataModelBasedWizardPageConfigurationDelegate implements IDataModelListener {
	private IDataModel model;
	private boolean disposed;
	private IStatus validationStatus = Status.OK_STATUS;

	/** The names of the model properties that decide whether the page is complete. */
	protected abstract String[] getValidationPropertyNames();

	/** Listens to the page's model from now on. */
	public void setDataModel(IDataModel dataModel) {
		model = dataModel;
		model.addListener(this);
	}

	public void propertyChanged(DataModelEvent event) {
		checkDisposed();
		updateValidationState();
	}

	/** The first non-OK status of the validation properties, or OK. */
	public IStatus getValidationStatus() {
		return validationStatus;
	}

	public void dispose() {
		if (model != null) {
			model.removeListener(this);
		}
		disposed = true;
	}

	protected void checkDisposed() {
		if (disposed) {
			throw new IllegalStateException("delegate disposed"); //$NON-NLS-1$
		}
	}

	protected void updateValidationState() {
		validationStatus = Status.OK_STATUS;
		for (String name : getValidationPropertyNames()) {
			IStatus status = model == null ? null : model.validateProperty(name);
			if (status != null && !status.isOK()) {
				validationStatus = status;
				return;
			}
		}
	}
}
