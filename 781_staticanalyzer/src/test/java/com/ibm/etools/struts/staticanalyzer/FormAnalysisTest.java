/*
 * Runs the static analyzer on the test's own class path, where the sample weblog.loginForm is
 * compiled, and compares what it extracts with that source. Properties and error names are sorted
 * before comparison, so the order in which the analyzer finds them does not matter. A class name
 * missing from the class path must raise ClassNotFoundException.
 */
package com.ibm.etools.struts.staticanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FormAnalysisTest {

	/** The analyzer reads a form class from the class path: its properties and the errors validate() may return. */
	@Test
	public void analyzesAFormClass() throws Exception {
		StrutsStaticAnalyzer ssa = new StrutsStaticAnalyzer();
		// The JVM's class path holds the compiled sample, so the analyzer can load it without a
		// project.
		ssa.setClasspath(System.getProperty("java.class.path"));
		ActionFormClassInfo info = ssa.analyzeActionFormClass("weblog.loginForm");
		List<String> properties = new ArrayList<String>();
		for (Object o : info.getProperties()) {
			ActionFormClassInfo.PropertyData p = (ActionFormClassInfo.PropertyData) o;
			properties.add(p.getName() + ":" + p.getType());
		}
		java.util.Collections.sort(properties);
		assertEquals("[password:java.lang.String, user:java.lang.String]", properties.toString());
		// validate has one return statement, which carries both errors it may add; the analyzer is
		// expected to report the errors as not cleared.
		assertEquals(1, info.getReturnStatements().size());
		ActionFormClassInfo.ReturnStatementInfo ret = (ActionFormClassInfo.ReturnStatementInfo) info.getReturnStatements().get(0);
		assertEquals("[error.password.required, error.user.required]", names(ret.getErrorNames()));
		assertEquals(BooleanState.FALSE, ret.getErrorsCleared());
	}

	/** A class the class path lacks is reported as not found. */
	@Test(expected = ClassNotFoundException.class)
	public void missingClass() throws Exception {
		StrutsStaticAnalyzer ssa = new StrutsStaticAnalyzer();
		ssa.setClasspath(System.getProperty("java.class.path"));
		ssa.analyzeActionFormClass("weblog.noSuchForm");
	}

	private static String names(List<?> errorNames) {
		List<String> s = new ArrayList<String>();
		for (Object o : errorNames) {
			// Each error name is a StringData whose value is the error key.
			s.add(((StringData) o).getValue());
		}
		java.util.Collections.sort(s);
		return s.toString();
	}
}
