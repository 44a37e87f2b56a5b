/*
 * Presents the admin console plug-in's trace preferences as four field editors bound to the
 * plug-in's preference store: a trace type radio group, a trace file path, a trace level radio
 * group and an indentation width. The chosen type decides which of the other editors are enabled.
 * updateTraceFields applies that rule after the store is loaded in initialize, on every value
 * change of the type group in propertyChange, and after defaults are restored in performDefaults.
 * initDefaults registers the defaults for the same four keys, and performOk asks Trace to re-read
 * its settings once the editors have stored their values. A nested file editor adds its own path
 * check and grid layout.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the trace options
 */
public class MBDATracePreferencePage extends FieldEditorPreferencePage
                                     implements IPropertiesConstants,
                                                IWorkbenchPreferencePage {
    public static final String copyright = "Licensed Material - Property of Example Co. 5724-E11, 5724-E26 (c)Copyright Example Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

    /**
     * Kept so that propertyChange can tell the type group's events apart from those of the other
     * editors.
     */
    private RadioGroupFieldEditor ivTypesGroupEditor;
    private RadioGroupFieldEditor ivLevelsGroupEditor;
    /**
     * Declared as the nested subtype so that updateTraceFields can reach its browse button through
     * the getChangeControl override.
     */
    private MBDAFileFieldEditor ivFileEditor;
    private IntegerFieldEditor ivIntEditor;
    /**
     * Parents the editors were built in. updateTraceFields passes them back to the editors'
     * control getters.
     */
    private Composite ivTypesParent;
    private Composite ivLevelsParent;
    private Composite ivIntParent;
    private Composite ivFileParent;

    public MBDATracePreferencePage() {
        // GRID layout lines up each editor's label, text and button in shared columns. The store
        // is set here so that every editor added later loads from and stores to the plug-in's
        // store.
        super(GRID);
        setPreferenceStore(AdminConsolePlugin.getDefault().getPreferenceStore());
    }

    /**
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    protected void createFieldEditors() {
        ivTypesParent = getFieldEditorParent();
        
        // Builds the label/value pairs that RadioGroupFieldEditor expects: column 0 is the shown
        // label and column 1 is the stored value. For example, row 1 is
        // {MBDA_TRACE_TYPE_LABELS[1], MBDA_TRACE_TYPE_NAMES[1]}, so the labels array must be at
        // least as long as the names array.
        String[][] options = new String[MBDA_TRACE_TYPE_NAMES.length][2];
        for (int i = 0; i < MBDA_TRACE_TYPE_NAMES.length; i++) {
        	options[i][0] = MBDA_TRACE_TYPE_LABELS[i];
        	options[i][1] = MBDA_TRACE_TYPE_NAMES[i];
        }
        
        // One column of radio buttons drawn inside a titled group (the final true). The stored
        // value is the name string of the checked button.
        ivTypesGroupEditor = 
            new RadioGroupFieldEditor("MBDA_TRACE_TYPE", //$NON-NLS-1$
                                      MBDA_TRACE_TYPE_PREFERENCE_LABEL, 
                                      1, 
                                      options, 
                                      ivTypesParent, 
                                      true);
        addField(ivTypesGroupEditor);
        
        ivFileParent = getFieldEditorParent();
        
        ivFileEditor = 
            new MBDAFileFieldEditor(this,
            					    "MBDA_TRACE_FILE", //$NON-NLS-1$
                                    MBDA_TRACE_FILE_PREFERENCE_LABEL,
                                    true,
                                    ivFileParent);
        // Extension filters for the browse dialog that the editor's button opens.
        ivFileEditor.setFileExtensions(new String[] {"*.log", "*.txt"}); //$NON-NLS-1$ //$NON-NLS-2$
        addField(ivFileEditor);
        
        ivLevelsParent = getFieldEditorParent();
        
        // Same label/value pairing as for the types, here for the trace levels.
        String[][] levelOptions = new String[MBDA_TRACE_LEVEL_NAMES.length][2];
        for (int i = 0; i < MBDA_TRACE_LEVEL_NAMES.length; i++) {
        	levelOptions[i][0] = MBDA_TRACE_LEVEL_LABELS[i];
        	levelOptions[i][1] = MBDA_TRACE_LEVEL_NAMES[i];
        }
        
        ivLevelsGroupEditor = 
            new RadioGroupFieldEditor("MBDA_TRACE_LEVEL", //$NON-NLS-1$
                                      MBDA_TRACE_LEVEL_PREFERENCE_LABEL, 
                                      1, 
                                      levelOptions, 
                                      ivLevelsParent, 
                                      true);
        addField(ivLevelsGroupEditor);
        
        ivIntParent = getFieldEditorParent();
            
        ivIntEditor = 
            new IntegerFieldEditor("MBDA_TRACE_INDENT", //$NON-NLS-1$
                                   MBDA_TRACE_INDENT_PREFERENCE_LABEL, 
                                   ivIntParent);
        // An empty field and any value outside 2 to 8 inclusive mark the editor invalid and show
        // the given message. For example, 1 or 9 are rejected and 4 is accepted.
        ivIntEditor.setEmptyStringAllowed(false);
        ivIntEditor.setValidRange(2, 8);
        ivIntEditor.setErrorMessage(MBDA_TRACE_INDENT_ERROR_MSG);
        addField(ivIntEditor);
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {   
    }
	
	/**
	 * Registers the default values for the four keys that createFieldEditors binds. These are what
	 * performDefaults loads into the editors and what the store returns before a user value
	 * exists. The default file is mbda.log in the plug-in's state location. The default type NONE
	 * leaves only the type group enabled once updateTraceFields runs.
	 */
	public static void initDefaults(IPreferenceStore store) {
        store.setDefault("MBDA_TRACE_FILE", //$NON-NLS-1$
                         AdminConsolePlugin.getInstance().getStateLocation().append("mbda.log").toString()); //$NON-NLS-1$
        store.setDefault("MBDA_TRACE_INDENT", 4); //$NON-NLS-1$
        store.setDefault("MBDA_TRACE_TYPE", "NONE"); //$NON-NLS-1$ //$NON-NLS-2$
        store.setDefault("MBDA_TRACE_LEVEL", "SEVERE "); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Super runs first so that the page's own handling of the event, such as tracking editor
        // validity, still happens.
        super.propertyChange(event);
        
        // Only VALUE changes from the type group matter. The new value is the stored string of the
        // clicked button, so the dependent editors follow each click before anything is saved.
        if (event.getProperty().equals(FieldEditor.VALUE)) {
            FieldEditor source = (FieldEditor)event.getSource();
            if (source == ivTypesGroupEditor) {
                updateTraceFields((String)event.getNewValue());
            }
        }
    }

    /**
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#initialize()
     */
    protected void initialize() {
        // super.initialize loads every editor from the store. The type is read afterwards so that
        // enablement matches the stored value when the page opens.
        super.initialize();
        
        String type = ivTypesGroupEditor.getPreferenceStore().getString("MBDA_TRACE_TYPE"); //$NON-NLS-1$
        updateTraceFields(type);
    }

    /**
     * @param type
     */
    private void updateTraceFields(String type) {
        // Level and indentation are enabled for any type other than NONE and LOG, including a null
        // type. The file path and its browse button are enabled only for FILE. For example, LOG
        // disables everything but the type group, while FILE enables all four editors.
        boolean found = !("NONE".equals(type) || "LOG".equals(type)); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Label and text are separate controls, so each one is toggled.
        Control c = ivIntEditor.getLabelControl(ivIntParent);
        c.setEnabled(found);
        StringFieldEditor e = (StringFieldEditor)ivIntEditor;
        c = e.getTextControl(ivIntParent);
        c.setEnabled(found);
        
        // getChildren returns the radio buttons inside the box, and each is toggled along with the
        // box itself.
        c = ivLevelsGroupEditor.getRadioBoxControl(ivTypesParent);
        c.setEnabled(found);
        Control[] controls = ((Composite)c).getChildren();
        for (int i = 0; i < controls.length; i++) {
            controls[i].setEnabled(found);
        }
        
        // The flag is reused for the file controls, which depend on FILE alone.
        found = "FILE".equals(type); //$NON-NLS-1$
        
        c = ivFileEditor.getLabelControl(ivFileParent);
        c.setEnabled(found);
        StringFieldEditor sfe = (StringFieldEditor)ivFileEditor;
        c = sfe.getTextControl(ivFileParent);
        c.setEnabled(found);
        Button b = ivFileEditor.getChangeControl(ivFileParent);
        b.setEnabled(found);
   }
	
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {
        // Trace.update runs only after super.performOk has stored the editors' values and returned
        // true, so it reads the new settings. On false, the method returns without touching Trace.
        boolean answer = super.performOk();
        
        if (!answer) {
            return false;
        }
        
        Trace.update();
        
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults() {
        super.performDefaults();
        
        // Uses the store's default type rather than the editor's current value, so enablement
        // matches what initDefaults registered.
        String type = getPreferenceStore().getDefaultString("MBDA_TRACE_TYPE"); //$NON-NLS-1$
        updateTraceFields(type);
    }

    /**
     * File field editor that checks the trace file path
     */
    static class MBDAFileFieldEditor extends FileFieldEditor {
        public static final String copyright = "Licensed Material - Property of Example Co. 5724-E11, 5724-E26 (c)Copyright Example Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

        private final MBDATracePreferencePage ivPage;
        
        public MBDAFileFieldEditor(MBDATracePreferencePage page, 
                                   String tracePrefVal,
                                   String msg,
                                   boolean enforceAbsolute,
                                   Composite parent) {
            super(tracePrefVal, msg, enforceAbsolute, parent);
            ivPage = page;
        }

        /**
         * Replaces the inherited FileFieldEditor check, so neither file existence nor absoluteness
         * is tested here. A trimmed empty path passes unless empty strings are disallowed. A
         * non-empty path passes when Path.isValidPath accepts it. For example, "  " counts as
         * empty, while a path that Path rejects gets MBDA_TRACE_FILE_ERROR_MSG.
         */
        protected boolean checkState() {
            String msg = null;
            String path = getTextControl().getText();
            // Null text is treated as an empty path.
            if (path != null) {
                path = path.trim();
            } else {
                path = ""; //$NON-NLS-1$
            }
            
            if (path.length() == 0) {
                // When empty strings are allowed, msg stays null and the empty path is valid.
                if (!isEmptyStringAllowed()) {
                    msg = getErrorMessage();
                }
            } else {
                if (!new Path(path).isValidPath(path)) {
                    msg = MBDA_TRACE_FILE_ERROR_MSG;
                }
            }

            // Returning false marks the editor invalid, and the message is shown through the page.
            if (msg != null) {
                showErrorMessage(msg);
                return false;
            }

            clearErrorMessage();
            return true;
        }

        /**
         * @see org.eclipse.jface.preference.StringButtonFieldEditor#getChangeControl(org.eclipse.swt.widgets.Composite)
         */
        protected Button getChangeControl(Composite parent) {
            // The base method is protected in another package. This override gives the enclosing
            // page access to the browse button in updateTraceFields.
            return super.getChangeControl(parent);
        }

        /**
         * @see org.eclipse.jface.preference.FileFieldEditor#doFillIntoGrid(org.eclipse.swt.widgets.Composite, int)
         */
        protected void doFillIntoGrid(Composite parent, int numColumns) {
            // The text spans two grid columns with a 200-pixel width hint and takes any spare
            // width. The button sits at the end of the row.
            getLabelControl(parent);
            Text text = getTextControl(parent);
            GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            gd.horizontalSpan = 2;
            int width = 200;
            gd.widthHint = width;
            gd.grabExcessHorizontalSpace = true;
            text.setLayoutData(gd);

            Button button = getChangeControl(parent);
            gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
            gd.heightHint = convertVerticalDLUsToPixels(button,
                    IDialogConstants.BUTTON_HEIGHT);
            int widthHint = convertHorizontalDLUsToPixels(button,
                    IDialogConstants.BUTTON_WIDTH);
            // The button width is the larger of the standard dialog button width, converted from
            // dialog units to pixels, and the button's own preferred width. A button whose text
            // needs more pixels than the standard width therefore grows to fit it.
            gd.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT,
                    SWT.DEFAULT, true).x);
            button.setLayoutData(gd);
        }
    }
    
}
