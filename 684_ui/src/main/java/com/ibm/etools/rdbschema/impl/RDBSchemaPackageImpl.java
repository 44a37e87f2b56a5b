package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EPackage;

import com.ibm.etools.rdbschema.RDBSchemaPackage;

/**
 * The RDBSchema model's package. Whoever writes the model's classes makes this the package
 * implementation; until then init gives the package registered under the model's namespace.
 */
public class RDBSchemaPackageImpl {

	/**
	 * The package registered under http:///com/ibm/etools/rdbschema.ecore, or null when none is.
	 */
	public static RDBSchemaPackage init() {
		return (RDBSchemaPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rdbschema.ecore"); //$NON-NLS-1$
	}
}
