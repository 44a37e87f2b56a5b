// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The tern project of a workspace project.
package tern.eclipse.ide.core;

import org.eclipse.core.resources.IProject;

import tern.ITernProject;
import tern.server.ITernServer;

public interface IIDETernProject extends ITernProject {

	IProject getProject();

	/** The project's running tern server, null when none runs. */
	ITernServer getTernServer();
}
