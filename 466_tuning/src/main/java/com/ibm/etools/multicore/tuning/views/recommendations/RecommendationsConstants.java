package com.ibm.etools.multicore.tuning.views.recommendations;

/**
 * Keys shared by the view, its preferences and its markers; changing a string value orphans
 * preferences already stored and markers already created under the old value.
 */
public interface RecommendationsConstants {
	
	// Recommendations Advisor View Columns
	/** Recommendations Advisor View Column Identifier **/
	public static final String COLUMN_ID = "Column_ID"; //$NON-NLS-1$
	
	/** Recommendations Advisor View Column Display Name. **/
	public static final String COLUMN_ID_DESCRIPTION = "Description"; //$NON-NLS-1$
	
	/** Recommendations Advisor View Column Display Name. **/
	public static final String COLUMN_ID_RESOURCE = "Resource"; //$NON-NLS-1$
	
	/** Recommendations Advisor View Column Display Name. **/
	public static final String COLUMN_ID_CONFIDENCE = "Confidence"; //$NON-NLS-1$
	
	
	// Recommendation Advisor view preferences
	/** Visible columns preference (what columns are visible in the Recommendations Advisor View) **/
	public static final String PREFERENCE_VISIBLE_COLUMNS = "com.ibm.etools.multicore.tuning.views.recommendations.columns"; //$NON-NLS-1$
	
	/** Name of the current column_sorter preference **/
	public static final String PREFERENCE_COLUMN_SORTER = "com.ibm.etools.multicore.tuning.views.recommendations.column_sorter"; //$NON-NLS-1$
	
	/** Name of the current column_sort_direction preference **/
	public static final String PREFERENCE_COLUMN_SORT_DIRECTION = "com.ibm.etools.multicore.tuning.views.recommendations.column_sort_direction"; //$NON-NLS-1$
	
	// Recommendations Advisor View "link" setting
	/** Is the current advisor-editor view linked? **/
	public static final String PREFERENCE_LINK_VIEW = "com.ibm.etools.multicore.tuning.views.recommendations.link_view"; //$NON-NLS-1$
	
	/** delimiter **/
	public static final String PREFERENCE_DELIMITER = ","; //$NON-NLS-1$
	
	/** ID of the Recommendations Assistant marker */
	public static final String MARKER_ID_RECOMMENDATION = "com.ibm.etools.multicore.tuning.recommendation"; //$NON-NLS-1$
	/**
	 * Marker type for function-level recommendations; generateRecommendations creates its markers
	 * under this ID.
	 */
	public static final String MARKER_ID_RECOMMENDATION_FUNCTION = "com.ibm.etools.multicore.tuning.recommendation.function"; //$NON-NLS-1$
	/**
	 * Marker type for static recommendations, kept apart from the function type so each set can be
	 * found or removed on its own.
	 */
	public static final String MARKER_ID_RECOMMENDATION_STATIC = "com.ibm.etools.multicore.tuning.recommendation.static"; //$NON-NLS-1$
	
	/** Recommendation Marker attribute for the Advisor's internal rule association. **/
	public static final String ATTRIBUTE_RECOMMENDATION_KEY = "recommendationKey"; //$NON-NLS-1$
	/** Recommendation Marker attribute for confidence value. **/
	public static final String ATTRIBUTE_CONFIDENCE = "confidence"; //$NON-NLS-1$
	/** Recommendation Marker attribute for the context it was created from.**/
	public static final String ATTRIBUTE_CONTEXT = "context"; //$NON-NLS-1$
	/** Recommendation Marker attribute for the DataContextID the recommendation applies to. **/
	public static final String ATTRIBUTE_DATA_CONTEXT_ID = "dataContextID"; //$NON-NLS-1$
	/** Recommendation Marker attribute for Short Description values. **/
	public static final String ATTRIBUTE_SHORT_DESCRIPTION_VALUES = "shortDescriptionValues"; //$NON-NLS-1$
	/** Recommendation Marker attribute for Long Description values. **/
	public static final String ATTRIBUTE_LONG_DESCRIPTION_VALUES = "longDescriptionValues"; //$NON-NLS-1$
	/** Recommendation Function Marker attribute for the Function .**/
	public static final String ATTRIBUTE_FUNCTION_NAME = "functionName"; 
	/** Recommendation Function Marker attribute for the Module .**/
	public static final String ATTRIBUTE_MODULE_NAME = "moduleName"; 
	/** Recommendation Function Marker attribute for the CompilationUnit .**/
	public static final String ATTRIBUTE_COMPILATION_UNIT_NAME = "compilationUnitName"; 
	
}
