/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: server model helpers over the modules and runtimes registered in memory.
 */
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.eclipse.core.resources.IProject;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

public class ServerUtil {

	private static final List modules = new ArrayList();
	private static final List runtimes = new ArrayList();

	/** Registers a module, as a module factory does. */
	public static void addModule(IModule module) {
		if (!modules.contains(module))
			modules.add(module);
	}

	/** Registers a runtime, as the resource manager does on save. */
	public static void addRuntime(IRuntime runtime) {
		if (!runtimes.contains(runtime))
			runtimes.add(runtime);
	}

	/** The module of the factory with the given memento (its name), or null. */
	public static IModule getModule(String factoryId, String memento) {
		for (Iterator it = modules.iterator(); it.hasNext();) {
			IModule m = (IModule) it.next();
			if (factoryId != null && factoryId.equals(m.getFactoryId()) && memento != null && memento.equals(m.getName()))
				return m;
		}
		return null;
	}

	/** The module held in the project, or null. */
	public static IProjectModule getModuleProject(IProject project) {
		for (Iterator it = modules.iterator(); it.hasNext();) {
			Object m = it.next();
			if (m instanceof IProjectModule && project != null && project.equals(((IProjectModule) m).getProject()))
				return (IProjectModule) m;
		}
		return null;
	}

	/** The modules of the given type (the factory id; all when null). */
	public static List getModules(String type, String version, boolean onlyProjectModules) {
		List list = new ArrayList();
		for (Iterator it = modules.iterator(); it.hasNext();) {
			IModule m = (IModule) it.next();
			if (type != null && !type.equals(m.getFactoryId()))
				continue;
			if (onlyProjectModules && !(m instanceof IProjectModule))
				continue;
			list.add(m);
		}
		return list;
	}

	/** Whether another registered runtime has the same name. */
	public static boolean isNameInUse(IRuntime runtime) {
		for (Iterator it = runtimes.iterator(); it.hasNext();) {
			IRuntime r = (IRuntime) it.next();
			if (r != runtime && r.getName() != null && r.getName().equals(runtime.getName()))
				return true;
		}
		return false;
	}
}
