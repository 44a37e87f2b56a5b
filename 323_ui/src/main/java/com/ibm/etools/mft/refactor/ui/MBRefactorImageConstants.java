/*
 * Holds image keys as relative paths to GIF icons, sorted by folder: etool16 for tool actions,
 * view16 for the impact analysis view, obj16 for object and help icons, and placeholders for
 * filter, navigation and expand or collapse icons.
 */
package com.ibm.etools.mft.refactor.ui;

/**
 * Constants definition for Message Broker image keys
 * 
 *
 */
public class MBRefactorImageConstants {
	
	/**
	 * Tool-action icons for copying, marking as done and analysis history share the etool16
	 * folder.
	 */
	public static final String IMAGE_KEY_COPY_TO_CLIPBOARD_ACTION = "icons/etool16/copy_anal.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_MARK_SELECTED_AS_DONE = "icons/etool16/complete.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_ANALYSIS_HISTORY = "icons/etool16/anal_hist.gif"; //$NON-NLS-1$
	
	public static final String IMAGE_KEY_IMPACT_ANALYSIS = "icons/view16/anal_view.gif"; //$NON-NLS-1$

	public static final String IMAGE_KEY_HISTORY_FILTER = "icons/placeholders/applyfilter.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_MORE_INFO_TIP = "icons/obj16/anal_tip.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_MORE_INFO = "icons/obj16/open_help.gif"; //$NON-NLS-1$
	/**
	 * Next and previous result keys form a pair of navigation icons in the placeholders folder.
	 */
	public static final String IMAGE_KEY_NEXT_RESULT = "icons/placeholders/next_nav.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_PREVIOUS_RESULT = "icons/placeholders/prev_nav.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_EXPAND_ALL = "icons/placeholders/expand_all.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_COLLAPSE_ALL = "icons/placeholders/collapse_all.gif"; //$NON-NLS-1$
	
	public static final String IMAGE_KEY_CLEAR_FILTER_RESULTS = "icons/etool16/clear_filter.gif"; //$NON-NLS-1$

	/**
	 * Incomplete and complete result keys form a pair of obj16 icons for the two change states.
	 */
	public static final String IMAGE_KEY_INCOMPLETE_RESULT = "icons/obj16/incomp_change.gif"; //$NON-NLS-1$
	public static final String IMAGE_KEY_COMPLETE_RESULT = "icons/obj16/comp_change.gif"; //$NON-NLS-1$
	/**
	 * The search match key points to a file named for showing all references.
	 */
	public static final String IMAGE_KEY_SEARCH_MATCH = "icons/obj16/show_all_ref.gif";          //$NON-NLS-1$
}
