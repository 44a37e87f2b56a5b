/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.libraries),
 * the maker's: creates shared libraries.
 */
package com.ibm.websphere.models.config.libraries;

public interface LibrariesFactory {

	Library createLibrary();
}
