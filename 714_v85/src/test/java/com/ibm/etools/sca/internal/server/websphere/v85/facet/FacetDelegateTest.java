/*
 * Tests the v85 facet install delegate and the trace switches with dynamic proxies instead of a
 * running workspace. A proxy project that reports no nature drives the installer, and a recording
 * progress monitor captures its calls. A proxy DebugOptions backed by a map feeds
 * Trace.optionsChanged, and the test then reads the static trace flags.
 */
package com.ibm.etools.sca.internal.server.websphere.v85.facet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.junit.Test;

import com.ibm.etools.sca.internal.server.websphere.v85.Trace;

public class FacetDelegateTest {

	/** A project that is not a Java project: the delegate leaves its classpath alone but reports its unit. */
	@Test
	public void installOnNonJavaProjectReportsOneUnit() throws Exception {
		// Only hasNature answers (false); every other project method returns null.
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class },
				(p, m, a) -> m.getName().equals("hasNature") ? Boolean.FALSE : null);
		final List<String> events = new ArrayList<String>();
		// The monitor records each beginTask, worked and done call as a string, so the assertion
		// checks both order and values.
		new FacetInstallDelegate().execute(project, null, null, new NullProgressMonitor() {
			public void beginTask(String name, int total) { events.add(name + "/" + total); }
			public void worked(int w) { events.add("worked " + w); }
			public void done() { events.add("done"); }
		});
		// Expected: one task named FACET_INSTALLATION_BEGIN with total 1, then worked 1, then
		// done.
		assertEquals("[" + Messages.FACET_INSTALLATION_BEGIN + "/1, worked 1, done]", events.toString());
	}

	/** The facet trace flag holds only while the main debug option is on. */
	@Test
	public void facetTraceNeedsDebug() {
		final Map<String, Boolean> values = new HashMap<String, Boolean>();
		// getBooleanOption returns the map's value for the option key, or else the default passed
		// as its second argument.
		DebugOptions options = (DebugOptions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DebugOptions.class },
				(p, m, a) -> m.getName().equals("getBooleanOption") ? values.getOrDefault(a[0], (Boolean) a[1]) : null);
		// With only the publish option on, FACET_KIND stays false. Once the main debug option is
		// added, DEBUG and FACET_KIND are both true. These are static fields, so each
		// optionsChanged call changes state shared across Trace instances.
		values.put("com.ibm.etools.sca.server.websphere.v85.core/debug/publish", true);
		new Trace().optionsChanged(options);
		assertFalse(Trace.FACET_KIND);
		values.put("com.ibm.etools.sca.server.websphere.v85.core/debug", true);
		new Trace().optionsChanged(options);
		assertTrue(Trace.DEBUG && Trace.FACET_KIND);
	}
}
