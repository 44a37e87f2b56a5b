package com.ibm.etools.iseries.programverifiers.jni;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/** A resolved bundle URL path becomes the native code's path: the slash before a drive letter goes, separators become the system's. */
public class IBMiProgramVerifierNativeInterfaceTest {

	@Test
	public void urlPathBecomesOsPath() {
		String expected = ("C:/eclipse/plugins/verifier/os/win32/").replace('/', File.separatorChar);
		assertEquals(expected, IBMiProgramVerifierNativeInterface.convertUrlStringToOsPath("/C:/eclipse/plugins/verifier/os/win32/"));
	}
}
