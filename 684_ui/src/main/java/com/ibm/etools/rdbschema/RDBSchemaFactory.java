package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the RDBSchema model's objects (its package's factory instance).
 */
public interface RDBSchemaFactory extends EFactory {
}
