package com.ibm.etools.sqlmodel.providers.rdbschema;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

/**
 * Item provider of a relational column: label, parent and properties come reflectively from the
 * column's features; subclasses change the label and parent.
 */
public class RDBColumnItemProvider extends ReflectiveItemProvider {
	public RDBColumnItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
