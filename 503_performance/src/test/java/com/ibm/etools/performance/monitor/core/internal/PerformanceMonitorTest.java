package com.ibm.etools.performance.monitor.core.internal;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PerformanceMonitorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The monitor reads its extension points; outside the platform an empty registry stands in. */
	@BeforeClass
	public static void registry() throws Exception {
		if (RegistryFactory.getRegistry() == null) {
			final Object token = new Object();
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
				IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
				public IExtensionRegistry getRegistry() {
					return registry;
				}
			});
		}
	}

	/** A measured step writes the Java heap and, on Linux, the process and machine counters. */
	@Test
	public void snapshotWritesStepValues() throws Exception {
		File timer = new File(tmp.getRoot(), "timer.xml");
		System.setProperty("rad.perf", "log=" + tmp.getRoot().getAbsolutePath() + ";testname=startup");
		try {
			IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().createPrivatePerformanceMonitor();
			pm.snapshot(8);
			pm.closeMeasurementFile();
		} finally {
			System.clearProperty("rad.perf");
		}
		String xml = new String(Files.readAllBytes(timer.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<step id='8'>"));
		assertTrue(xml, xml.contains("what='2'")); // total Java heap
		if (new File("/proc/self/stat").exists()) {
			assertTrue(xml, xml.contains("what='20'")); // CPU time of the process
			assertTrue(xml, xml.contains("what='4'")); // working set
		}
	}
}
