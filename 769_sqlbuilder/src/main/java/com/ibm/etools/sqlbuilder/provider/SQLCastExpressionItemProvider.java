/*
 * Supplies tree content, an icon and a label for a SQL CAST expression, building on the generic
 * expression provider. Its only child is the expression being cast, and this replaces the alias
 * child that the base class lists. Changes to the cast's own features are forwarded to viewers
 * here, and anything else falls through to the expression provider's handler, which covers the
 * name, alias and container links.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCastExpression;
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

public class SQLCastExpressionItemProvider extends SQLExpressionItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider,IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLCastExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This overrides the base list rather than adding to it, so the alias is not shown as a child
	 * of a cast.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		references.add(SQLQueryPackage.eINSTANCE.getSQLCastExpression_Expression());
		return references;
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCastExpression");
	}

	/**
	 * The label joins a fixed prefix with the name. For example, a cast named C1 reads as
	 * SQLCastExpression C1, and a null name appears as the text null.
	 */
	public String getText(Object object) {
		return new StringBuffer("SQLCastExpression ").append(((SQLCastExpression) object).getName()).toString();
	}

	/**
	 * The null flag, the parameter-marker flag, the data type and both expression links are
	 * forwarded directly, so the base handler never sees them.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		if (feature == sqlquery.getSQLCastExpression_IsNull()
				|| feature == sqlquery.getSQLCastExpression_IsParameterMarker()
				|| feature == sqlquery.getSQLCastExpression_DataType()
				|| feature == sqlquery.getSQLCastExpression_SQLExpression()
				|| feature == sqlquery.getSQLCastExpression_Expression()) {
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

}
