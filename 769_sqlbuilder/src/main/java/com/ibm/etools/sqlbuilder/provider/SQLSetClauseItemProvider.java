/*
 * Item provider for the set clause of a SQL update statement: it gives the update statement as
 * parent, a fixed label and image, and reacts to model changes. Each notification first adapts
 * every entry of the update list through the shared factory. Changes to the update list or to the
 * owning update statement are fired to listeners, and a removal from the update list is also
 * re-sent with the update statement as notifier so views of the statement refresh. Other features
 * go to the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSetClause;

import java.util.Iterator;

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
 * Provides content and properties of a SQLSetClause
 */
public class SQLSetClauseItemProvider extends SQLQueryItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLSetClauseItemProvider
	 */
	public SQLSetClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** getParent
	 *		get the update statement owning the set clause
	 */
	public Object getParent(Object object) {
		return ((SQLSetClause) object).getSQLUpdateStatement();
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage(
				"SQLSetClause"); //$NON-NLS-1$		
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		return "SQLSetClause"; //$NON-NLS-1$
	}

	/**
	 * A null update list is skipped; each entry gets a content provider from the factory so it can
	 * be shown and tracked.
	 */
	private void createAdapter(SQLSetClause col) {
		if (col.getUpdateList() != null) {
			Iterator iter = col.getUpdateList().iterator();
			while (iter.hasNext()) {
				// force adaption of each update list entry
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
		SQLSetClause setClause = (SQLSetClause) notification.getNotifier();
		createAdapter(setClause);

		SQLQueryPackage eRDB = SQLQueryPackage.eINSTANCE;

		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		// Features other than these two leave through the superclass and return early, so the
		// final fire only runs for the update list or the owning statement.
		if (feature != eRDB.getSQLSetClause_SQLUpdateStatement()
				&& feature != eRDB.getSQLSetClause_UpdateList()) {
			super.notifyChanged(notification);
			return;
		} else if (feature == eRDB.getSQLSetClause_UpdateList()) {
			// For a REMOVE two notifications go out, the retargeted one first and then the
			// original; other event types on the update list send only the original.
			if (notification.getEventType() == Notification.REMOVE) {
				// forward the removal to the parent update statement
				fireNotifyChanged(new ENotificationImpl(
						(InternalEObject) setClause.getSQLUpdateStatement(),
						notification.getEventType(),
						(EStructuralFeature) notification.getFeature(), null,
						notification.getNewValue(), notification.getPosition()));
			}
		}
		fireNotifyChanged(notification);
	}

}
