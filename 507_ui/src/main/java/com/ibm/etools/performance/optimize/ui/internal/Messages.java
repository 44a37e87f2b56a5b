package com.ibm.etools.performance.optimize.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to get NLSed messages.
 *
 */
public class Messages extends NLS {
	
	/**
	 * Base name of the properties bundle whose keys must match the public static field names
	 * below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.performance.optimize.ui.internal.messages"; //$NON-NLS-1$
	
	//
	// Common 
	//
	
	public static String YesLabel;
	
	/**
	 * Each public static String is filled from the properties key of the same name when the class
	 * is loaded.
	 */
	public static String NoLabel;
	
	public static String SelectAllLabel;
	
	public static String ClearAllLabel;
	
	public static String TaskAttributesLabel;
	
	public static String TaskHelpContents;
	
	public static String CollapseAll;
	
	public static String Refresh;
	
	public static String TooltipUnknownPriority;
	
	public static String TooltipPassPriority;
	
	/**
	 * Message shown when the automatic fix wizard fails.
	 */
	public static String ErrorRunningAutoFixWizard;
	
	public static String Never;
	
	//
	// Editor
	//
	
	public static String EditorName;
	
	public static String EditorTooltip;
	
	public static String EditorFailLoadingPage;
	
	public static String RuleViewerGroupAccessibleName;
	
	public static String RuleViewerTaskAccessibleName;
	
	//
	// Overview page
	//
	
	public static String OverviewEditorHeaderLabel;
	
	public static String OverviewEditorHeaderDescription;
	
	public static String OverviewEditorPartName;
	
	public static String OverviewEditorPartTooltip;
	
	public static String OverviewEditorDescription;
	
	public static String OverviewEditorExtendedTitle;
	
	public static String OverviewEditorExtendedDescription;
	
	public static String OverviewEditorClickToOptimize;
	
	public static String OverviewEditorTasksGroup;
	
	public static String OverviewEditorSelectRulesJobCompleteLabel;
		
	public static String OverviewEditorDetailsDefaultInfo;
	
	public static String OverviewEditorDetailsStaticInfo;
	
	public static String OverviewEditorDetailsDynamicInfo;
	
	public static String OverviewEditorDetailsLongRunningInfo;

	
	//
	// Results page
	//
	
	public static String ResultsEditorHeaderLabel;
	
	public static String ResultsEditorHeaderDescription;

	public static String ResultsEditorPartName;
	
	public static String ResultsEditorPartTooltip;
	
	public static String ResultsEditorJumpToSection;
	
	public static String ResultsEditorApplyFilter;
	
	public static String ResultsEditorFilterShowAll;
	
	public static String ResultsEditorFilterShowAllWithResults;
	
	public static String ResultsEditorFilterShowAllWithRecentResults;
	
	public static String ResultsEditorFilterShowAllWithStaticResults;
	
	public static String ResultsEditorFilterShowAllWithDynamicResults;
	
	public static String ResultsEditorSummaryHeaderLabel;
	
	public static String ResultsEditorSummaryHeaderDescription;
	
	public static String ResultsEditorResultHeaderLabel;
	
	public static String ResultsEditorResultHeaderDescription;	
	
	public static String RulesRunSingleRuleText;
	
	public static String RulesRunSingleRuleTooltip;
	
	public static String RulesPurgeAllResultsText;
	
	public static String RulesPurgeAllResultsTooltip;
	
	public static String RulesPurgeSingleResultText;
	
	public static String RulesPurgeSingleResultTooltip;

	public static String StopSingleRule;
	
	public static String CustomizeRulesText;
	
	public static String CustomizeRulesTooltip;
		
	public static String RuleModifyPreferencesText;
	
	public static String RuleModifyPreferencesTooltip;
			
	public static String ResultsSectionLastRunLabel;
	
	/**
	 * Selected according to the age unit of the last run, from seconds up to years.
	 */
	public static String ResultsSectionLastRunAgeSeconds;
	
	public static String ResultsSectionLastRunAgeMinutes;
	
	public static String ResultsSectionLastRunAgeHours;
	
	public static String ResultsSectionLastRunAgeDays;
	
	public static String ResultsSectionLastRunAgeMonths;
	
	public static String ResultsSectionLastRunAgeYears;
	
	/**
	 * Label for the manual fix choice, paired with the automatic fix label below.
	 */
	public static String ResultsSectionManualFixLabel;	

	public static String ResultsSectionAutoFixLabel;	
	
	public static String ResultsSectionAutoFixOptimizedTooltip;	
	
	/**
	 * Error message when an extension class could not be loaded.
	 */
	public static String ResultsSectionExtClassFailure;
	
	/**
	 * Error message when a rule failed to initialize.
	 */
	public static String ResultsSectionInitFailure;	
	
	/**
	 * Error message when a rule failed to specify a reload interval.
	 */
	public static String ResultsSectionRuleReloadInterval;
	
	/**
	 * Error message when a rule specifies an invalid reload interval.
	 */
	public static String ResultsSectionRuleReloadIntervalInvalid;		
	
	//
	// Rule preferences
	//
	
	public static String CustomizeRulesDialogLabel;
	
	public static String CustomizeRulesDialogDescription;
	
	//
	// AutoFix Wizard
	//
	
	/**
	 * The wizard title string.
	 */
	public static String AutoFixWizardTitle;
	
	/**
	 * The wizard intro page title string.
	 */
	public static String AutoFixWizardIntroPageTitle;
	
	/**
	 * The wizard intro page desc string.
	 */
	public static String AutoFixWizardIntroPageDescription;
	
	/**
	 * The wizard intro page summary string.
	 */
	public static String AutoFixWizardIntroPageSummary;
	
	/**
	 * The wizard intro check button label string.
	 */
	public static String AutoFixWizardIntroRunScanWhenFinish;
	
	/**
	 * The wizard modify files page title string.
	 */
	public static String AutoFixWizardModifyFilePageTitle;
	
	/**
	 * The wizard modify file page desc string.
	 */
	public static String AutoFixWizardModifyFilePageDescription;
	
	/**
	 * The wizard begin task label.
	 */
	public static String AutoFixWizardBeginOptimizeTask;
	
	//
	// Table Widget
	//
	
	public static String AutoFixTableWidgetLabelColumn;
	
	public static String AutoFixTableWidgetCurrentValueColumn;
	
	public static String AutoFixTableWidgetOptimalValueColumn;
	
	public static String AutoFixTableWidgetNewValueColumn;	
	
		
	
	static {
		// Runs once at class load; a field without a matching key is left with a placeholder
		// message instead of a value.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
}
