/*
 * Builds one portlet project from the "jsr.empty" template with a fixed target runtime string,
 * once before any test runs. The test then checks that the project has no error markers. The
 * suite-level setUp fills the shared helper that the test reads, and tearDown disposes of it after
 * the last test.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrEmptyOnWas61 extends TestCase implements TestConstants, WizardTestConstants
{			
	private static final String projectName = "JsrEmptyOnWas61_Project";
	
	/**
	 * Static because JUnit creates a fresh instance for each test method. It stays null unless
	 * suite() wraps the run.
	 */
	private static JsrProjectHelper helper;

	/**
	 * Constructor.
	 *  
	 */
	public JsrEmptyOnWas61()
	{
		super();
	}

	public static Test suite()
	{
		TestSetup testSetup = new TestSetup(new TestSuite(JsrEmptyOnWas61.class))
		{
			protected void setUp () throws Exception
			{
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.empty");

				// setup the project
				factory.setTargetRuntime("WebSphere Application Server v6.1 stub");
				factory.setProjectName(projectName);
				
				// The helper is built last, from a factory whose runtime and name are already set.
				helper = new JsrProjectHelper(factory);
			}
		
			protected void tearDown () throws Exception
			{
				helper.dispose(false);
			}
		};
		
		return testSetup;
	}
	
	public void testErrorMarkers() throws Exception
	{
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

}
