package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLFromClauseContent;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Base item provider for entries of a from clause. The parent is the owning SQLFromClause.
 */
public class SQLFromClauseContentItemProvider extends SQLQueryItemProviderAdapter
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
	public SQLFromClauseContentItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parent of the adapted class.
	 * 
	 */
	public Object getParent(Object object) {
		// The result is null while the content is not attached to a from clause.
		return ( (SQLFromClauseContent)object ).getSQLFromClause();
	}
	/**
	 * This returns the SQLFromClauseContent image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLFromClauseContent");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		return "SQLFromClauseContent";
	}

	/**
	 * This forwards changes of the from clause feature to
	 * {@link #fireNotifyChanged} and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// Only the back-reference to the owning clause is handled here. Subclasses handle their
		// own features and delegate the rest to this method.
		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// The feature is compared by identity with the package's feature object.
		if (structuralFeature == sqlDataPackage.getSQLFromClauseContent_SQLFromClause()) {
			fireNotifyChanged(notification);
		}

		else {
			super.notifyChanged(notification);
		}
	}
}
