/*
 * Tests the test-server builder's file check and the nature's configure step against map-backed
 * dynamic proxies of workspace interfaces. A setter call stores its argument under the matching
 * getter's name, so whatever configure writes into the project description can be read back from
 * the same map.
 */
package com.ibm.etools.mft.runtime.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.junit.Test;

/** The test server builder and nature, through their own code (workspace objects are proxies). */
public class TestServerJobsTest {

	/**
	 * A method named set... with an argument records it as the answer to get...; any other method
	 * returns the map's value for its own name, or null. For example, setBuildSpec(x) makes
	 * getBuildSpec() return x.
	 */
	private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			if (m.getName().startsWith("set") && args != null && args.length >= 1) {
				answers.put("get" + m.getName().substring(3), args[0]);
				return null;
			}
			return answers.get(m.getName());
		}));
	}

	/**
	 * Only getFileExtension answers; every other IFile call returns null.
	 */
	private static IFile file(String extension) {
		Map<String, Object> a = new HashMap<>();
		a.put("getFileExtension", extension);
		return proxy(IFile.class, a);
	}

	@Test
	public void builderTakesOnlyConfigManagerFiles() {
		// TestServerBuilder.isBuildable is this check; the builder itself needs a running workspace
		assertTrue(com.ibm.etools.mft.runtime.MBTestServerUtils.isConfigMgrXFile(file("configmgrx")));
		assertFalse(com.ibm.etools.mft.runtime.MBTestServerUtils.isConfigMgrXFile(file("msgflow")));
		assertEquals("com.ibm.etools.mft.runtime.plugin.mbtestbuilder", TestServerNature.TEST_SERVER_BUILDER_ID);
	}

	@Test
	public void natureAddsItsBuilderOnce() throws Exception {
		Map<String, Object> desc = new HashMap<>();
		// The build spec starts empty, so the first configure must add the builder.
		desc.put("getBuildSpec", new ICommand[0]);
		IProjectDescription description = proxy(IProjectDescription.class, desc);
		desc.put("newCommand", null);
		Map<String, Object> cmd = new HashMap<>();
		// Every newCommand call returns this one command proxy; its setBuilderName value is kept
		// in cmd and read back by getBuilderName.
		desc.put("newCommand", proxy(ICommand.class, cmd));
		Map<String, Object> proj = new HashMap<>();
		proj.put("getDescription", description);
		TestServerNature nature = new TestServerNature();
		// The project proxy returns the description above from getDescription.
		nature.setProject(proxy(IProject.class, proj));

		nature.configure();
		// This is the array that configure passed to setBuildSpec, read back from the map.
		ICommand[] spec = (ICommand[]) desc.get("getBuildSpec");
		assertEquals(1, spec.length);
		assertEquals(TestServerNature.TEST_SERVER_BUILDER_ID, spec[0].getBuilderName());

		// After a second run the spec must still hold one entry, so the builder is not added
		// again.
		nature.configure();
		assertEquals(1, ((ICommand[]) desc.get("getBuildSpec")).length);
	}
}
