/*
 * Shared constants for hotspots comparison: resource type names, change type keys, column IDs,
 * infinity markers, and the keys and defaults under which settings are stored.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

public interface HotspotsComparisonConstants
{
	public final static String copyright = "(c) Copyright Example Corp 2011.";

	/**
	 * Filter_Resource and Function_Resource are the resource types that FilterDelta and
	 * FunctionDelta pass to their superclass.
	 */
	public final static String Activity_Resource = "Activity"; //$NON-NLS-1$

	public final static String Filter_Resource = "Filter"; //$NON-NLS-1$

	public final static String Function_Resource = "Function"; //$NON-NLS-1$

	/**
	 * Change types are the outer keys of the change registry in ActivityHotspotsDeltaCollection;
	 * OptimizationOption is looked up by compilation unit name and Environment is read by
	 * getEnvironmentChanges.
	 */
	public final static String Change_Type_OptimizationOption = "OptimizationOption"; //$NON-NLS-1$

	public final static String Change_Type_Source = "Source"; //$NON-NLS-1$

	public final static String Change_Type_Env = "Environment"; //$NON-NLS-1$

	public final static String COLUMN_ID = "Column_ID";

	// The columns ID
	public final static int COLUMN_ID_DESCRIPTION = 80;
	public final static int COLUMN_ID_FUNCTIONNAME = 81;
	public final static int COLUMN_ID_IMPACT = 83;
	public final static int COLUMN_ID_SPEEDUP = 831;
	public final static int COLUMN_ID_MODULE = 84;
	public final static int COLUMN_ID_SOURCEFILE = 85;
	public final static int COLUMN_ID_CU = 86;

	public final static int COLUMN_ID_ENVIRONMENTCHANGES_NAME = 87;
	public final static int COLUMN_ID_ENVIRONMENTCHANGES_FROM = 88;
	public final static int COLUMN_ID_ENVIRONMENTCHANGES_TO = 89;

	/**
	 * These equal the Double infinities, so a plain == comparison works, as in
	 * ComparisonUtil.isDoubleInfinite.
	 */
	public final static double POSITIVE_INFINITE = Double.POSITIVE_INFINITY;

	public final static double NEGATIVE_INFINITE = Double.NEGATIVE_INFINITY;

	/**
	 * NaN never equals anything, itself included, so test for it with Double.isNaN rather than
	 * comparing with this constant.
	 */
	public final static double NaN = Double.NaN;

	public final static String PREFERENCE_CATEGORIES_MYAPP = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myapp"; //$NON-NLS-1$

	public final static String PREFERENCE_CATEGORIES_OTHER = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.otherprocess"; //$NON-NLS-1$

	public final static String PREFERENCE_CATEGORIES_MYFILTERS = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myfilters"; //$NON-NLS-1$

	public final static String PREFERENCE_SHOW_COMMON_RESOURCE = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showcommon"; //$NON-NLS-1$

	public final static String PREFERENCE_SHOW_BASEONLY_RESOURCE = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showbaseonly"; //$NON-NLS-1$

	public final static String PREFERENCE_SHOW_SECONDONLY_RESOURCE = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.resources.showsecondly"; //$NON-NLS-1$

	/**
	 * Preference-store key read by HotspotsComparisonUtils.getCurrentThreshold when the dialog
	 * settings hold no threshold.
	 */
	public final static String PREFERENCE_THRESHOLD = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.threshold"; //$NON-NLS-1$

	public final static String PREFERENCE_VISIBLE_COLUMNS = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.columns"; //$NON-NLS-1$

	public final static String PREFERENCE_COLUMN_SORTER = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sorter"; //$NON-NLS-1$

	public final static String PREFERENCE_COLUMN_SORT_DIRECTION = "com.ibm.etools.multicore.tuning.views.hotspots.comparison.column_sort_direction"; //$NON-NLS-1$

	public final static String PREFERENCE_DELIMITER = ","; //$NON-NLS-1$

	/**
	 * No COLUMN_ID value above is 0, so 0 can mark a column preference that is unset.
	 */
	public final static int PERFERENCE_COLUMN_NOT_DEFINED = 0;

	/**
	 * Kept as a string, matching the string that getCurrentThreshold returns.
	 */
	public final static String DEFAULT_IMPACT_SCORE_THRESHOLD = "1.005"; //$NON-NLS-1$

	/**
	 * Key and section name under which getCurrentThreshold first looks for the threshold in the
	 * plugin's dialog settings.
	 */
	public final static String THRESHOLD_PROPERTY_NAME = "HotspotsDeltaThreshold"; //$NON-NLS-1$

	public final static String HOTSPOTS_SETTING_SECTION = "HotspotsComparison"; //$NON-NLS-1$
	
	public final static String SPEED_MARK = "x"; //$NON-NLS-1$
}
