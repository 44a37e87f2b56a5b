package com.ibm.etools.sqlmodel.providers.rdbschema;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Item providers of the relational schema model (written: no part holds them): EMF's reflective providers,
 * which label, list children of, and build edit commands for the model's objects from its features.
 */
public class RDBSchemaItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
}
