/*
 * Item provider that presents a SQL select clause in an EMF edit tree: the result columns are its
 * sole children, the owning select statement is its parent, and the label and image are fixed. On
 * every model notification it first adapts each current result column through the shared adapter
 * factory, so new columns get their own providers before listeners react. Changes to the result
 * column list or to the owning statement are fired to this provider's listeners as they are, and
 * all other features go to the superclass handling.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSelectClause;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content and properties of a SQLSelectClause
 */
public class SQLSelectClauseItemProvider extends SQLQueryItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLSelectClauseItemProvider
	 */
	public SQLSelectClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** getChildrenReferences
	 *		the result columns are the only child reference
	 */
	public Collection getChildrenReferences(Object object) {
		// A singleton set, so the tree shows only the result-column list and the returned
		// collection cannot be modified by callers.
		return Collections
				.singleton(SQLQueryPackage.eINSTANCE.getSQLSelectClause_ResultColumn());
	}

	/** getParent
	 *		get the select statement owning the select clause
	 */
	public Object getParent(Object object) {
		return ((SQLSelectClause) object).getSQLSelectStatement();
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage(
				"SQLSelectClause"); //$NON-NLS-1$		
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		return "SQLSelectClause"; //$NON-NLS-1$
	}

	/**
	 * Walks the result columns and asks the factory for a content provider on each one; a null
	 * list is skipped and an empty one adapts nothing.
	 */
	private void createAdapter(SQLSelectClause selectClause) {
		if (selectClause.getResultColumn() != null) {
			Iterator iter = selectClause.getResultColumn().iterator();
			while (iter.hasNext()) {
				// force adaption of each result column
				adapterFactory
						.adapt(
								(Object) iter.next(),
								IStructuredItemContentProvider.class);
			}
		}
	}

	/**
	 * This handles model notifications by calling fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		SQLSelectClause selectClause = (SQLSelectClause) notification
				.getNotifier();
		// Runs before the feature check, so adaption happens for every notification, including
		// those later passed on to the superclass.
		createAdapter(selectClause);

		SQLQueryPackage eRDB = SQLQueryPackage.eINSTANCE;

		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		// Either of these two features reaches fireNotifyChanged directly; anything else, such as
		// an attribute change, takes the superclass path and returns.
		if (feature != eRDB.getSQLSelectClause_ResultColumn()
				&& feature != eRDB.getSQLSelectClause_SQLSelectStatement()) {
			super.notifyChanged(notification);
			return;
		} else {
			fireNotifyChanged(notification);
		}
	}

}
