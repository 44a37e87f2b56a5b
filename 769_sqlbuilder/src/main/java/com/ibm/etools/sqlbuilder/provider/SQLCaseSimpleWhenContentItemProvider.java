/*
 * Adapts one simple WHEN entry of a SQL CASE expression for EMF tree and label viewers. The tree
 * shows the entry's simple case result and its when value as children, and the owning simple when
 * clause is reported as the parent. Changes to the container link or to either child reference are
 * sent straight to viewers through fireNotifyChanged, and all other changes go to the inherited
 * handler.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseSimpleWhenContent;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLScalarSelectExpression;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLCaseSimpleWhenContentItemProvider extends SQLQueryItemProviderAdapter implements IEditingDomainItemProvider,	IStructuredItemContentProvider,	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLCaseSimpleWhenContentItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Children are gathered from these features in the order they are added, so the case result
	 * comes before the when value.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		references.add(sqlquery.getSQLCaseSimpleWhenContent_SimpleCaseResult());
		references.add(sqlquery.getSQLCaseSimpleWhenContent_When());
		return references;
	}

	/**
	 * Chooses the feature that a given child sits under. Any SQLScalarSelectExpression child is
	 * placed under the simple case result, and every other child type is resolved by the inherited
	 * lookup.
	 */
	protected EReference getChildReference(Object object, Object child) {
		EObject eobject = (EObject) child;
		SQLQueryPackage sqlPackage = SQLBuilderPlugin.getPlugin().getSQLQueryPackage();
		if (eobject instanceof SQLScalarSelectExpression) {
			return sqlPackage.getSQLCaseSimpleWhenContent_SimpleCaseResult();
		}
		return super.getChildReference(object, child);
	}

	/**
	 * Returns the owning simple when clause; an entry with no owner yields whatever that getter
	 * returns for a detached object.
	 */
	public Object getParent(Object object) {
		return ((SQLCaseSimpleWhenContent) object).getSQLCaseSimpleWhenClause();
	}
	
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCaseSimpleWhenContent");
	}

	/**
	 * Every entry gets the same fixed label, and nothing from the object itself is shown.
	 */
	public String getText(Object object) {
		return "SQLCaseSimpleWhenContent";
	}

	/**
	 * Only the owner link and the two child references are handled here; a match is forwarded to
	 * viewers and the method returns without calling the inherited handler.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		if (feature == sqlquery.getSQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause()
				|| feature == sqlquery.getSQLCaseSimpleWhenContent_SimpleCaseResult()
				|| feature == sqlquery.getSQLCaseSimpleWhenContent_When()) {
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

}
