package com.ibm.etools.portlet.wizard.test.bp;

import junit.framework.Test;
import junit.framework.TestSuite;

public class BPTests {

	public static Test suite() {
		// Combines every business process variant: JSR and legacy APIs, basic and faces types,
		// each in an init and a task flavour.
		TestSuite suite = new TestSuite("Business Process");

		// JSR Basic BP Init
		suite.addTest(JsrBasicBPInit.suite());

		// JSR Basic BP Task
		suite.addTest(JsrBasicBPTask.suite());

		// JSR Faces BP Init
		suite.addTest(JsrFacesBPInit.suite());

		// JSR Faces BP Task
		suite.addTest(JsrFacesBPTask.suite());
		
		// Legacy Basic BP Init
		suite.addTest(LegacyBasicBPInit.suite());

		// Legacy Basic BP Task
		suite.addTest(LegacyBasicBPTask.suite());

		// Legacy Faces BP Init
		suite.addTest(LegacyFacesBPInit.suite());

		// Legacy Faces BP Task
		suite.addTest(LegacyFacesBPTask.suite());
		
		return suite;
	}

}
