// Stand-in for the component test framework's listener registry (com.ibm.wbit.comptest.common.framework,
// the maker's library): listeners kept per listener type, each told through a NotifyAction.
package com.ibm.wbit.comptest.common.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationFramework {

	public interface NotifyAction {
		void doAction(Object listener);
	}

	private final Map listeners = new HashMap();

	public synchronized void addListener(Class type, Object listener) {
		List list = (List) listeners.get(type);
		if (list == null) {
			list = new ArrayList();
			listeners.put(type, list);
		}
		if (!list.contains(listener))
			list.add(listener);
	}

	public synchronized void removeListener(Class type, Object listener) {
		List list = (List) listeners.get(type);
		if (list != null)
			list.remove(listener);
	}

	public void notify(Class type, NotifyAction action) {
		Object[] targets;
		synchronized (this) {
			List list = (List) listeners.get(type);
			targets = list == null ? new Object[0] : list.toArray();
		}
		for (int i = 0; i < targets.length; i++)
			action.doAction(targets[i]);
	}
}
