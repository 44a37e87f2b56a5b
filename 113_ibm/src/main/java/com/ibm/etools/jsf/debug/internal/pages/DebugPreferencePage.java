/*
 * Builds the JSF debug preference page from field editors bound to the plug-in's preference store:
 * a port number, a list of system package prefixes, highlight options with two colors, and
 * auto-open options. createFieldEditors makes the editors and their groups, and initialize, which
 * runs after it, loads their values, lays them out in a three-column grid and sets starting
 * enablement. propertyChange then keeps each dependent editor enabled only while its controlling
 * checkbox is on. The run-on-server options appear only when the lightweight bundle is installed,
 * and performOk passes that choice on to that bundle.
 */
package com.ibm.etools.jsf.debug.internal.pages;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.util.PrefUtil;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.framework.Bundle;

public class DebugPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Its checkbox value governs whether the system highlight editor and both color editors are
	 * enabled.
	 */
	private AccessibleBooleanFieldEditor highlightNewChangedEditor;

	private BooleanFieldEditor highlightSystemEditor;

	private Group highlightGroup;

	private AccessibleColorFieldEditor colorNewFieldEditor;

	private AccessibleColorFieldEditor colorChangedFieldEditor;

	private IntegerFieldEditor portEditor;

	private AccessibleBooleanFieldEditor autoExpendsFieldEditor;

	private Composite highlightComposite;

	private Group openGroup;

	private AccessibleBooleanFieldEditor openOnNewMessageEditor;

	// the opening-upon-run-on-server settings only appear when the
	// "com.ibm.etools.jsf.debug.lightweight" plug-in is installed.
	private AccessibleBooleanFieldEditor openOnRunOnServerEditor = null;
	/**
	 * Non-null only when the lightweight bundle is installed; performOk checks it before
	 * forwarding the run-on-server setting.
	 */
	private Bundle traceOpenerBundle;
	/**
	 * Created, like userChoiceEditor, only when the lightweight bundle exists, and otherwise left
	 * null.
	 */
	private Composite userChoiceComposite;
	private BooleanFieldEditor userChoiceEditor;

	public DebugPreferencePage() {
		// GRID style gives the field editors' parent a GridLayout, which initialize relies on when
		// it casts that layout and widens it to three columns; the store is set here so the
		// editors load from this plug-in's preferences.
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(JSFDebugPlugin.getDefault().getPreferenceStore());
	}


	/*
	 * @see FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {

		// Some of these keys are read elsewhere: PrefUtil.load reads "systemObjects" and performOk
		// reads "openRunOnServer".
		portEditor = new IntegerFieldEditor("port", //$NON-NLS-1$
				Messages.DebugPreferencePage_1, getFieldEditorParent());
		addField(portEditor);
		// The package list gets its own composite spanning all three page columns, and the list
		// editor builds its controls inside it.
		Composite parent = new Composite(getFieldEditorParent(), SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		parent.setLayoutData(gd);
		addField(new PackageListEditor("systemObjects", //$NON-NLS-1$
				Messages.DebugPreferencePage_3, parent));

		highlightGroup = new Group(getFieldEditorParent(), SWT.NONE);
		highlightGroup.setText(Messages.DebugPreferencePage_4);
		autoExpendsFieldEditor = new AccessibleBooleanFieldEditor(
				"autoExpends", //$NON-NLS-1$
				Messages.DebugPreferencePage_2, highlightGroup);
		autoExpendsFieldEditor.setAccessibleText(Messages.DebugPreferencePage_12, highlightGroup);
		addField(autoExpendsFieldEditor);
		highlightNewChangedEditor = new AccessibleBooleanFieldEditor(
				"highlightNewChanged", //$NON-NLS-1$
				Messages.DebugPreferencePage_0, highlightGroup);
		highlightNewChangedEditor.setAccessibleText(Messages.DebugPreferencePage_13, highlightGroup);
		addField(highlightNewChangedEditor);

		// Nested composite for the editors that depend on highlightNewChanged, so that they can be
		// indented and disabled together.
		highlightComposite = new Composite(highlightGroup, SWT.NONE);

		colorNewFieldEditor = new AccessibleColorFieldEditor(
				"colorNew", Messages.DebugPreferencePage_5, //$NON-NLS-1$
				highlightComposite);
		colorNewFieldEditor.setAccessibleText(Messages.DebugPreferencePage_16, highlightComposite);
		addField(colorNewFieldEditor);
		colorChangedFieldEditor = new AccessibleColorFieldEditor(
				"colorChanged", Messages.DebugPreferencePage_7, //$NON-NLS-1$
				highlightComposite);
		colorChangedFieldEditor.setAccessibleText(Messages.DebugPreferencePage_17, highlightComposite);
		addField(colorChangedFieldEditor);

		highlightSystemEditor = new BooleanFieldEditor(
				"highlightSystem", //$NON-NLS-1$
				Messages.DebugPreferencePage_9, highlightComposite);
		addField(highlightSystemEditor);

		openGroup = new Group(getFieldEditorParent(), SWT.NONE);
		openGroup.setText(Messages.DebugPreferencePage_6);
		openOnNewMessageEditor = new AccessibleBooleanFieldEditor(
				"openNewMessage", //$NON-NLS-1$
				Messages.DebugPreferencePage_8, openGroup);
		openOnNewMessageEditor.setAccessibleText(Messages.DebugPreferencePage_14, openGroup);
		addField(openOnNewMessageEditor);
		// Platform.getBundle returns null when the bundle is absent; in that case the
		// run-on-server editors are never made and their fields stay null.
		traceOpenerBundle = Platform.getBundle("com.ibm.etools.jsf.debug.lightweight");  //$NON-NLS-1$
		if (traceOpenerBundle != null) {
			openOnRunOnServerEditor = new AccessibleBooleanFieldEditor(
					"openRunOnServer", //$NON-NLS-1$
					Messages.DebugPreferencePage_11, openGroup);
			openOnRunOnServerEditor.setAccessibleText(Messages.DebugPreferencePage_15, openGroup);
			addField(openOnRunOnServerEditor);
			userChoiceComposite = new Composite(openGroup, SWT.NONE);
			userChoiceEditor = new BooleanFieldEditor("openShowMessage", //$NON-NLS-1$
					Messages.DebugPreferencePage_10, userChoiceComposite);
			addField(userChoiceEditor);
			// take over the current setting of the lightweight plug-in
			boolean openerPreference = Platform.getPreferencesService().getBoolean(
					"com.ibm.etools.jsf.debug.lightweight", "openRunOnServer", true, null); //$NON-NLS-1$ //$NON-NLS-2$
			// Because this value is written before initialize loads the editors, the
			// openRunOnServer checkbox shows the lightweight bundle's setting, which defaults to
			// true, rather than a value stored earlier here.
			getPreferenceStore().setValue("openRunOnServer", openerPreference); //$NON-NLS-1$
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see PreferencePage#initialize()
	 */
	protected void initialize() {
		// super.initialize loads every editor's value from the store, so the boolean values read
		// below for enablement are the loaded ones.
		super.initialize();

		// Set up layout
		((GridLayout) getFieldEditorParent().getLayout()).numColumns = 3;
		GridLayout gl = new GridLayout(1, false);
		highlightGroup.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		highlightGroup.setLayoutData(gd);

		// Four columns inside the indented composite: the system checkbox spans all four on its
		// own row, and each color editor takes two (label and button), so both colors share one
		// row.
		GridLayout gl2 = new GridLayout(4, false);
		highlightComposite.setLayout(gl2);
		gl2.marginHeight = 0;
		gl2.marginWidth = 0;
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalIndent = 20;
		highlightComposite.setLayoutData(gd2);
		
		GridLayout g3 = new GridLayout(2, false);
		openGroup.setLayout(g3);
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		gd3.horizontalSpan = 3;
		openGroup.setLayoutData(gd3);

		// where to put it
		portEditor.fillIntoGrid(getFieldEditorParent(), 2);
		highlightNewChangedEditor.fillIntoGrid(highlightGroup, 2);
		autoExpendsFieldEditor.fillIntoGrid(highlightGroup, 2);

		highlightSystemEditor.fillIntoGrid(highlightComposite, 4);
		colorNewFieldEditor.fillIntoGrid(highlightComposite, 2);
		colorChangedFieldEditor.fillIntoGrid(highlightComposite, 2);

		// Sets the starting enablement from the loaded value; after this, propertyChange keeps it
		// in step with the checkbox.
		updateHighlightControls(highlightNewChangedEditor.getBooleanValue());

		openOnNewMessageEditor.fillIntoGrid(openGroup, 2);
		// The editor exists only when the lightweight bundle was found, so this test guards every
		// use of the run-on-server controls below.
		if (openOnRunOnServerEditor != null) {
			GridLayout gl4 = new GridLayout(2, false);
			userChoiceComposite.setLayout(gl4);
			gl4.marginHeight = 0;
			gl4.marginWidth = 0;
			GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
			gd4.horizontalIndent = 20;
			userChoiceComposite.setLayoutData(gd4);
			openOnRunOnServerEditor.fillIntoGrid(openGroup, 2);
			userChoiceEditor.fillIntoGrid(userChoiceComposite, 2);
			updateOpenControls(openOnRunOnServerEditor.getBooleanValue());
		}
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.preference.FieldEditorPreferencePage#propertyChange
	 * (org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);

		// Only VALUE events matter here; other events, such as validity changes, are handled by
		// super alone.
		if (event.getProperty().equals(FieldEditor.VALUE)) {
			boolean newValue;
			// Sources are compared by identity with the two controlling editors, and events from
			// any other editor cause no change in enablement.
			if (event.getSource() == highlightNewChangedEditor) {
				// A boolean editor reports its new value as a Boolean, so this cast holds.
				newValue = ((Boolean) event.getNewValue()).booleanValue();
				updateHighlightControls(newValue);
			} else if (event.getSource() == openOnRunOnServerEditor) {
				newValue = ((Boolean) event.getNewValue()).booleanValue();
				updateOpenControls(newValue);
			}
		}
	}

	/**
	 * setEnabled needs the composite each editor was created in, which for all three is
	 * highlightComposite.
	 */
	protected void updateHighlightControls(boolean enabled) {
		highlightSystemEditor.setEnabled(enabled, highlightComposite);
		colorNewFieldEditor.setEnabled(enabled, highlightComposite);
		colorChangedFieldEditor.setEnabled(enabled, highlightComposite);
	}
	
	/**
	 * Reached only when the lightweight bundle exists, because userChoiceEditor and its composite
	 * are null otherwise.
	 */
	protected void updateOpenControls(boolean enabled) {
		userChoiceEditor.setEnabled(enabled, userChoiceComposite);
	}
	
	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		// super.performOk stores every editor's value first, so the openRunOnServer value read
		// next is the one the user just chose.
		super.performOk();
		if (traceOpenerBundle != null) {
			PrefUtil.setOpenerPreference(traceOpenerBundle, getPreferenceStore().getBoolean("openRunOnServer")); //$NON-NLS-1$
		}
		return true;
	}
}
