/*
 * Checks RemoteContextUtil and the context subsystem's bookkeeping against stubs. host(...) builds
 * a host aliased "build" that lists the given subsystems, Sub is an ordinary subsystem, and
 * ContextSub is a context subsystem whose host lists only itself. The refresh test hooks a
 * listener onto the system registry while the job runs and unhooks it in finally, so later tests
 * are left with no stray listener.
 */
package com.ibm.etools.systems.contexts.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

import com.ibm.etools.systems.contexts.model.AbstractRemoteContext;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.AbstractRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

public class RemoteContextUtilTest {

	static class Sub implements ISubSystem {
		public String getSystemProfileName() { return "Team"; }
		public String getHostAliasName() { return "build"; }
		public String getConfigurationId() { return "files"; }
	}

	static class Context extends AbstractRemoteContext {
		Context(IRemoteContextSubSystem ss, String name, String path) { super(ss, "build", name, path); }
		public ISubSystem getSubSystem() { return null; }
	}

	static class ContextSub extends AbstractRemoteContextSubSystem {
		ContextSub() { super(null, null); }
		public String getSystemProfileName() { return "Team"; }
		public String getHostAliasName() { return "build"; }
		public String getConfigurationId() { return "contexts"; }
		/**
		 * Each call answers a fresh stub host holding just this subsystem, so the host's alias
		 * "build" prefixes the suggested names.
		 */
		public IHost getHost() { return host(this); }
		/**
		 * The name comes from getSuggestedName, so the contexts made in keepsAndFindsContexts get
		 * numbered names when a name is already taken.
		 */
		public IRemoteContext createRemoteContext(String path) { return new Context(this, getSuggestedName(path), path); }
		public IRemoteContext createRemoteContext(String name, String path) { return new Context(this, name, path); }
	}

	static IHost host(final ISubSystem... subs) {
		return new IHost() {
			public String getAliasName() { return "build"; }
			public ISubSystem[] getSubSystems() { return subs; }
		};
	}

	/** The new-context wizard suggests a name from the chosen folder, numbered while taken. */
	@Test
	public void suggestsContextNameFromPath() {
		IHost h = host();
		// The trailing separator is dropped before the last segment is taken, so the folder name
		// proj is used.
		assertEquals("(build) proj", RemoteContextUtil.getSuggestedName(h, "/home/dev/proj/"));
		// Backslash-separated paths split into segments the same way.
		assertEquals("(build) src", RemoteContextUtil.getSuggestedName(h, "C:\\work\\src"));
		// A path of one segment under the root keeps its leading slash in the suggestion.
		assertEquals("(build) /a", RemoteContextUtil.getSuggestedName(h, "/a"));
		// An empty path gives an empty name, without the host prefix.
		assertEquals("", RemoteContextUtil.getSuggestedName(h, ""));
		// proj and proj(1) are taken, so number 2 is tried next; the expected result shows this
		// match does not ignore case, because (BUILD) proj(2) does not block (build) proj(2).
		assertEquals("(build) proj(2)", RemoteContextUtil.getSuggestedName(h, "/home/dev/proj",
				new String[] { "(build) proj", "(build) proj(1)", "(BUILD) proj(2)" }));
	}

	@Test
	public void findsTheContextSubSystemOfAHost() {
		ContextSub contexts = new ContextSub();
		// The context subsystem is found even when another subsystem comes before it in the host's
		// list.
		assertSame(contexts, RemoteContextUtil.getContextSubSystem(host(new Sub(), contexts)));
		// A host without a context subsystem gives null, and so does no host at all.
		assertNull(RemoteContextUtil.getContextSubSystem(host(new Sub())));
		assertNull(RemoteContextUtil.getContextSubSystem((IHost)null));
		// no connection of that name is defined
		assertNull(RemoteContextUtil.getContextSubSystem("build"));
	}

	@Test
	public void uniqueIdNamesTheSubSystem() {
		String id = RemoteContextUtil.createUniqueID(new ContextSub());
		// The id is the profile, a dot, the host alias, then the configuration id and a number,
		// each after a colon.
		assertTrue(id, id.matches("Team\\.build:contexts:\\d+"));
		assertNull(RemoteContextUtil.createUniqueID(null));
	}

	/** Refreshing a context fires a refresh event (type 82) on it through the system registry. */
	@Test
	public void refreshJobFiresRefreshEvent() throws Exception {
		final List<ISystemResourceChangeEvent> events = new ArrayList<ISystemResourceChangeEvent>();
		ISystemResourceChangeListener l = new ISystemResourceChangeListener() {
			public void systemResourceChanged(ISystemResourceChangeEvent event) {
				events.add(event);
			}
		};
		// A context with no subsystem is enough for the job to end with an OK status.
		IRemoteContext context = new Context(null, "proj", "/home/dev/proj");
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(l);
		try {
			RefreshContextJob job = new RefreshContextJob("Refresh", context);
			job.schedule();
			// join waits for the job to finish, so the events list is complete before it is
			// checked.
			job.join();
			assertEquals(IStatus.OK, job.getResult().getSeverity());
		} finally {
			RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(l);
		}
		// Exactly one event arrives, and both its source and its parent are the refreshed context.
		assertEquals(1, events.size());
		assertEquals(82, events.get(0).getType());
		assertSame(context, events.get(0).getSource());
		assertSame(context, events.get(0).getParent());
	}

	/** A context of a kept path is found again (by path and by id); a new path gets a new, unique name. */
	@Test
	public void keepsAndFindsContexts() {
		ContextSub ss = new ContextSub();
		IRemoteContext a = ss.findOrCreateRemoteContext("/home/dev/proj", true);
		assertEquals("(build) proj", a.getName());
		// Asking again for a kept path returns the same object instead of making a new context.
		assertSame(a, ss.findOrCreateRemoteContext("/home/dev/proj", true));
		assertSame(a, ss.getRemoteContextWithID(a.getID()));
		IRemoteContext b = ss.findOrCreateRemoteContext("/opt/proj", true);
		// This path also ends in proj, and a already holds (build) proj, so the new context gets
		// (1).
		assertEquals("(build) proj(1)", b.getName());
		assertEquals(2, ss.getChildren().length);
		// not kept when store is false
		IRemoteContext c = ss.findOrCreateRemoteContext("/tmp/x", false);
		assertNull(ss.getRemoteContextWithID(c.getID()));
		// Removing a kept context drops it from the lookup by id.
		ss.removeRemoteContext(a);
		assertNull(ss.getRemoteContextWithID(a.getID()));
	}
}
