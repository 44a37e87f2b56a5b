package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Test fakes: an interface answering each no-argument or named call from a map; set*() calls are recorded into it (by key, or by method name). */
public class Fakes {
	public static <T> T of(Class<T> type, final Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, m, args) -> {
			String n = m.getName();
			if (n.equals("equals")) return proxy == args[0];
			if (n.equals("hashCode")) return System.identityHashCode(proxy);
			if (n.startsWith("set") && args != null && args.length == 2) { answers.put((String) args[0], args[1]); return null; }
			if (n.startsWith("set") && args != null && args.length == 1) { answers.put(n, args[0]); return null; }
			Object key = args != null && args.length == 1 && args[0] instanceof String ? args[0] : n;
			Object v = answers.get(key);
			if (v == null && m.getReturnType() == boolean.class) return false;
			if (v == null && m.getReturnType() == int.class) return 0;
			return v;
		}));
	}

	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}
