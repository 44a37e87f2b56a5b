package com.ibm.etools.references.ui.internal.project.properties;

import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Basic implementation for Project Properties Pages.
 */
public abstract class AbstractReferencesProjectPropertiesPage extends PropertyPage {

	/**
	 * Link for changing workspace settings.
	 */
	protected Link changeWorkspaceSettings;

	/**
	 * Enable project specific settings button.
	 */
	protected Button enableProjectSpecificProperties;

	/**
	 * The project that the settings will be modified.
	 */
	protected IProject project;

	/**
	 * Whether to show link to open workspace settings.
	 */
	protected boolean showWorkspaceLink = true;

	/**
	 * A Boolean passed in through applyData shows or hides the link to the workspace settings.
	 * This needs createContents to have run first, because the link is created there.
	 */
	@Override
	public void applyData(Object data) {
		if (data instanceof Boolean) {
			showWorkspaceLink = ((Boolean) data).booleanValue();
			changeWorkspaceSettings.setVisible(showWorkspaceLink);
		}
	}

	/**
	 * The method is final so that every subclass gets the same order. The enable checkbox is built
	 * first, then the subclass content, and only then is that content enabled or disabled to match
	 * the stored state.
	 */
	@Override
	protected final Control createContents(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		area.setLayout(layout);

		createEnableProjectSpecificUI(area);
		createReferencesContent(area);

		// This call comes after createReferencesContent because subclasses may touch the widgets
		// created in that method.
		setReferencesContentEnabled(isProjectSpecificPropertiesEnabled());

		return area;
	}


	/**
	 * Create the UI for enabling project specific settings.
	 * 
	 * @param parent
	 */
	protected void createEnableProjectSpecificUI(Composite parent) {
		// Removes Restore Defaults and Apply. Settings are saved only through OK, or through
		// subclass overrides of the save methods.
		noDefaultAndApplyButton();

		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		data.horizontalIndent = 0;
		data.verticalIndent = 0;
		area.setLayoutData(data);
		area.setLayout(layout);

		enableProjectSpecificProperties = new Button(area, SWT.CHECK);
		enableProjectSpecificProperties.setText(Messages.AbstractReferencesProjectPropertiesPage_EnableProjectSpecificSettings);
		data = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		enableProjectSpecificProperties.setLayoutData(data);
		enableProjectSpecificProperties.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleProjectSpecificSettingsEnablement();
			}
		});

		// The stored state is read once here. It sets both the enablement of the link and the
		// initial selection of the checkbox.
		boolean isProjectSpecificEnabled = isProjectSpecificPropertiesEnabled();

		changeWorkspaceSettings = new Link(area, SWT.NONE);
		changeWorkspaceSettings.setText(Messages.AbstractReferencesProjectPropertiesPage_ConfigureWorkspaceSettings);
		changeWorkspaceSettings.setFont(area.getFont());
		data = new GridData(GridData.END, SWT.BEGINNING, true, false);
		changeWorkspaceSettings.setLayoutData(data);
		changeWorkspaceSettings.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				openReferencesPreference();
			}
		});
		// The workspace link is usable only while project-specific settings are off.
		changeWorkspaceSettings.setEnabled(!isProjectSpecificEnabled);

		Label seperator = new Label(area, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(SWT.FILL, SWT.FILL, true, false);
		// The separator spans both columns, so it sits on its own row under the checkbox and the
		// link.
		data.horizontalSpan = 2;
		seperator.setLayoutData(data);

		enableProjectSpecificProperties.setSelection(isProjectSpecificEnabled);
	}

	/**
	 * Create project properties content - to be implemented in subclasses. The
	 * subclasses only need to create the common references UI and do not need
	 * to worry about the content once the references or project specific
	 * settings has been enabled.
	 * 
	 * @param parent
	 * @return The created control.
	 */
	protected Control createReferencesContent(Composite parent) {
		// Returns null by default, so a subclass that does not override this adds no content.
		return null;
	}
	
	/**
	 * Get the ID of the preference page for the corresponding project
	 * properties page.
	 * 
	 * @return The preference page ID.
	 */
	abstract protected String getPreferencePageID();

	/**
	 * @return the project
	 */
	protected IProject getProject() {
		// The project is resolved lazily and cached. A null result is not cached, so the lookup is
		// retried on the next call.
		if (project == null) {
			Object element = getElement();
			if (element == null) {
				return null;
			}
			if (element instanceof IProject) {
				project = (IProject) element;
				return project;
			} else if (element instanceof IAdaptable) {
				Object p = ((IAdaptable) element).getAdapter(IProject.class);
				if (p != null) {
					project = (IProject) p;
					return project;
				}
			}
			return null;
		}
		return project;
	}

	/**
	 * Enable or disable project specific settings.
	 */
	protected void handleProjectSpecificSettingsEnablement() {
		boolean isProjectSpecificEnabled = enableProjectSpecificProperties.getSelection();
		// The link's enablement is left alone when applyData has hidden it.
		if (showWorkspaceLink) {
			changeWorkspaceSettings.setEnabled(!isProjectSpecificEnabled);
		}
		setReferencesContentEnabled(isProjectSpecificEnabled);
	}

	/**
	 * @return whether project specific settings are enabled.
	 */
	protected boolean isProjectSpecificPropertiesEnabled() {
		// Defaults to off. Subclasses override this to read the real stored setting.
		return false;
	}

	/**
	 * Open the preference page to show the workspace preferences for
	 * references.
	 */
	protected void openReferencesPreference() {
		String id = getPreferencePageID();
		// Opens a dialog filtered to this single page, so no other preference pages are listed.
		PreferencesUtil.createPreferenceDialogOn(getShell(), id,
				new String[] { id }, false).open();
	}

	/**
	 * Subclasses to enable/disable their references content.
	 * 
	 * @param enabled
	 */
	protected void setReferencesContentEnabled(boolean enabled) {

	}

}
