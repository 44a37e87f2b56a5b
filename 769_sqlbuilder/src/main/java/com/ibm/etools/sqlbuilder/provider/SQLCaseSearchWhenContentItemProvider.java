/*
 * Supplies the tree node, label, image and change events for one condition-and-result entry of a
 * searched WHEN clause in the builder's EMF item-provider tree. The children are the search
 * condition followed by the search case result. getChildReference sends any
 * SQLSearchConditionGroup child to the search-condition reference and lets the inherited lookup
 * place every other child. The parent is the owning searched WHEN clause. The label is a fixed
 * string, so every entry looks the same in the tree. Changes to the owning clause, the condition
 * or the result are refired, and the rest go to the inherited adapter.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseSearchWhenContent;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSearchConditionGroup;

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

/**
 * 
 * SQLCaseSearchWhenContent item provider
 * 
 */
public class SQLCaseSearchWhenContentItemProvider extends
		SQLQueryItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public SQLCaseSearchWhenContentItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(java.lang.Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// The condition is listed before the result, which fixes their order in the tree.
		Collection ret = new ArrayList();
		SQLQueryPackage exPackage = SQLQueryPackage.eINSTANCE;
		ret.add(exPackage.getSQLCaseSearchWhenContent_SearchCondition());
		ret.add(exPackage.getSQLCaseSearchWhenContent_SearchCaseResult());
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildReference(java.lang.Object, java.lang.Object)
	 */
	protected EReference getChildReference(Object object, Object child) {
		EObject exp = (EObject) child;
		SQLQueryPackage exPackage = SQLBuilderPlugin.getPlugin().getSQLQueryPackage();
		// The check uses the child's runtime type. A condition group always maps to the
		// search-condition reference, even if it sits in another slot. Any other child, such as a
		// result expression, is resolved by the inherited lookup.
		if (exp instanceof SQLSearchConditionGroup)
			return exPackage.getSQLCaseSearchWhenContent_SearchCondition();
		return super.getChildReference(object, child);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getParent(java.lang.Object)
	 */
	public Object getParent(Object object) {
		SQLCaseSearchWhenContent exp = (SQLCaseSearchWhenContent) object;
		// The parent is read from the entry's link to its searched WHEN clause.
		return exp.getSQLCaseSearchWhenClause();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCaseSearchWhenContent");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		// The label does not depend on the entry's condition or result.
		return "SQLCaseSearchWhenContent";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// These three features are refired to this provider's listeners. Every other feature is
		// handled by SQLQueryItemProviderAdapter.
		if (feature == sqPackage.getSQLCaseSearchWhenContent_SQLCaseSearchWhenClause()
				|| feature == sqPackage.getSQLCaseSearchWhenContent_SearchCondition()
				|| feature == sqPackage.getSQLCaseSearchWhenContent_SearchCaseResult())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

}
