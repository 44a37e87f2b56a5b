/*
 * Checks the default refresh scope that RemoteProgramRefreshTab writes into a new launch
 * configuration. A tab built with true sets ATTR_REFRESH_SCOPE to "$(remote)"; a tab from the
 * no-argument constructor sets no attribute.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.junit.Test;

public class RemoteProgramRefreshTabTest {

	/** A launch configuration that records the attributes set on it. */
	private static ILaunchConfigurationWorkingCopy recording(final Map<String, Object> attributes) {
		// Every setAttribute call, whatever its overload, is stored under its key. Every other
		// call returns null, so the map holds exactly what setDefaults wrote.
		return (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(
				RemoteProgramRefreshTabTest.class.getClassLoader(),
				new Class<?>[] { ILaunchConfigurationWorkingCopy.class },
				(proxy, method, args) -> {
					if (method.getName().equals("setAttribute")) {
						attributes.put((String) args[0], args[1]);
					}
					return null;
				});
	}

	@Test
	public void onlyTheBuildTabDefaultsToRefreshingTheRemoteScope() {
		Map<String, Object> build = new HashMap<String, Object>();
		new RemoteProgramRefreshTab(true).setDefaults(recording(build));
		assertEquals("$(remote)", build.get(RemoteProgramRefreshTab.ATTR_REFRESH_SCOPE));

		Map<String, Object> program = new HashMap<String, Object>();
		new RemoteProgramRefreshTab().setDefaults(recording(program));
		// An empty map means no setAttribute call at all, not even one storing a null scope.
		assertTrue(program.isEmpty());
	}
}
