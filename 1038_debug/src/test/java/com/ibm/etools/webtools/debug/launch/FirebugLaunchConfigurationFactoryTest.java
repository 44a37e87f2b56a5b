/*
 * Checks how generateFirefoxLaunchConfiguration rewrites the tool-arguments attribute of a working
 * copy whose attributes live in a plain map. The path after -profile gets quoted, and the browser
 * parameters go ahead of any arguments already stored.
 */
package com.ibm.etools.webtools.debug.launch;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.junit.Test;

/** The browser arguments a Firefox launch configuration gets from the chosen browser. */
public class FirebugLaunchConfigurationFactoryTest {

	/**
	 * The attribute key the factory reads and writes; the tests look it up in the backing map.
	 */
	static final String ARGS = "org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS";

	@Test
	public void quotesTheProfileAndPutsTheBrowserParametersFirst() throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(ARGS, " -eclipseURL http://localhost:63636/");
		ILaunchConfigurationWorkingCopy wc = workingCopy(attributes);

		FirebugLaunchConfigurationFactory.generateFirefoxLaunchConfiguration(wc, "-profile /tmp/webtools -no-remote");

		// The stored " -eclipseURL …" keeps its leading space, so the parameters, one added space
		// and that value give two spaces in a row.
		assertEquals("-profile \"/tmp/webtools\" -no-remote  -eclipseURL http://localhost:63636/", attributes.get(ARGS));
	}

	@Test
	public void leavesParametersWithoutProfileAlone() throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		FirebugLaunchConfigurationFactory.generateFirefoxLaunchConfiguration(workingCopy(attributes), "-P dev");
		// With no earlier value the result is the parameters plus one trailing space.
		assertEquals("-P dev ", attributes.get(ARGS));
	}

	/** A working copy keeping its attributes in the map. */
	static ILaunchConfigurationWorkingCopy workingCopy(final Map<String, Object> attributes) {
		// setAttribute stores into the map, and getAttribute returns the caller's default (a[1])
		// when the key is absent; every other method answers null.
		return (ILaunchConfigurationWorkingCopy) Proxy.newProxyInstance(FirebugLaunchConfigurationFactoryTest.class.getClassLoader(),
				new Class<?>[] { ILaunchConfigurationWorkingCopy.class }, (p, m, a) -> {
					if (m.getName().equals("setAttribute")) {
						return attributes.put((String) a[0], a[1]);
					}
					if (m.getName().equals("getAttribute")) {
						return attributes.containsKey(a[0]) ? attributes.get(a[0]) : a[1];
					}
					return null;
				});
	}
}
