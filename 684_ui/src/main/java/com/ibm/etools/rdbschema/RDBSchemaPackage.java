package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EPackage;

/**
 * The RDBSchema model's package, registered in the EMF package registry under
 * http:///com/ibm/etools/rdbschema.ecore.
 */
public interface RDBSchemaPackage extends EPackage {
}
