package com.ibm.etools.mapping.util.provider.sqlquery;

import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLSelectClause;

import java.io.File;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sqlquery.SQLColumnExpression} object.
 */

public class MappingSQLColumnExpressionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	static final public String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	public MappingSQLColumnExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parent of the item as appropriate for the tree viewer: the FullSelectStatement
	 * remembered by the adapter factory if there is one, otherwise the select statement of the
	 * expression's select clause.
	 */
	public Object getParent(Object object) {
		// The full select statement remembered by the factory takes precedence over the
		// expression's own select clause, so every column expression shows under the last full
		// select whose children were listed.
		SQLFullSelectStatement fullstmt = ((MappingSQLQueryItemProviderAdapterFactory) getAdapterFactory()).getFullSelectStatement();
		if (fullstmt != null) {
			return fullstmt;
		}
		// Objects that are not SQL expressions, or expressions with no select clause, get a null
		// parent.
		if (object instanceof SQLExpression) {
			SQLSelectClause selectClause = ((SQLExpression) object).getSQLSelectClause();
			if (selectClause != null) {
				return selectClause.getSQLSelectStatement();
			}
		}
		return null;
	}
	/**
	 * This returns the image associated with the object.
	 */
	public Object getImage(Object object) {
		return ProvidersPlugin.instance().getImage("rdbschema" + File.separator + "static" + File.separator + "RDBColumn"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	/**
	 * This returns the text for the object as "table.column".
	 */
	public String getText(Object object) {
		// Anything other than a column expression is labelled with an empty string.
		if (!((object instanceof SQLColumnExpression))) {
			return ""; //$NON-NLS-1$
		}
		SQLColumnExpression sqlColumnExpression = (SQLColumnExpression) object;

		// Assumes the expression references a column that belongs to a table; if either is null,
		// this throws rather than returning an empty label.
		RDBColumn col = sqlColumnExpression.getReferencedColumn();
		RDBColumn column = (RDBColumn) col;
		String columnName = ((RDBField) column).getName();
		String tableName = ((RDBAbstractTable) column.getTable()).getName();
		// For example, table "EMP" and column "ID" give "EMP.ID".
		String label = tableName.concat("." + columnName); //$NON-NLS-1$

		// concat never returns null, so the empty-string branch is never taken.
		return label == null ? "" : label; //$NON-NLS-1$
	}

}
