/*
 * Drives SessionPropertyTester with sessions whose runtime host is an anonymous IHost, and checks
 * that its answers follow the host name and the operating system the test runs on.
 */
package com.ibm.etools.multicore.tuning.model;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import org.eclipse.core.resources.IFolder;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

import com.ibm.etools.multicore.tuning.model.ui.extensions.SessionPropertyTester;

/**
 * The session property tester the explorer's menus ask whether a session's runtime host is
 * supported (x86 Linux, or this machine when it runs Linux).
 */
public class SessionPropertyTesterTest {

	private static IHost host(final String hostName) {
		// The alias and the host name are both the given name, and there are no subsystems, so the
		// name is the only thing that tells these hosts apart.
		return new IHost() {
			public String getAliasName() {
				return hostName;
			}

			public String getHostName() {
				return hostName;
			}

			public ISubSystem[] getSubSystems() {
				return new ISubSystem[0];
			}
		};
	}

	private static Session session(IHost runtimeHost) {
		// The folder proxy returns null for every call, getName included.
		IFolder folder = (IFolder) Proxy.newProxyInstance(IFolder.class.getClassLoader(), new Class<?>[] { IFolder.class },
				(proxy, method, args) -> null);
		return new Session(new SessionRoot(), "s1", folder, new Date(), null, runtimeHost, "/tmp/data", null,
				Collections.<String> emptyList(), Collections.<String> emptyList(), null, false);
	}

	@Test
	public void runtimeHostDecides() {
		SessionPropertyTester tester = new SessionPropertyTester();
		// The expected answer for localhost depends on the machine running the test: true only
		// when os.name starts with linux, ignoring case.
		boolean linux = System.getProperty("os.name").toLowerCase().startsWith("linux");
		Session local = session(host("localhost"));
		// On Linux, localhost passes both checks, because isX86Linux also accepts this machine
		// when it runs Linux.
		assertEquals(linux, tester.test(local, "isLocalX86Linux", null, null));
		assertEquals(linux, tester.test(local, "isX86Linux", null, null));
		Session aix = session(host("aix1"));
		// A host named aix1 with no subsystems passes neither check on any machine.
		assertFalse(tester.test(aix, "isLocalX86Linux", null, null));
		assertFalse(tester.test(aix, "isX86Linux", null, null));
	}

	@Test
	public void unknownPropertyOrReceiverIsFalse() {
		SessionPropertyTester tester = new SessionPropertyTester();
		// An unknown property name and a receiver that is not a Session both answer false instead
		// of throwing.
		assertFalse(tester.test(session(host("localhost")), "isWindows", null, null));
		assertFalse(tester.test("not a session", "isX86Linux", null, null));
	}
}
