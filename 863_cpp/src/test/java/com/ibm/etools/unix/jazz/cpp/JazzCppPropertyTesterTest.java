package com.ibm.etools.unix.jazz.cpp;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class JazzCppPropertyTesterTest {

	@Test
	public void onlyProjectsCanHaveARemoteContext() {
		JazzCppPropertyTester tester = new JazzCppPropertyTester();
		// not a project: no remote context is looked up
		assertFalse(tester.test("not a project", "hasRemoteContext", new Object[0], Boolean.TRUE));
		// another property of the namespace is never true
		assertFalse(tester.test(null, "hasLocalContext", new Object[0], Boolean.TRUE));
	}
}
