/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.libraries),
 * the maker's: the factory of plain in-memory shared libraries.
 */
package com.ibm.websphere.models.config.libraries.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.websphere.models.config.libraries.LibrariesFactory;
import com.ibm.websphere.models.config.libraries.Library;

public class LibrariesFactoryImpl implements LibrariesFactory {

	public Library createLibrary() {
		return new LibraryImpl();
	}

	static class LibraryImpl implements Library {
		private String name;
		private String description;
		private final EList<String> classPath = new BasicEList<String>();

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public EList<String> getClassPath() {
			return classPath;
		}
	}
}
