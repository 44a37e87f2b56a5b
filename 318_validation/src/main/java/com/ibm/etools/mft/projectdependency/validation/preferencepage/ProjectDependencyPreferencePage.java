package com.ibm.etools.mft.projectdependency.validation.preferencepage;

import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyMessages;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyValidationPlugin;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyValidationUtils;
import com.ibm.etools.mft.projectdependency.validation.internal.ProjectDependencyReferentialValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.GlobalBuildAction;

/**
 * Creates the project circular dependency validation preference page with checkboxes based on 
 * {@link com.ibm.etools.mft.projectdependency.validation.preferencepage.PreferenceInitializer}
 * values
 */
public class ProjectDependencyPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	//the checkboxes
	private List<Button> fCheckBoxes = new ArrayList<Button>();

	@Override
	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		container.setLayoutData(gd);

		addCheckBox(container, ProjectDependencyMessages.PROJECT_CIRCULAR_DEPENDENCY_PREFERENCE_PAGE_BUTTON_LABEL,
				"com.ibm.etools.mft.projectdependency.validation");
		return container;
	}

	/*
	 * Method to add a new check box to the composite
	 */
	private Button addCheckBox(Composite parent, String text, String key) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text);
		button.setData(key);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		button.setLayoutData(gd);
		button.setSelection(getPreferenceStore().getBoolean(key));

		fCheckBoxes.add(button);
		return button;
	}

	@Override
	public boolean performOk() {
		//Record the checkbox status (whether the new preference is on/off)
		boolean preferencesChange = false; //have preferences changed, implying revalidation is needed
		IPreferenceStore store = getPreferenceStore();
		for (int i = 0; i < fCheckBoxes.size(); i++) {
			Button button = fCheckBoxes.get(i);
			// The preference key was stored on the button as its data in addCheckBox, so every
			// checkbox carries its own key.
			String key = (String) button.getData();
			//if the preference has changed, store the new preference
			if (store.getBoolean(key) != button.getSelection()) {
				preferencesChange = true;
				store.setValue(key, button.getSelection());
			}
		}
		//if the preferences changed, revalidate and offer to rebuild the workspace
		if (preferencesChange) {
			try  {
				//fetch all the workspace projects
				IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				IFile fileInProject = null;
				//find the first accessible project with an included nature to use as a reference
				//for revalidation
				for (IProject project : projects) {
					if (project != null && project.isAccessible() &&
							ProjectDependencyValidationUtils.hasIncludedNature(project)) {
						//fetch the .project member of the project
						IResource member = project.findMember(".project"); //$NON-NLS-1$
						if (member != null && member.isAccessible() && member instanceof IFile) {
							//use this file as a reference to perform revalidation
							fileInProject = (IFile) member;
							break;
						}
					}
				}
				//perform revalidation using the reference file
				if (fileInProject != null && fileInProject.isAccessible()) {
					// Empty row arrays are passed, so the call works from the file alone rather
					// than from any added, changed or removed rows.
					ProjectDependencyReferentialValidator.fInstance.processFileIntegrity(fileInProject, 
							new DefaultRow[0], new DefaultRow[0], new DefaultRow[0], new NullProgressMonitor());
				}
			}
			//catch errors (exceptions) by ignoring them, i.e. don't crash
			catch (Exception e) {
				//do nothing
			}
			//Ask user if they wish to rebuild the workspace
			String title = NLS.bind(
				ProjectDependencyMessages.Preference_Validation_RebuildWorkspace_Dialog_Title, null);
			String msg = NLS.bind(
				ProjectDependencyMessages.Preference_Validation_RebuildWorkspace_Dialog_Message, null);
			IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			//If the user click yes on the resulting prompt to rebuild workspace
			if (activeWindow != null && activeWindow.getShell() != null) {
				if (MessageDialog.openQuestion(activeWindow.getShell(), title, msg)) {
					//build the workspace
					new GlobalBuildAction(activeWindow, IncrementalProjectBuilder.FULL_BUILD).doBuild();
				}
			}
		}
		// The store changes above have already been applied before the superclass completes the OK
		// handling.
		return super.performOk();
	}

	@Override
	protected void performDefaults() {
		//fetch the preference store
		IPreferenceStore store = getPreferenceStore();
		//reset each checkbox to its default value
		for (int i = 0; i < fCheckBoxes.size(); i++) {
			Button button = fCheckBoxes.get(i);
			// Only the checkbox state is reset here; the store keeps its value until performOk
			// compares and saves it.
			button.setSelection(store.getDefaultBoolean((String) button.getData()));
		}
		super.performDefaults();
	}

	@Override
	public void init(IWorkbench workbench) {
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		// The plugin's store is used, so this page sees the defaults set by PreferenceInitializer.
		return ProjectDependencyValidationPlugin.getDefault().getPreferenceStore();
	}
}
