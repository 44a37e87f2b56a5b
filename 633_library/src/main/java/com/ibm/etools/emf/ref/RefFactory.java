package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): makes the objects of a package.
 */
public interface RefFactory {

	/** A new object of the named class of the factory's package. */
	Object create(String className);

	RefPackage refPackage();
}
