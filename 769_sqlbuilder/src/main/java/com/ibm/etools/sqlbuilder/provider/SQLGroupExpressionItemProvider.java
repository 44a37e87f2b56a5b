package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLGroupExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Item provider for a single group-by expression. The chain is
 * SQLGroupExpressionOrSuperGroupItemProvider, then SQLGroupByContentItemProvider.
 */
public class SQLGroupExpressionItemProvider
	extends SQLGroupExpressionOrSuperGroupItemProvider
	implements	
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public SQLGroupExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parent of the adapted class.
	 * 
	 */
	public Object getParent(Object object) {
		// The result is null while the expression is not attached to a group-by clause.
		return ( (SQLGroupExpression)object ).getSQLGroupByClause();
	}
	/**
	 * This returns the SQLGroupExpression image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLGroupExpression");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The trailing space is part of the label, as in the superclasses.
		return "SQLGroupExpression "; //$NON-NLS-1$
	}
	/**
	 * This forwards changes of the expression feature to
	 * {@link #fireNotifyChanged} and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// An expression change is fired directly. Grouping-set and clause changes fall through to
		// the superclass chain.
		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// The feature is compared by identity against the package singleton.
		if (structuralFeature == sqlDataPackage.getSQLGroupExpression_Expression()) {
			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
