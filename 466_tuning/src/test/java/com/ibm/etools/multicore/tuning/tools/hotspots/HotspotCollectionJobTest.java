package com.ibm.etools.multicore.tuning.tools.hotspots;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.model.toolextensions.ToolExtension;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.eclipse.core.resources.IFolder;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.Test;

public class HotspotCollectionJobTest {

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(HotspotCollectionJobTest.class.getClassLoader(), new Class<?>[] { type }, handler));
	}

	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	@Test
	public void environmentFromTheActivityAndTheLaunchConfiguration() {
		final IToolApplicationContext context = proxy(IToolApplicationContext.class,
				(p, m, a) -> m.getName().equals("getProfiledApplicationName") ? "/home/u/app" : null);
		Activity activity = new Activity(null, "run", proxy(IFolder.class, (p, m, a) -> null), new Date(), UUID.randomUUID(),
				new ToolExtension("hotspots", "Hotspots", null, null, 0, false), ActivityState.NEW, false, null,
				map(HotspotCollectionOptions.COLLECTION_INTERVAL, "30")) {
			@Override
			public IToolApplicationContext getToolApplicationContext() {
				return context;
			}
		};
		assertEquals(map("IBM_RDPPA_APP_PATH", "/home/u/app", "IBM_RDPPA_PROF_TIME", "30"),
				HotspotCollectionJob.getHotspotEnvironment(activity, null));

		ILaunchConfiguration launchConfig = proxy(ILaunchConfiguration.class, (p, m, a) -> {
			if (m.getName().equals("getAttribute") && "com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory".equals(a[0]))
				return "/home/u";
			if (m.getName().equals("getAttribute") && "org.eclipse.debug.core.environmentVariables".equals(a[0]))
				return map("IBM_RDPPA_PROF_TIME", "5", "IBM_RDPPA_HS_DELAY", "2", "PATH", "/bin");
			return null;
		});
		assertEquals(map("IBM_RDPPA_APP_PATH", "/home/u/app", "IBM_RDPPA_PROF_TIME", "5", "IBM_RDPPA_APP_DIR", "/home/u",
				"IBM_RDPPA_HS_DELAY", "2"), HotspotCollectionJob.getHotspotEnvironment(activity, launchConfig));
	}
}
