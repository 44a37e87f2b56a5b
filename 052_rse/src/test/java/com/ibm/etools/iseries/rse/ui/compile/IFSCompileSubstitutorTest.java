/*
 * Drives the IFS substitutor with stream files faked by a dynamic proxy. It checks each variable's
 * value for an ordinary file, a dot file and a file with no extension.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.junit.Test;

/** The IFS compile variables (&N, &FNE, &FNR, &FCN, &FP, &FCP) taken from the selected stream file. */
public class IFSCompileSubstitutorTest {

	/**
	 * Builds an IRemoteFile whose four queried getters answer from parent and name; getParentName
	 * takes the text after the last slash, so "/home/me/src" gives "src", and every other method
	 * returns null.
	 */
	private static IRemoteFile file(final String parent, final String name) {
		return (IRemoteFile) Proxy.newProxyInstance(IRemoteFile.class.getClassLoader(), new Class<?>[] { IRemoteFile.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "getName": return name;
					case "getParentName": return parent.substring(parent.lastIndexOf('/') + 1);
					case "getParentPath": return parent;
					case "getAbsolutePath": return parent + "/" + name;
					default: return null;
					}
				});
	}

	@Test
	public void variablesOfAStreamFile() {
		IFSCompileSubstitutor s = new IFSCompileSubstitutor(null);
		IRemoteFile f = file("/home/me/src", "hello.rpgle");
		assertEquals("hello.rpgle", s.getSubstitutionValue("&N", f));
		assertEquals("rpgle", s.getSubstitutionValue("&FNE", f));
		assertEquals("HELLO", s.getSubstitutionValue("&FNR", f));
		assertEquals("src", s.getSubstitutionValue("&FCN", f));
		assertEquals("/home/me/src", s.getSubstitutionValue("&FCP", f));
		assertEquals("/home/me/src/hello.rpgle", s.getSubstitutionValue("&FP", f));
		// Variable names are matched with their case: lowercase &n yields null.
		assertNull(s.getSubstitutionValue("&n", f));
	}

	@Test
	public void dotFilesAndNoExtension() {
		IFSCompileSubstitutor s = new IFSCompileSubstitutor(null);
		// For ".profile" the text after the dot counts as the extension and the root is empty;
		// "makefile" has no dot, so its extension is empty and its root is the whole name in upper
		// case.
		assertEquals("profile", s.getSubstitutionValue("&FNE", file("/home/me", ".profile")));
		assertEquals("", s.getSubstitutionValue("&FNR", file("/home/me", ".profile")));
		assertEquals("", s.getSubstitutionValue("&FNE", file("/home/me", "makefile")));
		assertEquals("MAKEFILE", s.getSubstitutionValue("&FNR", file("/home/me", "makefile")));
	}
}
