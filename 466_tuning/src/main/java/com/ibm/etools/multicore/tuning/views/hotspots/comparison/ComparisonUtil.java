/*
 * Tests whether a double is positive or negative infinity; NaN and finite values give false.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

public class ComparisonUtil {

	private ComparisonUtil() {
	}
	
	public static boolean isDoubleInfinite(double value)
	{
		if (value == Double.NEGATIVE_INFINITY || value == Double.POSITIVE_INFINITY) return true;

		return false;
	}
}
