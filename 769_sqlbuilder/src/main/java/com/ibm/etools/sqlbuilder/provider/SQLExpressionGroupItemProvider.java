/*
 * Provides tree content, an icon and a label for a grouped expression, which joins a left and a
 * right operand under an operator kind. Both operands are shown as children, and this replaces the
 * alias child from the base expression provider, while parent lookup is inherited from that base
 * class. Changes to the operator kind or to either operand are forwarded here, and other changes
 * go to the base handler.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLExpressionGroup;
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

public class SQLExpressionGroupItemProvider extends SQLExpressionItemProvider implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLExpressionGroupItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The left operand is added first, so it is listed above the right operand among the children.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		references.add(sqlquery.getSQLExpressionGroup_Left());
		references.add(sqlquery.getSQLExpressionGroup_Right());
		return references;
	}

	public Object getImage(Object object) {		
		return SQLBuilderPlugin.getPlugin().getImage("SQLExpressionGroup");
	}

	/**
	 * For a group named G, the label reads SQLExpressionGroup G.
	 */
	public String getText(Object object) {
		return new StringBuffer("SQLExpressionGroup ").append(((SQLExpressionGroup) object).getName()).toString();
	}

	/**
	 * The operator kind and both operands are forwarded directly. The name, the alias and the
	 * group's own container links are left to the expression provider's handler.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		if (feature == sqlquery.getSQLExpressionGroup_OperatorKind()
				|| feature == sqlquery.getSQLExpressionGroup_Left()
				|| feature == sqlquery.getSQLExpressionGroup_Right()) {
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

}
