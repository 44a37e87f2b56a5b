/*
 * Checks how the stub runtime provider picks among versioned copies of a jar in a folder. Given
 * the plain jar path, it returns the copy with the newest version suffix, and null when no copy
 * exists.
 */
package com.ibm.etools.mbstub.v61.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Choosing the stub runtime's jars: of several versions of a jar, the newest (the container itself needs the workspace). */
public class WASRuntimeClasspathProvider61Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void picksTheNewestVersionOfAJar() throws Exception {
		File lib = tmp.newFolder("lib");
		// Versions compare by numeric segment, so 6.1.10 beats 6.1.9, which a plain string
		// comparison would not give. The non-numeric beta copy is not chosen.
		for (String name : new String[] { "com.ibm.ws.runtime_6.1.0.jar", "com.ibm.ws.runtime_6.1.10.jar",
				"com.ibm.ws.runtime_6.1.9.jar", "com.ibm.ws.runtime_beta.jar" })
			new File(lib, name).createNewFile();
		org.eclipse.core.runtime.IPath newest = new WASRuntimeClasspathProvider61().findNewestJar(new Path(lib.getPath()).append("com.ibm.ws.runtime.jar"));
		assertEquals("com.ibm.ws.runtime_6.1.10.jar", newest.lastSegment());
		// No file in the folder matches other.jar, so the result is null.
		assertNull(new WASRuntimeClasspathProvider61().findNewestJar(new Path(lib.getPath()).append("other.jar")));
	}
}
