/*
 * Builds a wizard page where the user picks a server project in a combo and types a domain
 * connection name. Both fields are revalidated on every edit, and one error string per field is
 * kept in ivValidationErrors, at the field's position in ivFields. createControl prefills the
 * project from the current selection: either the project of a selected workspace resource or the
 * domains project of a selected navigator object, with a default name as a fallback. When the page
 * is shown and the parent wizard's domain model is not connected, it runs a cancellable progress
 * operation that connects on a separate thread and polls it. canFlipToNextPage returns false, so
 * this page never leads to a following page.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.cmp.AOAdapterControler;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIProxyLoggedException;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.MbdaServerUtil;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.MbdaWizardMessages;
import com.ibm.etools.mft.admin.wizards.MbdaWizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard to obtain a domain name and creation parameters. Buttons with outcomes
 * disabled
 */
public class NewDomainWizardPageCreation extends MbdaWizardPage implements FocusListener, ModifyListener, IPropertiesConstants {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Text ivDomainName;
	private Combo ivProjectName;

	/**
	 * These indices must match the order in which createControl adds the fields to ivFields:
	 * domain name first, then project.
	 */
	private final static int NAME_INDEX = 0;
	private final static int PROJECT_INDEX = 1;

	/**
	 * Holds the IResource class once createControl has loaded it by name, so the lookup happens
	 * only on first use.
	 */
	static Class resourceClass;

	/**
	 * @param wizard
	 */
	public NewDomainWizardPageCreation(MBDAWizard wizard) {
		super("DomainWizardPageTwo", wizard); //$NON-NLS-1$

		// Sized 4 only until createControl replaces it with an array sized to the registered
		// fields.
		ivValidationErrors = new String[4];
	}

