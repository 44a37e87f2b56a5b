/*
 * Item provider for a grouped join table. It takes its parent lookup and adapter helpers from
 * SQLJoinTableItemProvider but lists the left and right contents as children instead of the ON
 * clause. Its label matches the plain join table label, and only the icon key differs. A left or
 * right content change is fired to listeners directly. Other features pass to the superclass,
 * which adapts the ON clause and both sides and then fires join-kind and ON-clause changes.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLJoinTable;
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
 * Shares all behaviour with SQLJoinItemProvider except the icon key and the label prefix.
 */
public class SQLJoinTableGroupItemProvider extends SQLJoinTableItemProvider implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLJoinTableGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(Object)
	 */
	public Collection getChildrenReferences(Object object) {

		// A new list is built on each call, with left before right, so the two sides appear in
		// that order in the tree.
		Collection result = new ArrayList();

		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		result.add(pkg.getSQLJoinTable_LeftContent());
		result.add(pkg.getSQLJoinTable_RightContent());
		return result;
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		// Only this icon key tells a group apart from a plain join table in the view.
		return SQLBuilderPlugin.getPlugin().getImage("SQLJoinTableGroup");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
	
		// The label is "SQLJoinTable ", a space, and then the join kind, the same text
		// SQLJoinTableItemProvider produces. A kind printing as X gives "SQLJoinTable X". The
		// argument must be an SQLJoinTable.
		return new StringBuffer("SQLJoinTable ").append(((SQLJoinTable) object).getJoinKind()).toString();
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Left and right changes are fired without reaching the superclass, so its adapter step is
		// skipped for them.
		if (eStructuralFeature == pkg.getSQLJoinTable_LeftContent()|| eStructuralFeature == pkg.getSQLJoinTable_RightContent())
			fireNotifyChanged(notification);
		else
			// in all other cases, delegate to my SQLJoinTableItemProvider, who knows how to fireNotifyChanged
			super.notifyChanged(notification);
	}
	
}
