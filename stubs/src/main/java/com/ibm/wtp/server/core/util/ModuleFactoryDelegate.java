// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: base of a factory that makes modules, keyed by id.
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.model.IModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ModuleFactoryDelegate {
	/** The modules made so far, by id. */
	protected Map modules = new HashMap();
	/** Whether the modules have been gathered. */
	protected boolean cached;

	/** The module with the given memento (its id), or null. */
	public IModule getModule(String memento) {
		return (IModule) modules.get(memento);
	}

	public List getModules() {
		return new ArrayList(modules.values());
	}

	/** Tells the factory's listeners of added and removed modules; nothing in the project registers one, so none is told. */
	protected void fireModuleFactoryEvent(final IModule[] added, final IModule[] removed) {
	}
}
