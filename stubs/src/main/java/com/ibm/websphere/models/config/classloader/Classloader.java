// Stand-in: the application server's configuration model (com.ibm.websphere.models.config.classloader), the maker's: a class loader of an application server and the shared libraries it references.
package com.ibm.websphere.models.config.classloader;

import org.eclipse.emf.common.util.EList;

public interface Classloader {

	/** The shared library references (LibraryRef) of the class loader, live: adding to it changes the class loader. */
	EList<LibraryRef> getLibraries();
}
