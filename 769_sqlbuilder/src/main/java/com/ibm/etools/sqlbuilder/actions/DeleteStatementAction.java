package com.ibm.etools.sqlbuilder.actions;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.DisplayErrors;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLValuesRow;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.SQLWithTable;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * This action gets called to delete a subquery.
 */

public class DeleteStatementAction extends Action {

	   public static final String copyright = 
         "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	Object object;

	SQLDomainModel domainModel;

	DisplayErrors errorHelper;

	ContentOutlinePage outline;

	/**
	 * @param model the domain model the action works on
	 * @param errors the error display helper
	 * @param out the outline page whose selection is updated after a delete
	 */
	public DeleteStatementAction(SQLDomainModel model, DisplayErrors errors, ContentOutlinePage out) {
		super(SQLBuilderPlugin.getGUIString("_UI_ACTION_DELETE_STATEMENT"));
		domainModel = model;
		outline = out;
		errorHelper = errors;
	}
	/**
	 * @param obj the element to delete
	 */
	public void setElement(Object obj) {
		object = obj;
	}

	public void run() {
		Object newSelection = null;

		if (object instanceof SQLQuery)
		{
			SQLQuery query = (SQLQuery) object;

			// Assumes the model's statement is a full select whenever a SQLQuery is selected; any
			// other statement type throws ClassCastException.
			SQLFullSelectStatement selectStmt = (SQLFullSelectStatement) domainModel.getSQLStatement();

			// Only a successful removal changes the outline selection, to the enclosing full
			// select.
			if (this.findAndRemoveSubQuery(query, selectStmt))
			{
				newSelection = selectStmt;
			}
		}
		else if (object instanceof SQLValuesRow)
		{
			SQLValuesClause valueClause= ((SQLValuesRow)object).getSQLValuesClause();
			// Rows and WITH tables are removed from their parent list, and the parent becomes the
			// new selection.
			valueClause.getValue().remove(object);
			newSelection = valueClause;
		}
		else if (object instanceof SQLWithTable) {
			SQLWithStatement withStatement = ((SQLWithTable) object).getSQLWithStatement();
			withStatement.getContent().remove(object);
			newSelection = withStatement;
		}

		// Unknown element types or a failed subquery search leave the selection unchanged.
		if (newSelection != null)
			outline.setSelection(new StructuredSelection(newSelection));
				
	}
	/**
	 * Removes the query group holding toDelete from the full select,
	 * searching nested full selects recursively.
	 */
	private boolean findAndRemoveSubQuery(SQLQuery toDelete, SQLQuery subQuery) {
		// Each entry is a query group wrapping one query; the match is by identity, not equals.
		Iterator iter = ((SQLFullSelectStatement) subQuery).getQuery().iterator();
		while (iter.hasNext()) {
			SQLQueryGroup queries = (SQLQueryGroup) iter.next();
			if (toDelete == queries.getQuery()) {
				// Removing through the iterator avoids a concurrent modification of the list being
				// walked.
				iter.remove();
				return true;
			}
			else {
				if (queries.getQuery() instanceof SQLFullSelectStatement) {
					// Depth-first: a nested full select is searched before later siblings, and the
					// first hit stops the search.
					if (findAndRemoveSubQuery(toDelete, queries.getQuery()))
						return true;
				}
			}
		}
		return false;
	}
}
