/*
 * Adapts a predicate in the SQL query model for EMF edit viewers, showing its left and right
 * operands as tree children, with an image and a label built from the comparison kind. On each
 * model notification it first asks the adapter factory for adapters on the current operands, so an
 * operand just set on the predicate is adapted before listeners refresh. Changes to the comparison
 * kind or either operand go straight to this provider's listeners; any other feature goes to the
 * search-condition superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLPredicate;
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

public class SQLPredicateItemProvider extends SQLSearchConditionItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLPredicateItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * A new list is built on each call, and left comes before right, so the default children
	 * computation lists the left operand first under the predicate.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		references.add(sqlqueryPackage.getSQLPredicate_Left());
		references.add(sqlqueryPackage.getSQLPredicate_Right());
		return references;
	}

	public Object getImage(Object object) {
		// The image comes from the builder plugin by a fixed key, so every predicate shows the
		// same icon whatever its comparison kind.
		return SQLBuilderPlugin.getPlugin().getImage("SQLPredicate");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The comparison kind is appended in its string form after the fixed prefix and a space,
		// so the label changes whenever the kind does.
		String label = new StringBuffer().append("SQLPredicate ").append(((SQLPredicate) object).getComparisonKind())
				.toString();
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		// The notifier is cast without a check, so this provider must only be attached to
		// SQLPredicate objects.
		SQLPredicate sqlPredicate = (SQLPredicate) notification.getNotifier();
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Adapting runs before the dispatch below, so that a newly assigned operand has a
		// content-provider adapter by the time listeners react to the change.
		createAdapter(sqlPredicate);
		// These three features belong to the predicate itself; parent links such as the owning
		// group are left to the superclass branch.
		if (eStructuralFeature == sqlqueryPackage.getSQLPredicate_ComparisonKind()
				|| eStructuralFeature == sqlqueryPackage.getSQLPredicate_Left()
				|| eStructuralFeature == sqlqueryPackage.getSQLPredicate_Right())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	/**
	 * Makes sure the left and right expressions have item provider adapters.
	 */
	private void createAdapter(SQLPredicate pred) {
		// Each operand is adapted only when it is set, so a predicate with one or both sides unset
		// does not pass null to the factory.
		if (pred.getLeft() != null) {
			adapterFactory.adapt(pred.getLeft(), IStructuredItemContentProvider.class);
		}
		if (pred.getRight() != null) {
			adapterFactory.adapt(pred.getRight(), IStructuredItemContentProvider.class);
		}
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
