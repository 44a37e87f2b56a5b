package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBSchema;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Item providers of the relational schema model (written: no part holds them): EMF's reflective providers,
 * which label, list children of, and build edit commands for the model's objects from its features.
 */
public class RDBSchemaItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {
	/** A schema gets its own provider from createRDBSchemaAdapter, which subclasses (774's wizard) override. */
	public Adapter createAdapter(Notifier target) {
		return target instanceof RDBSchema ? createRDBSchemaAdapter() : super.createAdapter(target);
	}

	public Adapter createRDBSchemaAdapter() {
		return super.createAdapter(null);
	}
}
