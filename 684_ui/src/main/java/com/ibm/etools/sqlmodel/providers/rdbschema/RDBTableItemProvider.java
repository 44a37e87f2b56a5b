package com.ibm.etools.sqlmodel.providers.rdbschema;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

/**
 * Item provider of a relational table: labels reflectively; children by the references
 * getChildrenReferences names (by default every containment feature), which subclasses narrow.
 */
public class RDBTableItemProvider extends ReflectiveItemProvider {
	public RDBTableItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		return super.getChildrenFeatures(object);
	}

	protected Collection getChildrenFeatures(Object object) {
		return getChildrenReferences(object);
	}
}