	/**
	 * Creates the controls for the configuration manager wizard. Enables the
	 * user to choose the name of the domain, and the type of the domain.
	 * 
	 * @param parent
	 *            widget to be used as container for the controls
	 */
	public void createControl(Composite parent) {

		super.setErrorMessage(null);

		super.createControl(parent);

		Composite projectWizard = createComposite(parent);

		new Label(projectWizard, SWT.NONE).setText(PROJECT_NAME_LABEL);

		ivProjectName = new Combo(projectWizard, SWT.BORDER);

		MbdaModelUtil.fillComboWithServerProjectFolders(ivProjectName);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		ivProjectName.setLayoutData(gd);

		new Label(projectWizard, SWT.NONE).setText(CONNECTION_NAME_LABEL);

		ivDomainName = new Text(projectWizard, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		ivDomainName.setLayoutData(gd);

		ivFields.add(ivDomainName);
		ivFields.add(ivProjectName);
		// The name slot starts with the empty-string marker that validateName stores for empty
		// text, not null, which the validate methods store for valid input.
		ivValidationErrors = new String[ivFields.size()];
		ivValidationErrors[NAME_INDEX] = "";

		// A navigator object in the selection takes precedence; otherwise the selection is tried
		// as an adaptable workspace resource.
		IMBDANavigObject selectedObj = MbdaModelUtil.getSelectedMBDAObject(getSelection());
		if (selectedObj == null) {
			// get this from the resource explorer where no mbda object meddles
			// in
			// Eclipse core resources
			Object selection = MbdaModelUtil.getSelectedObject(getSelection());
			if (selection instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) selection;
				Class clazz = resourceClass;
				if (clazz == null) {

					try {
						clazz = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					resourceClass = clazz;

				}

				// getAdapter can return null when the selection is not a resource, in which case
				// the combo keeps its filled-in text.
				IResource resource = (IResource) adaptable.getAdapter(clazz);
				if (resource != null) {
					ivProjectName.setText(resource.getProject().getName());
				}
			}

		} else {
			// the user right-clicked on top of the Domains folder, or on a
			// particular
			// domain
			IMBDANavigObject domainFolder = MbdaModelUtil.getDomainsProject(selectedObj);
			if (domainFolder != null) {
				ivProjectName.setText(domainFolder.getLabel());
			}

		}

		// Whitespace is not trimmed here, so only a truly empty combo gets the default project
		// name.
		if (ivProjectName.getText() == null || ivProjectName.getText().equals("")) //$NON-NLS-1$
			ivProjectName.setText(DEFAULT_PROJECT_NAME);

		// Listeners are attached after all prefilling, so the setText calls above do not trigger
		// modifyText.
		ivDomainName.addModifyListener(this);
		ivProjectName.addModifyListener(this);
		ivProjectName.addFocusListener(this);

		setControl(projectWizard);
	}

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {

		// Both fields are rechecked on any edit because the name check depends on the chosen
		// project, which is searched for an existing .configmgr file.
		validateName();
		validateFolder();
		// The page is then validated for the field that fired the event, found by its position in
		// ivFields.
		validatePage(ivFields.indexOf(event.getSource()));
	}

	/**
	 * Return the project name
	 */
	public String getProjectName() {
		return ivProjectName.getText();
	}

	/**
	 * Return the domain connection name
	 */
	public String getDomainName() {
		return ivDomainName.getText();
	}

	public IProject getSelectedProject() {
		return MbdaServerUtil.findProject(getProjectName());
	}

	/*
	 * @see FocusListener#focusGained(FocusEvent)
	 */
	public void focusGained(FocusEvent event) {

		// Revalidates the project when the combo gains focus.
		validatePage(PROJECT_INDEX);
	}

	/*
	 * @see FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		// do nothing
	}

	/**
	 * Validate the project folder.
	 */
	protected void validateFolder() {
		// Outcomes: empty text stores ""; an unknown project is judged only by workspace name
		// rules; a closed project gets the invalid-server-project message; an open project without
		// the server nature, or whose nature check throws, gets the other-nature message. In every
		// other case the slot ends as null.
		String text = ivProjectName.getText();

		if (text == null || text.length() == 0) {
			ivValidationErrors[PROJECT_INDEX] = ""; //$NON-NLS-1$
			return;
		}

		IProject project = getSelectedProject();

		// Clears any earlier error before the checks, so only the branches below can set a new
		// one.
		ivValidationErrors[PROJECT_INDEX] = null;

		if (project == null) {
			IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(text, IResource.PROJECT);

			if (nameStatus.isOK()) {
				ivValidationErrors[PROJECT_INDEX] = null;
			} else
				ivValidationErrors[PROJECT_INDEX] = nameStatus.getMessage();

		} else if (!project.isOpen())
			ivValidationErrors[PROJECT_INDEX] = MbdaWizardMessages.getInstance().format("ServerTools.wizErrorInvalidServerProject", text); //$NON-NLS-1$

		else {

			try {
				boolean neter = project.hasNature("com.ibm.wtp.server.core.nature"); //$NON-NLS-1$
				if (!neter)
					ivValidationErrors[PROJECT_INDEX] = MbdaWizardMessages.getInstance().format("ServerTools.wizErrorOtherProjectNature", text); //$NON-NLS-1$
			} catch (CoreException e) {
				ivValidationErrors[PROJECT_INDEX] = MbdaWizardMessages.getInstance().format("ServerTools.wizErrorOtherProjectNature", text); //$NON-NLS-1$
			}

		}

		return;

	}

	/**
	 * Validate the name, make sure it is a valid file and folder name, and also
	 * check if it is already used in the project.
	 */
	protected void validateName() {
		String text = ivDomainName.getText();

		if (text == null || text.length() == 0) {
			ivValidationErrors[NAME_INDEX] = ""; //$NON-NLS-1$
			return;
		}

		// The name must pass both the file and the folder naming rules; the folder check runs only
		// if the file check passed.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(text, IResource.FILE);
		if (status.isOK())
			status = ResourcesPlugin.getWorkspace().validateName(text, IResource.FOLDER);

		if (!status.isOK()) {
			ivValidationErrors[NAME_INDEX] = status.getMessage();
			return;
		} else {
			IProject project = getSelectedProject();
			// can't have both e.g. QM1 and QM1.configmgr

			String fileName = text + ".configmgr"; //$NON-NLS-1$
			// For example, typing QM1 fails when QM1.configmgr already exists in the selected
			// project's location; with no matching project, this check is skipped.
			if (project != null && project.getLocation().append(fileName).toFile().exists())
				ivValidationErrors[NAME_INDEX] = RESOURCE_ALREADY_EXISTS;

			else
				ivValidationErrors[NAME_INDEX] = null;
		}
	}

	protected Control getFocusedControl() {
		// Focus goes to the project combo when it is blank or holds only whitespace, otherwise to
		// the domain name field.
		if (ivProjectName.getText() == null || ivProjectName.getText().trim().length() == 0)
			return ivProjectName;
		else
			return ivDomainName;
	}

	/**
	 * Same checks as modifyText, but without the validatePage call.
	 */
	protected void initialValidation() {
		validateName();
		validateFolder();
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Assumes the parent wizard is a NewDomainWizard; any other parent fails the cast.
			final DomainModel domainModel = ((NewDomainWizard) getParent()).getDomainModel();

			final AOAdapterControler artifactsControler = domainModel.getDomainControler().getArtifactsControler();
			if (domainModel != null && !domainModel.isConnected()) {
				IRunnableWithProgress pOp = new IRunnableWithProgress() {
					public void run(final IProgressMonitor anProgressMonitor) throws InvocationTargetException, InterruptedException {

						// The task is declared as 1000 units, but only 5 are reported as worked
						// below.
						anProgressMonitor.beginTask(IMBDANavigObjectConstants.CONNECTION_CONFIG_MGR, 1000);

						domainModel.setProgressMonitor(anProgressMonitor);

						// The connection runs on its own thread, so this runnable stays free to
						// watch for cancellation; its errors are reported from that thread rather
						// than thrown.
						Thread theConnectingThread = new Thread() {
							public void run() {
								try {
									domainModel.connectToCMP(false);
								} catch (CMPAPIProxyLoggedException e) {
									CMPMessageReporter.getInstance().displayError(e, domainModel.getDomain().getConnectionParameters());
								} catch (CMPAPIException e) {
									CMPMessageReporter.getInstance().displayError(e, domainModel.getCMPModel());
								} catch (Exception e) {
									AdminConsolePluginUtil.openErrorOnException(e);
								}
							}
						};

						if (!anProgressMonitor.isCanceled()) {
							anProgressMonitor.worked(5);
							theConnectingThread.start();
						}

						// Waits on this runnable's own monitor for up to 500 ms at a time,
						// rechecking cancellation and whether the thread is still alive on each
						// pass.
						while (!anProgressMonitor.isCanceled() && theConnectingThread.isAlive())
							synchronized (this) {
								// poll until the connection ends or the user cancels
								this.wait(500);
							}

						anProgressMonitor.done();

						// On cancel, the pending connection is cancelled, the model disconnects,
						// and the user is told the action was cancelled.
						if (anProgressMonitor.isCanceled()) {
							artifactsControler.cancelConnection();
							domainModel.disconnectFromCMP(false);
							MBDAMessageDialog.openInformation(CONNECTION_CONFIG_MGR, ACTION_CANCELED_USER_MSG);
						}
					}
				};

				try {
					// Runs the operation forked and cancellable in the wizard container's progress
					// area.
					getParent().getContainer().run(true, true, pOp);
				} catch (InvocationTargetException e) {
					// Reports the exception wrapped inside the InvocationTargetException, not the
					// wrapper.
					AdminConsolePluginUtil.openErrorOnException(e.getTargetException());
				} catch (InterruptedException e) {
					// ignored
				}
			}

		}
		// Runs whether or not a connection was attempted, so the page is shown only after the
		// connection operation returns.
		super.setVisible(visible);
	}

	/*
	 * @see MbdaWizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

}
