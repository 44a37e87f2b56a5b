package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLExpressionList;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;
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
 * Item provider for SQLExpressionList nodes. Its tree children are the list's expressions, and it
 * relays expression changes to viewers.
 */
public class SQLExpressionListItemProvider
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
	public SQLExpressionListItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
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
		// The expression feature is the only child feature, so the same feature drives getChildren
		// and add, remove and move commands.
		return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLExpressionList_Expression());
	}
	/**
	 * This returns the SQLExpressionList image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLExpressionList");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String buff;
		// The label is the class name, a space, then the list's name. A list named "args" shows as
		// "SQLExpressionList args". A null name appends the text "null".
		buff = new StringBuffer( "SQLExpressionList" ).append( " " ) //$NON-NLS-1$//$NON-NLS-2$
			.append( ( (SQLExpressionList)object ).getName() ).toString(); 
		return buff;
	}
	/**
	 * Makes sure every expression in the list is adapted by the adapter factory.
	 */
	protected void createAdapter(Notifier notifier) {
		SQLExpressionList expressionList;
		Iterator iteratorExpression;

		// The notifier must be an SQLExpressionList, or the cast throws ClassCastException.
		expressionList = (SQLExpressionList)notifier;
		if( expressionList.getExpression() != null ) {
			iteratorExpression = expressionList.getExpression().iterator();
			while( iteratorExpression.hasNext() == true ) {
				// Adapting each expression attaches its item provider, so changes inside the
				// expression reach viewers. The loop runs on every notification, so it relies on
				// adapt reusing an existing adapter for the same type.
				adapterFactory.adapt(
					iteratorExpression.next(), IStructuredItemContentProvider.class );
			}
		}
	}

	/**
	 * This adapts the expressions, forwards changes of the expression feature
	 * to {@link #fireNotifyChanged} and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// Adapting comes first, so that expressions added by this change have providers before
		// viewers are refreshed.
		createAdapter((Notifier)notification.getNotifier());
		// The feature is compared by identity against the package singleton.
		if (structuralFeature == sqlDataPackage.getSQLExpressionList_Expression()) {
			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
