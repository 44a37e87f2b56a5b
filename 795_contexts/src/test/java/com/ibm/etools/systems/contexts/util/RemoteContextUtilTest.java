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

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

public class RemoteContextUtilTest {

	static class Sub implements ISubSystem {
		public String getSystemProfileName() { return "Team"; }
		public String getHostAliasName() { return "build"; }
		public String getConfigurationId() { return "files"; }
	}

	static class ContextSub extends Sub implements IRemoteContextSubSystem {
		public String getConfigurationId() { return "contexts"; }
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
		assertEquals("(build) proj", RemoteContextUtil.getSuggestedName(h, "/home/dev/proj/"));
		assertEquals("(build) src", RemoteContextUtil.getSuggestedName(h, "C:\\work\\src"));
		assertEquals("(build) /a", RemoteContextUtil.getSuggestedName(h, "/a"));
		assertEquals("", RemoteContextUtil.getSuggestedName(h, ""));
		assertEquals("(build) proj(2)", RemoteContextUtil.getSuggestedName(h, "/home/dev/proj",
				new String[] { "(build) proj", "(build) proj(1)", "(BUILD) proj(2)" }));
	}

	@Test
	public void findsTheContextSubSystemOfAHost() {
		ContextSub contexts = new ContextSub();
		assertSame(contexts, RemoteContextUtil.getContextSubSystem(host(new Sub(), contexts)));
		assertNull(RemoteContextUtil.getContextSubSystem(host(new Sub())));
		assertNull(RemoteContextUtil.getContextSubSystem((IHost)null));
		// no connection of that name is defined
		assertNull(RemoteContextUtil.getContextSubSystem("build"));
	}

	@Test
	public void uniqueIdNamesTheSubSystem() {
		String id = RemoteContextUtil.createUniqueID(new ContextSub());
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
		IRemoteContext context = new IRemoteContext() {};
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(l);
		try {
			RefreshContextJob job = new RefreshContextJob("Refresh", context);
			job.schedule();
			job.join();
			assertEquals(IStatus.OK, job.getResult().getSeverity());
		} finally {
			RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(l);
		}
		assertEquals(1, events.size());
		assertEquals(82, events.get(0).getType());
		assertSame(context, events.get(0).getSource());
		assertSame(context, events.get(0).getParent());
	}
}
