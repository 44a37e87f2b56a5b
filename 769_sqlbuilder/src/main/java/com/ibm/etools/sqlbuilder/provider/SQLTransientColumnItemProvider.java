/*
 * Item provider for a transient column in the SQL query model: it names the field type reference
 * as the only child feature, finds the column's parent among its owning table and row type, and
 * builds a label from the column name. Model notifications are all handed to the superclass
 * unchanged.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBRowType;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLTransientColumn;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content and properties of a SQLTransientColumn
 */
public class SQLTransientColumnItemProvider
		extends
			SQLQueryItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLTransientColumnItemProvider
	 */
	public SQLTransientColumnItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		// A new list on each call, holding just the field's type reference.
		Collection children = new ArrayList();
		children.add(RDBSchemaPackage.eINSTANCE.getRDBField_Type());
		return children;
	}

	/** getParent
	 *		get the parent of a column reference
	 */
	public Object getParent(Object object) {
		// The owning table wins over the row type: a column that has both returns the table, and
		// one with neither returns null.
		RDBAbstractTable att = null;
		if ((att = ((SQLTransientColumn) object).getOwningTable()) != null)
			return att;
		RDBRowType rowType = null;
		if ((rowType = ((SQLTransientColumn) object).getRowType()) != null)
			return rowType;
		return null;
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage(
				"SQLTransientColumn"); //$NON-NLS-1$		
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The name is appended as is, so a column named SALARY reads "SQLTransientColumn SALARY"
		// and a null name gives "SQLTransientColumn null".
		SQLTransientColumn col = ((SQLTransientColumn) object);
		return new StringBuffer().append("SQLTransientColumn ").append(//$NON-NLS-1$
				col.getName()).toString();
	}

	/**
	 * This passes model notifications on to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage eRDB = SQLQueryPackage.eINSTANCE;

		EStructuralFeature feature = (EStructuralFeature) notification
				.getFeature();
		// No feature is handled here; every notification, whatever its feature, takes the
		// superclass path.
		super.notifyChanged(notification);
	}

}
