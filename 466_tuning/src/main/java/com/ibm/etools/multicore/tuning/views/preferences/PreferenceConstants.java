/*
 * Shared preference keys, default colors and ticks display modes used by the pages, the
 * initializer and the views; the private constructor blocks instances. Each key is PREFIX plus a
 * suffix, e.g. PREFIX + ".hotColor".
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.swt.graphics.RGB;

/**
 * Constant definitions for plug-in preferences
 */
public class PreferenceConstants {
	
	private PreferenceConstants() {
	}
	
	public static final String PREFIX = "com.ibm.etools.multicore.tuning.views.source.preferences"; //$NON-NLS-1$
	
	// cold
	public static final RGB DEFAULT_COLOR_COLD = new RGB(255,255,255);	
	// hot
	public static final RGB DEFAULT_COLOR_HOT = new RGB(255, 0, 0);
	// ticks
	public static final RGB DEFAULT_COLOR_TICKS = new RGB(120,120,120);
	// inaccurate ticks
	public static final RGB DEFAULT_COLOR_INACCURATE_TICKS = new RGB(140, 140, 0);

	/**
	 * Each color key pairs with a DEFAULT_COLOR_* value that PreferenceInitializer registers as
	 * its default.
	 */
	public static final String KEY_COLOR_COLD = PREFIX + ".coldColor"; //$NON-NLS-1$
	public static final String KEY_COLOR_HOT = PREFIX + ".hotColor"; //$NON-NLS-1$
	public static final String KEY_COLOR_TICKS = PREFIX + ".ticksColor"; //$NON-NLS-1$
	public static final String KEY_COLOR_INACCURATE_TICKS = PREFIX + ".inaccurateTicksColor";
	
	public static final String KEY_SHOW_TICKS_VERTICAL_RULER = PREFIX + ".showTicksVerticalRuler"; //$NON-NLS-1$
	public static final String KEY_SHOW_TICKS_OVERVIEW_RULER = PREFIX + ".showTicksOverviewRuler"; //$NON-NLS-1$
	
	/**
	 * Same key as KEY_SHOW_TICKS_VERTICAL_RULER, so code using either name reads one setting.
	 */
	public static final String KEY_SHOW_TICKS = KEY_SHOW_TICKS_VERTICAL_RULER;

	// ticks display value definition
	public static final int DISPLAY_TICKS_VALUE = 0;
	/**
	 * Modes are stored as ints; the vertical ruler's default is DISPLAY_TICKS_PERCENTAGE, 1.
	 */
	public static final int DISPLAY_TICKS_PERCENTAGE = 1;
	public static final int DISPLAY_TICKS_BOTH = 2;
	/**
	 * {label, value} rows for RadioGroupFieldEditor; values are the mode ints as strings, so
	 * picking the second row stores "2". Only the percentage and both modes are offered.
	 */
	public static final String [][] DISPLAY_MODE_OPTIONS = new String [][] {
	{ Messages.NL_PerformanceEditorPreferencePage_1, String.valueOf( DISPLAY_TICKS_PERCENTAGE ) },
	{ Messages.NL_PerformanceEditorPreferencePage_2, String.valueOf( DISPLAY_TICKS_BOTH ) }
	};
	public static final String KEY_SAVED_DATA_DIRECTORIES = PREFIX + ".savedDataDirectories_3"; //$NON-NLS-1$
	
	// scope outline
	public static final String KEY_LINK_SCOPE_OULINE_WITH_EDITOR = PREFIX + ".linkScopeOutline"; //$NON-NLS-1$
	public static final String KEY_SCOPE_OUTLINE_HIGHLIGHT_KEYWORDS = PREFIX + ".scopeOutlineKeywordHighlight"; //$NON-NLS-1$
	public static final String KEY_SORT_SCOPE_OUTLINE = PREFIX + ".sortScopeOutline"; //$NON-NLS-1$
	
	public static final String KEY_SHOW_LAUNCH_CONFIGS_IN_EXPLORER = PREFIX + ".showLaunchConfigs"; //$NON-NLS-1$

	// whether to show the scheduled run reminder dialog
	public static final String KEY_SHOW_SCHEDULED_RUN_REMINDER_DIALOG = PREFIX + ".showScheduledRunReminderDialog"; //$NON-NLS-1$
}
