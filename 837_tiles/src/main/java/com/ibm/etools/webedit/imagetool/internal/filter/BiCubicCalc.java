package com.ibm.etools.webedit.imagetool.internal.filter;

/**
 * Weights of the cubic filter of Mitchell and Netravali with its parameters B and C (TransformOp's
 * BICUBIC_MN_B and BICUBIC_MN_C by default), for a tap at distance x from the sample point.
 */
class BiCubicCalc {
	private final double b;
	private final double c;

	BiCubicCalc(double b, double c) {
		this.b = b;
		this.c = c;
	}

	/**
	 * @param x distance of the tap from the sample point, in source pixels
	 * @return the weight of the tap (0 at distance 2 or more)
	 */
	double getWeight(double x) {
		double t = Math.abs(x);
		if (t < 1.0) {
			return ((12 - 9 * b - 6 * c) * t * t * t + (-18 + 12 * b + 6 * c) * t * t + (6 - 2 * b)) / 6.0;
		}
		if (t < 2.0) {
			return ((-b - 6 * c) * t * t * t + (6 * b + 30 * c) * t * t + (-12 * b - 48 * c) * t + (8 * b + 24 * c)) / 6.0;
		}
		return 0.0;
	}
}
