// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. A repository of tern modules.
package tern.eclipse.ide.core;

import tern.TernException;
import tern.server.ITernModule;

public interface IIDETernRepository {

	String getName();

	ITernModule[] getModules() throws TernException;
}
