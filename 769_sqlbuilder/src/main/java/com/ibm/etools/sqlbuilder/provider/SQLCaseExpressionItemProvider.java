/*
 * Supplies the tree node, label, image and change events for an SQL CASE expression in the
 * builder's EMF item-provider tree. It also serves as the base class of the simple and searched
 * WHEN-clause providers. Those subclasses replace the children and the label, but still reach this
 * notifyChanged through super. The children are the else clause followed by the case clause. The
 * label is the type name followed by the expression's name.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseExpression;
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
 * 
 * SQLCaseExpression item provider
 * 
 */
public class SQLCaseExpressionItemProvider extends
		SQLExpressionItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public SQLCaseExpressionItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLExpressionItemProvider#getChildrenReferences(java.lang.Object)
	 */
	public Collection getChildrenReferences(Object object) {
		// The else clause is listed before the case clause, so it appears first among the
		// children.
		Collection ret = new ArrayList();
		SQLQueryPackage exPackage = SQLQueryPackage.eINSTANCE;
		ret.add(exPackage.getSQLCaseExpression_ElseClause());
		ret.add(exPackage.getSQLCaseExpression_CaseClause());
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLExpressionItemProvider#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCaseExpression");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLExpressionItemProvider#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		SQLCaseExpression exp = (SQLCaseExpression) object;
		String label = exp.getName();
		// StringBuffer.append(String) writes "null" for a missing name. A name "c1" gives
		// "SQLCaseExpression c1".
		return new StringBuffer().append("SQLCaseExpression ")
				.append(label).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sqlmodel.providers.sqlquery.SQLExpressionItemProvider#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// The result-is-null flag, the else clause and the case clause are refired here. Other
		// features, including those passed up from the WHEN-clause subclasses, go to
		// SQLExpressionItemProvider.
		if (feature == sqPackage.getSQLCaseExpression_ResultIsNull()
				|| feature == sqPackage.getSQLCaseExpression_ElseClause()
				|| feature == sqPackage.getSQLCaseExpression_CaseClause())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}
}
