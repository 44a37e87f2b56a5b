/*
 * Builds a preference page whose field editors edit the hot, cold and ticks colors, the
 * vertical-ruler ticks display mode, the overview-ruler ticks toggle and the scheduled-run
 * reminder toggle in the plug-in's preference store. createContents lays out four titled groups in
 * a one-column grid and passes each editor through registerFieldEditor, which binds it to this
 * page and the store and loads its current value. The fieldEditors list is the state shared with
 * performDefaults, which resets each editor to its store default, and performOk, which writes each
 * editor's value back.
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * the preference page for appearance of elements in the performance data editor.
 */
public class AppearancePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Id that OpenPreferencePageAction's no-argument constructor opens; it has to equal the id the
	 * workbench knows this page by.
	 */
	public static final String PREFERENCE_PAGE_ID = "com.ibm.etools.multicore.tuning.views.preferences.PerformanceEditorPreferencePage";

	private IPreferenceStore preferenceStore;
	/**
	 * Editors in creation order, filled only by registerFieldEditor; it stays empty until
	 * createContents runs.
	 */
	private List<FieldEditor> fieldEditors;

	public AppearancePreferencePage()
	{
		super();
		// Fetched once so every editor is handed the same store.
		preferenceStore = Activator.getDefault().getPreferenceStore();
		fieldEditors = new ArrayList<FieldEditor>();
	}

	@Override
	public void init(IWorkbench workbench) {
	}

	@Override
	protected Control createContents( Composite parent )
	{
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(1, false));

		// color group
		Group colorGroup = new Group(container, SWT.NONE);
		colorGroup.setText(Messages.NL_AppearancePreferencePage_colorGroup);
		colorGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		colorGroup.setLayout( new GridLayout(2, true));

		Composite colorContainer = new Composite( colorGroup, SWT.NONE );

		// All three color editors share one parent composite inside the color group.
		ColorFieldEditor hotColor = new ColorFieldEditor( PreferenceConstants.KEY_COLOR_HOT, Messages.NL_PerformanceEditorPreferencePage_hot, colorContainer);
		ColorFieldEditor coldColor = new ColorFieldEditor( PreferenceConstants.KEY_COLOR_COLD, Messages.NL_PerformanceEditorPreferencePage_cold, colorContainer);
		ColorFieldEditor ticksColorField = new ColorFieldEditor( PreferenceConstants.KEY_COLOR_TICKS, Messages.NL_PerformanceEditorPreferencePage_ticks, colorContainer);

		registerFieldEditor( hotColor );
		registerFieldEditor( coldColor );
		registerFieldEditor( ticksColorField );

		// show ticks group
		Group showTicksGroup = new Group(container, SWT.NONE);
		showTicksGroup.setText(Messages.NL_AppearancePreferencePage_showTicksGroup);
		showTicksGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layoutGroup = new GridLayout(1,true);
		showTicksGroup.setLayout( layoutGroup );

		Composite showTicksComposite = new Composite( showTicksGroup, SWT.NONE );
		
		// Choices come from DISPLAY_MODE_OPTIONS, one per row, with no enclosing group box (last
		// argument false); the stored value is the chosen row's value string, e.g. "1" for the
		// first option.
		RadioGroupFieldEditor showTicksDisplayMode = new RadioGroupFieldEditor( PreferenceConstants.KEY_SHOW_TICKS_VERTICAL_RULER,
				Messages.NL_PerformanceEditorPreferencePage_verticalRuler, 1, PreferenceConstants.DISPLAY_MODE_OPTIONS,
				showTicksComposite, false );
		registerFieldEditor(showTicksDisplayMode);
		
		// source viewer group
		Group sourceViewerGroup = new Group(container, SWT.NONE);
		sourceViewerGroup.setText(Messages.NL_AppearancePreferencePage_sourceViewerGroup);
		sourceViewerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sourceViewerGroup.setLayout(new GridLayout(1, true));

		Composite viewerMarkersContainer = new Composite( sourceViewerGroup, SWT.NONE );

		BooleanFieldEditor showTicksOverviewRuler = new BooleanFieldEditor( PreferenceConstants.KEY_SHOW_TICKS_OVERVIEW_RULER, Messages.NL_PerformanceEditorPreferencePage_overviewRuler,
				viewerMarkersContainer );

		registerFieldEditor( showTicksOverviewRuler );

		// scheduled runs group
		Group scheduledRunsGroup = new Group(container, SWT.NONE);
		scheduledRunsGroup.setText(Messages.NL_AppearancePreferencePage_scheduleGroup);
		scheduledRunsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		scheduledRunsGroup.setLayout(new GridLayout(1, true));

		Composite scheduledRunsComposite = new Composite( scheduledRunsGroup, SWT.NONE );
		BooleanFieldEditor showScheduledRunReminderBool = new BooleanFieldEditor( PreferenceConstants.KEY_SHOW_SCHEDULED_RUN_REMINDER_DIALOG, Messages.NL_AppearancePreferencePage_scheduleDialog,
				scheduledRunsComposite );

		registerFieldEditor( showScheduledRunReminderBool );

		return container;
	}

	/**
	 * setPreferenceStore must come before load, because load reads from the store the editor was
	 * given; setPage lets the editor report messages to this page.
	 */
	private void registerFieldEditor( FieldEditor editor )
	{
		fieldEditors.add( editor );

		editor.setPage( this );
		editor.setPreferenceStore( preferenceStore );
		editor.load();
	}

	@Override
	protected void performDefaults() {

		// Only the editors' widgets change here; the store is written when performOk calls store.
		for( FieldEditor editor : fieldEditors )
		{
			editor.loadDefault();
		}

		super.performDefaults();
	}

	@Override
	public boolean performOk() {

		// store writes the shown value, or resets the key to its default if loadDefault was the
		// last load.
		for( FieldEditor editor : fieldEditors )
		{
			editor.store();
		}

		return super.performOk();
	}
}
