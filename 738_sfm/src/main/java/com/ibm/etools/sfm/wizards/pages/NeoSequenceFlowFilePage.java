/*
 * Wizard page that collects a new sequence flow's file name, description, destination flow
 * project, variable message file and whether a terminal flow should also be built. createControl
 * lays out the widgets, fills in starting values, then validates. Edits to the name or description
 * and selections in the project combo call verifyFields, which turns the project and name into a
 * workspace IFile through getFilePathAndName and getFile. The page stays incomplete while the
 * project is missing, the name is empty or that file already exists. Variable file choices are
 * copied into the shared wizard packet, and the checkbox decides whether Next is enabled.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.NewNeoSequenceFlowWizard;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.scratchpad.SelectVariableFileComposite;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
  	Wizard page for selecting filename, description and destination project.
	Also asks whether a terminal flow should be built.
 */

public class NeoSequenceFlowFilePage extends WizardPage implements SelectionListener
{

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	protected static final boolean debug = false;

	/**
	 * Name matched against the flow project names in setInitialValues; an assertion fires when no
	 * project has this name.
	 */
	private String initialProject;

	private NeoProjectCombo projectCombo;
	private Text fileNameText;
	private Text descriptionText;
	private Text folderText;
	/**
	 * Overwritten with the combo selection on every call to getDestinationProject or
	 * getDestinationProjectName, so a constructor value lasts only until the first such call.
	 */
	private IProject project;
	/**
	 * Set only by the three-argument constructor; the variable file listener writes into it and
	 * updateVariableMessageFile reads from it.
	 */
	private NewNeoSequenceFlowWizard.SeqFlowWizardPacket packet;
	private SelectVariableFileComposite variableFileComposite;
	private Button buildTerminalFlowCheckbox;
	/**
	 * Mirrors the checkbox and gates canFlipToNextPage; false until the user checks the box.
	 */
	private boolean buildTerminalFlow = false;

/**
	Constructor for this page.
*/

	public NeoSequenceFlowFilePage(String initialProject) {
		super("NeoSequenceFlowFilePage");

		this.initialProject = initialProject;
	}

	public NeoSequenceFlowFilePage(String initialProject, IProject project, NewNeoSequenceFlowWizard.SeqFlowWizardPacket packet)
	{
		super("NeoSequenceFlowFilePage");

		this.initialProject = initialProject;
		this.project = project;
		this.packet = packet;
	}

