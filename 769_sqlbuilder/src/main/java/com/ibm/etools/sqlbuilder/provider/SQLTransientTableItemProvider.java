/*
 * Item provider for a transient table in the SQL query model. It lists no child features of its
 * own, maps transient column children to the table's columns reference, labels the table by name
 * and returns no image. Changes to the table's name or columns are re-sent with the owning
 * with-table as notifier so that table's views refresh; other changes go to the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLTransientColumn;
import com.ibm.etools.sqlquery.SQLTransientTable;
import com.ibm.etools.sqlquery.SQLWithTable;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content and properties of a SQLTransientTable
 */
public class SQLTransientTableItemProvider
		extends
			SQLQueryItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLTransientTableItemProvider
	 */
	public SQLTransientTableItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		// A fresh empty list on each call, so no feature yields children through this method.
		Collection children = new ArrayList();
		return children;
	}

	/**
	 * Returns the columns reference for transient columns; other children
	 * are resolved by the superclass.
	 */
	protected EReference getChildReference(Object parent, Object child) {
		EReference ref = null;
		// The child must be an EObject, otherwise this cast throws ClassCastException before any
		// type check.
		EObject childEObj = (EObject) child;
		SQLBuilderPlugin.getPlugin().getSQLQueryPackage();
		// Any transient column, whatever the parent argument, is placed under the columns
		// reference; other children keep the superclass choice.
		if (childEObj instanceof SQLTransientColumn) {
			ref = RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Columns();
		} else {
			ref = super.getChildReference(parent, child);
		}
		return ref;
	}

	public Object getImage(Object object) {
		return null;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		SQLTransientTable tbl = ((SQLTransientTable) object);
		// The label is the fixed prefix plus the name, so a table named T1 gives
		// "SQLTransientTable T1".
		return new StringBuffer().append("SQLTransientTable ").append(tbl.getName()).toString(); //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// Get the SQLTransientTable.
		//
		SQLTransientTable transTable = (SQLTransientTable) notification
				.getNotifier();

		RDBSchemaPackage eRDB = RDBSchemaPackage.eINSTANCE;

		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		// For name or columns changes the original notification itself is never fired here, and
		// when the table has no with-table nothing is sent at all.
		if ((feature == eRDB.getRDBAbstractTable_Name() || feature == eRDB
				.getRDBAbstractTable_Columns())) {
			SQLWithTable withTable = transTable.getSQLWithTable();
			if (withTable != null) {
				// notify the parent SQLWithTable that the name or columns
				// of the transient table have changed
				//
				fireNotifyChanged(new ENotificationImpl(
						(InternalEObject) withTable, notification.getEventType(),
						(EStructuralFeature) notification.getFeature(),
						notification.getOldValue(), notification.getNewValue(),
						notification.getPosition()));
			}
		} else {
			super.notifyChanged(notification);
		}
	}
}
