/*
 * Supplies the tree children, parent link, icon and label for an SQLOrderByClause, and reacts to
 * its changes. Its only child feature is the order-by list, and its parent is the owning query.
 * Each notification first asks the factory for a content-provider adapter on every order-by entry.
 * It then fires order-by and query-link changes to listeners and passes other features to the
 * superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLOrderByClause;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Pairs with SQLOrderByExpressionItemProvider, whose getParent returns this clause.
 */
public class SQLOrderByClauseItemProvider extends SQLQueryItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLOrderByClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// A fresh singleton set, so only the order-by entries appear as children of the clause.
		return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLOrderByClause_OrderBy());
	}

	public Object getParent(Object object){
		// The argument must be an SQLOrderByClause, or the cast throws ClassCastException.
		return ((SQLOrderByClause)object).getSQLQuery(); 
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLOrderByClause");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
		// A fixed label, the same for every clause.
		return "SQLOrderByClause";
	}
	

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLOrderByClause sqlOrderByClause;
		Object sqlSubObjectInNotification = notification.getNotifier();
		sqlOrderByClause = (SQLOrderByClause) sqlSubObjectInNotification;
		// Adapting comes before firing, so an entry added by this change already has an adapter
		// when listeners refresh.
		createAdapter(sqlOrderByClause);
		
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Changes to the entries or to the link back to the query are fired directly. Every other
		// feature goes to the superclass handling.
		if (eStructuralFeature == pkg.getSQLOrderByClause_OrderBy() || eStructuralFeature == pkg.getSQLOrderByClause_SQLQuery())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}
	private void createAdapter(SQLOrderByClause sqlOrderByClause){
		// A null list is skipped, and an empty list adapts nothing.
		if(sqlOrderByClause.getOrderBy() != null){
			Iterator iter=sqlOrderByClause.getOrderBy().iterator();
			while(iter.hasNext()){
				// Each entry is adapted in list order. The adapt result is discarded because the
				// call is made only for the adapter it creates or attaches.
				adapterFactory.adapt(iter.next(), IStructuredItemContentProvider.class);
			}
		}
	}
}
