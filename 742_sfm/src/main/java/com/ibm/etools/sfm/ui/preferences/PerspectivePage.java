/*
 * Builds a preference page with a single checkbox, bound to the "showFileExtensions" key in the
 * plugin's preference store. The constructor points the page at that store. createContents builds
 * the editor, binds it to the page and store, and loads the saved value. The Defaults, OK and
 * Apply handlers then act on the same fieldEditors array, so the page contents must exist before
 * any of them runs.
 */
package com.ibm.etools.sfm.ui.preferences;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The Preference Page for this Perspective
 */
public class PerspectivePage extends PreferencePage implements IWorkbenchPreferencePage {
    public static final String copyright = "Licensed Materials - Property of IBM "+ //$NON-NLS-1$
    "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. "+ //$NON-NLS-1$
    "US Government Users Restricted Rights - "+ //$NON-NLS-1$
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+ //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

    private FieldEditor[] fieldEditors;

    private BooleanFieldEditor displayTips;

    /**
     * The Constructor
     */
    public PerspectivePage() {
        super();
        // The store set here is the one each field editor receives in createContents, so the
        // checkbox reads and writes the plugin's own preferences.
        this.setPreferenceStore(neoPlugin.getDefault().getPreferenceStore());
    }

    /**
     * Initialization
     * @param workbench
     */
    public void init(IWorkbench workbench) {
    }

    /**
     * Create Contents
     */
    protected Control createContents(Composite parent) {
        Composite container = new Composite(parent, SWT.LEFT);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        container.setLayout(new GridLayout(1, false));

        // Create the field editors.
        BooleanFieldEditor showFileExtensionsInView =
            new BooleanFieldEditor(
                "showFileExtensions",
                neoPlugin.getString("PREFERENCES_SFMVIEW_SHOW_FILE_EXTENSIONS"),
                container);
        showFileExtensionsInView.fillIntoGrid(container, 2);
        // fieldEditors is assigned only here, so performDefaults, performOk and performApply all
        // need createContents to have run first.
        fieldEditors = new FieldEditor[] { showFileExtensionsInView };

        for (int i = 0; i < fieldEditors.length; i++) {
            fieldEditors[i].setPreferencePage(this);
            fieldEditors[i].setPreferenceStore(getPreferenceStore());
            // Loading copies the stored value into the checkbox; without it the box would keep its
            // initial state and not show the saved setting.
            fieldEditors[i].load();
        }

        // update help
        neoPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.sfm.neov0003");

        return container;

    }

    /**
     * perform defaults
     */
    protected void performDefaults() {
        for (int i = 0; i < fieldEditors.length; i++) {
            // loadDefault only changes what the checkbox shows; the default reaches the store only
            // when OK or Apply calls store().
            fieldEditors[i].loadDefault();
        }
        super.performDefaults();
    }

    public boolean performOk() {
        // The values are written before the superclass finishes, so the store already holds them
        // when the page completes.
        storeValues();
        return super.performOk();
    }

    protected void performApply() {
        storeValues();
        super.performApply();
    }

    private void storeValues() {
        for (int i = 0; i < fieldEditors.length; i++) {
            fieldEditors[i].store();
        }
    }
}
