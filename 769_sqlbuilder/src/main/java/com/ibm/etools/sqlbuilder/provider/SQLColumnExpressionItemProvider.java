/*
 * Gives column references in a query an icon and a name-based label, and inherits the alias child
 * and the parent lookup from the expression provider. On each notification it first makes sure the
 * table alias and the alias objects have adapters from the factory, and then it decides which
 * changes reach viewers. Changes to the referenced column or the table alias stop here, and all
 * other changes go to the expression provider's handler.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLColumnExpressionItemProvider extends SQLExpressionItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLColumnExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLColumnExpression");
	}

	public String getText(Object object) {
		return new StringBuffer("SQLColumnExpression ").append(((SQLColumnExpression)object).getName()).toString();
	}
	
	/**
	 * Adapting through the factory attaches an item provider to the object, so that object can be
	 * shown and observed by viewers. A null table alias or alias is skipped.
	 */
	private void createAdapter(SQLColumnExpression exp){
		if (exp.getTableAlias()!=null){
			adapterFactory.adapt(exp.getTableAlias(), IStructuredItemContentProvider.class);
		}
		if (exp.getAlias()!=null){
			adapterFactory.adapt(exp.getAlias(), IStructuredItemContentProvider.class);
		}
		
	}

	/**
	 * The notifier is cast to SQLColumnExpression, so this provider expects to be attached only to
	 * column expressions. Adapters are created before the feature check, so even notifications
	 * that are dropped still set them up.
	 */
	public void notifyChanged(Notification notification) {
		createAdapter((SQLColumnExpression)notification.getNotifier());  
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature)notification.getFeature();
		if (feature == sqlquery.getSQLColumnExpression_ReferencedColumn()
				|| feature == sqlquery.getSQLColumnExpression_TableAlias()) {
			// changes to the referenced column or table alias are not passed on
			return;
		}
		// Other features, such as the name or the alias, go to the expression provider's handler,
		// which forwards the ones it lists.
		super.notifyChanged(notification);
	}

}
