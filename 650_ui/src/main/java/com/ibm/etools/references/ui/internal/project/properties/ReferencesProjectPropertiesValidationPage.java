/*
 * Builds the per-project validation property page: a group holding a label and a read-only combo
 * for broken-link severity. The base class's checkbox enables or disables that group. Values are
 * read from and written to ReferencesProjectSettings for the page's project. On Apply or OK the
 * page saves the checkbox state and the chosen severity, then asks the ReferenceManager to rebuild
 * all markers. The base class's workspace link opens the validation preference page.
 */
package com.ibm.etools.references.ui.internal.project.properties;

import com.ibm.etools.references.internal.friend.ReferencesProjectSettings;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.ui.internal.nls.Messages;
import com.ibm.etools.references.ui.internal.preferences.ReferencesValidationPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ReferencesProjectPropertiesValidationPage extends AbstractReferencesProjectPropertiesPage {

	/**
	 * ID of the property page, i.e. the project property page will
	 * be advertised with this ID in the extension point.
	 */
	public static final String PROPERTIES_PAGE_ID = "com.ibm.etools.references.ui.links.validation.propertyPage"; //$NON-NLS-1$
	
    /**
     * Created in createReferencesContent; setReferencesContentEnabled and persistProjectSettings
     * use them afterwards.
     */
    private Combo validationSeverityCombo;
    private Label validationLabel;
    private Group validationGroup;
	
	/**
	 * Index 0 (Error) serves as the fallback selection when no stored severity is shown.
	 */
	private static String[] validationSeverityValues = {
		Messages.pref_error, 
		Messages.pref_warning, 
		Messages.pref_ignore
		};

	/**
	 * Overriding method
	 * @param parent
	 */
	protected Control createReferencesContent(Composite parent) {
		
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		area.setLayout(layout);
		GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, true);
		area.setLayoutData(data);
		
		validationGroup = new Group(area, SWT.NONE);
		layout = new GridLayout(2, false);
		validationGroup.setLayout(layout);
		validationGroup.setText(Messages.ValidationPrefs);
		data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		validationGroup.setLayoutData(data);	
		
		validationLabel = new Label (validationGroup, SWT.NONE);
		validationLabel.setText(Messages.pref_broken_link_severity);
		data = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		validationLabel.setLayoutData(data);	
		
		validationSeverityCombo = new Combo(validationGroup, SWT.READ_ONLY);
		validationSeverityCombo.setItems(validationSeverityValues);
		// The stored severity is loaded only when project-specific settings are on; otherwise the
		// combo falls back to Error below.
		if (isProjectSpecificPropertiesEnabled()) {
			int severity = ReferencesProjectSettings.getProjectValidationSeverity(getProject());
			String selectedSeverity = getSeverityFromInt(severity);
			validationSeverityCombo.setText(selectedSeverity);
		}
		// setting the default to error if one could not be read from the project settings
		String text = validationSeverityCombo.getText();
		// A read-only combo with nothing selected returns an empty string, which is the case when
		// settings are off or the stored number has no label.
		if (text == null || text.isEmpty()) {
			validationSeverityCombo.setText (validationSeverityValues[0]);
		}
		// Keeps the combo at its natural size, aligned right and bottom in its cell.
		data = new GridData(GridData.END, GridData.END, false, false);
		validationSeverityCombo.setLayoutData(data);
		
		return area;
	}

	/**
	 * The base class opens this page from the workspace settings link.
	 */
	protected String getPreferencePageID() {
		return ReferencesValidationPreferencePage.PREFERENCE_PAGE_ID;
	}
	
	/**
	 * Maps the stored number to a combo label, for example 1 to Warning; any value other than 0, 1
	 * or 2 leaves the result null.
	 */
	private String getSeverityFromInt(int value) {
		String severity = null;

		switch (value) {
		case 0:
			severity = Messages.pref_ignore;
			break;
		case 1:
			severity = Messages.pref_warning;
			break;
		case 2:
			severity = Messages.pref_error;
			break;
		}
		return severity;
	}

	/**
	 * Inverse of getSeverityFromInt; for example the Error label gives 2, and text that matches no
	 * label gives -1.
	 */
	private int getSeverityFromString(String value) {
		int severity = -1;
		if (value.equals(Messages.pref_error)) {
			severity = 2;
		} else if (value.equals(Messages.pref_warning)) {
			severity = 1;
		} else if (value.equals(Messages.pref_ignore)) {
			severity = 0;
		}
		return severity;
	}
	
	/**
	 * @return whether project specific settings are enabled.
	 */
	protected boolean isProjectSpecificPropertiesEnabled() {
		// The base class calls this to set the checkbox, the link enablement and the initial
		// enabled state of the group.
		return ReferencesProjectSettings.isProjectValidationEnabled(getProject());
	}
	
	/**
	 * Overriding method
	 */
	protected void performApply() {

		// Settings are saved before the marker rebuild is requested, so the rebuild can use the
		// new severity.
		super.performApply();
		persistProjectSettings();
		ReferenceManager.getReferenceManager().requestRebuildAllMarkers();

	}

	public boolean performOk() {
		boolean result = super.performOk();
		persistProjectSettings();
		ReferenceManager.getReferenceManager().requestRebuildAllMarkers();
		return result;
	}

	/**
	 * Stores the project specific validation settings.
	 */
	protected void persistProjectSettings() {

		// The checkbox state is saved even when unchecked, and the severity is still written, so
		// it is kept for the next time settings are enabled.
		ReferencesProjectSettings.setProjectValidationEnabled(getProject(), enableProjectSpecificProperties.getSelection());
		// overriding validation severity setting
		String selectedSeverity = validationSeverityCombo.getText();
		if (selectedSeverity != null && !selectedSeverity.isEmpty()) {
			ReferencesProjectSettings.setProjectValidationSeverity(getProject(), getSeverityFromString(selectedSeverity));
		}
	}
	

	
	/**
	 * Enable / disable the control according to the value of the enable ProjectSettings
	 * check box.
	 * 
	 * @param enabled Enable/disable the control.
	 */
	protected void setReferencesContentEnabled(boolean enabled) {
		// Called by the base createContents only after createReferencesContent, so these widgets
		// already exist.
		validationGroup.setEnabled(enabled);
		validationLabel.setEnabled(enabled);
		validationSeverityCombo.setEnabled(enabled);
	}

}
