/*
 * Item provider for SQLJoinTable objects. It extends SQLFromClauseContentItemProvider and is the
 * base of the join and join-group providers. Its only tree child is the ON clause, and its parent
 * is the left content, falling back to the right content. Each notification first attaches
 * content-provider adapters to the ON clause and both sides. It then fires join-kind, ON-clause,
 * left and right changes to listeners and passes other features to the superclass.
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
 * Subclasses override getChildrenReferences and notifyChanged but inherit getParent and the
 * private adapter helpers.
 */
public class SQLJoinTableItemProvider extends SQLFromClauseContentItemProvider implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";
		
	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLJoinTableItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getChildrenReferences(Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// A new list holding only the ON clause feature, so the two sides are not children at this
		// level.
		Collection result = new ArrayList();

		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		result.add(pkg.getSQLJoinTable_OnClause());
		return result;
	}

	
	public Object getParent(Object object){
		// The argument must be an SQLJoinTable, or the cast throws ClassCastException.
		SQLJoinTable joinTable = (SQLJoinTable)object;
		Object parent = null;
		// The left content is returned whenever it is set. The right content is used only when the
		// left is null, and null comes back when both are. For example, a table with both sides
		// set reports its left content as its parent.
		parent = joinTable.getLeftContent(); 
		if (parent != null) return parent;
		parent = joinTable.getRightContent();
		if (parent != null) return parent;		
		return null;
	}
	
	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLJoinTable");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
		// The label is "SQLJoinTable " followed by the join kind. A kind printing as X gives
		// "SQLJoinTable X".
		return new StringBuffer("SQLJoinTable ").append(((SQLJoinTable) object).getJoinKind()).toString();
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLJoinTable joinTable;
		Object object = notification.getNotifier();
		joinTable = (SQLJoinTable) object;
		// Runs for every notification that reaches this method, before the feature test, so a side
		// or ON clause set by this change is adapted before listeners refresh.
		createAdapter(joinTable);
		
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// All four join features are fired directly. Subclasses that override notifyChanged reach
		// this test only for features they do not handle themselves.
		if (eStructuralFeature == pkg.getSQLJoinTable_JoinKind() || eStructuralFeature == pkg.getSQLJoinTable_OnClause()|| eStructuralFeature == pkg.getSQLJoinTable_LeftContent()|| eStructuralFeature == pkg.getSQLJoinTable_RightContent())
			fireNotifyChanged(notification);
		else
			// in all other cases, delegate to my SQLFromClauseContentItemProvider, who knows how to fireNotifyChanged
			super.notifyChanged(notification);
	}
	
	/**
	 * Covers the three references that can hold child objects.
	 */
	private void createAdapter(SQLJoinTable sqlJoinTable){
		adapt(sqlJoinTable.getOnClause());
		adapt(sqlJoinTable.getLeftContent());
		adapt(sqlJoinTable.getRightContent());
	}
	private void adapt(Object object){
		// An unset reference is null and is skipped rather than passed to the factory. The adapt
		// result is discarded.
		if(object != null){
			adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		}
	}
	
}
