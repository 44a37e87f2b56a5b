package com.ibm.etools.iseries.varpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Plugin;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The plug-in's texts and icons, read from its bundle. (The view and its actions register help with the
 * running workbench as they are made, so they are checked by the platform start only.)
 */
public class VARPGPluginTest {
	/** The plug-in as the platform would make it, its bundle being this part's built classes folder. */
	@BeforeClass
	public static void plugin() throws Exception {
		if (VARPGPlugin.getPlugin() != null)
			return;
		VARPGPlugin plugin = new VARPGPlugin();
		final File root = new File("target/classes").getAbsoluteFile();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(VARPGPluginTest.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, m, args) -> {
					if (m.getName().equals("getEntry")) {
						File f = new File(root, ((String) args[0]).replaceFirst("^/", ""));
						return f.exists() ? f.toURI().toURL() : null;
					}
					if (m.getName().equals("getSymbolicName"))
						return "com.ibm.etools.iseries.varpg";
					if (m.getName().equals("equals"))
						return proxy == args[0];
					if (m.getName().equals("hashCode"))
						return 1;
					return null;
				});
		Field f = Plugin.class.getDeclaredField("bundle");
		f.setAccessible(true);
		f.set(plugin, bundle);
	}

	@Test
	public void textsAndIconsComeFromTheBundle() {
		assertEquals("Build Java", VARPGPlugin.getPlugin().getResourceKey("build.java.name"));
		assertTrue(VARPGPlugin.getPlugin().makeIconFileName(Constants.ICON_VARPG).getPath().endsWith("icons/full/clcl16/varpg.gif"));
	}

	@Test(expected = MissingResourceException.class)
	public void unknownTextKeyIsRefused() {
		VARPGPlugin.getPlugin().getResourceKey("no.such.key");
	}
}
