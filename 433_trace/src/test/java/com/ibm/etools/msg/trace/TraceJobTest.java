package com.ibm.etools.msg.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.msg.trace.extensions.ITraceListener;
import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;
import com.ibm.etools.msg.trace.plugin.MsgModelTracePlugin;

/**
 * The trace job as the message model plug-ins use it: a listener factory is contributed to the
 * TraceListener extension point declared in this bundle's plugin.xml, the trace plug-in hands the
 * extensions to the runtime, and a component obtained from MsgModelTraceComponentFactory passes
 * each trace call to the listener. The runtime caches its factory list on first use, so everything
 * is wired once, before the first register call.
 */
public class TraceJobTest {

	static final List<String> received = new ArrayList<String>();
	static int declined;
	static int otherElementsCreated;

	/** Contributed through the extension point; also the listener, as MsgModelTracePlugin casts it. */
	public static class RecordingFactory implements ITraceListenerFactory, ITraceListener {
		private String prefix = "";
		public ITraceListener register(Class owner, String group) {
			RecordingFactory l = new RecordingFactory();
			l.prefix = owner.getSimpleName() + "/" + group + " ";
			return l;
		}
		public void entry(String m) { received.add(prefix + "entry " + m); }
		public void entry(String m, Object[] p) { received.add(prefix + "entry " + m + " " + p.length); }
		public void exit(String m) { received.add(prefix + "exit " + m); }
		public void exit(String m, Object rc) { received.add(prefix + "exit " + m + " = " + rc); }
		public void info(String m) { received.add(prefix + "info " + m); }
		public void info(String m, Object[] p) { received.add(prefix + "info " + m); }
		public void warning(String m) { received.add(prefix + "warning " + m); }
		public void warning(String m, Object[] p) { received.add(prefix + "warning " + m); }
		public void error(String m) { received.add(prefix + "error " + m); }
		public void error(String m, Object[] p) { received.add(prefix + "error " + m); }
		public void fatal(String m) { received.add(prefix + "fatal " + m); }
		public void fatal(String m, Object[] p) { received.add(prefix + "fatal " + m); }
		public void FFDC(Exception ex, String m) { received.add(prefix + "FFDC " + ex.getMessage() + " " + m); }
	}

	/** Sits in the same extension under another element name, which the trace plug-in skips. */
	public static class OtherElement extends RecordingFactory {
		public OtherElement() { otherElementsCreated++; }
	}

	@BeforeClass
	public static void wireRegistry() throws Exception {
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		try (InputStream in = new FileInputStream("plugin.xml")) {
			registry.addContribution(in, ContributorFactorySimple.createContributor("com.ibm.etools.msg.trace"), false, "trace", null, token);
		}
		String contribution = "<?xml version=\"1.0\"?><plugin><extension point=\"com.ibm.etools.msg.trace.TraceListener\">"
				+ "<TraceListenerFactory class=\"" + RecordingFactory.class.getName() + "\"/>"
				+ "<Other class=\"" + OtherElement.class.getName() + "\"/>"
				+ "</extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(contribution.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("test.listener"), false, "listener", null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		new MsgModelTracePlugin(); // the activator registers itself as the runtime's extensions provider
		MsgModelTraceRuntimePlugin.INSTANCE.registerTraceListenerFactory(new ITraceListenerFactory() {
			public ITraceListener register(Class owner, String group) {
				declined++;
				return null; // opts out of this component
			}
		});
	}

	@Before
	public void clearReceived() {
		received.clear();
	}

	@Test
	public void traceCallsReachTheContributedListener() {
		MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TraceJobTest.class, "WBIMessageModel");
		tc.entry("getPlugin", new Object[] { "a", "b" });
		tc.info("loaded");
		tc.exit("getPlugin", "plugin");
		tc.FFDC(new IllegalStateException("broken"), "42");

		assertEquals(4, received.size());
		assertEquals("TraceJobTest/WBIMessageModel entry getPlugin 2", received.get(0));
		assertEquals("TraceJobTest/WBIMessageModel info loaded", received.get(1));
		assertEquals("TraceJobTest/WBIMessageModel exit getPlugin = plugin", received.get(2));
		assertEquals("TraceJobTest/WBIMessageModel FFDC broken 42", received.get(3));
	}

	@Test
	public void onlyFactoryElementsAreUsedAndAFactoryMayDecline() {
		ITraceListenerFactory[] factories = MsgModelTraceRuntimePlugin.INSTANCE.getTraceListenerFactories();
		// the TraceListenerFactory element, then the registered one; the eclipse factory named in
		// dynamicProviders.properties is not on this module's class path and is skipped
		assertEquals(2, factories.length);
		assertTrue(factories[0] instanceof RecordingFactory);
		assertEquals(0, otherElementsCreated);

		int before = declined;
		MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(String.class, "other");
		tc.warning("no null listener in the fan-out");
		assertEquals(before + 1, declined);
		assertTrue(received.contains("String/other warning no null listener in the fan-out"));
	}
}
