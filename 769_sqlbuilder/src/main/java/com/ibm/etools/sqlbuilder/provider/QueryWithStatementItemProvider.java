/*
 * Supplies the tree structure and change events for a WITH statement in the builder's EMF
 * item-provider tree. The tree children come from two references, the content list and the full
 * select. Each notification first asks the adapter factory for content-provider adapters on every
 * content element and on the full select, then refires only name, content and full select changes.
 * No other feature reaches listeners, because there is no call to the inherited notifyChanged.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLWithStatementItemProvider;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLWithStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;

/**
 * 
 * QueryWithStatement Item Provider
 * 
 */
public class QueryWithStatementItemProvider extends
		SQLWithStatementItemProvider {

	public QueryWithStatementItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLWithStatementItemProvider#
			getChildrenReferences(java.lang.Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// The content entries are listed before the full select, which fixes their order in the
		// tree.
		Collection ret = new ArrayList();
		SQLQueryPackage exPackage = SQLQueryPackage.eINSTANCE;
		ret.add(exPackage.getSQLWithStatement_Content());
		ret.add(exPackage.getSQLWithStatement_FullSelect());
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLWithStatementItemProvider#getChildReference(java.lang.Object, java.lang.Object)
	 */
	protected EReference getChildReference(Object object, Object child) {
		EObject exp = (EObject) child;
		// Child-to-reference mapping is left entirely to the inherited lookup.
		return super.getChildReference(object, child);
	}

	/**
	 * Makes sure the contents and the full select have content provider
	 * adapters.
	 */
	private void createAdapter(SQLWithStatement withStatement) {
		// Each content element is adapted on every call. The full select is adapted only when one
		// is set.
		Iterator i = withStatement.getContent().iterator();
		while (i.hasNext()) {
			adapterFactory.adapt(i.next(),
					IStructuredItemContentProvider.class);
		}
		if (withStatement.getFullSelect() != null)
			adapterFactory.adapt(withStatement.getFullSelect(),
					IStructuredItemContentProvider.class);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLWithStatementItemProvider#
		notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLWithStatement statement = (SQLWithStatement) notification.getNotifier();
		createAdapter(statement);
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// A change to any other feature is dropped here rather than passed to the inherited
		// handler.
		if (feature == sqPackage.getSQLQuery_Name()
				|| feature == sqPackage.getSQLWithStatement_Content()
				|| feature == sqPackage.getSQLWithStatement_FullSelect())
			fireNotifyChanged(notification);
	}

}
