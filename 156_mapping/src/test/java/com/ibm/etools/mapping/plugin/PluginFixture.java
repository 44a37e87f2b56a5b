/*
 * Makes a MappingPlugin outside a running platform by handing it a proxy bundle rooted at the
 * working directory. The proxy serves entries as file URLs under that folder, a fixed header table
 * and the plug-in id. The bundle is written into Plugin's private field by reflection.
 */
package com.ibm.etools.mapping.plugin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;

/** The plug-in as the platform would make it, its bundle being this module's folder (plugin.properties, classes). */
public final class PluginFixture {
	public static synchronized MappingPlugin plugin() throws Exception {
		MappingPlugin plugin = new MappingPlugin();
		final File root = new File(".").getAbsoluteFile();
		final Hashtable headers = new Hashtable();
		headers.put("Require-Bundle", "org.eclipse.core.runtime;bundle-version=\"2.1\"");
		Bundle bundle = (Bundle) Proxy.newProxyInstance(PluginFixture.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getEntry":
						// The leading slash is dropped so a bundle path such as /plugin.properties
						// resolves under root; a missing file yields null.
						File f = new File(root, ((String) args[0]).replaceFirst("^/", ""));
						return f.exists() ? f.toURI().toURL() : null;
					case "getHeaders": return headers;
					case "getSymbolicName": return MappingPlugin.PLUGIN_ID;
					// Identity equality with a constant hash keeps the proxy usable as a key.
					case "equals": return proxy == args[0];
					case "hashCode": return 1;
					default: return null;
					}
				});
		Field f = Plugin.class.getDeclaredField("bundle");
		f.setAccessible(true);
		f.set(plugin, bundle);
		return plugin;
	}
}
