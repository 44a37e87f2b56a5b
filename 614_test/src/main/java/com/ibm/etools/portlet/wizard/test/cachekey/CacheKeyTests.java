package com.ibm.etools.portlet.wizard.test.cachekey;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class is the master test class for all JSR portlet wizard cache key
 * tests.
 */
public class CacheKeyTests {
	/**
	 * Collects the basic and faces cache key suites; each keeps its own once-per-suite setup.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Cache Key"); //$NON-NLS-1$
		suite.addTest(JsrBasicCacheKey.suite());
		suite.addTest(JsrFacesCacheKey.suite());
		return suite;
	}
}
