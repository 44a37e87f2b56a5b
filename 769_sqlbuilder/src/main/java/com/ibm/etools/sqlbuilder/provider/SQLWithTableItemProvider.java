package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLTransientTable;
import com.ibm.etools.sqlquery.SQLWithTable;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * The SQLWithTableItemProvider is the ItemProvider for the SQLWithTable
 * modeling objects.
 * 
 */
public class SQLWithTableItemProvider extends SQLQueryItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    /**
     * This is the copyright header for the provider file.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

    /**
     * This constructs an instance from a factory.
     */
    public SQLWithTableItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
        super(adapterFactory);
    }

	/**
	 * This returns the SQLWithTable's children: its query, if it has one.
	 */
	public Collection getChildren(Object object) {
		// Children are built from the query directly; a with table lacking a query has no
		// children.
		Collection children = new ArrayList();
		SQLWithTable withTable = (SQLWithTable) object;
		if (withTable.getQuery() != null) {
			children.add(withTable.getQuery());
		}
		return children;
	}

	/**
	 * This returns no child references; the children come from getChildren.
	 */
	public Collection getChildrenReferences(Object object) {
		// Empty because getChildren supplies the query itself, so no feature drives the children
		// here.
		Collection children = new ArrayList();
		return children;
	}
	
	protected EReference getChildReference(Object object, Object child) {
		// The cast throws ClassCastException if a child is not an EObject.
		EObject childEObject = (EObject) child;
		return super.getChildReference(object, child);
	}	

	/**
	 * This returns the SQLWithTable's image.
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("icons/commonTableExpression.gif");
	}

	/**
	 * This returns the SQLWithTable's text: the name of its table.
	 */
	public String getText(Object object) {
		 String text = null;
		 // The label is the table's name; a missing table or missing name both give an empty
		 // label.
		 SQLTransientTable table = ((SQLWithTable)object).getTable();
		 if(table != null)
		 {
		 	text = table.getName();
		 }
		return (text == null ? "" : text);
	}

	private void createAdapter(SQLWithTable clause) {
		// The table is adapted only when set, so its provider exists for viewers and
		// notifications.
		if (clause.getTable() != null)
			this.adapterFactory.adapt(clause.getTable(),
					IStructuredItemContentProvider.class);
	}

	/**
	 * This makes sure the table is adapted, then forwards notifications about the
	 * table and query to the viewers through {@link #fireNotifyChanged}; all others
	 * are handled by the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// Adapting runs on every notification, before the feature check, so a newly set table is
		// adapted before viewers refresh.
		createAdapter((SQLWithTable) notification.getNotifier());
		SQLQueryPackage sqlQueryPackage = SQLQueryPackage.eINSTANCE;

		EStructuralFeature f = (EStructuralFeature) notification.getFeature();
		// Table and query changes refresh viewers, since the table drives the label and the query
		// is the child.
		if (f == sqlQueryPackage.getSQLWithTable_Table() || f == sqlQueryPackage.getSQLWithTable_Query()) {
			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}

}
