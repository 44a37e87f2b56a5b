/*
 * Builds sharpen kernels for a few magnitude, rolloff and xbias settings and checks their taps.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sharpen kernel's taps sum to 1 (flat areas keep their brightness); magnitude 0 is the identity. */
public class SharpenKernelTest {

	/**
	 * getKernelData(null) makes the kernel allocate and return a new array holding its taps.
	 */
	private static float[] taps(double magnitude, double rolloff, double xbias) {
		return new SharpenKernel(magnitude, rolloff, xbias).getKernel().getKernelData(null);
	}

	@Test
	public void kernelKeepsBrightness() {
		float sum = 0;
		for (float f : taps(1.5, 0.5, 0.25))
			sum += f;
		assertEquals(1f, sum, 1e-5);
		float[] id = taps(0, 0.5, 0.5);
		assertEquals(1f, id[4], 0f);
		assertEquals(0f, Math.abs(id[0]) + Math.abs(id[1]) + Math.abs(id[3]), 0f);
		// At magnitude 1 with no rolloff or bias, tap 3 is -2 while tap 1 is 0, so the weight
		// falls along one axis only.
		float[] horizontal = taps(1, 0, 0);
		assertEquals(-2f, horizontal[3], 1e-6);
		assertEquals(0f, Math.abs(horizontal[1]), 0f);
	}
}
