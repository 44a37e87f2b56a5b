package com.ibm.etools.webfacing.wizard.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Objects loaded by class name from a jar list are kept and handed out again; a class that is in
 * none of the jars (here: a jar that does not exist) is refused.
 */
public class JarObjectLoaderTest {

	@Test
	public void loadsOnceAndKeeps() throws Exception {
		String[] jars = { "/no/such/jar.jar" };
		Object first = JarObjectLoader.getAndSaveObject(jars, "java.util.ArrayList");
		assertTrue(first instanceof java.util.ArrayList);
		assertSame(first, JarObjectLoader.getAndSaveObject(jars, "java.util.ArrayList"));
	}

	@Test
	public void unknownClassIsRefused() throws Exception {
		try {
			JarObjectLoader.getAndSaveObject(new String[] { "/no/such/jar.jar" }, "evfCons");
			fail("loaded a class no jar holds");
		} catch (ClassNotFoundException e) {
			assertTrue(e.getMessage().contains("evfCons"));
		}
	}
}
