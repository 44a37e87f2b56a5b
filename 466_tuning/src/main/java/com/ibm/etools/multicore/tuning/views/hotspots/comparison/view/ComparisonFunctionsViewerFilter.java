package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.HotspotsComparisonUtils;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter for the Function Comparison view.
 * <p>
 * Filters out the all the items that don't meet the category and delta threshold
 * filter.
 */
public class ComparisonFunctionsViewerFilter extends ViewerFilter {
	
	// *****************************************************************
	//
	// Static Variables
	//
	// *****************************************************************
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************

	/**
	 * The tree viewer where this filter acts on.
	 */
	private TreeViewer _viewer;
	
	private IPreferenceStore _preferenceStore;
	
	/**
	 * The delta threshold used to filter out some entries from the tree
	 */
	private Double _threshold;

	private boolean _showMyApp;
	private boolean _showOthers;
	private boolean _showMyFilters;
	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************

	/**
	 * Creates a new filter.
	 * 
	 * @param viewer
	 *         the viewer on which the filter works
	 */
	public ComparisonFunctionsViewerFilter(TreeViewer viewer) {
		_viewer = viewer;
		_preferenceStore = Activator.getDefault().getPreferenceStore();
		parsePreferences();
	}

	private void parsePreferences() {
		// Missing keys read as false through IPreferenceStore, which hides that category.
		_showMyApp = _preferenceStore.getBoolean("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myapp"); //$NON-NLS-1$
		_showMyFilters = _preferenceStore.getBoolean("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.myfilters"); //$NON-NLS-1$
		_showOthers = _preferenceStore.getBoolean("com.ibm.etools.multicore.tuning.views.hotspots.comparison.categories.otherprocess"); //$NON-NLS-1$
		String thresholdStr = HotspotsComparisonUtils.getCurrentThreshold();
		try {
			_threshold = Double.parseDouble(thresholdStr);
		} catch (NumberFormatException e) {
			// An unparsable stored threshold falls back to 1.005.
			_threshold = Double.parseDouble("1.005"); //$NON-NLS-1$
		}
	}

	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.
	 * Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Check for category or execution time delta filter
		if (element instanceof CompositeDelta) {
			boolean showCategory = false;
			CompositeDelta filterDelta = (CompositeDelta) element;
			
			// Reference comparison: only a string identical to the literal matches, and any other
			// resource type is hidden.
			if (filterDelta.getResourceType() == "Filter") { //$NON-NLS-1$
				String filterName = filterDelta.getResourceName();
				
				if (filterName.equals(Messages.NL_Category_My_App))
					showCategory = _showMyApp;
				else if (filterName.equals(Messages.NL_Category_Others))
					showCategory = _showOthers;
				else
					showCategory = _showMyFilters;
				
			}
			
			return showCategory;
		}
		else if (element instanceof FunctionDelta) {
			try {
				double deltaImpact = ImpactCalculator.computeFilterSpeedupContribution(
						(FunctionDelta) element);
				// An undefined impact value (NaN) is always shown, never filtered out.
				if (Double.isNaN(deltaImpact)) {
					return true;
				}
				// The comparison is inclusive: with a threshold of 1.005, an impact of -1.005 is
				// shown.
				return Double.compare(Math.abs(deltaImpact), _threshold) >= 0;
			}
			catch (NullPointerException e) {
				// Functions whose impact cannot be computed are kept visible.
				return true;
			}
		}

		// Elements of any other type are hidden.
		return false;
	}
	
	/**
	 * Sets a new threshold value and refreshes the tree.
	 * 
	 * @param newThreshold
	 *         the new threshold value
	 */
	public void setThreshold(String newThreshold) {
		try {            
            // An invalid string leaves the previous threshold in place and skips the refresh.
            double newValue = Double.parseDouble(newThreshold);
            _threshold = newValue;
            _viewer.refresh();
		}
		catch (NumberFormatException e) {
			// not a number
		}
	}

}
