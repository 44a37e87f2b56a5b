package com.ibm.etools.struts.graphical.config.managers;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * A change of the Struts configuration of a web module; the source is the module's component or project.
 * The event names the modules that were added, deleted or whose config files changed, and says
 * whether the component's config file cache is being disposed of.
 */
public class ModuleChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/** True when the component's config file cache is disposed of with this change. */
	public boolean cacheToBeDisposed = false;

	private final List newModules = new ArrayList();

	private final List deletedModules = new ArrayList();

	private final List modifiedModules = new ArrayList();

	public ModuleChangeEvent(Object source) {
		super(source);
	}

	/** Records a module that is new with this change. */
	public void newModule(String moduleName) {
		newModules.add(moduleName);
	}

	/** Records a module that this change deleted. */
	public void deletedModule(String moduleName) {
		deletedModules.add(moduleName);
	}

	/** Records a module whose config files this change modified. */
	public void modifiedModule(String moduleName) {
		modifiedModules.add(moduleName);
	}
}
