/*
 * Builds the editor preference page on the plug-in's preference store. The page has two links to
 * other preference pages, then field editors for autosave, the date area, column-sensitive
 * editing, resequencing, locking and insert mode, each bound to a key from
 * ISystemTextEditorPreferenceConstants. initDefaults supplies the store defaults that Restore
 * Defaults falls back to. performOk lets the base class store every registered field, then pushes
 * the autosave settings to the autosave controller and refreshes the open editors.
 */
package com.ibm.etools.systems.editor.preferences;

import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemEditorUtilities;
import com.ibm.etools.systems.editor.internal.SystemAutosaveController;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.rse.ui.propertypages.SystemIntegerFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that
 * is contributed to the Preferences dialog. By
 * subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows
 * us to create a page that is small and knows how to 
 * save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They
 * are stored in the preference store that belongs to
 * the main plug-in class. That way, preferences can
 * be accessed directly via the preference store.
 */
public class SystemTextEditorPreferencePage extends FieldEditorPreferencePage
                                            implements IWorkbenchPreferencePage, ISystemTextEditorPreferenceConstants
{
	/**
	 * Autosave editors are kept as fields because performOk reads their current values after
	 * storing.
	 */
	private SystemBooleanFieldEditor autosave;
	private IntegerFieldEditor       autosaveFreq;

	/**
	 * Resequencing editors; they are bounded and may not be empty, so the store always receives a
	 * number.
	 */
	private SystemIntegerFieldEditor reseqStart;
	private SystemIntegerFieldEditor reseqIncrement;
	private SystemBooleanFieldEditor reseqSave;

	private SystemBooleanFieldEditor showDateArea;
	private SystemBooleanFieldEditor columnsensitiveediting;
	private SystemBooleanFieldEditor lockMemberOnStartup;
	private SystemBooleanFieldEditor insertOnStartup;

	/**
	 * GRID lays out each field editor as a label and a control in columns. Setting the store here
	 * makes every field editor load from and save to the plug-in's store.
	 */
	public SystemTextEditorPreferencePage()
	{
		super(GRID);
		setPreferenceStore(SystemEditorPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * The page needs no workbench state.
	 */
	public void init(IWorkbench workbench)
	{
	}

	/**
	 * Defines the field editors for this page.
	 */

	protected void createFieldEditors()
	{

		Composite parent = getFieldEditorParent();
		// Field editors here use two columns, a label and a control. Links and separators span
		// both columns so each takes a full row.
		int width = 2;

		SystemPreferenceLink sysPrefLink = new SystemPreferenceLink(parent, SystemEditorResources.PREF_FILE_ASSOC, SWT.NONE, getContainer(),
		                                                            "org.eclipse.ui.preferencePages.FileEditors");

		GridData gd = new GridData();
		gd.horizontalSpan = width;
		sysPrefLink.setLayoutData(gd);

		// The trailing newlines add blank lines below the link text, separating it from the fields
		// that follow.
		String editorMsg = SystemEditorResources.PREF_LPEX_EDITOR + "\n\n" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		sysPrefLink = new SystemPreferenceLink(parent, editorMsg, SWT.NONE, getContainer(), "com.ibm.lpex.alef.preferences.LpexBasePreferencePage");

		gd = new GridData();
		gd.horizontalSpan = width;
		sysPrefLink.setLayoutData(gd);

		autosave = new SystemBooleanFieldEditor(PREF_AUTOSAVE, SystemEditorResources.AUTOSAVE_LABEL, parent);
		autosave.setToolTipText(SystemEditorResources.AUTOSAVE_TOOLTIP);
		autosave.setHelp(PREF_AUTOSAVE);

		autosaveFreq = new IntegerFieldEditor(PREF_AUTOSAVE_FREQ, SystemEditorResources.AUTOSAVE_FREQ_LABEL, parent);
		// A two-character limit is enough for the 1..60 range, e.g. typing 61 fits but fails the
		// range check and shows the error message.
		autosaveFreq.setTextLimit(2);
		autosaveFreq.setValidRange(1, 60);
		autosaveFreq.setErrorMessage(SystemEditorResources.AUTOSAVE_FREQ_ERROR);
		// The tooltip and help go on the text box rather than the label; the help reuses the
		// autosave key.
		final Control autosaveFreq_control = autosaveFreq.getTextControl(parent);
		autosaveFreq_control.setToolTipText(SystemEditorResources.AUTOSAVE_FREQ_TOOLTIP);
		SystemWidgetHelpers.setHelp(autosaveFreq.getTextControl(parent), PREF_AUTOSAVE);

		// Only fields passed to addField are loaded, validated and stored by the base class.
		addField(autosave);
		addField(autosaveFreq);

		// Horizontal rule spanning both columns, separating the autosave group from the display
		// options.
		Label space = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		space.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((GridData) space.getLayoutData()).horizontalSpan = 2;

		// Registering the field before setting its tooltip works because the editor's controls
		// already exist once it is constructed.
		showDateArea = new SystemBooleanFieldEditor(PREF_DATE, SystemEditorResources.PREF_DATE, parent);
		addField(showDateArea);
		showDateArea.setToolTipText(SystemEditorResources.PREF_DATE_TOOLTIP);
		showDateArea.setHelp("com.ibm.etools.systems.editor.egpr0001"); //$NON-NLS-1$

		columnsensitiveediting = new SystemBooleanFieldEditor(PREF_COLSEDIT, SystemEditorResources.PREF_COLSEDIT, parent);
		addField(columnsensitiveediting);
		columnsensitiveediting.setToolTipText(SystemEditorResources.PREF_COLSEDIT_TOOLTIP);
		columnsensitiveediting.setHelp("com.ibm.etools.systems.editor.egpr0007"); //$NON-NLS-1$

		space = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		space.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((GridData) space.getLayoutData()).horizontalSpan = 2;

		reseqStart = new SystemIntegerFieldEditor(PREF_RESEQ_START, SystemEditorResources.PREF_RESEQ_START, parent);
		// The range 1..9999 fits the four-character text limit, so no typed value can exceed the
		// range by length alone.
		reseqStart.setValidRange(1, 9999);
		reseqStart.setTextLimit(4);
		reseqStart.setEmptyStringAllowed(false);
		reseqStart.getTextControl(parent).setToolTipText(SystemEditorResources.PREF_RESEQ_START_TOOLTIP);
		reseqStart.setHelp("com.ibm.etools.systems.editor.egpr0002"); //$NON-NLS-1$
		addField(reseqStart);

		reseqIncrement = new SystemIntegerFieldEditor(PREF_RESEQ_INCR, SystemEditorResources.PREF_RESEQ_INCR, parent);
		reseqIncrement.setValidRange(1, 9999);
		reseqIncrement.setTextLimit(4);
		reseqIncrement.setEmptyStringAllowed(false);
		reseqIncrement.getTextControl(parent).setToolTipText(SystemEditorResources.PREF_RESEQ_INCR_TOOLTIP);
		reseqIncrement.setHelp("com.ibm.etools.systems.editor.egpr0003"); //$NON-NLS-1$
		addField(reseqIncrement);

		// Plain boolean editor; it has no range or empty-string rules.
		reseqSave = new SystemBooleanFieldEditor(PREF_RESEQ_SAVE, SystemEditorResources.PREF_RESEQ_SAVE, parent);
		reseqSave.setToolTipText(SystemEditorResources.PREF_RESEQ_SAVE_TOOLTIP);
		reseqSave.setHelp("com.ibm.etools.systems.editor.egpr0004"); //$NON-NLS-1$
		addField(reseqSave);

		// The lock and insert-mode checkboxes share one help id.
		lockMemberOnStartup = new SystemBooleanFieldEditor(PREF_LOCK_ON_STARTUP, SystemEditorResources.PREF_LOCK_ON_STARTUP, parent);
		lockMemberOnStartup.setToolTipText(SystemEditorResources.PREF_LOCK_ON_STARTUP_TOOLTIP);
		lockMemberOnStartup.setHelp("com.ibm.etools.systems.editor.egpr0009"); //$NON-NLS-1$
		addField(lockMemberOnStartup);

		insertOnStartup = new SystemBooleanFieldEditor(PREF_INSERT_MODE_ON_STARTUP, SystemEditorResources.PREF_SET_INSERT_ON_STARTUP, parent);
		insertOnStartup.setToolTipText(SystemEditorResources.PREF_SET_INSERT_ON_STARTUP_TOOLTIP);
		insertOnStartup.setHelp("com.ibm.etools.systems.editor.egpr0009"); //$NON-NLS-1$
		addField(insertOnStartup);

		// add mnemonics to the labels
		(new Mnemonics()).setOnPreferencePage(true).setMnemonics(parent);
	}

	/**
	 * Sets the default values of the preferences.
	 */
	public static void initDefaults(IPreferenceStore store)
	{
		// Defaults fall inside the page's own ranges: autosave frequency 5 lies within 1..60, and
		// the resequence start and increment of 100 lie within 1..9999, so restoring defaults
		// never produces an invalid field.
		store.setDefault(PREF_AUTOSAVE, true);
		store.setDefault(PREF_AUTOSAVE_FREQ, 5);

		store.setDefault(PREF_DATE, false);
		store.setDefault(PREF_RESEQ_START, 100);
		store.setDefault(PREF_RESEQ_INCR, 100);
		store.setDefault(PREF_RESEQ_SAVE, false);

		store.setDefault(PREF_COLSEDIT, false);

		store.setDefault(PREF_LOCK_ON_STARTUP, false);
		store.setDefault(PREF_INSERT_MODE_ON_STARTUP, false);

	}

	/**
	 * When the Ok button is pressed, save the values.
	 * We also pass the autosave settings to the autosave controller
	 * and update the open editors.
	 */
	@Override
	public boolean performOk()
	{

		// The base class stores every field and returns false if any field is invalid. In that
		// case nothing is pushed to the controller.
		if (super.performOk())
		{
			// always apply the autosave settings, whether they have changed or not
			SystemAutosaveController asc = SystemAutosaveController.getInstance();
			// The values are read from the editors, which hold exactly what was just stored. They
			// are applied even when unchanged, so the controller always matches the page.
			asc.applyPreferenceUpdates(autosave.getBooleanValue(), autosaveFreq.getIntValue());

			// The editors are refreshed after the controller update, so open editors pick up the
			// newly stored preferences.
			SystemEditorUtilities.updateEditors();

			return true;
		}
		// Returning false keeps the dialog open on the invalid page.
		return false;
	}

}
