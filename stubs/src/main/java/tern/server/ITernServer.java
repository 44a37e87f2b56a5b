// Stand-in for tern.java (the Java bridge to the tern.js JavaScript code-analysis engine and its
// Eclipse IDE integration), which no registry serves. The tern server a project runs.
package tern.server;

public interface ITernServer {

	void dispose();

	boolean isDisposed();
}
