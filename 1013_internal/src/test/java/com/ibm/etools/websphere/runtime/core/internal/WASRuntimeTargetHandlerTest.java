package com.ibm.etools.websphere.runtime.core.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

public class WASRuntimeTargetHandlerTest {

	private static IRuntime runtime(final File home) {
		return new IRuntime() {
			public IPath getLocation() { return home == null ? null : new Path(home.getAbsolutePath()); }
			public IRuntimeDelegate getDelegate() { return null; }
		};
	}

	/**
	 * The handlers read their jar lists once: comments and blank lines dropped, names sorted; the
	 * container label comes from plugin.properties. (Classpath entries themselves need JDT's
	 * workspace, i.e. the running platform.)
	 */
	@Test
	public void handlersReadSortedJarListsAndLabels() {
		assertEquals("[j2ee.jar, runtime.jar]", java.util.Arrays.toString(WASRuntimeTarget51Handler.jars));
		assertEquals("[j2ee.jar, java/jre/lib/xml.jar, runtime.jar]", java.util.Arrays.toString(WASRuntimeTarget60Handler.jars));
		assertEquals("WebSphere Application Server v5.1 Library", new WASRuntimeTarget51Handler().getClasspathContainerLabel(null, null));
	}

	@Test
	public void runtimeWithoutLocationGivesEmptyContainer() {
		assertEquals(0, new WASRuntimeTarget50Handler().resolveClasspathContainer(runtime(null), null).length);
	}

	@Test
	public void missingJarListGivesNoJars() {
		assertEquals(0, WASRuntimeTargetHandler.getRuntimeTargetJars("none.txt").length);
	}
}
