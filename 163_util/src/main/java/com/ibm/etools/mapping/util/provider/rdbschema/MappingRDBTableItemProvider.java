/*
 * Table item provider, returned by the mapping factory's table adapter method, whose children are
 * limited to the table's columns.
 */
package com.ibm.etools.mapping.util.provider.rdbschema;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBTableItemProvider;

import java.util.ArrayList;
import java.util.Collection;

public class MappingRDBTableItemProvider extends RDBTableItemProvider {

	public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
	public MappingRDBTableItemProvider(RDBSchemaItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Ignores the model argument and builds a new one-element list holding the abstract-table
	 * columns feature, so no other reference becomes a child.
	 */
	public Collection getChildrenReferences(Object model) {
		ArrayList feature = new ArrayList();
		feature.add(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Columns());
		return feature;
	}
}
