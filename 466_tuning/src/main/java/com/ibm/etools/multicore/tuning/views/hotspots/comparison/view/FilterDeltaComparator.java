/*
 * Orders CompositeDelta filters for display. A filter whose name equals the My App category label
 * goes first. The rest follow by decreasing absolute speedup, as computed by ImpactCalculator, and
 * an infinite speedup sorts after the finite ones.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ComparisonUtil;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;

import java.util.Comparator;

/**
 * Comparator for sorting filters by their impact.
 * <p>
 * The My App category comes first, then the filters by decreasing absolute
 * speedup. Filters with an infinite speedup come last.
 */
public class FilterDeltaComparator implements Comparator<CompositeDelta> {

	// *****************************************************************
	//
	// Static Variables
	//
	// *****************************************************************
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************	
	
	public FilterDeltaComparator() {
	}
	
	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************
	
	@Override
	public int compare(CompositeDelta filterDelta1, CompositeDelta filterDelta2) {
		// The name check runs before any speedup is computed, so a My App entry precedes other
		// entries whatever its speedup.
		if (filterDelta1.getResourceName().equals(Messages.NL_Category_My_App))
			return -1;
		else if (filterDelta2.getResourceName().equals(Messages.NL_Category_My_App))
			return 1;
		
		double speedup1 = ImpactCalculator.computeSpeedup(filterDelta1);
		double speedup2 = ImpactCalculator.computeSpeedup(filterDelta2);

		// An infinite first speedup returns 1, which places that filter after the other one.
		if (ComparisonUtil.isDoubleInfinite(speedup1)) return 1;
		if (ComparisonUtil.isDoubleInfinite(speedup2)) return -1;
		// Negating the comparison of absolute values gives descending order. For example, speedups
		// of -2.0 and 1.5 compare as 2.0 against 1.5, which gives 1. Negated, that becomes -1, so
		// the -2.0 filter comes first.
		return -1 * Double.compare(Math.abs(speedup1), Math.abs(speedup2));
	}

}
