/*
 * Supplies the tree children and change events for an SQL UPDATE statement in the builder's EMF
 * item-provider tree. getChildren walks the set clause's update lists and shows only the queries
 * held inside scalar subselect expressions, not the set clause itself. notifyChanged first asks
 * the adapter factory for content-provider adapters on the update table, set clause and where
 * clause, then either refires statement-level changes or hands the event to the inherited handler.
 * Because adapters are requested on every notification, parts attached after the statement was
 * first shown get adapters once any change reaches the statement.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLUpdateStatementItemProvider;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLScalarSelectExpression;
import com.ibm.etools.sqlquery.SQLSetClause;
import com.ibm.etools.sqlquery.SQLUpdateList;
import com.ibm.etools.sqlquery.SQLUpdateQuery;
import com.ibm.etools.sqlquery.SQLUpdateStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;

/**
 * QueryUpdateStatement Provider
 * 
 */
public class QueryUpdateStatementItemProvider extends
		SQLUpdateStatementItemProvider {

	public QueryUpdateStatementItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLUpdateStatementItemProvider#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		// Children come only from the set clause, so a statement without one yields an empty list.
		Collection ret = new ArrayList();
		SQLUpdateStatement statement = (SQLUpdateStatement) object;
		SQLSetClause clause = statement.getSetClause();
		Iterator i = null;
		if (clause != null) {
			for (i = clause.getUpdateList().iterator(); i.hasNext();) {
				SQLUpdateList ul = (SQLUpdateList) i.next();
				// Update lists that are not SQLUpdateQuery instances add nothing. For a query
				// expression list of [scalar select S, some other expression], only S's query is
				// added.
				if (ul instanceof SQLUpdateQuery) {
					SQLUpdateQuery uq = (SQLUpdateQuery) ul;
					Iterator ite = uq.getQueryExpression().iterator();
					for (; ite.hasNext();) {
						SQLExpression exp = (SQLExpression) ite.next();
						if (exp instanceof SQLScalarSelectExpression) {
							SQLScalarSelectExpression selectExp = (SQLScalarSelectExpression)exp;
							ret.add(selectExp.getQuery());
						}
					}
				}
			}
		} else {
			return ret;
		}
		return ret;
	}

	/**
	 * Makes sure the update table, set clause and where clause have
	 * content provider adapters.
	 */
	private void createAdapter(SQLUpdateStatement updateStatement) {
		if (updateStatement.getUpdateTable() != null)
			adapterFactory.adapt(updateStatement.getUpdateTable(),
					IStructuredItemContentProvider.class);

		if (updateStatement.getSetClause() != null)
			adapterFactory.adapt(updateStatement.getSetClause(),
					IStructuredItemContentProvider.class);

		if (updateStatement.getWhereClause() != null)
			adapterFactory.adapt(updateStatement.getWhereClause(),
					IStructuredItemContentProvider.class);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLUpdateStatementItemProvider#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLUpdateStatement updateStatement = (SQLUpdateStatement) notification.getNotifier();
		// Runs before dispatch so the statement's current parts have adapters before listeners
		// react to the change.
		createAdapter(updateStatement);
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		if (feature == sqPackage.getSQLUpdateStatement_Name()
				|| feature == sqPackage.getSQLUpdateStatement_UpdateTable()
				|| feature == sqPackage.getSQLUpdateStatement_WhereClause()
				|| feature == sqPackage.getSQLUpdateStatement_SetClause()) {
			// A set clause change fires two notifications: first a copy with the same event type,
			// feature, new value and position but a null old value, then the original.
			if (feature == sqPackage.getSQLUpdateStatement_SetClause()) {
				fireNotifyChanged(new ENotificationImpl((InternalEObject) updateStatement, notification.getEventType(), (EStructuralFeature) feature,
						null, notification.getNewValue(), notification.getPosition()));
			}
			fireNotifyChanged(notification);
		} else {
			// Features other than name, update table, where clause and set clause go to the
			// inherited handler.
			super.notifyChanged(notification);
		}
	}

}
