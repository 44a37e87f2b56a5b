/*
 * Item provider for the query of a SQL update set clause, extending the update list provider. It
 * caches property descriptors after the first build and uses a fixed label and no image. On a
 * change to the query expression it re-sends the notification with the owning update statement,
 * reached through the set clause, as notifier; for an added scalar select expression it passes
 * that expression's inner query as the new value. Changes to referenced columns are fired
 * unchanged, and others go to the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLScalarSelectExpression;
import com.ibm.etools.sqlquery.SQLUpdateQuery;
import com.ibm.etools.sqlquery.SQLUpdateStatement;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content provider of a UpdateQuery
 */
public class SQLUpdateQueryItemProvider extends SQLUpdateListItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLUpdateQueryItemProvider
	 */
	public SQLUpdateQueryItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/*
	 * Builds the property descriptors only once
	 */
	public List getPropertyDescriptors(Object object) {
		// The superclass call is made only to fill the inherited itemPropertyDescriptors field;
		// its return value is dropped, and once the field is set later calls reuse it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	public Object getImage(Object object) {
		return null;
	}

	public String getText(Object object) {
		return "SQLUpdateQuery"; //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// Get the SQLUPdateQuery.
		//
		SQLUpdateQuery query = (SQLUpdateQuery) notification.getNotifier();

		SQLQueryPackage eRDB = SQLQueryPackage.eINSTANCE;

		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		Object newValue = notification.getNewValue();
		// Needs the query to be attached to a set clause, since the parent statement is read
		// through getSQLSetClause() without a null check.
		if ((feature == eRDB.getSQLUpdateQuery_QueryExpression())) {
			// notify the parent SQLUpdateStatement that the update query
			// has changed. For an added scalar select expression its query
			// is passed as the notification new value.
			//
			SQLUpdateStatement parentStmt = (SQLUpdateStatement) query
					.getSQLSetClause().getSQLUpdateStatement();
			// Example: adding a scalar select expression E whose query is Q fires an ADD to the
			// update statement with Q as new value; a REMOVE, or an ADD of another kind, keeps the
			// original new value.
			if (notification.getEventType() == Notification.ADD
					&& newValue instanceof SQLScalarSelectExpression) {
				SQLScalarSelectExpression queryExp = (SQLScalarSelectExpression) newValue;

				fireNotifyChanged(new ENotificationImpl(
						(InternalEObject) parentStmt, notification.getEventType(),
						(EStructuralFeature) notification.getFeature(),
						notification.getOldValue(), queryExp.getQuery(),
						notification.getPosition()));

			} else {
				fireNotifyChanged(new ENotificationImpl(
						(InternalEObject) parentStmt, notification.getEventType(),
						(EStructuralFeature) notification.getFeature(),
						notification.getOldValue(), notification.getNewValue(),
						notification.getPosition()));
			}
		} else if ((feature == eRDB.getSQLUpdateQuery_QueryReferencedColumn())) {
			fireNotifyChanged(notification);
		} else {
			super.notifyChanged(notification);
		}
	}

}
