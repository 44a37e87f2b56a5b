package com.ibm.etools.mapping.util.provider.sqlquery;

import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLFunctionInvocationExpression;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLSelectClause;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sqlquery.SQLFunctionInvocationExpression} object.
 */
public class MappingSQLFunctionInvocationExpressionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	static final public String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	public MappingSQLFunctionInvocationExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parent of the item as appropriate for the tree viewer: the select statement
	 * of the expression's select clause.
	 */
	public Object getParent(Object object) {
		// Unlike the column-expression provider, this ignores the factory's remembered full select
		// statement.
		if (object instanceof SQLExpression) {
			SQLSelectClause selectClause = ((SQLExpression) object).getSQLSelectClause();
			if (selectClause != null) {
				return selectClause.getSQLSelectStatement();
			}
		}
		return null;
	}

	/**
	 * This returns the text for the object.
	 */
	public String getText(Object object) {
		// The label is the SQL text the printer produces for the function call.
		SQLPrinter printer = new SQLPrinter();
		// The cast throws ClassCastException for any other object type.
		printer.visitSQLExpression((SQLFunctionInvocationExpression) object);
		return printer.getString();
	}

	/**
	 * This returns the image associated with the object.
	 */
	public Object getImage(Object object) {
		return ProvidersPlugin.instance().getImage("rdbschema"+File.separator + "static" + File.separator + "RDBColumn"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * A function invocation has no children in the outline view.
	 */
	public Collection getChildren(Object object) {
		// A new empty list is returned on every call.
		Collection cols = new ArrayList();
		return cols;
	}

}
