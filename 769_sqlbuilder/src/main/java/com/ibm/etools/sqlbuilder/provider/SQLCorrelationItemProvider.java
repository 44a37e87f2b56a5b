/*
 * Describes a correlation, which has a name and a referenced table, for EMF viewers by giving its
 * parent, icon and label. A correlation can be owned by an update statement, a delete statement or
 * an expression, and getParent finds the owner by checking those links in a fixed order. Changes
 * to the name, the referenced table and these three owner links are forwarded to viewers, and the
 * rest go to the inherited handler.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLUpdateStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLCorrelationItemProvider extends SQLQueryItemProviderAdapter	implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLCorrelationItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * The update statement is checked first, then the delete statement, then the expression, and
	 * the first non-null link wins. So if both an update and a delete link were set, the update
	 * statement would be returned. A result of null means none of the three links is set.
	 */
	public Object getParent(Object object) {
		SQLUpdateStatement stmt;
		SQLDeleteStatement dstmt;
		SQLExpression expr;
		if ((stmt  = ((SQLCorrelation)object).getSQLUpdateStatement())!=null)
			return stmt;
		else if ((dstmt  = ((SQLCorrelation)object).getSQLDeleteStatement())!=null)
			return dstmt;
		else if ((expr  = ((SQLCorrelation)object).getSQLExpression())!=null)
			return expr;
		else 
			return null;
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLCorrelation");
	}

	/**
	 * For a correlation named E, the label reads SQLCorrelation E.
	 */
	public String getText(Object object) {
		return new StringBuffer("SQLCorrelation ").append(((SQLCorrelation)object).getName()).toString();
	}

	/**
	 * A change to any of the five listed features is forwarded and the method returns at once.
	 * Only unlisted features reach the inherited handler.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature)notification.getFeature();
		if (feature == sqlquery.getSQLCorrelation_Name()
				|| feature == sqlquery.getSQLCorrelation_ReferencedTable()
				|| feature == sqlquery.getSQLCorrelation_SQLUpdateStatement()
				|| feature == sqlquery.getSQLCorrelation_SQLDeleteStatement()
				|| feature == sqlquery.getSQLCorrelation_SQLExpression()) {
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

}
