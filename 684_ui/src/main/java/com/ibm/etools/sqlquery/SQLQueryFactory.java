package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the SQLQuery model's objects (its package's factory instance).
 */
public interface SQLQueryFactory extends EFactory {
}
