package com.ibm.etools.websphere.runtime.locator;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Test;

/**
 * Outside a running platform no plug-in or install location can be found, so every search
 * finds nothing; runtimes found earlier are answered from the locator's cache, which the
 * tests fill as a search would.
 */
public class WASRuntimeLocatorTest {

	private Hashtable<String, IPath> found;

	@SuppressWarnings("unchecked")
	@Before
	public void emptyCache() throws Exception {
		Field f = WASRuntimeLocator.class.getDeclaredField("runtimeLocationCache");
		f.setAccessible(true);
		found = (Hashtable<String, IPath>) f.get(null);
		found.clear();
	}

	/** A tool asks for a runtime compatible with v5 Express; only Network Deployment is installed. */
	@Test
	public void compatibleRuntimeFallsBackWithinItsGroup() {
		IPath nd = new Path("/opt/runtimes/nd_v5");
		found.put("nd_v5", nd);

		assertEquals(nd, WASRuntimeLocator.getCompatibleRuntimeLocation(WASRuntimeLocator.EXPRESS_V5));
		assertNull(WASRuntimeLocator.getCompatibleRuntimeLocation(WASRuntimeLocator.EE_V5));
		assertNull(WASRuntimeLocator.getCompatibleRuntimeLocation(WASRuntimeLocator.AES_V4));
		assertArrayEquals(new byte[] { WASRuntimeLocator.ND_V5 }, WASRuntimeLocator.getInstalledRuntimes());
	}

	@Test
	public void stubRequestPrefersFullRuntime() {
		IPath stub = new Path("/opt/runtimes/aes_v4_jars");
		found.put("aes_v4_jars", stub);
		assertEquals(stub, WASRuntimeLocator.getCompatibleRuntimeLocation(WASRuntimeLocator.AES_V4_STUB));

		IPath full = new Path("/opt/runtimes/aes_v4");
		found.put("aes_v4", full);
		assertEquals(full, WASRuntimeLocator.getCompatibleRuntimeLocation(WASRuntimeLocator.AES_V4_STUB));
	}
}
