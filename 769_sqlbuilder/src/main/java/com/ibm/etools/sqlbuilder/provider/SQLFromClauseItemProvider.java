package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLFromClause;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Item provider for SQLFromClause. Its children are the clause's content entries, and its parent
 * is the select statement.
 */
public class SQLFromClauseItemProvider
	extends SQLQueryItemProviderAdapter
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
	public SQLFromClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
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
		// Content is the only child feature used for getChildren and for deducing add, remove and
		// move commands.
		return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLFromClause_Content());
	}
	/**
	 * This returns the parent of the adapted class.
	 * 
	 */
	public Object getParent(Object object) {
		// The result is null while the clause is not attached to a select statement.
		return ((SQLFromClause) object).getSQLSelectStatement();
	}
	/**
	 * This returns the SQLFromClause image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLFromClause");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		return "SQLFromClause"; //$NON-NLS-1$
	}
	/**
	 * Makes sure every content element of the from clause is adapted by the
	 * adapter factory.
	 */
	private void createAdapter(SQLFromClause fromClause) {
		List fromClauseContent;
		Iterator iteratorFromClauseContent;

		// A null list is tolerated and adapts nothing. An empty list also adapts nothing.
		fromClauseContent = fromClause.getContent();
		if( fromClauseContent != null  ) {
			iteratorFromClauseContent = fromClauseContent.iterator();
			while( iteratorFromClauseContent.hasNext() == true ) {
				// Adapting each content entry attaches its provider, such as
				// SQLFromTableItemProvider, so that entry's own changes propagate.
				adapterFactory.adapt(
					iteratorFromClauseContent.next(), IStructuredItemContentProvider.class );
			}
		}
	}

	/**
	 * This adapts the content, forwards changes of the select statement and
	 * content features to {@link #fireNotifyChanged} and passes all others to
	 * the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// The notifier must be an SQLFromClause, or the cast throws. Adapting happens before the
		// event is fired, so newly added content is observed.
		createAdapter((SQLFromClause)notification.getNotifier());

		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// Both the parent link and the child list count as changes to this node.
		if( (structuralFeature == sqlDataPackage.getSQLFromClause_SQLSelectStatement())
			||
			(structuralFeature == sqlDataPackage.getSQLFromClause_Content()) ) {

			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
