package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLGroupExpressionOrSuperGroup;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Intermediate provider between group-by content and group expressions.
 */
public class SQLGroupExpressionOrSuperGroupItemProvider
	extends SQLGroupByContentItemProvider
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
	public SQLGroupExpressionOrSuperGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parent of the adapted class.
	 * 
	 */
	public Object getParent(Object object) {
		// This is the same parent lookup as the superclass, reached through this type's own
		// accessor.
		return ( (SQLGroupExpressionOrSuperGroup)object ).getSQLGroupByClause();
	}
	/**
	 * This returns the SQLGroupExpressionOrSuperGroup image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLGroupExpressionOrSuperGroup");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The trailing space is part of the label.
		return "SQLGroupExpressionOrSuperGroup "; //$NON-NLS-1$
	}
	/**
	 * This forwards changes of the grouping set feature to
	 * {@link #fireNotifyChanged} and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// Grouping-set changes are fired here. All other features go to
		// SQLGroupByContentItemProvider, which handles the clause back-reference.
		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// The feature checked belongs to SQLGroupingSetContent, not to this type's own package
		// accessor. Matching is by identity against that feature object.
		if (structuralFeature == sqlDataPackage.getSQLGroupingSetContent_SQLGroupingSet()) {
			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
