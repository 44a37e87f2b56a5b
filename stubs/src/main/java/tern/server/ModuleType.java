// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The kinds of tern module: a type definition or a plugin.
package tern.server;

public enum ModuleType {
	Def, Plugin
}
