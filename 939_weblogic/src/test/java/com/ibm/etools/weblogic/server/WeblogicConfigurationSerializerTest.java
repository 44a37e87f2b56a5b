/*
 * Checks that WeblogicConfigurationSerializer saves a local configuration's listen port and domain
 * name to a folder, and that reload reads them into a fresh working copy of the same release. A
 * 7.0 configuration, by contrast, fails to load an 8.1 file with a CoreException. Working copies
 * are built through serverConfiguration, a proxy that keeps attributes in a map, and through
 * workingCopy, which initializes the delegate twice in the order the server model uses. Each test
 * writes into its own temporary folder.
 */
package com.ibm.etools.weblogic.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.weblogic.server.wls70.Weblogic70LocalConfiguration;
import com.ibm.etools.weblogic.server.wls70.Weblogic70LocalConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.wls81.Weblogic81LocalConfiguration;
import com.ibm.etools.weblogic.server.wls81.Weblogic81LocalConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;

/**
 * A local WebLogic 8.1 server configuration (listen port, domain) saved to a folder and read back,
 * as the server editor does; a file of another version is refused.
 */
public class WeblogicConfigurationSerializerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The server model's configuration working copy: its attributes kept in a map. */
	private static IServerConfigurationWorkingCopy serverConfiguration(final String name, final WeblogicConfiguration original) {
		// Seeded with the name so that getName answers before any setName.
		final Map attrs = new HashMap();
		attrs.put("name", name);
		return (IServerConfigurationWorkingCopy) Proxy.newProxyInstance(WeblogicConfigurationSerializerTest.class.getClassLoader(),
				new Class[] { IServerConfigurationWorkingCopy.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						String n = m.getName();
						if (n.equals("getName"))
							return attrs.get("name");
						if (n.equals("setName"))
							return attrs.put("name", args[0]);
						if (n.equals("setAttribute"))
							return attrs.put(args[0], args[1]);
						// A missing key gives back the caller's default, the second argument, as
						// getAttribute(key, default) expects.
						if (n.equals("getAttribute"))
							return attrs.containsKey(args[0]) ? attrs.get(args[0]) : args[1];
						if (n.equals("getDelegate"))
							return original;
						if (n.equals("isWorkingCopy"))
							return Boolean.TRUE;
						// hashCode and equals follow proxy identity; returning null for them would
						// fail on unboxing.
						if (n.equals("hashCode"))
							return Integer.valueOf(System.identityHashCode(proxy));
						if (n.equals("equals"))
							return Boolean.valueOf(proxy == args[0]);
						// Any other method gets null, so delegate code that calls an unhandled
						// method with a primitive return type would throw.
						return null;
					}
				});
	}

	/** The working copy delegate, initialized as the server model does: as delegate, then as working copy. */
	private static WeblogicConfigurationWorkingCopy workingCopy(WeblogicConfigurationWorkingCopy wc, WeblogicConfiguration original, String name) {
		IServerConfigurationWorkingCopy sc = serverConfiguration(name, original);
		// The cast selects the IServerConfiguration overload, so the delegate is first set up as a
		// plain configuration and only then as a working copy.
		wc.initialize((IServerConfiguration) sc);
		wc.initialize(sc);
		return wc;
	}

	@Test
	public void savedConfigurationReadsBack() throws CoreException {
		File folder = tmp.getRoot();
		WeblogicConfigurationWorkingCopy config = workingCopy(new Weblogic81LocalConfigurationWorkingCopy(), new Weblogic81LocalConfiguration(), "my domain");
		config.setListenPort(7005);
		config.setDomainName("mydomain");
		WeblogicConfigurationSerializer.save(config, new Path(folder.getAbsolutePath()), new NullProgressMonitor());
		// save must leave the file named by CONFIGURATION_FILE directly in the given folder.
		assertTrue(new File(folder, WeblogicConfigurationSerializer.CONFIGURATION_FILE).isFile());

		// This copy gets another name and untouched defaults, so the values asserted below can
		// only come from the saved file.
		WeblogicConfigurationWorkingCopy read = workingCopy(new Weblogic81LocalConfigurationWorkingCopy(), new Weblogic81LocalConfiguration(), "other");
		WeblogicConfigurationSerializer.reload(read, new Path(folder.getAbsolutePath()), new NullProgressMonitor());
		assertEquals(7005, read.getListenPort());
		assertEquals("mydomain", read.getDomainName());
	}

	@Test
	public void fileOfAnotherVersionIsRefused() throws CoreException {
		File folder = tmp.getRoot();
		WeblogicConfigurationWorkingCopy config = workingCopy(new Weblogic81LocalConfigurationWorkingCopy(), new Weblogic81LocalConfiguration(), "my domain");
		config.setDomainName("mydomain");
		WeblogicConfigurationSerializer.save(config, new Path(folder.getAbsolutePath()), new NullProgressMonitor());

		WeblogicConfigurationWorkingCopy older = workingCopy(new Weblogic70LocalConfigurationWorkingCopy(), new Weblogic70LocalConfiguration(), "7.0");
		try {
			WeblogicConfigurationSerializer.reload(older, new Path(folder.getAbsolutePath()), new NullProgressMonitor());
			fail("a WebLogic 8.1 file loaded into a 7.0 configuration");
		} catch (CoreException e) {
			// The mismatch is reported as a CoreException whose status carries this message.
			assertEquals("Error: could not load configuration", e.getStatus().getMessage());
		}
	}
}
