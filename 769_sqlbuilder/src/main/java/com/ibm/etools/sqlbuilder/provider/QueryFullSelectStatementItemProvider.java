/*
 * Supplies the tree content and change events for a full-select statement. getChildren flattens
 * the statement's list of query groups into the query that each group wraps. notifyChanged first
 * asks the shared adapter factory for a structured-content adapter on every element of that list.
 * It then swaps group values for their inner queries and re-fires only changes to a query name or
 * to the query list. The interface class used for adapting is looked up once and kept in a static
 * field that all instances share.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLFullSelectStatementItemProvider;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Query - Full Select - Adapter
 */
public class QueryFullSelectStatementItemProvider extends
		SQLFullSelectStatementItemProvider {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Filled on first use by createAdapter and then reused by every instance of this class.
	 */
	static Class structuredItemContentProviderClass;

	public QueryFullSelectStatementItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Each group in the query list gives one child, its inner query, in list order. A group whose
	 * query is null adds a null child, and an element that is not a SQLQueryGroup makes the cast
	 * throw.
	 */
	public Collection getChildren(Object object) {
		Collection children = new ArrayList();
		SQLFullSelectStatement fullSelectStatement = (SQLFullSelectStatement) object;
		EList list = fullSelectStatement.getQuery();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			SQLQueryGroup queryGroup = (SQLQueryGroup) iter.next();
			SQLQuery query = queryGroup.getQuery();
			children.add(query);
		}
		return children;
	}
	
	/**
	 * Asks the adapter factory to adapt each element of the query list as an
	 * IStructuredItemContentProvider. When the list is null, nothing is looked up or adapted.
	 */
	private void createAdapter(SQLFullSelectStatement fullSelectStatement)
	{
		if (fullSelectStatement.getQuery() != null) {
			EList list = fullSelectStatement.getQuery();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				// the content provider type is looked up once and cached
				if (structuredItemContentProviderClass == null) {
					try {
						structuredItemContentProviderClass = Class
								.forName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider");
					} catch (ClassNotFoundException e) {
						// A missing EMF edit interface is rethrown as an Error, so callers never
						// see a checked exception.
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				adapterFactory.adapt(obj, structuredItemContentProviderClass);
			}
		}

	}

	public void notifyChanged(Notification notification) {
		SQLFullSelectStatement fullSelectStatement = (SQLFullSelectStatement) notification
				.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		SQLQueryPackage queryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();

		//create the adapter
		this.createAdapter(fullSelectStatement);
		

		// At most one side is unwrapped. A new group value becomes its query, and the old value is
		// unwrapped only when the new value is not a group. Example: removing a group gives a null
		// newValue, so oldValue becomes that group's query.
		if (newValue instanceof SQLQueryGroup) {
			SQLQuery query = ((SQLQueryGroup) newValue).getQuery();
			if (query != null)
				newValue = query;
		} else if (oldValue instanceof SQLQueryGroup) {
			SQLQuery query = ((SQLQueryGroup) oldValue).getQuery();
			if (query != null)
				oldValue = query;
		}
		
		// Only name and query-list changes are re-fired, carrying the unwrapped values. Any other
		// feature raises no event and does not reach super.notifyChanged.
		if (feature == queryPackage.getSQLQuery_Name()
				|| feature == queryPackage.getSQLFullSelectStatement_Query()) {
			fireNotifyChanged(new ENotificationImpl(
					(InternalEObject) notification.getNotifier(),
					notification.getEventType(), (EStructuralFeature) notification.getFeature(), (Object) oldValue, (Object) newValue,
					notification.getPosition()));
		}

	}

}
