// Stand-in: the application server's configuration model (com.ibm.websphere.models.config.classloader), the maker's: a class loader's reference to a shared library by its name.
package com.ibm.websphere.models.config.classloader;

public interface LibraryRef {

	String getLibraryName();

	void setLibraryName(String name);
}
