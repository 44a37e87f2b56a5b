/*
 * Adapts a group of two search conditions joined by an operator for EMF edit viewers. The left and
 * right conditions are the group's tree children, and the label shows the operator kind. Each
 * notification first adapts both current operands, then fires operator, left and right changes
 * directly and passes any other feature to the search-condition superclass. That superclass runs
 * its own adapter pass, which for a group adapts the same two operands again before handling
 * parent links.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSearchConditionGroup;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLSearchConditionGroupItemProvider extends SQLSearchConditionItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLSearchConditionGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Left is added before right, so the left condition is listed first under the group, matching
	 * their order in the condition text.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		references.add(sqlqueryPackage.getSQLSearchConditionGroup_Left());
		references.add(sqlqueryPackage.getSQLSearchConditionGroup_Right());
		return references;
	}

	public Object getImage(Object object) {
		// The icon is fetched from the builder plugin by a fixed key and does not change with the
		// operator kind.
		return SQLBuilderPlugin.getPlugin().getImage("SQLSearchConditionGroup");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The operator kind is appended after the prefix and a space, so switching the operator
		// changes the label.
		String label = new StringBuffer().append("SQLSearchConditionGroup ").append(
				((SQLSearchConditionGroup) object).getOperatorKind()).toString();
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		// The notifier is cast unchecked to a condition group, so this provider must only be
		// attached to such groups.
		createAdapter((SQLSearchConditionGroup) notification.getNotifier());
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// These features are the group's own; its links to a parent on/where clause, enclosing
		// group or case branch are dispatched by the superclass.
		if (eStructuralFeature == sqlqueryPackage.getSQLSearchConditionGroup_OperatorKind()
				|| eStructuralFeature == sqlqueryPackage.getSQLSearchConditionGroup_Left()
				|| eStructuralFeature == sqlqueryPackage.getSQLSearchConditionGroup_Right())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	/**
	 * Makes sure the left and right conditions have item provider adapters.
	 */
	private void createAdapter(SQLSearchConditionGroup pred) {
		// Each side is adapted only when present, so a half-built group with one empty side does
		// not pass null to the factory.
		if (pred.getLeft() != null) {
			adapterFactory.adapt(pred.getLeft(), IStructuredItemContentProvider.class);
		}
		if (pred.getRight() != null) {
			adapterFactory.adapt(pred.getRight(), IStructuredItemContentProvider.class);
		}
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
