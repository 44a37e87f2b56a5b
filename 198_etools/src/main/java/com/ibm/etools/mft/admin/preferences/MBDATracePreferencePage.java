package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page
 * that is contributed to the Preferences dialog. By 
 * subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows
 * us to create a page that is small and knows how to 
 * save, restore and apply itself.
 * <p>
 * This page is used to modify the Broker Administration preferences.  
 */
public class MBDATracePreferencePage
        extends FieldEditorPreferencePage
        implements IPropertiesConstants,
        IWorkbenchPreferencePage {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // The trace option editors (ie type, file, levels, and indent)
    private RadioGroupFieldEditor ivTypesGroupEditor;
    private RadioGroupFieldEditor ivLevelsGroupEditor;
    private MBDAFileFieldEditor ivFileEditor;
    private IntegerFieldEditor ivIntEditor;

    // The parent field editor (ie preference field) for layout reasons
    private Composite ivTypesParent;
    private Composite ivLevelsParent;
    private Composite ivIntParent, ivFileParent;

    public MBDATracePreferencePage() {
        super(FieldEditorPreferencePage.GRID);

        setPreferenceStore(AdminConsolePluginUtil.getPreferenceStore());
    }

    public void init(IWorkbench workbench) {
    }

    public static void initDefaults(IPreferenceStore store) {

        // Create default trace file path
        IPath defaultTracePath =
                AdminConsolePluginUtil.getPluginInstance().getStateLocation().append("mbda.log");

        // Set defaults for Broker Administration preferences
        store.setDefault("MBDA_TRACE_FILE", defaultTracePath.toString());
        store.setDefault("MBDA_TRACE_INDENT", 4);
        store.setDefault("MBDA_TRACE_TYPE", "NONE");
        // The default level value carries a trailing space, so it matches a level name only if
        // that name has the same space.
        store.setDefault("MBDA_TRACE_LEVEL", "SEVERE ");
    }

    protected void createFieldEditors() {


        // Create arrays to store label/value pairs for "type" field editor
        String[][] typeLabelsAndValues =
                new String[MBDA_TRACE_TYPE_NAMES.length][2];
        for (int i = 0; i < MBDA_TRACE_TYPE_NAMES.length; i++) {
            typeLabelsAndValues[i][0] = MBDA_TRACE_TYPE_LABELS[i];
            typeLabelsAndValues[i][1] = MBDA_TRACE_TYPE_NAMES[i];
        }

        // Add "type" (ie mode) options
        ivTypesParent = getFieldEditorParent();
        // The stored value of this group decides which other fields are enabled, through
        // propertyChange and updateTraceFields.
        ivTypesGroupEditor =
                new RadioGroupFieldEditor(
                        "MBDA_TRACE_TYPE",
                        MBDA_TRACE_TYPE_PREFERENCE_LABEL,
                        1,
                        typeLabelsAndValues,
                        ivTypesParent,
                        true);
        addField(ivTypesGroupEditor);

        // Add "file" path option
        ivFileParent = getFieldEditorParent();
        ivFileEditor =
                new MBDAFileFieldEditor(
                        this,
                        "MBDA_TRACE_FILE",
                        MBDA_TRACE_FILE_PREFERENCE_LABEL,
                        true,
                        ivFileParent);
        ivFileEditor.setFileExtensions(new String[]{"*.log", "*.txt"});
        addField(ivFileEditor);

        // Create arrays to store label/value pairs for "levels" field editor
        String[][] levelLabelsAndValues =
                new String[MBDA_TRACE_LEVEL_NAMES.length][2];
        for (int i = 0; i < MBDA_TRACE_LEVEL_NAMES.length; i++) {
            levelLabelsAndValues[i][0] = MBDA_TRACE_LEVEL_LABELS[i];
            levelLabelsAndValues[i][1] = MBDA_TRACE_LEVEL_NAMES[i];
        }

        // Add "levels" (ie filter) options
        ivLevelsParent = getFieldEditorParent();
        ivLevelsGroupEditor =
                new RadioGroupFieldEditor(
                        "MBDA_TRACE_LEVEL",
                        MBDA_TRACE_LEVEL_PREFERENCE_LABEL,
                        1,
                        levelLabelsAndValues,
                        ivLevelsParent,
                        true);
        addField(ivLevelsGroupEditor);

        // Parent for the "indent" option
        ivIntParent = getFieldEditorParent();

        // Add "indent" option
        ivIntEditor =
                new IntegerFieldEditor(
                        "MBDA_TRACE_INDENT",
                        MBDA_TRACE_INDENT_PREFERENCE_LABEL,
                        ivIntParent);
        ivIntEditor.setEmptyStringAllowed(false);
        // Indent values outside 2 to 8, or an empty field, keep the page invalid and show the
        // indent error message.
        ivIntEditor.setValidRange(2, 8);
        ivIntEditor.setErrorMessage(MBDA_TRACE_INDENT_ERROR_MSG);
        addField(ivIntEditor);

    }

    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);

        if (event.getProperty().equals(FieldEditor.VALUE)) {
            FieldEditor fe = (FieldEditor) event.getSource();
            // Only changes to the type group reenable or disable the dependent fields; other
            // editors pass through to the superclass handling only.
            if (fe == ivTypesGroupEditor) {
                String x = (String) event.getNewValue();
                updateTraceFields(x);
            }
        }
    }

    /**
     * Initializes all field editors.
     */
    protected void initialize() {

        // The superclass loads the stored values into the editors first, so the enabled state
        // below reflects the saved type.
        super.initialize();

        String x = ivTypesGroupEditor.getPreferenceStore().getString("MBDA_TRACE_TYPE");
        updateTraceFields(x);
    }

    //------------------------------------------------------------------------------
    // Update any trace preference fields (i.e. levels, files, indent) if necessary
    // according to the newly chosen mode (ie the "type" preference field value)
    //------------------------------------------------------------------------------
    private void updateTraceFields(String newType) {

        Composite c;
        int i;

        // Set "levels and indent" fields
        boolean enabled =
                (!"NONE".equals(newType)
                        && !"LOG".equals(newType));

        ivIntEditor.getLabelControl(ivIntParent).setEnabled(enabled);
        ivIntEditor.getTextControl(ivIntParent).setEnabled(enabled);

        // The level radio box is looked up with the types parent; every editor takes its parent
        // from getFieldEditorParent, so this works only while that returns the same composite for
        // all of them.
        c = ivLevelsGroupEditor.getRadioBoxControl(ivTypesParent);
        c.setEnabled(enabled);
        // Disabling the group composite alone does not grey out the radio buttons, so each child
        // is disabled too.
        for (i = 0; i < c.getChildren().length; i++)
            c.getChildren()[i].setEnabled(enabled);


        // Set "file" field (ie label, value and browse buttons)
        boolean show = "FILE".equals(newType);

        ivFileEditor.getLabelControl((Composite) (ivFileParent)).setEnabled(show);
        ivFileEditor.getTextControl((Composite) (ivFileParent)).setEnabled(show);
        ivFileEditor.getChangeControl((Composite) (ivFileParent)).setEnabled(show);

    }

    //-----------------------------------------
    // Override performOk() to let the trace
    // facility pick up the new settings
    //-----------------------------------------
    public boolean performOk() {

        // Trace.update runs only after the values were stored successfully, so the trace facility
        // never reads a half-applied setting.
        if (!super.performOk())
            return false;

        // Inform broker traces to wake up
        Trace.update();

        return true;
    }

    protected void performDefaults() {
        // After defaults are loaded into the editors, the enablement follows the default type
        // rather than the last chosen one.
        super.performDefaults();
		
		// Get default type field value
        String x = getPreferenceStore().getDefaultString("MBDA_TRACE_TYPE");
		
        // Update any trace preference fields (ie level, indent and file) 
		// if necessary according to the newly chosen mode
        updateTraceFields(x);
    }

	/* The MBDAFileFieldEditor is a FIleFieldEditor that validates the contents of
	 * the trace file option text field to make sure a file name can be set.
	 * It also makes the button (to launch a FileDialog) look nicer
	 */

    static class MBDAFileFieldEditor
            extends FileFieldEditor {

        public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        final MBDATracePreferencePage tracePage;

        public MBDAFileFieldEditor(
                MBDATracePreferencePage page,
                String name,
                String labelText,
                boolean empty,
                Composite parent) {
            super(name, labelText, empty, parent);
            tracePage = page;
        }

        protected boolean checkState() {
            // Validates the path, with a dedicated error message
            // in case of an invalid file name.

            String msg = null;

            String path = getTextControl().getText();
            if (path != null) {
                path = path.trim();
            } else {
                path = "";//$NON-NLS-1$
            }
            // A blank path fails only when empty strings are not allowed; this page allows them,
            // so a blank path passes.
            if (path.length() == 0) {
                if (!isEmptyStringAllowed()) {
                    msg = getErrorMessage();
                }
            } else {
                IPath p = new Path(path);
                // Any non-blank text that is not a valid path is rejected with the trace-file
                // message instead of the generic one.
                if (!p.isValidPath(path)) {

                    msg = MBDA_TRACE_FILE_ERROR_MSG;
                }
            }

            if (msg != null) {// error
                showErrorMessage(msg);
                return false;
            }

            // OK!
            clearErrorMessage();
            return true;
        }

        protected Button getChangeControl(Composite parent) {
            // Overridden so the enclosing page can reach the "Browse" button
            Button button = super.getChangeControl(parent);
            return button;
        }

		/* Adjust the number and width of controls assigned to ivFileParent,
		 * the template method creates a region for the label, text area, & push button
		 * since we want these as one, we just give the text area double size
		 */

        protected void doFillIntoGrid(Composite parent, int numColumns) {

            // First, create the label
            getLabelControl(parent);

            // Next, position the path name (i.e. text area)
            Text text = getTextControl(parent);

            GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            // The text spans two columns so label, text and button fill the page grid as one row.
            data.horizontalSpan = 2;
            data.widthHint = 200;
            data.grabExcessHorizontalSpace = true;
            text.setLayoutData(data);

            // Finally, position "Browse" button
            Button button = getChangeControl(parent);
            data = new GridData(GridData.HORIZONTAL_ALIGN_END);
            // 14 dialog units high; the width is the standard button width or the button's own
            // preferred width, whichever is larger.
            data.heightHint = convertVerticalDLUsToPixels(button, 14);
            data.widthHint = Math.max(convertHorizontalDLUsToPixels(button, IDialogConstants.BUTTON_WIDTH), button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
            button.setLayoutData(data);
            
        }//doFillIntoGrid
    }//class MBDAFileFieldEditor
}
