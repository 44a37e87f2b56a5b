package com.ibm.etools.j2ee.migration.classpath;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.eclipse.core.resources.IMarker;

/** A marker of a given type with given attributes (real markers need a workspace). */
public final class MarkerProxy {

	private MarkerProxy() {
	}

	public static IMarker create(final String type, final Map<String, Object> attributes) {
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("getType"))
				return type;
			if (name.equals("getAttribute") && args.length == 2) {
				Object value = attributes.get(args[0]);
				return value == null ? args[1] : value;
			}
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			throw new UnsupportedOperationException(name);
		});
	}
}
