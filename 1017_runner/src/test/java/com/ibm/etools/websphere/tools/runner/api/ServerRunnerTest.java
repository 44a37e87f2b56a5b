/*
 * Drives a fresh ServerRunner built directly rather than through getInstance. Its listeners record
 * every event in one list as "server N", "error Type" or "name N", and each test compares that
 * list with the expected order. The states are the runner's 0 starting, 1 started, 2 stopping and
 * 3 stopped.
 */
package com.ibm.etools.websphere.tools.runner.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server runner's rules: one server at a time, applications and modules only while it runs,
 * only a running one stopped, and every change told to the listeners.
 */
public class ServerRunnerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * All three listeners share this list, so it holds server, application and module events in
	 * the order they were fired.
	 */
	private final List<String> events = new ArrayList<String>();

	private ServerRunner listened() {
		ServerRunner runner = new ServerRunner();
		runner.addServerStateListener(new IServerStateListener() {
			public void serverStateChanged(int state) {
				events.add("server " + state);
			}
			public void serverError(Exception e) {
				events.add("error " + e.getClass().getSimpleName());
			}
		});
		runner.addApplicationStateListener(new IApplicationStateListener() {
			public void applicationStateChanged(int state, String name) {
				events.add(name + " " + state);
			}
		});
		runner.addModuleStateListener(new IModuleStateListener() {
			public void moduleStateChanged(int state, String name) {
				events.add(name + " " + state);
			}
		});
		return runner;
	}

	@Test
	public void runsTheServerItsApplicationsAndModules() throws Exception {
		ServerRunner runner = listened();
		runner.start(tmp.newFile("server-cfg.xml").getPath());
		runner.startApplication("app");
		runner.startModule("app", "web.war");
		runner.stopModule("app", "web.war");
		runner.stopApplication("app");
		runner.stop(null);
		// Each start or stop fires its transitional state and then its final one. The module's
		// events sit inside the application's, and stop(null) still stops the running server.
		assertEquals("[server 0, server 1, app 0, app 1, web.war 0, web.war 1, web.war 2, web.war 3, app 2, app 3, server 2, server 3]",
				events.toString());
	}

	@Test
	public void refusesWhatTheServerCannotDo() throws Exception {
		ServerRunner runner = listened();
		try {
			runner.start(new File(tmp.getRoot(), "missing.xml").getPath());
			fail();
		} catch (FileNotFoundException expected) {
		}
		// A failed start reports the error, then stopped, and rethrows the server's own exception.
		// server stays null, so the runner can be started again below.
		assertEquals("[server 0, error FileNotFoundException, server 3]", events.toString());
		events.clear();
		try {
			runner.startApplication("app");
			fail("server not started");
		} catch (IllegalStateException expected) {
		}
		runner.start(tmp.newFile("server-cfg.xml").getPath());
		try {
			// The second start is refused on the running-server check before the path, here a
			// directory, is used.
			runner.start(tmp.getRoot().getPath());
			fail("already running");
		} catch (IllegalStateException expected) {
		}
		try {
			runner.stopApplication("app");
			fail("not started");
		} catch (IllegalStateException expected) {
		}
		try {
			// A null module name is an argument error, and it is checked before the running state.
			runner.startModule("app", null);
			fail("no module name");
		} catch (IllegalArgumentException expected) {
		}
		runner.startApplication("app");
		runner.stop(null);
		events.clear();
		try {
			// the server's stop stopped its applications
			runner.stopApplication("app");
			fail();
		} catch (IllegalStateException expected) {
		}
		// The refused stop fired nothing, because stop had cleared the running applications and a
		// refusal notifies no listener.
		assertEquals("[]", events.toString());
	}
}
