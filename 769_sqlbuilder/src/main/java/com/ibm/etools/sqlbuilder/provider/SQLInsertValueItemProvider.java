/*
 * Supplies the tree children, parent link, icon and label for an SQLInsertValue object, and reacts
 * to its change notifications. Its only child feature is the value reference, and its parent is
 * the owning insert list. Each notification first asks the adapter factory for a content-provider
 * adapter on every element of the value list. It then fires value, referenced-column and
 * insert-list changes straight to listeners and hands any other feature to the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLInsertValue;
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
 * Item provider for one insert value. It derives from SQLQueryItemProviderAdapter directly rather
 * than from another provider in this package.
 */
public class SQLInsertValueItemProvider extends SQLQueryItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLInsertValueItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// A fresh singleton set naming the value feature, so only the objects held in the value
		// list appear as tree children. The referenced column is not a child, although its changes
		// are fired in notifyChanged.
		return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLInsertValue_Value());
	}

	public Object getParent(Object object){
		// The argument must be an SQLInsertValue, or the cast throws ClassCastException.
		return ((SQLInsertValue)object).getSQLInsertList(); 
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLInsertValue");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
		// A fixed label, the same for every insert value whatever its contents.
		return "SQLInsertValue";
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLInsertValue sqlInsertValue;
		Object sqlSubObjectInNotification = notification.getNotifier();
		sqlInsertValue = (SQLInsertValue) sqlSubObjectInNotification;
		// Adapting comes before any firing, so a value added by this change already has an adapter
		// when listeners refresh.
		createAdapter(sqlInsertValue);
		
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// These three features are fired to this provider's listeners directly. Every other
		// feature goes to the superclass handling.
		if (eStructuralFeature == pkg.getSQLInsertValue_Value()
		  ||eStructuralFeature == pkg.getSQLInsertValue_ReferencedColumn()
		  || eStructuralFeature == pkg.getSQLInsertValue_SQLInsertList()) {
			fireNotifyChanged(notification);
		}
		else{
			super.notifyChanged(notification);
		}		
	}
	
	private void createAdapter(SQLInsertValue sqlInsertValue){
		// The value list is iterated with no null check, and an empty list adapts nothing. The
		// adapt result is discarded because the call is made only for the adapter it creates or
		// attaches.
		Iterator iter=sqlInsertValue.getValue().iterator();
		while(iter.hasNext()){
			adapterFactory.adapt(iter.next(), IStructuredItemContentProvider.class);
		}
	}
}
