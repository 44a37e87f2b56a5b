package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Determines what results should be shown in the suggestions list.
 */
public class ResultsFilter extends ViewerFilter {
    /**
     * Filter modes compared against the filter field in select; a value matching none of them,
     * including FILTER_UNKNOWN, hides every element.
     */
    public static final byte FILTER_UNKNOWN = 0;
    public static final byte FILTER_SHOW_ALL = 1;
    public static final byte FILTER_SHOW_ALL_WITH_RESULTS = 2;
    public static final byte FILTER_SHOW_ALL_RECENTLY_RUN = 3;
    public static final byte FILTER_SHOW_ALL_WITH_STATIC_RESULTS = 4;
    public static final byte FILTER_SHOW_ALL_WITH_DYNAMIC_RESULTS = 5;

    /**
     * Default constructor
     */
    public ResultsFilter() {
        // if constructed with out a parameter,
        // default filter value is recently run
        filter = FILTER_SHOW_ALL_RECENTLY_RUN;
    }

    /**
     * Constructor for creating a filter with the specified filter value
     * 
     * @param filterValue
     */
    public ResultsFilter(byte filterValue) {
        filter = filterValue;
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        // Modes other than FILTER_SHOW_ALL only accept SuggestionSection elements, so any other
        // element stays hidden under them.
        boolean result = false;

        if (filter == FILTER_SHOW_ALL) {
            result = true;
        }

        // return true if section has result
        if (filter == FILTER_SHOW_ALL_WITH_RESULTS &&
                (element instanceof SuggestionSection)) {
            result = sectionHasResults((SuggestionSection) element);
        }

        // return true if section has a recent result
        if (filter == FILTER_SHOW_ALL_RECENTLY_RUN &&
                (element instanceof SuggestionSection)) {
            result = sectionHasRecentResult((SuggestionSection) element);
        }

        // return true if section has a static result
        if (filter == FILTER_SHOW_ALL_WITH_STATIC_RESULTS &&
                (element instanceof SuggestionSection)) {
            // Passing false selects static rules, and true selects dynamic rules, by comparing
            // with rule.isDynamic().
            result = sectionHasResultOfType((SuggestionSection) element, false);
        }

        // return true if section has a dynamic result
        if (filter == FILTER_SHOW_ALL_WITH_DYNAMIC_RESULTS &&
                (element instanceof SuggestionSection)) {
            result = sectionHasResultOfType((SuggestionSection) element, true);
        }
        return result;
    }

    /**
     * Determine if the specified rule has results
     * 
     * @param section
     * 
     * @return true if section result is not null
     */
    private static final boolean sectionHasResults(SuggestionSection section) {
        boolean result = false;

        IOptimizeWorkspaceRule rule = section.getRule();

        // A section counts as having results whenever its rule's result is non-null, however old
        // that result is.
        result = (rule.getResult() != null);

        return result;
    }

    /**
     * True only when the rule has a result whose last run is within the past week; a rule with no
     * result is never recent.
     */
    private static final boolean sectionHasRecentResult(SuggestionSection section) {
        boolean result = false;

        IOptimizeWorkspaceRule rule = section.getRule();

        // if rule has a result its date must be
        // greater than or equal to one week ago

        if (rule.getResult() != null) {
            // show this rule if the last run time of its result is not older
            // than the oldest allowed timestamp
            result = rule.getResult().getLastRun() >= getOldestTimestamp();
        }

        return result;
    }

    /**
     * True when the rule's dynamic flag equals isDynamicType and it has a result; a matching rule
     * without a result is hidden.
     */
    private static final boolean sectionHasResultOfType(SuggestionSection section, boolean isDynamicType) {
        boolean result = false;

        IOptimizeWorkspaceRule rule = section.getRule();

        // true if rule isDynamicType matches isDynamic() and result != null
        if ((rule.isDynamic() == isDynamicType) && (rule.getResult() != null)) {
            result = true;
        }

        return result;
    }

    /**
     * Sets the filter to a new value
     * 
     * @param filterValue
     *            the value of the new filter
     */
    public final void setFilter(byte filterValue) {
        filter = filterValue;
    }

    /**
     * The cutoff is taken from the current clock on each call, so a section can drop out of the
     * recent filter as time passes without any change to its result.
     */
    private static final long getOldestTimestamp() {

        // 604,800,000 ms = 1 week
        long today = System.currentTimeMillis();
        // 7 days x 24 h x 3600 s x 1000 ms = 604,800,000 ms.
        long oldest = today - 604800000;

        return oldest;
    }

    /**
     * The recently run mode is the default, matching the no-argument constructor.
     */
    private byte filter = FILTER_SHOW_ALL_RECENTLY_RUN;

}
