// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: base of a factory that makes modules, keyed by id.
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ModuleFactoryDelegate {
	/** The modules made so far, by id. */
	protected Map modules = new HashMap();
	/** Whether the modules have been gathered. */
	protected boolean cached;
	private final List listeners = new ArrayList();

	/** The module with the given memento (its id), or null. */
	public IModule getModule(String memento) {
		return (IModule) modules.get(memento);
	}

	public List getModules() {
		return new ArrayList(modules.values());
	}

	public void addModuleFactoryListener(IModuleFactoryListener listener) {
		listeners.add(listener);
	}

	public void removeModuleFactoryListener(IModuleFactoryListener listener) {
		listeners.remove(listener);
	}

	protected void fireModuleFactoryEvent(final IModule[] added, final IModule[] removed) {
		IModuleFactoryEvent event = new IModuleFactoryEvent() {
		};
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();)
			((IModuleFactoryListener) it.next()).moduleFactoryChanged(event);
	}
}
