package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

/**
 * A utility that contains methods to assist with
 * calculations of the delta for different filters
 * and for their containment activity
 */

public class ImpactCalculator
{

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Computes delta = (score - base) / scopeTotal with
	 * special handling of infinity
	 * (when scope is null or zero)
	 * @param scopeTotal The broadest granularity resource
	 * against which the impact is measured
	 * @param baseScore The baseline score being evaluated
	 * @param score The regression
	 * @return the scaled impact
	 */
	public static double compute(Double scopeTotal, Double baseScore, Double score)
	{
		// A null baseline or score counts as 0, so a resource missing on one side still yields a
		// signed difference.
		Double tmpBaseScore = (baseScore == null) ? 0 : baseScore;
		Double tmpScore = (score == null) ? 0 : score;

		// This compares against the raw score, not the defaulted one, so a null score with a zero
		// baseline does not take this early return.
		if (tmpBaseScore.equals(score))
			return 0;

		// With nothing to divide by, only the sign of the change is kept, as an infinity.
		if ((scopeTotal == null) || (scopeTotal == 0))
		{
			// no scope total to scale against

			return (tmpScore > tmpBaseScore) ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
		}

		// Example: score 12, base 8, scopeTotal 40 gives (12 - 8) / 40 = 0.1.
		return (tmpScore - tmpBaseScore) / scopeTotal;
	}
	
	
	/**
	 * Computes the ratio between the difference between
	 * the baseline and measure score for the filter
	 * and the delta for the activity delta. It gives the
	 * aggregate impact for a given filter in terms of total 
	 * performance.
	 */
	public static double computeDeltaImpact(CompositeDelta filterDelta)
	{
		// Scales the filter's change by the whole activity's baseline, so results from different
		// filters are comparable.
		Double base = getSystemImpactBase(filterDelta);

		return compute(base, filterDelta.getBaselineScore(), filterDelta.getScore());
	}

	/**
	 * Computes the ratio between the difference between
	 * the baseline and measure score for the specified function
	 * and the delta of the containing filter
	 */
	public static double computeScaledDeltaImpact(FunctionDelta function)
	{
		// Scales the function's change by the largest function change in its filter; NaN from a
		// missing filter makes the result NaN.
		Double base = getFunctionDeltaRange4Filter(function);

		return compute(base, function.getBaselineScore(), function.getScore());
	}
	
	/**
	 * Computes the maximum change to any function in the containing
	 * filter.
	 */
	public static Double getFunctionDeltaRange4Filter(FunctionDelta function)
	{
		FilterDelta filterDelta = HotspotsComparisonUtils.getFilterDelta(function);
		if (filterDelta != null)
		{
			return filterDelta.getMaxFunctionDelta();
		}
		return Double.NaN;
	}

	/**
	 * Returns the baseline score for the activity containing this filter
	 */
	protected static double getSystemImpactBase(CompositeDelta filterDelta)
	{
		// Throws NullPointerException if no ancestor is an activity, because getActivityDelta then
		// returns null.
		ActivityHotspotsDeltaCollection activity = getActivityDelta(filterDelta);

		return activity.getBaselineScore();
	}

	/**
	 * Returns the baseline score for the filter itself
	 */
	protected static double getFilterImpactBase(CompositeDelta filterDelta)
	{
		if (filterDelta == null)
		{
			return Double.NaN;
		}

		return filterDelta.getBaselineScore();
	}

	public static ActivityHotspotsDeltaCollection getActivityDelta(CompositeDelta filter)
	{

		// Walks up the parent chain and returns the nearest activity ancestor, or null once the
		// root is passed.
		ResourceData parent = filter.getParent();

		while (parent != null)
		{
			if (parent instanceof ActivityHotspotsDeltaCollection)
				return (ActivityHotspotsDeltaCollection) parent;

			parent = parent.getParent();
		}

		return null;
	}

	/**
	 * Returns the speedup or slowdown
	 * @param resourceData the resource to evaluate
	 * @return the speedup factor, or a negative factor for a slowdown
	 */
	public static double computeSpeedup(ResourceData resourceData)
	{
		Double baseScore = resourceData.getBaselineScore();
		Double measured = resourceData.getScore();
		
		// maybe its a new module, or function etc
		if (baseScore == null)
			return Double.NEGATIVE_INFINITY;

		// the resource may not exist anymore
		if (measured == null)
			return Double.POSITIVE_INFINITY;

		// Checked before the zero test so that two zero scores report no change instead of NaN.
		if (baseScore.equals(measured))
			return 0;

		if ((baseScore == null) || (baseScore == 0))
			return Double.NaN;

		// Speedups are positive and slowdowns negative, for example base 10 and measured 5 give 2,
		// base 5 and measured 10 give -2.
		if (baseScore > measured)
			return baseScore / measured;

		return -1 * measured / baseScore;
	}

	/**
	 * Reflects the tolerance level for determining whether
	 * two floating point numbers are considered equal 
	 * with respect to speedup or slowdown percentages.
	 * In other words, if the speedup computed was 1.0005
	 * then we might conclude that there is no meaningful
	 * difference - that is, there is basically no speedup
	 * @param delta the speedup or slowdown factor
	 * @return true if the factor is within the tolerance of 1
	 */
	public static boolean isApproximatelyEqual(double delta)
	{
		// Only magnitudes strictly between 1 and 1.001 count as equal; 0 and exactly 1 return
		// false.
		if (Math.abs(delta) > 1 && Math.abs(delta) - 1 < .001)
			return true;
		return false;
	}
	
	/**
	 * Computes the contribution of the specified function
	 * and its duration change to the parent filter's speedup/slowdown
	 * factor.
	 * 
	 * @param function - the function for which the contribution is computed
	 * @return base / (base + function delta) or a negative number if a slowdown
	 */
	public static double computeFilterSpeedupContribution(FunctionDelta function)
	{
	
		FilterDelta filterDelta = HotspotsComparisonUtils.getFilterDelta(function);
		
		if (filterDelta == null)
			return Double.NaN;
		
		
		Double base = filterDelta.getBaselineScore();
		Double filterScore = filterDelta.getScore();
		
		// maybe its a new module, or function etc
		if (base == null)
			return Double.NEGATIVE_INFINITY;

		// the resource may not exist anymore
		if (filterScore == null)
			return Double.POSITIVE_INFINITY;

		// Uses the filter's baseline plus only this function's delta, so the result is the filter
		// factor as if this one function alone had changed.
		Double measured = base;
		
		Double resourceDelta = function.getDelta();
		
		// Unboxing throws NullPointerException if getDelta returns null.
		if (resourceDelta == 0)
			return 0;
		
		measured += resourceDelta;
		
		// Example: base 100 and delta -20 give 100 / 80 = 1.25; delta +20 gives -120 / 100 = -1.2.
		if (resourceDelta < 0)
			return base / measured;
		
		
		return -1 * measured / base;
	}

}
