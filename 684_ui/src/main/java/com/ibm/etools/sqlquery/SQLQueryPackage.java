package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EPackage;

/**
 * The SQLQuery model's package, registered in the EMF package registry under
 * http:///com/ibm/etools/sqlquery.ecore.
 */
public interface SQLQueryPackage extends EPackage {
}
