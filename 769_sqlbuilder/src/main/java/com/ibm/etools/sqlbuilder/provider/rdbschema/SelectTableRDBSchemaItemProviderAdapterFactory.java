package com.ibm.etools.sqlbuilder.provider.rdbschema;

import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBTableItemProvider;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.Adapter;

/**
 * The item providers of the relational model in SelectDBTablePage's tree (written: no part holds it): the tables
 * are what the page picks, so they are leaves (their columns are not listed).
 */
public class SelectTableRDBSchemaItemProviderAdapterFactory extends RDBSchemaItemProviderAdapterFactory {

	public Adapter createRDBTableAdapter() {
		return new RDBTableItemProvider(this) {
			public Collection getChildrenReferences(Object object) {
				return Collections.EMPTY_LIST;
			}
		};
	}
}
