package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import static org.junit.Assert.*;

import org.junit.Test;

/** The impact of a function's change between two compared activities, scaled by the scope's total. */
public class ImpactCalculatorTest {

	@Test
	public void impactIsTheChangeOverTheScope() {
		assertEquals(0.1, ImpactCalculator.compute(40.0, 8.0, 12.0), 1e-9);
		assertEquals(-0.2, ImpactCalculator.compute(40.0, 8.0, 0.0), 1e-9);
		assertEquals(0.0, ImpactCalculator.compute(40.0, 8.0, 8.0), 0.0);
		// no scope: only the direction, as an infinity; a missing side counts as 0
		assertEquals(Double.POSITIVE_INFINITY, ImpactCalculator.compute(null, null, 5.0), 0.0);
		assertEquals(Double.NEGATIVE_INFINITY, ImpactCalculator.compute(0.0, 5.0, null), 0.0);
	}
}
