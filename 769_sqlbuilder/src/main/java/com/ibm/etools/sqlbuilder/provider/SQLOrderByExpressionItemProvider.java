/*
 * Supplies the parent link, icon and label for a single order-by entry and routes its change
 * notifications. Its parent is the owning order-by clause, and its label carries the sort kind. It
 * overrides no child references and adapts no sub-objects. Changes to the sort kind, the
 * referenced column or the clause link are fired straight to listeners, and any other feature goes
 * to the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLOrderByExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Has no getChildrenReferences override, so which children it shows comes from
 * SQLQueryItemProviderAdapter.
 */
public class SQLOrderByExpressionItemProvider extends SQLQueryItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Software Ltd. 2000, 2002.";

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#SQLQueryItemProviderAdapter(SQLQueryItemProviderAdapterFactory)
	 */
	public SQLOrderByExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getParent(Object object){
		// The argument must be an SQLOrderByExpression. The parent matches the clause whose
		// provider lists this entry as a child.
		return ((SQLOrderByExpression)object).getSQLOrderByClause(); 
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getImage(Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLOrderByExpression");
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#getText(Object)
	 */
	public String getText(Object object) {
		// The label is "SQLOrderByExpression ", a space, and then the order-by kind as
		// StringBuffer.append prints it. A kind printing as X gives "SQLOrderByExpression X".
		return new StringBuffer("SQLOrderByExpression ").append(((SQLOrderByExpression) object).getOrderByKind()).toString();
	}

	/**
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage pkg = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// There is no adapter step before this test, unlike the clause provider, so notifications
		// are only routed. These three features are fired directly, and every other feature goes
		// to the superclass.
		if (eStructuralFeature == pkg.getSQLOrderByExpression_OrderByKind() || eStructuralFeature == pkg.getSQLOrderByExpression_ReferencedColumn() || eStructuralFeature == pkg.getSQLOrderByExpression_SQLOrderByClause())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

}
