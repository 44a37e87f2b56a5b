package com.ibm.etools.webservice.consumption.ui.wizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * A wizard page of the web service wizards. The page adds its controls (addControls), reads the
 * model into them when it is shown (internalize), writes them back to the model when the user
 * leaves it or finishes (externalize), and reports whether its input is valid (getPageStatus): an
 * error status keeps the wizard on the page and shows the status's message.
 */
public abstract class TaskWizardPage extends WizardPage {

	private Model model_;

	private boolean internalized_;

	public TaskWizardPage(String pageName, String title, String description) {
		super(pageName);
		setTitle(title);
		setDescription(description);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		addControls(composite);
		setControl(composite);
	}

	/**
	 * Adds the page's controls to the page's composite.
	 */
	public abstract void addControls(Composite parent);

	/**
	 * Reads the model into the page's controls.
	 */
	public void internalize() {
	}

	/**
	 * Writes the page's controls back to the model.
	 */
	public void externalize() {
	}

	/**
	 * The status of the page's input; OK unless the page says otherwise.
	 */
	protected IStatus getPageStatus() {
		return Status.OK_STATUS;
	}

	/**
	 * Shows the status of the page's input: an error's message keeps the page incomplete, a
	 * warning's is shown as a message, an OK status clears both.
	 */
	public IStatus validatePageToStatus() {
		IStatus status = getPageStatus();
		if (status == null)
			status = Status.OK_STATUS;
		if (status.getSeverity() == IStatus.ERROR) {
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		}
		else {
			setErrorMessage(null);
			setMessage(status.getSeverity() == IStatus.WARNING ? status.getMessage() : null, status.getSeverity() == IStatus.WARNING ? WARNING : NONE);
			setPageComplete(true);
		}
		return status;
	}

	public void setVisible(boolean visible) {
		if (visible) {
			internalize();
			internalized_ = true;
			validatePageToStatus();
		}
		else if (internalized_) {
			externalize();
		}
		super.setVisible(visible);
	}

	/**
	 * Whether the page has been shown and so holds the model's values.
	 */
	public boolean isInternalized() {
		return internalized_;
	}

	public void setModel(Model model) {
		model_ = model;
	}

	/**
	 * The page's model: the one set on it, else the model of its task wizard.
	 */
	public Model getModel() {
		if (model_ == null) {
			IWizard wizard = getWizard();
			if (wizard instanceof TaskWizard)
				return ((TaskWizard) wizard).getModel();
		}
		return model_;
	}

	/**
	 * The monitor of the tasks the page runs: an error or warning they report is shown to the user
	 * in a dialog over the page; after an error the tasks stop.
	 */
	public StatusMonitor getStatusMonitor() {
		return new StatusMonitor() {
			private boolean failed_;

			public boolean reportStatus(IStatus status) {
				if (status == null || status.getSeverity() < IStatus.WARNING)
					return canContinue();
				if (status.getSeverity() == IStatus.ERROR)
					failed_ = true;
				if (getControl() != null && !getControl().isDisposed())
					ErrorDialog.openError(getShell(), getTitle(), null, status);
				return canContinue();
			}

			public boolean canContinue() {
				return !failed_;
			}
		};
	}
}
