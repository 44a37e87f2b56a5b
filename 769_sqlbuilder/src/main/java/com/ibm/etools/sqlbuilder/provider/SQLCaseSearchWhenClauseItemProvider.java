/*
 * Supplies the tree node, label, image and change events for a searched WHEN clause in the
 * builder's EMF item-provider tree. It is built on the case-expression provider. Its one child
 * reference is the clause's content, which replaces the parent's else-clause and case-clause pair.
 * notifyChanged handles content changes itself and passes every other change up, first to the
 * case-expression provider and then to the expression provider.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseSearchWhenClause;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * 
 * SQLCaseSearch WhenClause item provider
 * 
 */
public class SQLCaseSearchWhenClauseItemProvider extends
		SQLCaseExpressionItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public SQLCaseSearchWhenClauseItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLCaseExpressionItemProvider#
		getChildrenReferences(java.lang.Object)
	 */
	public Collection getChildrenReferences(Object object) {
		SQLQueryPackage exPackage = SQLQueryPackage.eINSTANCE;
		// Collections.singleton returns an immutable one-element set. Unlike the parent's
		// ArrayList, a caller cannot add references to it.
		return Collections.singleton(exPackage
				.getSQLCaseSearchWhenClause_Content());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLCaseExpressionItemProvider#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCaseSearchWhenClause");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLCaseExpressionItemProvider#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		SQLCaseSearchWhenClause exp = (SQLCaseSearchWhenClause) object;
		String label = exp.getName();
		// The name is appended as-is. A name "w1" gives "SQLCaseSearchWhenClause w1", and a
		// missing name shows as "null".
		return new StringBuffer().append("SQLCaseSearchWhenClause ").append(
				label).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLCaseExpressionItemProvider#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// Any other feature is passed up the chain. A change to an inherited case-expression
		// feature such as the else clause is therefore still refired, by
		// SQLCaseExpressionItemProvider.
		if (feature == sqPackage.getSQLCaseSearchWhenClause_Content())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

}
