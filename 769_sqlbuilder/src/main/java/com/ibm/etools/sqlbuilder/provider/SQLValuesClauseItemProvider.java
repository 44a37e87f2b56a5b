package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLValuesClause;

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
 * Item provider for SQLValuesClause objects, showing the clause's values as its children.
 */
public class SQLValuesClauseItemProvider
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
	public SQLValuesClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object)
	{
		Collection children = new ArrayList();
		// Values are the only child feature, so each value appears beneath the clause in the tree.
		children.add(SQLQueryPackage.eINSTANCE.getSQLValuesClause_Value());
		return children;
	}

	protected EReference getChildReference(Object object, Object child)
	{
		// The cast throws ClassCastException if a child is not an EObject, so only model objects
		// may be passed.
		EObject childEObject = (EObject) child;
		return super.getChildReference(object, child);
	}

	/**
	 * This returns an appropriate image for the values clause.
	 */
	public Object getImage(Object object)
	{
		return SQLBuilderPlugin.getPlugin().getImage(
			"icons/valuesclause.gif");
	}

	/**
	 * This returns a text description for the ValuesClause.
	 */
	public String getText(Object object)
	{
		String label = ((SQLValuesClause) object).getName();
		// A null name shows as an empty label rather than failing.
		return (label == null ? "" : label);
	}

	/**
	 * This forwards notifications about the clause's values to the viewers through
	 * {@link #fireNotifyChanged}; all others are handled by the superclass.
	 */
	public void notifyChanged(Notification notification)
	{
		SQLQueryPackage sqlQueryPackage = SQLQueryPackage.eINSTANCE;

		EStructuralFeature f = (EStructuralFeature) notification
			.getFeature();
		// Only changes to the values list reach the viewers directly; everything else is left to
		// the superclass.
		if (f == sqlQueryPackage.getSQLValuesClause_Value())
		{
			fireNotifyChanged(notification);
		}
		else
		{
			super.notifyChanged(notification);
		}
	}
}
