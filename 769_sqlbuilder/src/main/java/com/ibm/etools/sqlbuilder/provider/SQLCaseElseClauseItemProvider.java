/*
 * Supplies the tree node, label, image and change events for the ELSE part of an SQL CASE
 * expression in the builder's EMF item-provider tree. Its only child reference is the result. Its
 * parent is the owning case expression, read through the clause's back reference. The image is
 * looked up in the plugin under the key "SQLCaseElseClause". The label shows the clause's
 * result-is-null value. Changes to the result-is-null flag, the owning case expression or the
 * result are refired, and all other changes go to the inherited adapter.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseElseClause;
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

/**
 * 
 * SQLCaseElseClause Item Provider
 * 
 */
public class SQLCaseElseClauseItemProvider extends SQLQueryItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public SQLCaseElseClauseItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#
		getChildrenReferences(java.lang.Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// The result is the only child reference, so the tree shows just the else result under
		// this node.
		Collection ret = new ArrayList();
		SQLQueryPackage exPackage = SQLQueryPackage.eINSTANCE;
		ret.add(exPackage.getSQLCaseElseClause_Result());
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getParent(java.lang.Object)
	 */
	public Object getParent(Object object) {
		SQLCaseElseClause exp = (SQLCaseElseClause) object;
		// The parent comes from the clause's own link to its case expression, not from the tree.
		return exp.getSQLCaseExpression();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCaseElseClause");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		// The value is appended as an Object, so StringBuffer renders it with toString, or as
		// "null" when there is none. A Boolean.TRUE value gives "SQLCaseElseClause true".
		Object label = ((SQLCaseElseClause)object).getResultIsNull();
		return new StringBuffer().append("SQLCaseElseClause ").append(label)
				.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// These three features are refired to this provider's listeners. Every other feature falls
		// through to the inherited handling.
		if (feature == sqPackage.getSQLCaseElseClause_ResultIsNull()
				|| feature == sqPackage.getSQLCaseElseClause_SQLCaseExpression()
				|| feature == sqPackage.getSQLCaseElseClause_Result())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

}
