package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLFunctionInvocationExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;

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
 * Item provider for a function call expression. Its child is the parameter list.
 */
public class SQLFunctionInvocationExpressionItemProvider
	extends SQLExpressionItemProvider
	implements	
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public SQLFunctionInvocationExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenReferences(Object object) {
		// A fresh list is returned on each call, holding only the parameter list feature.
		Collection children;

		children = new ArrayList();
		children.add( SQLQueryPackage.eINSTANCE.getSQLFunctionInvocationExpression_ParameterList() );
		return( children );
	}
	/**
	 * This returns the SQLFunctionInvocationExpression image. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLFunctionInvocationExpression");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String buff;
		// The label is the class name, a space, then the function name. A function named "MAX"
		// shows as "SQLFunctionInvocationExpression MAX". A null name appends "null".
		buff = new StringBuffer( "SQLFunctionInvocationExpression" ).append( " " ) //$NON-NLS-1$//$NON-NLS-2$
		.append( ( (SQLFunctionInvocationExpression)object ).getName() ).toString(); 
		return buff;
	}
	/**
	 * This forwards changes of the parameter list feature to
	 * {@link #fireNotifyChanged} and passes all others to the superclass.
	 */

	public void notifyChanged(Notification notification) {
		// Unlike the other providers, this one adapts nothing here, so the parameter list is
		// observed only if it is adapted elsewhere.
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// The feature is compared by identity against the package singleton.
		if (structuralFeature == sqlDataPackage.getSQLFunctionInvocationExpression_ParameterList()) {
			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
