/*
 * Builds the first wizard page, where the user names a message flow project, a message set
 * project, a message set and an optional message flow, and creates those resources on finish.
 * Typing a flow project name fills in the dependent names from message-format patterns until the
 * user edits them, tracked through fPreviousFlowProjectName. Each field's modify listener reruns
 * validatePage, which sets the page's prompt or error and its completion state. createResources is
 * called from the wizard's finish operation and reads the second page's format choices. It runs
 * the create operations in order, then queues navigator expansion and editor opening on the UI
 * thread.
 */
package com.ibm.etools.mft.navigator.quickstartbasic;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageSetProjectOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

//
// The first page the user sees when they launch the quickstart basic utils action
//
public class QuickStartBasicWizardPage1 extends WizardPage {

	protected Text fMFPNameText;
	protected Text fMSPNameText;
	protected Label fFlowLabel;
	protected Text fFlowName; 
	protected Text fMSetNameText;
	protected Button fCreateFlowCB;
	/**
	 * Flow project name as of the last modify event, used to tell whether dependent fields still
	 * hold generated names; it starts empty, so the first edit fills only blank fields.
	 */
	protected String fPreviousFlowProjectName = ""; //$NON-NLS-1$

	public QuickStartBasicWizardPage1() {
		super("quickstartbasic", //$NON-NLS-1$
			  QuickStartWizardsMessages.getString("QuickStartWizardBasic.descriptionTitle"), //$NON-NLS-1$
			  QuickstartwizardsPlugin.getImageDescriptor("full/wizban/quickstartbasic_wiz.gif")); //$NON-NLS-1$
		setDescription(QuickStartWizardsMessages.getString("QuickStartWizardBasic.description")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);
		
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		container.setLayout(layout);
		
		Label label = new Label(container, SWT.NONE);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowProjectLabel")); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		label.setLayoutData(gd);
		fMFPNameText = new Text(container, SWT.BORDER);
		fMFPNameText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		// This listener can use fields created further down because it fires only on later text
		// changes, after createControl has built every widget.
		fMFPNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				
				boolean needsFlowChange = false;
				boolean needsMSPChange = false;
				boolean needsMSetChange = false;
				
				// A dependent field is regenerated only if it still equals the name generated from
				// the previous project name, so user edits are kept; e.g. if the previous name was
				// A and the message set project field still holds the MSProjectGen pattern applied
				// to A, it is rewritten from the new name.
				if (fPreviousFlowProjectName != null && !"".equals(fPreviousFlowProjectName)) { //$NON-NLS-1$
			
					String newMSPName = QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[] {fPreviousFlowProjectName}); //$NON-NLS-1$ 
					String newFlowName = QuickStartWizardsMessages.format("QuickStartWizardBasic.FlowNameGen", new Object[] {fPreviousFlowProjectName}); //$NON-NLS-1$

					if (newMSPName.equals(fMSPNameText.getText())) {
						needsMSPChange = true;
					}
					
					if (newFlowName.equals(fFlowName.getText())) {
						needsFlowChange = true;
					}
					
					// The message set name is compared against the message set project pattern,
					// the same pattern used to fill it below.
					if (newMSPName.equals(fMSetNameText.getText())) {
						needsMSetChange = true;
					}
					
				} else {
					// With no previous name, only the fields that are still blank get filled.
					String mspName = fMSPNameText.getText();
					if (mspName == null || "".equals(mspName)) { //$NON-NLS-1$
						needsMSPChange = true;
					}
					
					String flowName = fFlowName.getText();
					if (flowName == null || "".equals(flowName)) { //$NON-NLS-1$
						needsFlowChange = true;
					}
					
					String msetName = fMSetNameText.getText();
					if (msetName == null || "".equals(msetName)) { //$NON-NLS-1$
						needsMSetChange = true;
					}
				}
				
				String newProjectName = fMFPNameText.getText();
				
				// An empty project name blanks each flagged field instead of generating a name;
				// each setText also fires that field's own listener, so validatePage runs again.
				if (needsFlowChange) {
					if (newProjectName != null && !"".equals(newProjectName)) { //$NON-NLS-1$ 
						fFlowName.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.FlowNameGen", new Object[] {newProjectName})); //$NON-NLS-1$
					} else {
						fFlowName.setText(""); //$NON-NLS-1$
					}
				}
				
