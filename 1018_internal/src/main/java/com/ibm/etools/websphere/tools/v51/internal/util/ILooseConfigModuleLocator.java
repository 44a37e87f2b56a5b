package com.ibm.etools.websphere.tools.v51.internal.util;

import java.util.Map;

import org.eclipse.wst.server.core.IModule;

/**
 * Finds the modules of a project for the server's loose (unpackaged) application
 * configuration. The run-on-server support contributes the implementation.
 */
public interface ILooseConfigModuleLocator {

	/** True when moduleName names a module of the enterprise application earModule. */
	boolean isModuleInEar(IModule earModule, String moduleName);

	/**
	 * The binary library archives of the web module: runtime path relative to the web module
	 * to the archive's absolute path on disk; null without a web module.
	 */
	Map retrieveLooseWebBinaryArchivesMap(IModule webModule);
}
