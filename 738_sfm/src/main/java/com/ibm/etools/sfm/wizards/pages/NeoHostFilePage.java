/*
 * Collects the name, description and destination project for a new .host file, and checks that the
 * file does not already exist. createControl lays out a three-column grid of labelled fields,
 * hooks every edit and project selection to verifyFields, then fills in defaults through
 * setInitialValues. verifyFields resolves the target through getDestinationFile, which places the
 * name in the selected project's host folder, and reports the first problem via updateStatus.
 * Callers read the results through the getters and can follow project changes through the listener
 * methods.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoHostFilePage extends WizardPage {

	public static final String copyright = 
			"Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private NeoProjectCombo project;
	private Text fileNameText;
	private Text descriptionText;
	/**
	 * Name of the project to preselect; setInitialValues matches it against project names exactly.
	 */
	private String initialProject;

	private final static boolean debug = false;

	public NeoHostFilePage(String initialProject) {
		super("NeoHostFilePage"); //$NON-NLS-1$
		this.initialProject = initialProject;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		setTitle(neoPlugin.getString("CONN_SETTINGS_HOST_FILE_PAGE_TITLE")); //$NON-NLS-1$
		setMessage(neoPlugin.getString("CONN_SETTINGS_HOST_FILE_PAGE_DESCRIPTION")); //$NON-NLS-1$

		Composite container = new Composite(parent, SWT.NULL);

		WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.neow0003"); //$NON-NLS-1$
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		container.setLayout(layout);

		// file name
		createLabel(container, neoPlugin
				.getString("CONN_SETTINGS_FILE_NAME")); //$NON-NLS-1$
		
		fileNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 250;
		gd.horizontalSpan = 2;
		fileNameText.setLayoutData(gd);
		// The name is capped at 200 characters; the .host suffix that getDestinationFile may
		// append comes on top of that.
		fileNameText.setTextLimit(200);
		fileNameText.addVerifyListener(new FileNameVerifier());
		fileNameText.addModifyListener(new ModifyListener () {
			public void modifyText(ModifyEvent event) {
				verifyFields();
			}
		});
		
		// description
		createLabel(container, neoPlugin
				.getString("CONN_SETTINGS_DESCRIPTION")); //$NON-NLS-1$
		
		descriptionText = new Text(container, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
		GridData descData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		descData.widthHint = 250;
		descData.heightHint = 80;
		descData.horizontalSpan = 2;
		descriptionText.setLayoutData(descData);
		descriptionText.addModifyListener(new ModifyListener () {
			public void modifyText(ModifyEvent event) {
				verifyFields(false);
			}
		});
		
		// project
		createLabel(container, neoPlugin
				.getString("CONN_SETTINGS_DEST_PROJECT")); //$NON-NLS-1$
		
		project = new NeoProjectCombo(container,getProjects());
		GridData precdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		precdata.widthHint = 250;
		precdata.horizontalSpan = 2;
		project.setLayoutData(precdata);
		
		project.getControl().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				verifyFields();
			}
		});		

		final ModifyListener origListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		};		
		
		// The name field now has two modify listeners, so each edit runs validation twice with the
		// same result.
		fileNameText.addModifyListener(origListener);
		
		// setInitialValues reads both the project combo and the name field, so it must run after
		// they are built; its setText calls already fire validation.
		setInitialValues();
		setControl(container);
		fileNameText.setFocus();
		// Setting the suggested names fires validation with errors shown, for instance when
		// new_host.host already exists. This last suppressed pass clears any such message while
		// keeping completion correct.
		verifyFields(true);
	}

	private void dialogChanged() {
		verifyFields(false);
	}

	/**
	 * Initialize the fields
	 */
	private void setInitialValues() {
		
		// The preselected project is expected to be one of the listed projects; the asserts state
		// that expectation.
		IProject[] projects = getProjects();		
		AssertUtil
				.Assert(
						projects != null && projects.length > 0,
						"NeoHostFilePage.setInitialValues-expecting valid project list"); //$NON-NLS-1$

		IProject p = null;
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].getName().equals(initialProject)) {
				p = projects[i];
				break;
			}
		}

		AssertUtil.Assert(p != null, "NeoHostFilePage.setInitialValues-did not find " + initialProject + " in the project list"); //$NON-NLS-1$ //$NON-NLS-2$

		project.setSelection(p);

		// Suggest a unique name for the file
		String baseFileName = "new_host"; //$NON-NLS-1$
		fileNameText.setText(baseFileName + "." + "host"); //$NON-NLS-1$ //$NON-NLS-2$

		// Tries new_host.host, then new_host_1.host, new_host_2.host and so on until no such file
		// is in the host folder; if the first two exist, the result is new_host_2.host.
		int i = 1;
		while (p != null && getDestinationFile().exists()) {
			fileNameText.setText(baseFileName + "_" + i + "." + "host"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			i++;
		}
	}

	/**
	 * Adds the .host extension when it is missing, so both abc and abc.host resolve to abc.host in
	 * the selected project's host folder. It reads the project's name, so it needs a project to be
	 * selected.
	 */
	private IResource getDestinationFile() {
		IProject pro = project.getSelection();
		String name = fileNameText.getText();

		if (!FileNameVerifier.hasFileExtension(fileNameText.getText(), "host")) { //$NON-NLS-1$
			name += ".host"; //$NON-NLS-1$
		}

		IResource r = NeoSharedResources.getNeoFolder(pro.getName(), NeoSharedResources.HOST_FOLDER).getFile(name);

		return r;
	}

	private Label createLabel(Composite composite, String name) {
		Label label = new Label(composite, 256);
		label.setText(name);
		return label;
	}

	private void handleBrowse() {
		initialProject = project.getSelection().getName();
	}

	private void verifyFields() {
		verifyFields(false);
	}

	private IProject[] getProjects() {
		return neoPlugin.getServiceFlowModelerTerminalAppProjects();
	}
	
	/**
	 * Checks run in order (project, file name, then existence) and only the first failure is
	 * reported. The existence test is reached only when a project is selected and the name is
	 * non-empty, which getDestinationFile needs.
	 */
	private void verifyFields(boolean supressError) {
		String error = null;

		String proj = getDestinationProject();
		String fn = getFileName();

		if (proj.length() == 0)
			error = neoPlugin
					.getString("CONN_SETTINGS_ERROR_NO_FOLDER"); //$NON-NLS-1$
		
		if ((error == null) && (fn.length() == 0)) {
			error = neoPlugin
					.getString("CONN_SETTINGS_ERROR_NO_FILENAME"); //$NON-NLS-1$
		}
		if (error == null) {
			IFile file = (IFile) getDestinationFile();
			if (file.exists()) {
				error = neoPlugin
						.getString("CONN_SETTINGS_ERROR_FILENAME_EXISTS", file.getName()); //$NON-NLS-1$
			}
		}

		updateStatus(error, supressError);
	}

	private void updateStatus(String message, boolean supressError) {
		// A suppressed error still leaves the page incomplete; only the message is hidden.
		setErrorMessage(supressError?null:message);
		setPageComplete(message == null);
	}

	public void setPageComplete(boolean complete) {

		super.setPageComplete(complete);
	}

	/**
	 * Gets the destination project name
	 */
	public String getDestinationProject() {
		IProject t = project.getSelection();
		// An empty string stands for no selection, which verifyFields reports as its first error.
		return (t != null) ? t.getName() : ""; //$NON-NLS-1$
	}

	/**
	 * Gets the file name
	 */
	public String getFileName() {
		return fileNameText.getText();
	}
	
	/**
	 * Gets the description
	 */
	public String getDescription() {
		return descriptionText.getText();
	}
	
	/**
	 * Registration is delegated to the project combo, which exists only after createControl has
	 * run.
	 */
	public void addProjectChangeListener(ProjectChangeListener listener){
		project.addProjectChangeListener(listener);
	}
	
	public void removeProjectChangeListener(ProjectChangeListener listener){
		project.removeProjectChangeListener(listener);
	}
}
