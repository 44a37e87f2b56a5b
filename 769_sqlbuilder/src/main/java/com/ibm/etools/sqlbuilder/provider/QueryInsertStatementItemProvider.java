/*
 * Supplies the tree content and change events for an insert statement. getChildren exposes at most
 * one child: the full-select query of an insert clause that is a SQLInsertQuery. notifyChanged
 * first asks the adapter factory to adapt the current insert clause. It then re-fires changes to
 * the name, insert clause or referenced table unchanged and passes every other change to the
 * superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLInsertStatementItemProvider;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLInsertClause;
import com.ibm.etools.sqlquery.SQLInsertQuery;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;

public class QueryInsertStatementItemProvider extends
		SQLInsertStatementItemProvider {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Filled on first use by createAdapter and then shared by every instance of this class.
	 */
	static Class structuredItemContentProviderClass;

	public QueryInsertStatementItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Returns an empty list when the clause is null, is another kind of insert clause, or has no
	 * full select. Otherwise the list holds exactly one query.
	 */
	public Collection getChildren(Object object) {
		Collection children = new ArrayList();
		SQLInsertStatement insertStatement = (SQLInsertStatement) object;
		SQLInsertClause insertClause = insertStatement.getInsertClause();

		// create children here if insert clause is of type SQLInsertQuery
		if (insertClause != null) {
			if (insertClause instanceof SQLInsertQuery) {
				SQLQuery fullSelect = ((SQLInsertQuery) insertClause)
						.getFullSelect();
				if (fullSelect != null)
					children.add(fullSelect);
			}

		}
		return children;
	}

	/**
	 * Only the clause itself is adapted, not anything inside it. A null clause skips both the
	 * class lookup and the adapt call.
	 */
	private void createAdapter(SQLInsertStatement insertStatement) {
		// create the adapter for the insert clause
		if (insertStatement.getInsertClause() != null) {
			SQLInsertClause insertClause = insertStatement.getInsertClause();
			if (structuredItemContentProviderClass == null) {
				try {
					structuredItemContentProviderClass = Class
							.forName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			adapterFactory.adapt(insertClause,
					structuredItemContentProviderClass);
		}
	}

	public void notifyChanged(Notification notification) {

		// Adapting comes before the feature test, so the clause is adapted whichever branch
		// follows. The notifier must be an SQLInsertStatement or the cast throws.
		createAdapter((SQLInsertStatement) notification.getNotifier());
		SQLQueryPackage queryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		// These three features are forwarded to listeners exactly as received, without going
		// through the superclass.
		if (feature == queryPackage.getSQLInsertStatement_Name()
				|| feature == queryPackage
						.getSQLInsertStatement_InsertClause()
				|| feature == queryPackage
						.getSQLInsertStatement_ReferencedTable()) {
			fireNotifyChanged(notification);
		} else {
			super.notifyChanged(notification);
		}
	}

}
