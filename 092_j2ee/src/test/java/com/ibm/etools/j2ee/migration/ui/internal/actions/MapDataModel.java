package com.ibm.etools.j2ee.migration.ui.internal.actions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/** A data model over a map of properties (the real one needs the data model provider registry). */
final class MapDataModel implements InvocationHandler {

	final Map<String, Object> properties = new HashMap<String, Object>();

	static IDataModel create(Object... keysAndValues) {
		MapDataModel handler = new MapDataModel();
		for (int i = 0; i < keysAndValues.length; i += 2)
			handler.properties.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return (IDataModel) Proxy.newProxyInstance(IDataModel.class.getClassLoader(), new Class[] { IDataModel.class }, handler);
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("isProperty"))
			return properties.containsKey(args[0]);
		if (name.equals("getBooleanProperty"))
			return Boolean.TRUE.equals(properties.get(args[0]));
		if (name.startsWith("get") && name.endsWith("Property"))
			return properties.get(args[0]);
		if (name.startsWith("set") && name.endsWith("Property")) {
			properties.put((String) args[0], args[1]);
			return null;
		}
		if (name.equals("equals"))
			return proxy == args[0];
		if (name.equals("hashCode"))
			return System.identityHashCode(proxy);
		throw new UnsupportedOperationException(name);
	}
}
