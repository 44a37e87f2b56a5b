// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. Module helper: adds a module to a project as a lib
// (type definition) or a plugin, by its kind.
package tern.utils;

import tern.ITernProject;
import tern.server.ITernModule;
import tern.server.ModuleType;

public class TernModuleHelper {

	public static void update(ITernModule module, ITernProject project) {
		if (module.getModuleType() == ModuleType.Plugin)
			project.addPlugin(module.getName());
		else
			project.addLib(module.getName());
	}
}
