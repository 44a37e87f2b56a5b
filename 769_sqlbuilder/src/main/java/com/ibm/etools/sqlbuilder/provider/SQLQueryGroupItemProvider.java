/*
 * Adapts a query group for EMF edit viewers: the group's single grouped query is its tree child,
 * its full select is its parent, and its label is the fixed prefix plus the group's name. No image
 * is supplied. Each notification first asks the adapter factory to adapt the current grouped
 * query, then forwards changes to the operator kind, full select or query to listeners, passing
 * any other feature up to the query superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProvider;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLQueryGroupItemProvider extends SQLQueryItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLQueryGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Only the grouped query is declared as a child feature, so the tree shows at most one child
	 * under each group.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		references.add(sqlqueryPackage.getSQLQueryGroup_Query());
		return references;
	}

	public Object getParent(Object object) {
		// Overrides the superclass so that the group always appears under its owning full select
		// in the tree.
		return ((SQLQueryGroup) object).getFullSelect();
	}

	public Object getImage(Object object) {
		// Returns null for every group, so viewers draw these nodes with no icon.
		return null;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// For a group named Q1 the label is "SQLQueryGroup Q1"; a null name appends the text null.
		String label = new StringBuffer().append("SQLQueryGroup ").append(((SQLQueryGroup) object).getName())
				.toString();
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// The notifier is cast unchecked to a query group, and the query is adapted before the
		// dispatch below so a newly set query already has an adapter when listeners refresh.
		createAdapter((SQLQueryGroup) notification.getNotifier());
		// Operator kind, full select and query changes are fired here; everything else, including
		// features inherited from the query type, falls to the superclass.
		if (eStructuralFeature == sqlqueryPackage.getSQLQueryGroup_OperatorKind()
				|| eStructuralFeature == sqlqueryPackage.getSQLQueryGroup_FullSelect()
				|| eStructuralFeature == sqlqueryPackage.getSQLQueryGroup_Query())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	/**
	 * Makes sure the grouped query has an item provider adapter.
	 */
	private void createAdapter(SQLQueryGroup queryGroup) {
		// An unset query is skipped, so the factory is never asked to adapt null.
		if (queryGroup.getQuery() != null) {
			adapterFactory.adapt(queryGroup.getQuery(), IStructuredItemContentProvider.class);
		}
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
