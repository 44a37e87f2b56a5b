package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * Summary page
 */
public class SummaryPage extends WizardPage {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	protected Text bigLabel; //Summary text area
	protected CMMWizard wizard;
	protected int type; //Kind of wizard this page finishes (1 to 5)
	protected boolean complete; //Used to store whether or not this page is complete
	protected IWizardPage cmmPreviousPage;

	public SummaryPage(int theType) {
		super(CmmPlugin.getString("add_sending_method"));
		setTitle(CmmPlugin.getString("sb_summary_title")); //$NON-NLS-1$// $NON-NLS-1$
		setDescription(CmmPlugin.getString("sb_summary_description"));
		type = theType;
	}

	// construct the control
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		composite.setLayout(gridLayout);

		GridData gData = new GridData();
		gData.horizontalAlignment = gData.FILL;
		gData.grabExcessHorizontalSpace = true;
		gData.verticalAlignment = gData.FILL;
		gData.grabExcessVerticalSpace = true;

		bigLabel = new Text(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

		String msg = ".........."; //$NON-NLS-1$
		bigLabel.setText(msg);

		bigLabel.setLayoutData(gData);
		bigLabel.setEditable(false);
		setControl(composite);

		// set help context id for the summary page
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.comn0006"); //$NON-NLS-1$

		// The cast ties type to the wizard class: 1 sender, 2 MDB, 3 receiver, 4 send plus MDB, 5
		// send plus receive. A mismatch throws ClassCastException; any other value leaves wizard
		// null and performFinish returns false.
		if (type == 1)
			wizard = (UpdateSenderDialog) getWizard();
		if (type == 2)
			wizard = (UpdateMDBDialog) getWizard();
		if (type == 3)
			wizard = (UpdateReceiverDialog) getWizard();

		if (type == 4)
			wizard = (SBMDBDialog) getWizard();
		if (type == 5)
			wizard = (SBRBDialog) getWizard();

	}

	public boolean canFlipToNextPage() {

		// This is the final page; Next is never offered.
		return false;
	}

	public boolean isPageComplete() {
		// An error message always blocks Finish, whatever complete holds.
		if (getErrorMessage() != null)
			return false;

		return complete;

	}

	public IWizardPage getPreviousPage() {
		// Going back clears completeness, so Finish stays disabled until setComplete(true) is
		// called again.
		complete = false;

		return cmmPreviousPage;

	}

	public void setComplete(boolean b) {
		complete = b;
	}

	/**
	 * Save and release the given edit model, if any,
	 * and increment the generation counter
	 */
	protected void endWizard(final EJBEditModel editModel) {

		if (editModel != null) {
			// Saves before releasing, since the model may not be usable once access is released.
			editModel.saveIfNecessary();
			((J2EEEditModel) editModel).releaseAccess();
		}
		CMMUtils.count++;
	}

