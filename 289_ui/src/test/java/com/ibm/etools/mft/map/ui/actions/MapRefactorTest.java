package com.ibm.etools.mft.map.ui.actions;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class MapRefactorTest {
	/** A map's namespace follows its folder (a/b gives a.b, the project root "default"); no target or a relative source does nothing. */
	@Test
	public void namespaceFromFolderAndGuards() throws Exception {
		MapRefactor refactor = new MapRefactor();
		Method ns = MapRefactor.class.getDeclaredMethod("getNamespace", String.class);
		ns.setAccessible(true);
		assertEquals("com.acme", ns.invoke(refactor, "com/acme"));
		assertEquals("default", ns.invoke(refactor, ""));
		// both return before touching the workspace (which is not running here and would throw)
		refactor.refactor(new Path("/P/a/m.map"), null, new NullProgressMonitor());
		refactor.refactor(new Path("P/a/m.map"), new Path("/P/b/m.map"), new NullProgressMonitor());
	}
}
