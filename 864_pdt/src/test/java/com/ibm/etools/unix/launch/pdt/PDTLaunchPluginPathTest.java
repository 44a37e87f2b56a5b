/*
 * The test checks how PDTLaunchPlugin rewrites remote paths relative to a project's remote
 * context, using dynamic proxies in place of the context and the project. A path inside the
 * context, or beside it, becomes ${remote_path:P} plus a relative tail. Unvariablizing restores
 * the absolute path, and a null context leaves the path unchanged.
 */
package com.ibm.etools.unix.launch.pdt;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

/** The activator's ${remote_path:...} helpers the launch tabs store paths with. */
public class PDTLaunchPluginPathTest {

	/**
	 * The proxy answers only the named method with value; every other call returns null.
	 */
	private static <T> T proxy(Class<T> type, final String method, final Object value) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals(method) ? value : null));
	}

	@Test
	public void variablizesBelowAndBesideTheContextAndBack() {
		IRemoteContext ctx = proxy(IRemoteContext.class, "getPath", "/home/u/proj");
		IProject project = proxy(IProject.class, "getName", "P");
		// "/home/u/proj/src/a.c" under the context path "/home/u/proj" becomes
		// "${remote_path:P}/src/a.c", where P is the project name.
		assertEquals("${remote_path:P}/src/a.c", PDTLaunchPlugin.variablizePath(project, ctx, "/home/u/proj/src/a.c"));
		String beside = PDTLaunchPlugin.variablizePath(project, ctx, "/home/u/other/f.c");
		// A sibling of the context directory is reached with "..": "/home/u/other/f.c" becomes
		// "${remote_path:P}/../other/f.c".
		assertEquals("${remote_path:P}/../other/f.c", beside);
		assertEquals("/home/u/other/f.c", PDTLaunchPlugin.unVariablizePath(ctx, beside));
		// With no context there is nothing to make relative, so the path comes back as given.
		assertEquals("/x/y", PDTLaunchPlugin.variablizePath(project, null, "/x/y"));
	}
}
