package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLFromTable;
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
 * Item provider for a table in a from clause. Its only child is the table alias. It inherits the
 * from-clause parent and the from-clause notification handling.
 */
public class SQLFromTableItemProvider extends SQLFromClauseContentItemProvider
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
	public SQLFromTableItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenReferences(Object object) {
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		Collection children;
		children = new ArrayList();

		children.add( SQLQueryPackage.eINSTANCE.getSQLFromTable_TableAlias() );
		return( children );
	}
	/**
	 * This returns the SQLFromTable image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLFromTable");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		return "SQLFromTable"; //$NON-NLS-1$
	}
	/**
	 * Makes sure the table alias, if any, is adapted by the adapter factory.
	 */
	private void createAdapter(SQLFromTable fromTable) {
		// No alias means nothing is adapted. The getter is called twice, so it is assumed to be
		// side-effect free.
		if( fromTable.getTableAlias() != null ) {
			adapterFactory.adapt(
				fromTable.getTableAlias(), IStructuredItemContentProvider.class );
		}
	}

	/**
	 * This adapts the table alias, forwards changes of the table alias feature
	 * to {@link #fireNotifyChanged} and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// The notifier must be an SQLFromTable, or the cast throws. The alias is adapted before
		// dispatch, so a newly set alias has a provider.
		createAdapter((SQLFromTable)notification.getNotifier());

		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		if( (structuralFeature == sqlDataPackage.getSQLFromTable_TableAlias()) ) {
			fireNotifyChanged(notification);
		}
		else {
			// Other features, including the from-clause back-reference, are handled by
			// SQLFromClauseContentItemProvider.
			super.notifyChanged(notification);
		}
	}
}
