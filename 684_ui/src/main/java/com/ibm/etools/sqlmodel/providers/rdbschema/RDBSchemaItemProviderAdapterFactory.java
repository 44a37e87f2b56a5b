package com.ibm.etools.sqlmodel.providers.rdbschema;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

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
		if (target instanceof RDBTable) return createRDBTableAdapter();
		if (target instanceof RDBColumn) return createRDBColumnAdapter();
		return target instanceof RDBSchema ? createRDBSchemaAdapter() : super.createAdapter(target);
	}

	/** Tables and columns get their providers from these, which subclasses (163's mapping factory) override. */
	public Adapter createRDBTableAdapter() {
		return new RDBTableItemProvider(this);
	}

	public Adapter createRDBColumnAdapter() {
		return new RDBColumnItemProvider(this);
	}

	public Adapter createRDBSchemaAdapter() {
		return super.createAdapter(null);
	}
}
