/*
 * Gives a search column a fixed image and a label of a prefix plus its name for EMF edit viewers.
 * Only a change to the referenced column is fired here; other notifications go to the expression
 * superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSearchColumn;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLSearchColumnItemProvider extends SQLExpressionItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLSearchColumnItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getImage(Object object) {
		// The image is fetched by a fixed key on each call, so all search columns share one icon.
		return SQLBuilderPlugin.getPlugin().getImage("SQLSearchColumn");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A column named ID is labelled "SQLSearchColumn ID"; a null name appends the text null.
		String label = new StringBuffer().append("SQLSearchColumn ").append(
				((SQLSearchColumn) object).getName()).toString();
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// The referenced column is the one feature declared on this type that is forwarded here;
		// inherited features such as the name fall through to the superclass.
		if (eStructuralFeature == sqlqueryPackage.getSQLSearchColumn_ReferencedColumn())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
