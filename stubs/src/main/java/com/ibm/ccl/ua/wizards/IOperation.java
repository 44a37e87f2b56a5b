// Stand-in for the maker's user-assistance sample wizards library (com.ibm.ccl.ua.wizards): the
// operation a sample wizard runs after it has imported a sample's projects.
package com.ibm.ccl.ua.wizards;

import org.eclipse.core.runtime.CoreException;

public interface IOperation {
	void execute() throws CoreException;
}
