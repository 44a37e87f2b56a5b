package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;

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
 * Item provider for SQLValuesRow objects, which show in the tree without children or text.
 */
public class SQLValuesRowItemProvider
	extends SQLQueryItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource
{
	/**
	 * This is the copyright header for the provider file.
	 */
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * This constructs an instance from a factory.
	 */
	public SQLValuesRowItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object)
	{
		// No child features, so a row never expands in the tree even though it has expressions.
		Collection children = new ArrayList();
		return children;
	}

	protected EReference getChildReference(Object object, Object child)
	{
		// The cast throws ClassCastException if a child is not an EObject.
		EObject childEObject = (EObject) child;
		return super.getChildReference(object, child);
	}

	/**
	 * This returns an appropriate image for the values row.
	 */
	public Object getImage(Object object)
	{
		return SQLBuilderPlugin.getPlugin().getImage(
			"icons/valueRow.gif");
	}

	/**
	 * This returns a text description for the ValuesRow.
	 * No label is displayed, so it is always empty.
	 */
	public String getText(Object object)
	{
		String label = "";
		return label;
	}

	/**
	 * This forwards notifications about the row's expressions to the viewers through
	 * {@link #fireNotifyChanged}; all others are handled by the superclass.
	 */
	public void notifyChanged(Notification notification)
	{
		SQLQueryPackage sqlQueryPackage = SQLQueryPackage.eINSTANCE;

		EStructuralFeature f = (EStructuralFeature) notification
			.getFeature();
		// Expression changes still refresh viewers, so the row's icon and label are updated when
		// its expressions change.
		if (f == sqlQueryPackage.getSQLValuesRow_Expression())
		{
			fireNotifyChanged(notification);
		}
		else
		{
			// Remaining features are handled by the superclass.
			super.notifyChanged(notification);
		}
	}
}
