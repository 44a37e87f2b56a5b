/*
 * Gives a scalar select expression a fixed image and a label made of a prefix and the expression's
 * name for EMF edit viewers. It declares no child features of its own and creates no adapters when
 * notified. Changes to its three subquery-related features are fired to listeners directly, and
 * any other feature is handed to the expression superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLScalarSelectExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLScalarSelectExpressionItemProvider extends SQLExpressionItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLScalarSelectExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getImage(Object object) {
		// Every scalar select expression shares one icon, looked up from the builder plugin by a
		// fixed key.
		return SQLBuilderPlugin.getPlugin().getImage("SQLScalarSelectExpression");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// An expression named total gets the label "SQLScalarSelectExpression total"; a null name
		// appends the text null.
		String label = new StringBuffer().append("SQLScalarSelectExpression ").append(
				((SQLScalarSelectExpression) object).getName()).toString();
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// The left subquery, subquery and query links are treated as this type's own features;
		// unlike the predicate and group providers, nothing here adapts the linked objects before
		// listeners are told.
		if (eStructuralFeature == sqlqueryPackage.getSQLScalarSelectExpression_LeftSubQuery()
				|| eStructuralFeature == sqlqueryPackage.getSQLScalarSelectExpression_SubQuery()
				|| eStructuralFeature == sqlqueryPackage.getSQLScalarSelectExpression_Query())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