	/**
	 * End this wizard and finish performing this wizard's function,
	 * which is to create the Send bean
	 */
	protected boolean completeSenderWizard() {
		// The operation swallows its own failures: a false result from the generator or any thrown
		// exception is only logged, so runWizardOperation still returns true and the wizard
		// closes.
		IRunnableWithProgress op =
			new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						EJBEditModel editModel = wizard.model.sendEJBModel;
						// When generation reports false the edit model is neither saved nor
						// released and the counter is not incremented.
						if (!CMMGeneratorHelper.generateCodeSB(editModel, wizard.model, wizard.lastPage))
							return;
						endWizard(editModel);
					} catch (Throwable e) {
						CMMUtils.logException(e);
					}
				}
			};

		return runWizardOperation(op);
	}

	/**
	 * End this wizard and finish performing this wizard's function,
	 * which is to create the MDB bean
	 */
	protected boolean completeMDBWizard() {
		IRunnableWithProgress op =
			new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						EJBEditModel editModel = wizard.model.mdbEJBModel;
						if (!CMMGeneratorHelper.generateCodeMDB(editModel, wizard.model, wizard.lastPage))
							return;
						endWizard(editModel);
					} catch (Throwable e) {
						CMMUtils.logException(e);
					}
				}
			};

		return runWizardOperation(op);
	}

	/**
	 * End this wizard and finish performing this wizard's function,
	 * which is to create the Receive bean
	 */
	protected boolean completeRBWizard() {
		IRunnableWithProgress op =
			new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						EJBEditModel editModel = wizard.model.receiveEJBModel;
						// Only valid when type is 3, because the wizard is cast to
						// UpdateReceiverDialog for its page4.
						if (!CMMGeneratorHelper.generateCodeRB(editModel, wizard.model, wizard.lastPage, ((UpdateReceiverDialog) wizard).page4))
							return;
						endWizard(editModel);
					} catch (Throwable e) {
						CMMUtils.logException(e);
					}
				}
			};

		return runWizardOperation(op);
	}

	/**
	 * End this wizard and finish performing this wizard's function,
	 * which is to create the Send and MDB bean
	 */
	protected boolean completeSBMDBWizard() {
		IRunnableWithProgress op =
			new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						EJBEditModel editModelSend = wizard.model.sendEJBModel;
						EJBEditModel editModelMDB = wizard.model.mdbEJBModel;
						if (!CMMGeneratorHelper.generateCodeSBMDB(editModelSend, editModelMDB, wizard.model, wizard.lastPage))
							return;
						endWizard(editModelSend);
						endWizard(editModelMDB);
						// endWizard incremented the counter twice, once per model; this brings the
						// net change for one combined finish back to one.
						CMMUtils.count--;
					} catch (Throwable e) {
						CMMUtils.logException(e);
					}
				}
			};

		return runWizardOperation(op);
	}

	/**
	 * End this wizard and finish performing this wizard's function,
	 * which is to create the Send and Receive bean
	 */
	protected boolean completeSBRBWizard() {
		IRunnableWithProgress op =
			new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						EJBEditModel editModelSend = wizard.model.sendEJBModel;
						EJBEditModel editModelReceive = wizard.model.receiveEJBModel;
						// Only valid when type is 5, because the wizard is cast to SBRBDialog for
						// page5r.
						if (!CMMGeneratorHelper.generateCodeSBRB(editModelSend, editModelReceive, wizard.model, wizard.lastPage, ((SBRBDialog) wizard).page5r))
							return;
						endWizard(editModelSend);
						endWizard(editModelReceive);
						// Undoes the second increment from the paired endWizard calls, so one
						// finish counts once.
						CMMUtils.count--;
					} catch (Throwable e) {
						CMMUtils.logException(e);
					}
				}
			};

		return runWizardOperation(op);
	}

	protected boolean runWizardOperation(IRunnableWithProgress op) {
		NullProgressMonitor monitor = new NullProgressMonitor();
		try {
			// Runs on the UI thread (fork false) and cancelable; the monitor created above is not
			// passed, the container supplies its own.
			wizard.getContainer().run(false, true, op);
		} catch (Throwable e) {
			CMMUtils.logException(e);
			// Only failures of the container run itself reach here and make the finish fail.
			return false;
		}
		return true;
	}

	public boolean performFinish() {

		// Must use the same type numbering as the wizard casts in createControl.
		if (type == 1)
			return completeSenderWizard();
		if (type == 2)
			return completeMDBWizard();
		if (type == 3)
			return completeRBWizard();
		if (type == 4)
			return completeSBMDBWizard();
		if (type == 5)
			return completeSBRBWizard();

		return false;
	}

	/*
	 * Getter and setter methods
	 */
	public Text getBigLabel() {
		return bigLabel;
	}
	public IWizardPage getCmmPreviousPage() {
		return cmmPreviousPage;
	}

	public void setBigLabel(Text text) {
		bigLabel = text;
	}
	public void setCmmPreviousPage(IWizardPage page) {
		cmmPreviousPage = page;
	}

	public CMMWizard getCMMWizard() {
		return wizard;
	}
}