	public void createControl(Composite parent) {
		setTitle(neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_TITLE"));
		setDescription(neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_DESCRIPTION"));

		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		// Each row puts a label in the first column and its control spanning the other two.
		gl.numColumns = 3;
		gl.verticalSpacing = 9;
		panel.setLayout(gl);

		// Create the outbound filename
		createLabel(panel, neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_FILE_NAME"));
		fileNameText = new Text(panel, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 250;
		data.horizontalSpan = 2;
		fileNameText.setLayoutData(data);
		// A verify listener runs before the text changes, so it can reject edits before the modify
		// listener below sees them.
		fileNameText.addVerifyListener(new FileNameVerifier());
		fileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyFields(false);
			}
		});

		// create the FlowDescription
		createLabel(panel, neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_DESCRIPTION_LABEL"));

		descriptionText = new Text(panel, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridData descriptionData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		descriptionData.widthHint = 250;
		descriptionData.heightHint = 80;
		descriptionData.horizontalSpan = 2;
		descriptionText.setLayoutData(descriptionData);
		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyFields(false);
			}
		});

		//Create control to find the destination project
		createLabel(panel, neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_DEST_PROJECT"));
		projectCombo = new NeoProjectCombo(panel, neoPlugin.getServiceFlowModelerFlowProjects());
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 250;
		data.horizontalSpan = 2;
		projectCombo.setLayoutData(data);
		projectCombo.getControl().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				verifyFields(false);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		createSelectVariableFileComposite(panel);
		// filler for the first column in front of the checkbox
		new Composite(panel, SWT.NONE);
		buildTerminalFlowCheckbox = new Button(panel, SWT.CHECK);
		buildTerminalFlowCheckbox.setText(neoPlugin.getString("SEQFLOW_WIZ_BUILD_TERMINAL_FLOW_CHECK"));
		buildTerminalFlowCheckbox.addSelectionListener(this);
		buildTerminalFlowCheckbox.setSelection(buildTerminalFlow);

		// set initial values
		setInitialValues();
		setControl(panel);

		// set the help
		WorkbenchHelp.setHelp(panel, "com.ibm.etools.sfm.flwe0008");

		// Initial check so the page's complete state matches the generated name and selected
		// project.
		this.verifyFields(false);
	}

	public void dispose() {
		if (this.buildTerminalFlowCheckbox != null) {
			this.buildTerminalFlowCheckbox.removeSelectionListener(this);
		}
	}

	private void setInitialValues() {
		// assert - expect valid project list
		IProject[] projects = getProjects();
		// The combo is built from the same flow project list, so an empty list leaves nothing to
		// select.
		AssertUtil.Assert(projects != null && projects.length > 0, "NeoSequenceFlowFilePage.setInitialValues-expecting valid project list");

		// iterate until found
		IProject proj = null;
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].getName().equals(initialProject)) {
				proj = projects[i];
				break;
			}
		}

		// assert = expecting to find initial project
		AssertUtil.Assert(proj != null, "NeoSequenceFlowFilePage.setInitialValues-did not find " + this.initialProject + " in the project list");

		// set selection
		this.projectCombo.setSelection(proj);

		// start off at new_flow.seqflow, 'new_flow_1.seqflow...etc'
		fileNameText.setText("new_flow.seqflow");
		// Probes names until one is free: if new_flow.seqflow exists, new_flow_1.seqflow is tried,
		// then new_flow_2.seqflow, and so on. A null file, meaning the project was not found, also
		// ends the loop.
		IFile file = getFile();
		int appendNumber = 1;
		while (file != null && file.exists()) {
			fileNameText.setText("new_flow_" + appendNumber + ".seqflow");
			file = getFile();
			++appendNumber;
		}
	}

	private IProject[] getProjects() {
		return neoPlugin.getServiceFlowModelerFlowProjects();
	}

	private Label createLabel(Composite parent, String labelText) {
		Label label = new Label(parent, 256);
		label.setText(labelText);
		return label;
	}

	private Composite createSelectVariableFileComposite(Composite panel) {
		variableFileComposite = new SelectVariableFileComposite(panel, null, null);
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gdata.horizontalSpan = 2;
		variableFileComposite.setLayoutData(gdata);
		// keep the selected variable file and message name in the wizard packet
		variableFileComposite.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				IFile newVariableFile = variableFileComposite.getFile();
				packet.setVariableMessageFile(newVariableFile);
				String newVariableMapName = variableFileComposite.getMessageName();
				packet.setVariableMessageName(newVariableMapName);
			}
		});

		return variableFileComposite;
	}

	/**
	 * Works in the opposite direction to the modify listener, pushing the packet's stored file and
	 * message name back into the composite.
	 */
	public void updateVariableMessageFile() {
		variableFileComposite.setFile(packet.getVariableMessageFile());
		variableFileComposite.setMessageName(packet.getVariableMessageName());
	}

	/**
	Return the combination of folder and filename.
	Do not check if file already exists!
*/

	public String getFilePathAndName() {
		String fullPath = null;

		String projectName = getDestinationProjectName();
		String fileName = getFileName();

		// Find the destination project in the workspace
		String folderPath = null;
		IProject selectedProject = null;
		// Searches every workspace project by name, not just the flow projects offered in the
		// combo.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].getName().equals(projectName)) {
				selectedProject = projects[i];
				break;
			}
		}

		// After the assertion, a missing project still gives a null path, which getFile and
		// verifyFields treat as no file.
		AssertUtil.Assert(selectedProject != null, "NeoSequenceFlowFilePage.getFilePathAndName-project " + projectName + " not found!!");

		if (selectedProject != null) {
			// For a project whose full path is /P, the flow folder name F and the name a.seqflow,
			// the result is /P, then F and a.seqflow, each joined with the platform separator.
			String projectFullPath = selectedProject.getFullPath().toOSString();
			// Appends a separator only when one is missing, so the project and folder names are
			// never run together or doubled.
			if (!projectFullPath.endsWith(File.separator)) {
				projectFullPath = projectFullPath + File.separator;
			}

			folderPath = projectFullPath + NeoSharedResources.getNeoFolderName(NeoSharedResources.FLOW_FOLDER) + File.separator;

			folderPath = folderPath + fileName;
			fullPath = folderPath;

		}
		return fullPath;
	}

	/**
	@return IFile for the model file. The file may not exist!
*/

	public IFile getFile() {
		IFile file = null;

		String filePathAndName = getFilePathAndName();
		if (filePathAndName != null) {
			// The path holds the project, the flow folder and the file name, so the workspace root
			// resolves it to a file handle whether or not the file exists.
			file = neoPlugin.getWorkspace().getRoot().getFile(new Path(filePathAndName));
		}
		return file;
	}

	/**
	Verify the entered fields.
*/

	private void verifyFields(boolean showOnlyWarning) {
		String errorMessage = null;
		String projectName = getDestinationProjectName();
		String fileName = getFileName();
		IFile file = getFile();

		// Never null, because getDestinationProjectName returns an empty string when nothing is
		// selected.
		if (projectName.length() == 0) {
			errorMessage = neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_ERROR_NO_FOLDER");
		}
		if (errorMessage == null) {
			if (fileName.length() == 0) {
				errorMessage = neoPlugin.getString("SEQFLOW_WIZ_RESPAGE_ERROR_NO_FILENAME");
			}
		}
		// Checked last, so an existing file's message replaces either earlier message.
		if (file != null) {
			if (file.exists()) {
				errorMessage = "File already exists! Choose a different filename.";
			}
		}

		updateStatus(errorMessage, showOnlyWarning);
	}

	private void updateStatus(String message, boolean showOnlyWarning) {
		// With showOnlyWarning true the message is hidden but the page is still marked incomplete;
		// every call in this class passes false.
		setErrorMessage(showOnlyWarning ? null : message);
		setPageComplete(message == null);
	}

	/**
	Return selected project.
*/

	public IProject getDestinationProject() {
		this.project = this.projectCombo.getSelection();
		return this.project;
	}

	/**
	Return selected project name.
*/

	public String getDestinationProjectName() {
		// Also refreshes the project field as a side effect, like getDestinationProject.
		this.project = this.projectCombo.getSelection();

		// return project name if exists
		return this.project != null ? this.project.getName() : "";
	}

	public String getFileName() {
		String name = fileNameText.getText();
		// if does not have file extension, add .seqflow
		if (!FileNameVerifier.hasFileExtension(name, "seqflow")) {
			name += ".seqflow";
		}
		return name;
	}

	public String getDescriptionText() {
		return this.descriptionText.getText();
	}

	// the page wants to know when the projectCombo has changed
	public void addProjectChangeListener(ProjectChangeListener listener) {
		// add to projectCombo object
		this.projectCombo.addProjectChangeListener(listener);
	}

	public void widgetSelected(SelectionEvent event) {
		// The page is registered as a listener only on the checkbox, but the source check keeps
		// other sources from changing the flag.
		if (event.getSource() == this.buildTerminalFlowCheckbox) {
			// changed checkbox button value. Set the Build TerminalFlow flag, and update the wizard buttons
			buildTerminalFlow = this.buildTerminalFlowCheckbox.getSelection();
			// updateButtons makes the container ask canFlipToNextPage again, so Next follows the
			// new checkbox state at once.
			getContainer().updateButtons();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		if (event.getSource() == this.buildTerminalFlowCheckbox) {
			// changed checkbox button value. Set the Build TerminalFlow flag, and update the wizard buttons
			buildTerminalFlow = this.buildTerminalFlowCheckbox.getSelection();
			getContainer().updateButtons();
		}
	}

	/**
	 * Next also depends on the inherited test, which needs a complete page and a following page.
	 */
	public boolean canFlipToNextPage() {
		// only flip to the next page if the Build Terminal Flow checkbox is checked
		return buildTerminalFlow && super.canFlipToNextPage();
	}

	/**
	 * Reflects the last checkbox event, or false if the box was never touched.
	 */
	public boolean getBuildTerminalFlow() {
		return buildTerminalFlow;
	}
}
