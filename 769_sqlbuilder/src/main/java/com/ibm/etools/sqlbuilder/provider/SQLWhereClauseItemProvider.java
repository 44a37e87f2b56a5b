package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLWhereClause;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * The SQLWhereClauseItemProvider is the ItemProvider for the SQLWhereClause
 * modeling objects.
 * 
 */
public class SQLWhereClauseItemProvider extends SQLOnWhereBaseItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    /**
     * This is the copyright header for the provider file.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

    /**
     * This constructs an instance from a factory.
     */
    public SQLWhereClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
        super(adapterFactory);
    }

	/**
	 * Returns the owning update, delete or select statement, checked in that
	 * order, or null if the where clause has none of them.
	 */
	public Object getParent(Object object) {
		// The statements are checked in a fixed order, so if more than one is set the update
		// statement wins, then delete, then select.
		Object parent = null;
		if ((parent = ((SQLWhereClause) object).getSQLUpdateStatement()) != null) {
			return parent;
		} else if ((parent = ((SQLWhereClause) object).getSQLDeleteStatement()) != null) {
			return parent;
		} else if ((parent = ((SQLWhereClause) object).getSQLSelectStatement()) != null) {
			return parent;
		}
		// A where clause attached to none of the three statements has no parent in the tree.
		return null;
	}

	/**
	 * This returns the SQLWhereClause's image.
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLWhereClause");
	}

	/**
	 * This returns the SQLWhereClause's text.
	 */
	public String getText(Object object) {
		return "SQLWhereClause";
	}

	private void createAdapter(SQLWhereClause whereClause) {
		// The condition is adapted only when present; adapting registers a provider so the
		// condition can show and notify in viewers.
		if (whereClause.getCondition() != null)
			this.adapterFactory.adapt(whereClause.getCondition(),
					IStructuredItemContentProvider.class);
	}

    /**
     * This makes sure the condition is adapted, then forwards notifications about the
     * condition to the viewers through {@link #fireNotifyChanged}; all others are
     * handled by the superclass.
     */
    public void notifyChanged(Notification notification) {
        // Adapting happens on every notification, before the feature check, so a newly set
        // condition gets its provider before viewers refresh; the cast assumes the notifier is a
        // where clause.
        createAdapter((SQLWhereClause) notification.getNotifier());
        SQLQueryPackage sqlQueryPackage = SQLQueryPackage.eINSTANCE;
        EStructuralFeature f = (EStructuralFeature) notification.getFeature();
        // Only condition changes reach viewers directly; other features go to the superclass.
        if (f == sqlQueryPackage.getSQLOnWhereBase_Condition()) {
            fireNotifyChanged(notification);
        } else {
            super.notifyChanged(notification);
        }
    }
}
