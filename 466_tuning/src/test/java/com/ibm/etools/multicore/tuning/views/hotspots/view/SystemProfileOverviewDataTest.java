/*
 * Checks how SystemProfileOverviewData reads a hotspots model's system and runtime host, all built
 * from map-backed proxies. With an empty alias the runtime host name falls back to getHostName.
 * With no host collection the OS comes from the system's platform name, and the host name and
 * issues stay null.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class SystemProfileOverviewDataTest {

	/**
	 * Each call is answered from the map by method name, but getHostByRole is keyed by the string
	 * form of its first argument, so one map can hold a host per role; a key missing from the map
	 * answers null.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(SystemProfileOverviewDataTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> {
					if (m.getName().equals("getHostByRole"))
						return answers.get(String.valueOf(a[0]));
					return answers.get(m.getName());
				});
	}

	private static SystemProfileOverviewData data(IHostModelCollection hosts) {
		java.util.HashMap<String, Object> sys = new java.util.HashMap<>();
		sys.put("getHasTicks", Boolean.TRUE);
		sys.put("getPlatformName", "linux-x86_64");
		sys.put("getHostModelCollection", hosts);
		ISystemModel system = proxy(ISystemModel.class, sys);
		return new SystemProfileOverviewData(proxy(IPerformanceTuningHotspotsModel.class,
				Collections.singletonMap("getSystemModel", system)));
	}

	@Test
	public void runtimeHostNameFallsBackFromEmptyAliasAndOsComesFromTheHost() {
		java.util.HashMap<String, Object> h = new java.util.HashMap<>();
		h.put("getHostAlias", "");
		h.put("getHostName", "box1");
		h.put("getHostOSVersion", "5.14");
		h.put("checkRequirements", Collections.emptyList());
		IHostModel runtime = proxy(IHostModel.class, h);
		SystemProfileOverviewData d = data(proxy(IHostModelCollection.class,
				Collections.singletonMap(IHostModel.HostRole.HOST_ROLE_RUNTIME.toString(), runtime)));
		assertEquals("box1", d.getRuntimeHostName());
		assertEquals("5.14", d.getRuntimeHostOS());
		assertNull(d.getBuildHostName());
		assertNull(d.getRuntimeHardware());
		assertTrue(d.getRuntimeHostIssues().isEmpty());
		assertTrue(d.getHasTicks());
	}

	@Test
	public void withoutRuntimeHostTheOsIsThePlatformNameAndThereAreNoIssues() {
		SystemProfileOverviewData d = data(null);
		assertEquals("linux-x86_64", d.getRuntimeHostOS());
		assertNull(d.getRuntimeHostName());
		assertNull(d.getRuntimeHostIssues());
	}
}