				if (needsMSPChange) {
					if (newProjectName != null && !"".equals(newProjectName)) { //$NON-NLS-1$
						fMSPNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen", new Object[] {newProjectName})); //$NON-NLS-1$
					} else {
						fMSPNameText.setText(""); //$NON-NLS-1$
					}
				}
				
				if (needsMSetChange) {
					if (newProjectName != null && !"".equals(newProjectName)) { //$NON-NLS-1$
						fMSetNameText.setText(QuickStartWizardsMessages.format("QuickStartWizardBasic.MSProjectGen",new Object[] {newProjectName})); //$NON-NLS-1$
					} else {
						fMSetNameText.setText(""); //$NON-NLS-1$
					}
				}
				// Stored before validation so that the next event compares against this name.
				fPreviousFlowProjectName = newProjectName;			
				setPageComplete(validatePage());
			}
		});
		
		label = new Label(container, SWT.NONE);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.MSetProjectLabel")); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		label.setLayoutData(gd);
		fMSPNameText = new Text(container, SWT.BORDER);
		fMSPNameText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		fMSPNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				setPageComplete(validatePage());
			}
		});
		
		label = new Label(container, SWT.NONE);
		label.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.MSetLabel")); //$NON-NLS-1$
		gd = new GridData(GridData.BEGINNING);
		label.setLayoutData(gd);
		fMSetNameText = new Text(container, SWT.BORDER);
		fMSetNameText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		fMSetNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				setPageComplete(validatePage());
			}
		});
		
		Group flowGroup = new Group(container, 8388608);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gd.horizontalSpan = 2;
		flowGroup.setLayoutData(gd);
		
		layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		layout.marginHeight = 10;
		flowGroup.setLayout(layout);
		flowGroup.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowGroupLabel")); //$NON-NLS-1$
		
		fCreateFlowCB = new Button(flowGroup, SWT.CHECK);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		fCreateFlowCB.setLayoutData(gd);
		fCreateFlowCB.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.CreateFlowCheckbox")); //$NON-NLS-1$
		// The checkbox starts selected, so the flow name field starts enabled and a flow is
		// created unless the user clears it.
		fCreateFlowCB.setSelection(true);
		fCreateFlowCB.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			public void widgetSelected(SelectionEvent event) {
				// Only enables or disables the flow name widgets; createResources reads the
				// checkbox itself when deciding whether to create the flow.
				if (fCreateFlowCB.getSelection()) {
					fFlowLabel.setEnabled(true);
					fFlowName.setEnabled(true);
				} else {
					fFlowLabel.setEnabled(false);
					fFlowName.setEnabled(false);
				}
			}
		});
		
		fFlowLabel = new Label(flowGroup, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalIndent = 15;
		fFlowLabel.setLayoutData(gd);
		fFlowLabel.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.FlowNameLabel")); //$NON-NLS-1$
		fFlowName = new Text(flowGroup, SWT.BORDER);
		fFlowName.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		fFlowName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				setPageComplete(validatePage());
			}
		});
		setControl(container);
	}
	
	/**
	 * Creates the flow project, then the flow if the checkbox is selected, then the message set
	 * project with page two's formats; each step takes one of the three monitor ticks, so with the
	 * checkbox cleared only two are reported. It reads the widgets, so createControl must have run
	 * first.
	 */
	public void createResources(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
		
		monitor.beginTask("", 3);
		
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		
		final IProject flowProjHandle = wsRoot.getProject(fMFPNameText.getText());
		
		final IProject msetProjHandle = wsRoot.getProject(fMSPNameText.getText());
		
		final String flowName = fFlowName.getText();
		
		// The cast relies on the wizard adding QuickStartBasicWizardPage2 directly after this
		// page.
		QuickStartBasicWizardPage2 page2 = (QuickStartBasicWizardPage2)getNextPage();
		
		// The flow project operation receives the message set project handle in an array, before
		// step three creates that project.
		new CreateMessageFlowProjectOperation(flowProjHandle, null, new IProject[] {msetProjHandle}).run(new SubProgressMonitor(monitor, 1));
		
		if (fCreateFlowCB.getSelection()) {
			new CreateMessageFlowOperation(fFlowName.getText(), flowProjHandle).run(new SubProgressMonitor(monitor, 1));
		}
		
		// Page two's getters return null for each unselected format; the XML name is returned
		// unless its box is unchecked.
		new CreateMessageSetProjectOperation(
				msetProjHandle,
				null,
				fMSetNameText.getText(),
				null,
				true,
				page2.getXMLPhysicalFormat(),
				page2.getCWFPhysicalFormat(),
				page2.getTDSPhysicalFormat()).run(new SubProgressMonitor(monitor, 1));
		
		// Queued with asyncExec, so the navigator and editor work runs later on the UI thread
		// rather than inside the workspace operation.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
				// Expansion is skipped when the view is not open or is not a NamespaceNavigator.
				if (part instanceof NamespaceNavigator) {
					NamespaceNavigator nnav = (NamespaceNavigator)part;
					nnav.expandToLevel(flowProjHandle, -1);
					nnav.expandToLevel(msetProjHandle, -1);
				}

				try {
					// Uses the flow name read before the operations and appends .msgflow; the
					// editor opens only if that file exists in the flow project and a workbench
					// page is active, and a PartInitException leaves the created resources in
					// place.
					IResource resource = flowProjHandle.findMember(flowName + ".msgflow"); //$NON-NLS-1$
					if (resource instanceof IFile && ((IFile)resource).exists()) {
				        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				        if (page != null) {
				        	IDE.openEditor(page, (IFile)resource, true);
				        }
					}
				} catch (PartInitException e) {
					// Ignore
				}
			}
		});
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the flow project field, since its value drives the defaults for the other
		// fields.
		if (visible) {
			fMFPNameText.setFocus();
		}
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, which sets a message and returns
	 * false; it returns true only when every check passes, after clearing both messages.
	 */
	protected boolean validatePage() {
		
		/*
		 * Test each project name for the following..
		 * 
		 * - must not be empty
		 * - must be valid as a project name
		 * - must not already exist.
		 * 
		 */
		IWorkspace workspace= IDEWorkbenchPlugin.getPluginWorkspace();
		String[] projectNames = new String[] {fMFPNameText.getText(), fMSPNameText.getText()};
		for (int i = 0; i < projectNames.length; i++) {

			String pname = projectNames[i];
			if ("".equals(pname) || projectNames == null) { //$NON-NLS-1$
				// Clearing the error first makes an empty name show as a prompt instead of an
				// error.
				setErrorMessage(null);
				setMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectNameEmpty); //$NON-NLS-1$
				return false;
			}
			// Each project name must be a valid workspace project name and must not name a project
			// that already exists.
			IStatus nameStatus = workspace.validateName(pname, IResource.PROJECT);
			if (!nameStatus.isOK()) {
				setErrorMessage(nameStatus.getMessage());
				return false;
			}
			if (workspace.getRoot().getProject(pname).exists()) {
				setErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage); //$NON-NLS-1$
				return false;
			}
		}
		
		// The two project names must differ.
		if (fMFPNameText.getText().equals(fMSPNameText.getText())) {
			setErrorMessage(QuickStartWizardsMessages.getString("QuickStartWizardBasic.ErrorMsgDupProj")); //$NON-NLS-1$
			return false;
		}
		
		/*
		 * Test the message set name
		 */
		String msetName = fMSetNameText.getText();
		if (msetName != null) {
			// The message set name is checked as a folder name.
			IStatus status = WorkbenchUtil.getWorkspace().validateName(msetName, IResource.FOLDER);
			if (!status.isOK()) {
				setErrorMessage(status.getMessage());
				return false;
			}
		}
		
		/*
		 * Test the message flow name
		 */
		String flowName = fFlowName.getText();
		// E.g. "Main" becomes "Main.msgflow"; that name is then checked by NavigatorFlowUtils,
		// whose non-null result is the error text, and as a file name, whatever the checkbox
		// state.
		if (!flowName.endsWith(".msgflow")) { //$NON-NLS-1$
			flowName += ".msgflow"; //$NON-NLS-1$
		}
		String msg = NavigatorFlowUtils.validateMessageFlowName(flowName);
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		}
	
		IStatus status = workspace.validateName(flowName, IResource.FILE);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		}

		
		// Both are cleared so that a prompt left by the empty-name case goes away.
		setErrorMessage(null);
		setMessage(null);
		
		return true;
		
	}

}
