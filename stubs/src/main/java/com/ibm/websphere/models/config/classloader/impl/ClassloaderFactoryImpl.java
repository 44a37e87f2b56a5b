// Stand-in: the application server's configuration model (com.ibm.websphere.models.config.classloader), the maker's: the factory of plain in-memory shared library references.
package com.ibm.websphere.models.config.classloader.impl;

import com.ibm.websphere.models.config.classloader.LibraryRef;

public class ClassloaderFactoryImpl {

	public LibraryRef createLibraryRef() {
		return new LibraryRefImpl();
	}

	static class LibraryRefImpl implements LibraryRef {
		private String libraryName;

		public String getLibraryName() {
			return libraryName;
		}

		public void setLibraryName(String name) {
			libraryName = name;
		}
	}
}
