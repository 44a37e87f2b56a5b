/*
 * Builds one JSR basic portlet project with the cache option on and checks that it has no error
 * markers and contains the cache jar. The TestSetup in suite() creates the project once before the
 * tests and disposes it after, through the static helper that every test reads.
 */
package com.ibm.etools.portlet.wizard.test.cachekey;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * This class is the test class for the JSR portlet wizard basic cache key
 * portlet project.
 */
public class JsrBasicCacheKey extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "JsrBasicCacheKey"; //$NON-NLS-1$

	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(JsrBasicCacheKey.class)) {

			protected void setUp() throws Exception {
				JsrPortletProjectFactory f = new JsrPortletProjectFactory(true, "jsr.basic");
				f.setProjectName(projectName);
				// Only the cache flag is set, before the factory is handed to the helper.
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.CACHE_ENABLE", true);
				helper = new JsrProjectHelper(f);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return wrapper;
	}

	private static JsrProjectHelper helper;

	// Test file existence

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletCacheJarExists() throws Exception {
		// Checked by project name and a fixed path under WebContent.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/portlet-cache.jar")); //$NON-NLS-1$
	}
}
