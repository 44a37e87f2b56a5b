package com.ibm.etools.sqlbuilder.views.insert;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderDialog;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderWizard;
import com.ibm.etools.sqlbuilder.model.SQLBuilderConstants;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.StatementElement;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLInsertList;
import com.ibm.etools.sqlquery.SQLInsertSimple;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLInsertValue;
import com.ibm.etools.sqlquery.VendorHelper;

import java.util.Iterator;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * One row of the insert view, pairing a target column with the value inserted into it.
 */
public class InsertTableElement extends StatementElement {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

	protected SQLInsertStatement insertStatement;

	protected SQLInsertValue insertValue;

	// Value for the value column: a String or an SQLExpression.
	// It is set when a modify command occurs.
	Object statementValue = null;

	// Value for the column name column.
	// It is set when a modify command occurs.
	Object statementColumn = null;

	SQLDomainModel domainModel;

	public InsertTableElement(SQLDomainModel domainModel, Object statement,
			SQLInsertValue value) {
		super(statement);
		this.domainModel = domainModel;
		this.insertValue = value;
		insertStatement = (SQLInsertStatement) statement;

		if (value != null) {
			if (value.getReferencedColumn() != null) {
				this.column = value.getReferencedColumn();
			}
		}
	}

	public SQLInsertStatement getInsertStatement() {
		return insertStatement;
	}

	public SQLInsertValue getSQLInsertValue() {
		return insertValue;
	}

	/**
	 * Returns the first plain-value expression of this row, or null when the row has no value,
	 * holds NULL or DEFAULT, or prints as empty.
	 */
	public SQLExpression getExpression() {
		SQLExpression ex = null;
		if (insertValue != null) {
			Iterator insertValueIt = insertValue.getValue().iterator();

			if (insertValue.getValue().size() > 0) {
				SQLInsertSimple iSimple = (SQLInsertSimple) insertValueIt.next();
				// insert kind 0 == plain value
				if (iSimple.getInsertKind().getValue() == 0) {
					if (iSimple.getExpression() != null) {
						ex = iSimple.getExpression();
						// An expression that prints as empty is reported as no expression, so the
						// builder opens blank instead of editing it.
						if (ex.toString().equals("")) //$NON-NLS-1$
							ex = null;
					}
				}
			}
		}
		return ex;
	}

	public void modify(Object element, Object property) {
		if (element == SQLBuilderConstants.P_STATEMENT_VALUE) {
			// property will be a String or an object
			if (property instanceof String && 
				(((String) property).equals(SQLBuilderConstants.P_BUILD_EXPRESSION) 
						|| ((String) property).equals(SQLBuilderConstants.P_EDIT_EXPRESSION) 
						|| ((String) property).equals(SQLBuilderConstants.P_REPLACE_EXPRESSION))) {

				// show the build expression dialog

				SQLExpression builtExpression = showExpressionBuilder(getExpression(), false, (String) property);
				// Cancelling the builder returns the original expression, so statementValue keeps
				// that expression or its previous content and is never cleared by a cancel.
				if (builtExpression != null) {
					statementValue = builtExpression;
				}
			} else {
				statementValue = property;
			}

			// If there is already a value available, then update it.
			if (insertValue == null) {
				// No value yet; fall back to the current value text
				if (statementValue == null)
					statementValue = getColumnText(1);
				// Create a new InsertValue and add it to the statement. 
				createInsertValue();
			} else {
				updateInsertValue();
			}

		} else if (element == SQLBuilderConstants.P_STATEMENT_COLUMN) {
			// property will be a SQLColumnExpression or a String
			column = property;
			statementColumn = property;
			// Changing the column of an existing value only retargets the referenced column; its
			// value is left untouched.
			if (insertValue == null) {
				// No value yet; fall back to the current value text
				if (statementValue == null)
					statementValue = getColumnText(1);
				// Create a new InsertValue and add it to the statement. 
				createInsertValue();
			} else {
				updateColumn();
			}
		}
	}

