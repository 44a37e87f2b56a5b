/*
 * Registers the defaults for every preference the views read, so a key the user never set reads
 * back its default, and the appearance and comparison pages restore these values through
 * loadDefault and getDefaultString. It covers the recommendations view columns and sorting, source
 * ruler ticks and colors, launch-config visibility, the scheduled-run reminder, the scope outline
 * and the hotspot comparison.
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
	@Override
	public void initializeDefaultPreferences() {
		// setDefault fills only the default layer, so values the user has stored stay in effect.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// recommendations view
		StringBuffer strb = new StringBuffer();
		strb.append( "Description" );
		strb.append(","); //$NON-NLS-1$
		strb.append( "Resource" );
		strb.append(","); //$NON-NLS-1$
		strb.append( "Confidence" );
		
		// The default column list is the comma-joined string "Description,Resource,Confidence".
		store.setDefault( "com.ibm.etools.multicore.tuning.views.recommendations.columns", strb.toString() );//V=[Description, Resource, Confidence]
		
		store.setDefault( "com.ibm.etools.multicore.tuning.views.recommendations.column_sorter", "Confidence" ); // default sorter by Confidence
		store.setDefault( "com.ibm.etools.multicore.tuning.views.recommendations.column_sort_direction", SWT.DOWN ); // default sort direction
		store.setDefault( "com.ibm.etools.multicore.tuning.views.recommendations.link_view", true );
		
		// source
		store.setDefault( PreferenceConstants.KEY_SHOW_TICKS_VERTICAL_RULER, PreferenceConstants.DISPLAY_TICKS_PERCENTAGE);
		store.setDefault( PreferenceConstants.KEY_SHOW_TICKS_OVERVIEW_RULER, true );
		
		// PreferenceConverter stores each RGB as a string in the form ColorFieldEditor reads back.
		PreferenceConverter.setDefault( store, PreferenceConstants.KEY_COLOR_COLD, PreferenceConstants.DEFAULT_COLOR_COLD);
		PreferenceConverter.setDefault( store, PreferenceConstants.KEY_COLOR_HOT, PreferenceConstants.DEFAULT_COLOR_HOT);
		PreferenceConverter.setDefault( store, PreferenceConstants.KEY_COLOR_TICKS, PreferenceConstants.DEFAULT_COLOR_TICKS );
		PreferenceConverter.setDefault( store, PreferenceConstants.KEY_COLOR_INACCURATE_TICKS, PreferenceConstants.DEFAULT_COLOR_INACCURATE_TICKS);

		// hide launch configs per default
		store.setDefault( PreferenceConstants.KEY_SHOW_LAUNCH_CONFIGS_IN_EXPLORER, false );

		// show the scheduled run reminder dialog
		store.setDefault( PreferenceConstants.KEY_SHOW_SCHEDULED_RUN_REMINDER_DIALOG, true );

		// hotspot outline
		store.setDefault( PreferenceConstants.KEY_LINK_SCOPE_OULINE_WITH_EDITOR, true );
		store.setDefault( PreferenceConstants.KEY_SCOPE_OUTLINE_HIGHLIGHT_KEYWORDS, true );
		store.setDefault( PreferenceConstants.KEY_SORT_SCOPE_OUTLINE, false );
		
		// comparison preferences
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myapp", true);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myfilters", true);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.otherprocess", false);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showcommon", true);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showbaseonly", true);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showsecondly", true);
		
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.threshold", "1.005");
		
		// columns
		StringBuffer b = new StringBuffer();
		// Builds "81,84,86,85,831,83", all six ids ComparisonPreferencePage maps to checkboxes, so
		// every column starts checked.
		b.append(81);
		b.append(",");
		b.append(84);
		b.append(",");
		b.append(86);
		b.append(",");
		b.append(85);
		b.append(",");
		b.append(831);
		b.append(",");
		b.append(83);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns", b.toString());
		
		// The default sort column is 83, one of the ids above, sorted with SWT.DOWN.
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sorter", 83);
		store.setDefault("com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sort_direction", SWT.DOWN);
	}

}
