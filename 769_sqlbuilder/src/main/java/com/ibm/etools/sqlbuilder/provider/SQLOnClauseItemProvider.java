/*
 * Item provider for the ON clause of a join, built on SQLOnWhereBaseItemProvider, which supplies
 * the condition as the only child. It adds the parent link to the owning join table, an icon and a
 * fixed label. A change to the join-table link is fired to listeners directly. All other
 * notifications go to the base provider, which adapts the condition and fires condition changes.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLOnClause;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Inherits getChildrenReferences and createAdapter from SQLOnWhereBaseItemProvider unchanged.
 */
public class SQLOnClauseItemProvider extends SQLOnWhereBaseItemProvider implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLOnClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getParent(Object object){
		// The argument must be an SQLOnClause. The parent is the owning join table, which matches
		// SQLJoinTableItemProvider listing the ON clause as its child.
		return ((SQLOnClause)object).getSQLJoinTable();
	}
	
	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLOnClause");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
		// A fixed label, the same for every ON clause.
		return "SQLOnClause";
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Only the back-reference to the join table is handled here. Because the base class is
		// skipped for this feature, its condition adapter step does not run on this path.
		if (eStructuralFeature == pkg.getSQLOnClause_SQLJoinTable())
			fireNotifyChanged(notification);
		else
			//in all other cases, delegate to my SQLOnWhereBaseItemProvider, who knows how to fireNotifyChanged
			super.notifyChanged(notification);
	}
	
	
}
