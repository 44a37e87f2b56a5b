package com.ibm.etools.webtools.customtag.lib;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class TaglibFeaturePluginTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static <T> T fake(Class<T> type, final Object bundle, final File root) {
		return type.cast(Proxy.newProxyInstance(TaglibFeaturePluginTest.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) throws Exception {
						String n = m.getName();
						if (n.equals("getBundle")) return bundle;
						if (n.equals("getSymbolicName")) return "com.ibm.etools.webtools.customtag.lib";
						if (n.equals("getEntry")) {
							File f = new File(root, (String) a[0]);
							return f.exists() ? f.toURI().toURL() : null;
						}
						return null;
					}
				}));
	}

	/** A tag library feature asks the plug-in for its id and its installed folder, where the tag libraries lie. */
	@Test
	public void pluginReportsIdAndInstallLocation() throws Exception {
		File root = tmp.newFolder("customtag.lib");
		Bundle bundle = fake(Bundle.class, null, root);
		TaglibFeaturePlugin plugin = new TaglibFeaturePlugin();
		plugin.start(fake(BundleContext.class, bundle, root));

		assertSame(plugin, TaglibFeaturePlugin.getDefault());
		assertEquals("com.ibm.etools.webtools.customtag.lib", TaglibFeaturePlugin.getPluginID());
		assertEquals(new Path(root.getAbsolutePath()), TaglibFeaturePlugin.getInstallLocation().removeTrailingSeparator());
		assertEquals(root.toURI().toURL(), TaglibFeaturePlugin.getInstallURL());
	}
}
