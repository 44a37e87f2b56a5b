package com.ibm.etools.emf.workbench.ui.wizard.datamodel;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard on a data model. Finish asks prePerformFinish, then runs the operation of
 * createBaseOperation (by default the model's operation) in the wizard's container (forked and cancelable
 * as the subclass says), asks isSuccessfulFinish, then lets
 * every page store its settings. The wizard can finish when its pages are complete and the model is
 * valid.
 */
public abstract class WTPWizard extends Wizard {

	protected WTPOperationDataModel model;

	public WTPWizard(WTPOperationDataModel model) {
		super();
		this.model = model;
	}

	public WTPWizard() {
		super();
		this.model = createDefaultModel();
	}

	public WTPOperationDataModel getModel() {
		return model;
	}

	protected abstract WTPOperationDataModel createDefaultModel();

	/** The model's default operation, unless a subclass builds another. */
	protected WTPOperation createBaseOperation() {
		return model.getDefaultOperation();
	}

	/** The wizard's id; none unless a subclass names one. */
	public String getWizardID() {
		return null;
	}

	/** Asked after the operation ran; false keeps the wizard open. */
	protected boolean isSuccessfulFinish(WTPOperation op) {
		return true;
	}

	/** Adds the pages; called once, from addPages. */
	protected abstract void doAddPages();

	public final void addPages() {
		doAddPages();
	}

	protected boolean prePerformFinish() {
		return true;
	}

	protected void postPerformFinish() throws InvocationTargetException {
	}

	protected boolean runForked() {
		return false;
	}

	protected boolean isCancelable() {
		return false;
	}

	public boolean canFinish() {
		if (!super.canFinish())
			return false;
		return model == null || model.validateDataModel().isOK();
	}

	public boolean performFinish() {
		if (!prePerformFinish())
			return false;
		WTPOperation operation = createBaseOperation();
		try {
			if (operation != null)
				getContainer().run(runForked(), isCancelable(), operation);
			if (operation != null && !isSuccessfulFinish(operation))
				return false;
			postPerformFinish();
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			IStatus status = cause instanceof CoreException ? ((CoreException) cause).getStatus()
					: new Status(IStatus.ERROR, "com.ibm.etools.project.interchange", 0, String.valueOf(cause.getMessage()), cause); //$NON-NLS-1$
			ErrorDialog.openError(getShell(), getWindowTitle(), null, status);
			return false;
		}
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof WTPWizardPage)
				((WTPWizardPage) pages[i]).storeDefaultSettings();
		}
		return true;
	}

	public void dispose() {
		super.dispose();
		if (model != null)
			model.dispose();
	}
}
