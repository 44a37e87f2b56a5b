/*
 * Gives a join node its tree children, icon and label, and reuses SQLJoinTableItemProvider for the
 * rest. Unlike that superclass, its children are the left and right contents, in that order,
 * rather than the ON clause. A left or right content change is fired to listeners at once. Any
 * other feature goes to the superclass, which adapts the ON clause and both sides before choosing
 * whether to fire.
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
 * Inherits the parent lookup and the adapter helpers from SQLJoinTableItemProvider and overrides
 * only children, icon, label and notification routing.
 */
public class SQLJoinItemProvider extends SQLJoinTableItemProvider implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLJoinItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(Object)
	 */
	public Collection getChildrenReferences(Object object) {

		// A new list is built on each call. Adding left before right fixes the order of the two
		// children in the tree.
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
		return SQLBuilderPlugin.getPlugin().getImage("SQLJoin");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
	
		// The label is "SQLJoin ", a space, and then the join kind as StringBuffer.append prints
		// it. For example, a kind printing as X gives "SQLJoin X". The argument must be an
		// SQLJoinTable.
		return new StringBuffer("SQLJoin ").append(((SQLJoinTable) object).getJoinKind()).toString();
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Left and right changes bypass the superclass, so SQLJoinTableItemProvider's adapter step
		// does not run for them on this path.
		if (eStructuralFeature == pkg.getSQLJoinTable_LeftContent()|| eStructuralFeature == pkg.getSQLJoinTable_RightContent())
			fireNotifyChanged(notification);
		else
			// in all other cases, delegate to my SQLJoinTableItemProvider, who knows how to fireNotifyChanged
			super.notifyChanged(notification);
	}
	
}
