/*
 * Provides the main tab of the remote build launch configuration, reusing the inherited
 * connection, working directory, argument and export sections. It adds a program location group
 * and an optional associated workspace project. A checkbox controls whether the project label,
 * field and browse button are enabled, and the browse button opens a dialog listing all workspace
 * projects. initializeFrom copies a configuration into the widgets, performApply writes them back
 * under two ATTR_ASSOCIATED_PROJECT keys, and isValid adds the project check to the inherited
 * validation. createControl must run before initializeFrom, because the update methods write to
 * widgets it creates.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.launch.LaunchPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jdt.internal.ui.viewsupport.StorageLabelProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsLaunchConfigurationMessages;
import org.eclipse.ui.externaltools.internal.model.ExternalToolsPlugin;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class RemoteBuildMainTab extends RemoteProgramMainTab
{
	
	/**
	 * Widgets of the associated-project row; they are created in createProjectComponent and stay
	 * null until createControl has run.
	 */
	protected Button projectCheckBox;
	protected Label projectLabel;
	protected Text projectField;
	protected Button projectButton;
	
	private boolean needUpdateSourceLocation = false; 
	
private final String PROJECT_SELECTION_MESSAGE= 
		IDEWorkbenchMessages.BuildOrderPreference_selectOtherProjects;
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
	
		// setControl registers the new composite as this tab's top control before any child
		// section is added to it.
		Composite comp = new Composite(parent,SWT.NONE );
		setControl(comp);
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 1;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayout(topLayout);
		comp.setLayoutData(gd);
		comp.setFont(parent.getFont());
	
		// Sections are stacked top to bottom in this call order within the one-column layout, and
		// init() is called only after every section exists.
		createConnectionComponent( comp );
		createProgramComponent( comp );
		createWorkDirectoryComponent( comp );
		createArgumentComponent( comp );
		createProjectComponent( comp );
		createExportComponent( comp );
		createVerticalSpacer(comp, 2);
	
		Dialog.applyDialogFont(parent);
		init();
	}
	

	protected void createProgramComponent( Composite parent)
	{
		Group group = new Group(parent, SWT.NONE);
		group.setText( LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotebuild.program") ); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayout(layout);
		group.setLayoutData(data);

		// locationField, fListener and the two browse buttons are inherited; attaching the
		// inherited listener here connects this group's edits and clicks to the parent tab's
		// handling.
		locationField = new Text( group, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		locationField.setLayoutData(gd);
		locationField.addModifyListener(fListener);
		addControlAccessibleListener(locationField, group.getText());

		// The two browse buttons sit in their own two-column composite, aligned to the right end
		// of the group.
		Composite buttonComp = new Composite( group, SWT.NONE );
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		GridData buttonData= new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonComp.setLayout(buttonLayout);
		buttonComp.setLayoutData(buttonData);
		buttonComp.setFont(parent.getFont());

		workspaceLocationButton = createPushButton(buttonComp, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab__Browse_Workspace____3, null); //$NON-NLS-1$
		workspaceLocationButton.addSelectionListener(fListener);
		addControlAccessibleListener(workspaceLocationButton, group.getText() + " " + workspaceLocationButton.getText()); //$NON-NLS-1$

		fileLocationButton = createPushButton(buttonComp, ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Brows_e_File_System____4, null); //$NON-NLS-1$
		fileLocationButton.addSelectionListener(fListener);
		addControlAccessibleListener(fileLocationButton, group.getText() + " " + fileLocationButton.getText()); //$NON-NLS-1$
	}
	
	public void createProjectComponent(Composite parent)
	{
		Composite projectComponent = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		projectComponent.setLayout(layout);
		projectComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The checkbox spans all three columns, so the label, text field and browse button share
		// the row below it.
		projectCheckBox = new Button(projectComponent, SWT.CHECK);
		projectCheckBox.setText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.projectCheck.label")); //$NON-NLS-1$
		projectCheckBox.setToolTipText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.projectCheck.tooltip")); //$NON-NLS-1$
		// Toggling the box first updates widget enablement, then asks the dialog to refresh so the
		// project check is re-run against the new state.
		projectCheckBox.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e)
			{
				handleProjectCheckBoxChanged();
				updateLaunchConfigurationDialog();
			}
		});
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		projectCheckBox.setLayoutData(gd);
		
		projectLabel = new Label(projectComponent, SWT.NONE);
		projectLabel.setText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.project.label")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalAlignment = 32;
		projectLabel.setLayoutData(gd);
		projectField = new Text(projectComponent, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		projectField.setLayoutData(gd);
		// Every edit of the project name asks the dialog to refresh, which re-runs validation on
		// the new text.
		projectField.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updateLaunchConfigurationDialog();
			}
		});
		projectField.setToolTipText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.project.tooltip")); //$NON-NLS-1$
		projectButton = createPushButton(projectComponent,LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.browsePrompt"), null); //$NON-NLS-1$
		projectButton.setToolTipText(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.project.browse.tooltip")); //$NON-NLS-1$
		projectButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				browseProject();
			}
		});
		// Applies the checkbox's initial state, which is unchecked for a new check button, so the
		// label, field and button start disabled.
		handleProjectCheckBoxChanged();
	}

	@Override
	protected String getExportCheckBoxLabel() {
		return LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotebuild.exportCheck.label"); //$NON-NLS-1$
	}

	@Override
	protected String getExportCheckBoxTooltip() {
		return LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotebuild.exportCheck.tooltip"); //$NON-NLS-1$
	}

	/**
	 * Keeps the three project widgets in step with the checkbox; it runs after the box changes,
	 * whether the user clicked it or updateProject set it.
	 */
	final void handleProjectCheckBoxChanged()
	{
		setProjectWidgetsEnablement(projectCheckBox.getSelection());
		
		if (projectCheckBox.getSelection())
			needUpdateSourceLocation = true;
	}
	
	/**
	 * Besides enabling or disabling the row, this writes the value back to the checkbox, so
	 * calling it with the current selection leaves that selection unchanged.
	 */
	private void setProjectWidgetsEnablement(boolean enabled)
	{
		if (enabled)
		{
			projectCheckBox.setSelection(true);
			projectLabel.setEnabled(true);
			projectField.setEnabled(true);
			projectButton.setEnabled(true);
		}
		else 
		{
			projectCheckBox.setSelection(false);
			projectLabel.setEnabled(false);
			projectField.setEnabled(false);
			projectButton.setEnabled(false);
		}
	}

	
	/**
	 * A cancelled dialog yields null and leaves the field as it was; otherwise the chosen
	 * project's name replaces the text, which fires the field's modify listener.
	 */
	final void browseProject() {
	    final IProject project= chooseProject();
		if (project == null) 
			return;
		
		String projectName = project.getName();
		projectField.setText(projectName);
	}

	protected IProject chooseProject() {
		// Lists every project in the workspace, open or closed, with no filtering.
		IProject[] projects = SystemPlugin.getWorkspace().getRoot().getProjects();
		ILabelProvider labelProvider= new LabelProvider() {
			private JavaElementImageProvider fImageLabelProvider= new JavaElementImageProvider();
			private int fImageFlags;
			private StorageLabelProvider fStorageLabelProvider= new StorageLabelProvider();

			public String getText(Object element) {
				return ((IProject) element).getName();
		    }
			// Icons come from the Java element image provider at small size; only when it returns
			// none and the element is an IStorage is the storage label provider tried, and
			// otherwise null is returned.
			public Image getImage(Object element) {
			    fImageFlags= 0;
				fImageFlags |= JavaElementImageProvider.SMALL_ICONS;
				Image result= fImageLabelProvider.getImageLabel(element, fImageFlags);

				if (result != null)
				    return result;

			    if (element instanceof IStorage) {
				    return fStorageLabelProvider.getImage(element);
			    }

			    return result;
			}
		};

	    ElementListSelectionDialog dialog= new ElementListSelectionDialog(getShell(), labelProvider);
		dialog.setTitle(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.project.dialog.label")); //$NON-NLS-1$
		dialog.setMessage(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.tabs.debug.mainTab.project.dialog.tooltip")); //$NON-NLS-1$
		dialog.setElements(projects);	
		if (dialog.open() != Window.OK) {
			return null;
		}
		// Only the first selected element is used; after OK it is the chosen project.
		return (IProject) dialog.getResult()[0];
	}
	
	protected IProject getProject( )
	{
		// Trims the text before testing it, so a name of only spaces counts as no project and
		// gives null; a non-empty name returns a workspace handle that may not exist.
		String projectName = projectField.getText().trim();
		if (projectName.length() < 1) {
			return null;
		}
		return SystemPlugin.getWorkspace().getRoot().getProject(projectName);	
	}
	
	@Override
	public void initializeFrom( ILaunchConfiguration configuration )
	{
		fInitializing = true;
		updateConnection( configuration );
		updateLocation( configuration );
		updateWorkingDirectory( configuration );
		updateArgument( configuration );
		updateExport( configuration );
		updateProject( configuration );
		prefill(configuration);
		updateEnvironmentTab();
		
		fInitializing = false;
		// Marks the tab as matching the configuration just loaded, even though the widget updates
		// above fired modify listeners.
		setDirty( false );
	}
	
	protected void updateProject(ILaunchConfiguration config)
	{
		boolean enable = false;
		String projectName = null;
		try
		{
			// Absent attributes fall back to a cleared checkbox and an empty name, which is also
			// how a blank name saved by performApply reads back.
			enable = config.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT_ENABLE", false); //$NON-NLS-1$
			projectName = config.getAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (CoreException ce)
		{
			// After a logged read failure projectName is still null, so the field keeps its
			// current text, and enable is false unless it was read before the failure.
			ExternalToolsPlugin.getDefault().log(
				ExternalToolsLaunchConfigurationMessages.ExternalToolsMainTab_Error_reading_configuration_10,  //$NON-NLS-1$
				ce);
		}
		projectCheckBox.setSelection(enable);
		if (projectName != null)
			projectField.setText(projectName);
		// Runs after the selection is set so the project row's enablement matches the loaded flag.
		handleProjectCheckBoxChanged();
	}

	public void performApply(ILaunchConfigurationWorkingCopy config) {
		super.performApply(config);
		// The enable flag is saved even when the name is blank, so an enabled box with no name is
		// stored as it is, and isValid reports that case.
		config.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT_ENABLE", projectCheckBox.getSelection()); //$NON-NLS-1$
		String trimmedPack= projectField.getText().trim();
		// A blank name is stored as null, which removes the attribute from the working copy
		// instead of saving an empty string.
		if (trimmedPack.length() == 0)
			config.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT", (String) null); //$NON-NLS-1$
		else
			config.setAttribute("com.ibm.etools.systems.launch.remoteexternaltools.ATTR_ASSOCIATED_PROJECT", trimmedPack); //$NON-NLS-1$
	}
	
	protected boolean validateProject()
	{
		// An unchecked box accepts any field content, including blank or nonexistent names.
		if (!projectCheckBox.getSelection())
			return true;
		
		// Example: "  build  " trims to "build", and the tab is valid only if a project named
		// build exists in the workspace; blank text and a missing project set the same error
		// message.
		String path = projectField.getText().trim();
		if (path.length() > 0) {
			IProject project = SystemPlugin.getWorkspace().getRoot().getProject(path);
			if (project == null) {
				setErrorMessage(LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.project")); //$NON-NLS-1$
				return false;
			}
			boolean result = project.exists();
			if (!result)
				setErrorMessage(LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.project")); //$NON-NLS-1$
			return result;
		}
		setErrorMessage(LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.project")); //$NON-NLS-1$
		return false;
	}
	
	public boolean isValid(ILaunchConfiguration config) {
		// && short-circuits, so validateProject runs, and may set its error message, only when the
		// inherited checks pass.
		return super.isValid(config) && validateProject();
	}
}
