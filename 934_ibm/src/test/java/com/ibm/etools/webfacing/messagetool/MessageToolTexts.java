package com.ibm.etools.webfacing.messagetool;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;

import com.ibm.etools.webfacing.WebFacingPlugin;

/** Outside OSGi: gives the plug-in a bundle whose entries are this module's resources, so the pages find messagetool.properties. */
final class MessageToolTexts {

	private static boolean made;

	static void install() throws Exception {
		if (WebFacingPlugin.getPlugin() == null) {
			new WebFacingPlugin() {
				public String getInstallLocation() { return System.getProperty("java.io.tmpdir"); }
			};
			made = true;
		}
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, m, args) -> {
					if (m.getName().equals("getEntry"))
						return MessageToolTexts.class.getResource("/" + String.valueOf(args[0]).replaceFirst("^/", ""));
					if (m.getName().equals("getSymbolicName"))
						return WebFacingPlugin.CORE_ID;
					Class<?> t = m.getReturnType();
					return t == boolean.class ? Boolean.FALSE : t == int.class ? Integer.valueOf(0) : t == long.class ? Long.valueOf(0) : null;
				});
		Field f = Plugin.class.getDeclaredField("bundle");
		f.setAccessible(true);
		f.set(WebFacingPlugin.getPlugin(), bundle);
	}

	/** Drops the plug-in made by install, so a later test can make its own shared instance. */
	static void uninstall() throws Exception {
		if (!made)
			return;
		Field f = WebFacingPlugin.class.getDeclaredField("fWebfacingPlugin");
		f.setAccessible(true);
		f.set(null, null);
		made = false;
	}

	/** A project at the given location, open. */
	static IProject project(final String location) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(proxy, m, args) -> m.getName().equals("getLocation") ? new Path(location)
						: m.getName().equals("isOpen") ? Boolean.TRUE : null);
	}
}
