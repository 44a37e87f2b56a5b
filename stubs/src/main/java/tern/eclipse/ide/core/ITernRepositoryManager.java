// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The manager of the tern repositories.
package tern.eclipse.ide.core;

public interface ITernRepositoryManager {

	IIDETernRepository getDefaultRepository();
}
