package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSuperGroup;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content for a SuperGroup object
 */
public class SQLSuperGroupItemProvider
		extends
			SQLGroupExpressionOrSuperGroupItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLSuperGroupItemProvider
	 */
	public SQLSuperGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** getParent
	 *		get the group by clause owning the super group
	 */
	public Object getParent(Object object) {
		// The cast assumes the object is a SQLSuperGroup; the parent is its group by clause, or
		// null when it has none.
		return ((SQLSuperGroup) object).getSQLGroupByClause();
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLSuperGroup"); //$NON-NLS-1$
	}

	public String getText(Object object) {
		// The trailing space is part of the label and has no name appended.
		return "SQLSuperGroup "; //$NON-NLS-1$
	}

	/**
	 * Adapts each group expression of the super group.
	 */

	protected void createAdapter(Notifier columnTable) {
		// The notifier is cast to SQLSuperGroup, so this adapter must only be attached to super
		// groups.
		SQLSuperGroup group = (SQLSuperGroup) columnTable;
		if (group.getGroupExpressionList() != null) {
			Iterator iter = group.getGroupExpressionList().iterator();
			while (iter.hasNext()) {
				// force adaption of each group expression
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
		SQLQueryPackage sqlQuery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();

		// force adaption of the children before handling the notification
		createAdapter((Notifier) (notification.getNotifier()));
		// Changes to the group expression list are fired directly; every other feature goes to the
		// superclass handling.
		if (feature == sqlQuery.getSQLSuperGroup_GroupExpressionList()) {
			fireNotifyChanged(notification);
		} else {
			super.notifyChanged(notification);
		}

	}

}
