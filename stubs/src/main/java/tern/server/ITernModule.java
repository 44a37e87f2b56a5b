// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. A tern module (type definition or plugin).
package tern.server;

import tern.metadata.TernModuleMetadata;

public interface ITernModule {

	String getName();

	String getType();

	String getVersion();

	TernModuleMetadata getMetadata();

	ModuleType getModuleType();

	String getOrigin();
}
