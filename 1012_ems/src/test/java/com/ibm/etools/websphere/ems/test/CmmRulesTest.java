/*
 * Unit tests of the static parsing helpers the wizards rely on, run without a platform. A method
 * name is refused when it contains a space. A parameter list is split into two parallel arrays of
 * types and names. A parameter with no name throws. An exception list drops the remote exception
 * only when the flag asks for it.
 */
package com.ibm.etools.websphere.ems.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

/**
 * The rules the CMM wizards read their fields with: method names, parameter lists ("type name,
 * type name") and exception lists.
 */
public class CmmRulesTest {

	@Test
	public void aMethodNameHasNoSpace() {
		assertTrue(CmmPlugin.isMethodName("sendOrder"));
		assertFalse(CmmPlugin.isMethodName("send Order"));
	}

	@Test
	public void parameterListsSplitIntoTypesAndNames() {
		assertArrayEquals(new String[] { "String", "int" }, CMMUtils.extractParamTypes("String item, int quantity"));
		assertArrayEquals(new String[] { "item", "quantity" }, CMMUtils.extractParamNames("String item, int quantity"));
		// A string of only whitespace counts as an empty list, not as one unnamed parameter.
		assertArrayEquals(new String[0], CMMUtils.extractParamTypes("  "));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aParameterWithoutANameIsRefused() {
		CMMUtils.extractParamTypes("String, int quantity");
	}

	@Test
	public void remoteExceptionsAreFilteredOnRequest() {
		assertArrayEquals(new String[] { "java.io.IOException" },
				CMMUtils.extractExceptionNames("java.io.IOException, java.rmi.RemoteException", true));
		assertArrayEquals(new String[] { "java.io.IOException", "java.rmi.RemoteException" },
				CMMUtils.extractExceptionNames("java.io.IOException, java.rmi.RemoteException", false));
	}
}
