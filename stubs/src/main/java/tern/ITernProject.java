// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. A tern project: the type definitions (libs) and
// plugins it loads, kept in its .tern-project file.
package tern;

import java.io.IOException;
import java.util.List;

public interface ITernProject {

	List<String> getLibs();

	List<String> getPlugins();

	void addLib(String name);

	void addPlugin(String name);

	/** Writes the .tern-project file. */
	void save() throws IOException;
}
