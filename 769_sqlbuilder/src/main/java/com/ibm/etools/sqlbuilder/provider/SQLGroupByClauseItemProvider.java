package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLGroupByClause;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Item provider for SQLGroupByClause. Its children are the group-by content entries, and its
 * parent is the select statement.
 */
public class SQLGroupByClauseItemProvider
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
	public SQLGroupByClauseItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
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
		// Group-by content is the only child feature used for getChildren and for deducing add,
		// remove and move commands.
		return Collections.singleton(SQLQueryPackage.eINSTANCE.getSQLGroupByClause_GroupByContent());
	}
	/**
	 * This returns the parent of the adapted class.
	 * 
	 */
	public Object getParent(Object object) {
		// The result is null while the clause is not attached to a select statement.
		return ( (SQLGroupByClause)object ).getSQLSelectStatement();
	}
	/**
	 * This returns the SQLGroupByClause image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLGroupByClause");
	}
	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		return "SQLGroupByClause";
	}
	/**
	 * Makes sure every group by content element is adapted by the adapter
	 * factory.
	 */
	private void createAdapter(SQLGroupByClause groupByClause) {
		Iterator iteratorGroupByContent;

		// A null content list is skipped, and an empty one adapts nothing.
		if( groupByClause.getGroupByContent() != null ) {
			iteratorGroupByContent = groupByClause.getGroupByContent().iterator();
			while( iteratorGroupByContent.hasNext() == true ) {
				// Each entry gets a provider, such as SQLGroupExpressionItemProvider, so its own
				// changes propagate. Repeating this on each event relies on adapt reusing existing
				// adapters.
				adapterFactory.adapt(
					iteratorGroupByContent.next(), IStructuredItemContentProvider.class );
			}
		}
	}
	/**
	 * This adapts the content, forwards changes of the group by content and
	 * select statement features to {@link #fireNotifyChanged} and passes all
	 * others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlDataPackage;
		EStructuralFeature structuralFeature;

		// The notifier must be an SQLGroupByClause, or the cast throws. Adapting happens before
		// dispatch, so new entries are observed before viewers refresh.
		createAdapter((SQLGroupByClause)notification.getNotifier());

		sqlDataPackage = SQLQueryPackage.eINSTANCE;
		structuralFeature = (EStructuralFeature)notification.getFeature();
		// Changes to the child list and to the parent link both refresh this node.
		if( (structuralFeature == sqlDataPackage.getSQLGroupByClause_GroupByContent())
			||
			(structuralFeature == sqlDataPackage.getSQLGroupByClause_SQLSelectStatement()) ) {

			fireNotifyChanged(notification);
		}
		else {
			super.notifyChanged(notification);
		}
	}
}