	// -- index 0 == column name column
	// -- index 1 == value column
	public String getColumnText(int index) {
		// Rows without an InsertValue show blank cells in both columns, even when a column was
		// already chosen through modify.
		if (insertValue == null)
			return ""; //$NON-NLS-1$

		if (index == 0) {
			if (column != null)
				return column.toString();
		} else if (index == 1) {
			Iterator insertValueIt = insertValue.getValue().iterator();

			// Should be only one entry for Insert Values
			if (insertValue.getValue().size() > 0) {
				// Entries after the first are never read.
				SQLInsertSimple iSimple = (SQLInsertSimple) insertValueIt
						.next();
				// insert kinds: 0 == value, 1 == NULL, 2 == DEFAULT
				if (iSimple.getInsertKind().getValue() == 0) {
					if (iSimple.getExpression() != null) {
						return iSimple.getExpression().toString();
					}
				} else if (iSimple.getInsertKind().getValue() == 2) {
					return "DEFAULT"; //$NON-NLS-1$
				} else if (iSimple.getInsertKind().getValue() == 1) {
					return "NULL"; //$NON-NLS-1$
				}
			}
		}

		return ""; //$NON-NLS-1$
	}

	private boolean updateColumn() {
		// statementColumn will be a SQLColumnExpression object
		if (statementColumn instanceof SQLColumnExpression) {
			RDBColumn refColumn = ((SQLColumnExpression) statementColumn).getReferencedColumn();
			insertValue.setReferencedColumn(refColumn);
			return true;
		}
		return false;
	}

	private boolean createInsertValue() {
		// statementValue will be a SQLExpression or a String object
		// statementColumn will be SQLColumnExpression object
		if (statementColumn == null || statementValue == null)
			return false;
		VendorHelper vendorHelper = new VendorHelper(domainModel.getDatabase());

		if (statementColumn instanceof SQLColumnExpression) {
			RDBColumn refColumn = ((SQLColumnExpression) statementColumn).getReferencedColumn();
			if (statementValue.toString().trim().equals("")) { //$NON-NLS-1$
				// An empty value on a column with no default and no nulls allowed falls through to
				// the plain-value build below, so the blank text is inserted as is.
				if (refColumn.getDefaultValue() == null) {
					if (refColumn.getAllowNull() == true) {
						statementValue = "NULL"; //$NON-NLS-1$
						insertStatement.buildSimpleStatement(refColumn,
								1, statementValue);
						return true;
					}
				} else if (refColumn.getDefaultValue() != null) {
					statementValue = refColumn.getDefaultValue();
					// With a column default, DB2 gets insert kind 2 (DEFAULT keyword); other
					// vendors get kind 0 with the default value written out as a literal.
					if (vendorHelper.isDB2()) {
						insertStatement.buildSimpleStatement(refColumn,
								2, statementValue);
					} else {
						insertStatement.buildSimpleStatement(refColumn,
								0, statementValue);
					}
					return true;
				}
			}
			insertStatement.buildSimpleStatement(refColumn,
					0, statementValue);
			return true;
		}
		return false;
	}

	private boolean updateInsertValue() {
		// This routine only replaces the value associated with a column within the insert list
		((SQLInsertList) insertStatement.getInsertClause()).replaceValue(insertValue, statementValue, 0);
		return true;
	}
	
	/**
	 * Opens the expression builder modally and returns the built expression on OK, or the
	 * passed-in object on cancel when it is an expression.
	 */
	public SQLExpression showExpressionBuilder(Object object, boolean isColumn, String property) {
		ExpressionBuilderWizard expressionWizard = new ExpressionBuilderWizard(domainModel, domainModel.getSQLStatement());
		SQLExpression expr = null;

		if (object instanceof SQLExpression) {
			expr = (SQLExpression) object;
		}

		boolean isEdit = false;
		// Only an edit request on an existing expression preloads the wizard; build and replace
		// always start from an empty expression.
		if (expr != null && property.equals(SQLBuilderConstants.P_EDIT_EXPRESSION)) {
			isEdit = true;
		}

		if (isEdit) {
			if (object != null)
				expressionWizard.setInputExpression((SQLExpression) object);
			else
				expressionWizard.setInputExpression(null);
		}

		expressionWizard.setIsColumn(isColumn);

		ExpressionBuilderDialog exprDlg = new ExpressionBuilderDialog(
				Display.getDefault().getActiveShell(), expressionWizard);

		exprDlg.create();
		exprDlg.setBlockOnOpen(true);

		int result = exprDlg.open();

		if (result == Window.OK) {
			SQLExpression sqlExpr = expressionWizard.getSQLExpression();
			expr = sqlExpr;
		} else {
			if (object != null)
				return (SQLExpression) object;
			else
				return null;
		}

		return expr;
	}
}
