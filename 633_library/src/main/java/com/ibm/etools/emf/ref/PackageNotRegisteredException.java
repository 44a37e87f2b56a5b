package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): no package is registered under a URI.
 */
public class PackageNotRegisteredException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PackageNotRegisteredException(String uri) {
		super("Package not registered: " + uri);
	}
}
