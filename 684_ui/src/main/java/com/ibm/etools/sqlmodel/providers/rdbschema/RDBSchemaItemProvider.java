package com.ibm.etools.sqlmodel.providers.rdbschema;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

/**
 * Item provider of a relational schema (written: no part holds it; 684_ui's RDBSchemaItemProviderAdapterFactory package).
 * Labels and children come reflectively from the schema's features; subclasses narrow the children.
 */
public class RDBSchemaItemProvider extends ReflectiveItemProvider {
	public RDBSchemaItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
