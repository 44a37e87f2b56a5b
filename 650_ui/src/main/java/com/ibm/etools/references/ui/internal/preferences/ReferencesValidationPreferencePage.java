/*
 * Builds the workspace preference page for references validation, where the broken-link severity
 * and the maximum number of problems are edited through JFace field editors bound to the store
 * from PrefUtil. During createFieldEditors the page adds a link to the project validation property
 * page and a link to the general references preference page. It then places both editors in one
 * group. The field editor framework loads the values from that store when the page opens and
 * writes them back on OK. applyData can hide or show the project link after the page is built.
 */
package com.ibm.etools.references.ui.internal.preferences;

import com.ibm.etools.references.ui.internal.nls.Messages;
import com.ibm.etools.references.ui.internal.project.properties.ReferencesProjectPropertiesValidationPage;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * Workspace preference page for references validation settings.
 */
public class ReferencesValidationPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

    /**
     * Set to true on each property change event from a field editor and never reset in this class.
     */
    boolean isDirty = false;
    /**
     * Defaults to true, so the project link stays visible unless applyData passes Boolean.FALSE.
     */
    private boolean showConfigureProjectPropertiesLink = true;
    private ReferencesProjectSettingsLinkArea referencesProjectSettingsLinkArea;

    /**
     * the ID of this preference page
     */
    public static final String PREFERENCE_PAGE_ID = "com.ibm.etools.references.ui.preferences.ReferencesValidationPreferencePage"; //$NON-NLS-1$

    /**
     * Constructor
     */
    public ReferencesValidationPreferencePage() {
        // GRID style lays each field editor's label and control out in grid columns.
        super(GRID);
        // Every field editor on this page reads and writes its key in this store.
        setPreferenceStore(PrefUtil.getPreferenceStore());
    }

    /**
     * Empty function to override the grid layout adjustments to this class. By
     * overriding this function and not calling the super version of this
     * function, the preference page layout is not adjusted.
     * 
     * @see FieldEditorPreferencePage#adjustGridLayout()
     */
    protected void adjustGridLayout() {
    }

    /**
     * Expects createFieldEditors to have run already, since that is where the link area is
     * assigned; data of any other type is ignored.
     */
    public void applyData(Object data) {
        if (data instanceof Boolean) {
            showConfigureProjectPropertiesLink = (Boolean) data;
            referencesProjectSettingsLinkArea.setVisible(showConfigureProjectPropertiesLink);
        }
    }

    /**
     * The superclass calls createFieldEditors from here and then loads each editor from the
     * preference store.
     */
    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);
        return control;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors
     * ()
     */
    public void createFieldEditors() {
        // Link to the project-level validation property page, whose visibility applyData controls.
        referencesProjectSettingsLinkArea = new ReferencesProjectSettingsLinkArea(
                getFieldEditorParent(),
                ReferencesProjectPropertiesValidationPage.PROPERTIES_PAGE_ID);

        // Clicking the link opens the com.ibm.etools.references.ui.preferences.ReferencesPreferencePage
        PreferenceLinkArea area = new PreferenceLinkArea(getFieldEditorParent(), SWT.NONE,
				"com.ibm.etools.references.ui.preferences.ReferencesPreferencePage", //$NON-NLS-1$
                Messages.SeeXForGeneralLinkSettings, ((IWorkbenchPreferenceContainer) getContainer()),
                null);
        area.getControl();

        // The group gets its GridLayout from the field editors built into it below.
        Group validationGroup = new Group(getFieldEditorParent(), SWT.NONE);
        validationGroup.setText(Messages.ValidationPrefs);
        // Each choice stores an IMarker severity number as a string, so Error stores "2", Warning
        // "1" and Ignore "0" (SEVERITY_INFO), the same numbers the project page maps.
        addField(new ComboFieldEditor(
                "referenceBrokenLinkSeverity", //$NON-NLS-1$
                Messages.pref_broken_link_severity, 
                new String[][] {
                    { Messages.pref_error, Integer.toString(IMarker.SEVERITY_ERROR) },
                    { Messages.pref_warning, Integer.toString(IMarker.SEVERITY_WARNING) },
                    { Messages.pref_ignore, Integer.toString(IMarker.SEVERITY_INFO) } },
                validationGroup));
        
		// IntegerFieldEditor accepts only whole numbers, from 0 up to Integer.MAX_VALUE by
		// default.
		addField(new IntegerFieldEditor("referenceMaxProblems", //$NON-NLS-1$
				Messages.ReferencesValidationPreferencePage_MaximumNumberOfProblems, 
				validationGroup));

		// The cast relies on the GridLayout the field editors set on the group, so this must come
		// after the addField calls.
		GridLayoutFactory.createFrom((GridLayout)validationGroup.getLayout()).margins(LayoutConstants.getMargins()).applyTo(validationGroup);   
		// Lets the group fill the page width without growing vertically.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(validationGroup); 

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.PreferencePage#dispose()
     */
    public void dispose() {
        // The superclass disposes the field editors.
        super.dispose();

    }

    /**
     * Nothing to set up here because the constructor already assigned the preference store.
     */
    public void init(IWorkbench workbench) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {

        // The superclass stores each field editor's current value into the preference store.
        boolean result = super.performOk();
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse
     * .jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // The superclass updates the page's valid state from the changed editor before the flag is
        // set.
        super.propertyChange(event);
        isDirty = true;

    }

}
