/*
 * Defines the workbench preference page for the report generator, backed by the plugin's own
 * preference store. The constructor attaches the store and registers defaults for the trace level
 * and two documentation settings before any field editor loads them. When the framework calls
 * createFieldEditors, the page adds a radio group whose three choices store java.util.logging
 * level names under the trace key, then attaches tooltips and help contexts to each radio button
 * by its position.
 */
package com.ibm.etools.msg.reporting.infrastructure.preferences;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The preference page for the report generator plugin.
 */
public class ReportingPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    static final String COPYRIGHT = 
        "Example Vendor Confidential \r\n" + //$NON-NLS-1$
        " OCO Source Materials \r\n" + //$NON-NLS-1$
        " 5724-I66 \r\n" + //$NON-NLS-1$
        " \u00A9 Copyright Example Vendor Inc. 2005, 2011."; //$NON-NLS-1$
    
	/**
	 * Holds a java.util.logging Level name such as OFF, FINE or FINER, as chosen in the radio
	 * group below.
	 */
	public static final String TRACE_LEVEL = "TraceLevelPreference";

	public static final String DOCUMENTATION_GENERATOR_WARNING = "DocumentationGeneratorWarning";
	public static final String DOCUMENTATION_GENERATOR_WARNING_DEFAULT = "400";

	public static final String DOCUMENTATION_SPLIT = "DocumentationSplit";
	public static final String DOCUMENTATION_SPLIT_DEFAULT = "100000";

	public ReportingPreferencePage() {
		// GRID arranges the page's field editors in a column grid.
		super(GRID);

		// The store must be set before initializeDefaults, which reads it back through
		// getPreferenceStore.
		setPreferenceStore(ReportPlugin.getDefault().getPreferenceStore());

		// setDefault only fills the default layer, so values the user has already saved are kept.
		initializeDefaults();
	}

	/**
	 * Initializes the preferences.
	 */
	private void initializeDefaults() {
		IPreferenceStore store = getPreferenceStore();

		// tracing default
		store.setDefault(TRACE_LEVEL, java.util.logging.Level.OFF.toString());

		store.setDefault(DOCUMENTATION_GENERATOR_WARNING, DOCUMENTATION_GENERATOR_WARNING_DEFAULT);
		store.setDefault(DOCUMENTATION_SPLIT, DOCUMENTATION_SPLIT_DEFAULT);
	}

	/**
	 * Creates the field editors of this preference page. For help on the types of
	 * preferences see: org.eclipse.jface.preference.FieldEditorPreferencePage
	 */
	public void createFieldEditors() {
		getFieldEditorParent().setToolTipText(Messages.Tooltip_ReportingPreferencePage);

		createTraceLevelGroup();
        createDocumentationLimits();
	}

    private void createTraceLevelGroup() {
        // Each row pairs a label with the value that is saved: choosing On stores FINE and Verbose
        // stores FINER. One column puts the buttons in a vertical list, and true wraps them in a
        // titled group box.
        RadioGroupFieldEditor radioboxEditor =
                new RadioGroupFieldEditor(
                                          TRACE_LEVEL,
                                          Messages.ReportingPreferencePage_Group_Tracelevel_Label,
                                          1,
                                          new String[][] {
                                                          { Messages.ReportingPreferencePage_RB_TraceLevel_Off, java.util.logging.Level.OFF.toString() },
                                                          { Messages.ReportingPreferencePage_RB_TraceLevel_On, java.util.logging.Level.FINE.toString() },
                                                          { Messages.ReportingPreferencePage_RB_TraceLevel_Verbose, java.util.logging.Level.FINER.toString() } },
                                          getFieldEditorParent(), true);

        // addField makes the page load the stored value into the editor and write it back on OK or
        // Apply.
        addField(radioboxEditor);

        Composite buttonGroup = radioboxEditor.getRadioBoxControl(getFieldEditorParent());
        buttonGroup.setToolTipText(Messages.Tooltip_ReportingPreferencePage_Group_TraceLevel);
        // The children come back in the order of the rows above, so index 0 is Off, 1 is On and 2
        // is Verbose; reordering the array means changing these indexes too.
        Control[] children = buttonGroup.getChildren();
        children[0].setToolTipText(Messages.Tooltip_ReportingPreferencePage_RB_TraceLevel_Off);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(children[0], "com.ibm.etools.msg.reporting.infrastructure.wdoc9000");

        children[1].setToolTipText(Messages.Tooltip_ReportingPreferencePage_RB_TraceLevel_Fine);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(children[1], "com.ibm.etools.msg.reporting.infrastructure.wdoc9001");

        children[2].setToolTipText(Messages.Tooltip_ReportingPreferencePage_RB_TraceLevel_Finer);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(children[2], "com.ibm.etools.msg.reporting.infrastructure.wdoc9002");
    }

    private void createDocumentationLimits() {
    }

    
	/**
	 * Nothing is set up here because the constructor already attached the preference store.
	 */
	public void init(IWorkbench workbench) {
	}
}
