package com.ibm.etools.sqlbuilder.views.fullselect;

import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderDialog;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderWizard;
import com.ibm.etools.sqlbuilder.model.SQLBuilderConstants;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLValuesRow;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

/*
 * Represents an expression in a row of a values table
 */
public class ValueTableElement {
    public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

    SQLDomainModel domainModel;

    /** current SQLExpression being represented */
    SQLExpression currentExpression;

    SQLValuesRow valueRow;

    /** Construct with domain model */
    public ValueTableElement(
            SQLDomainModel model,
            SQLValuesRow row,
            SQLExpression expr) {
        super();
        domainModel = model;
        valueRow = row;
        currentExpression = expr;
    }

    /**
     * @return SQLExpression
     */
    public SQLExpression getExpression() {
        return currentExpression;
    }

    /**
     * Gets the valueRow.
     * @return Returns a SQLValuesRow
     */
    public SQLValuesRow getValueRow() {
        return valueRow;
    }

    /**
     * @return String
     */
    public String getColumnText(int i) {
        // Only column 0 shows text; any other column, or a row slot with no expression yet, shows
        // an empty string.
        String text = "";
        if (i == 0 && currentExpression != null)
            text = currentExpression.toString();
        return text;
    }
    
    
    /**
     * modifies the element's expression, either through the expression builder
     * or directly with a given expression
     */
    public void modify(Object property, Object newValue) {
        // The property is matched by identity, so only the constant instance itself triggers
        // editing. A String with equal contents does not.
        if (property == SQLBuilderConstants.P_STATEMENT_VALUE) {
            if (newValue instanceof String
                    && (((String) newValue).equals(SQLBuilderConstants.P_BUILD_EXPRESSION)
                            || ((String) newValue).equals(SQLBuilderConstants.P_EDIT_EXPRESSION) || ((String) newValue)
                            .equals(SQLBuilderConstants.P_REPLACE_EXPRESSION))) {
                // A null result means the dialog was not confirmed, so the row is left unchanged.
                SQLExpression newExpr = showExpressionBuilder(property, false, (String) newValue);
                if (newExpr != null)
                    updateModel(newExpr);
            }
            else if (newValue instanceof SQLExpression)
                updateModel((SQLExpression) newValue);
        }
    }

    /**
     * Adds the expression to the row, or replaces the current expression with it.
     */
    void updateModel(SQLExpression aExpr) {
        // A null current expression means this element is an empty slot. The new expression is
        // appended to the row rather than replacing one.
        if (currentExpression == null)
            valueRow.getExpression().add(aExpr);
        else {
            valueRow.replaceExpression(currentExpression, aExpr);
        }
        // Track the new expression so the next edit or replace targets it, not the one it
        // replaced.
        currentExpression = aExpr;
    }

    /**
     * starts the ExpressionBuilderDialog with an initialized wizard
     *
     * @param element the property being edited
     * @param fromColumn whether the expression is for a column
     * @param message the requested action (build, edit or replace)
     * @return SQLExpression
     */
    public SQLExpression showExpressionBuilder(Object element, boolean fromColumn, String message) {
        SQLExpression result = null;
        ExpressionBuilderWizard ewiz = new ExpressionBuilderWizard(
                domainModel,
                domainModel.getSQLStatement());
        // Wizard input is only set for the statement-value property. Build and replace start
        // empty, and edit starts from the current expression.
        if (element == SQLBuilderConstants.P_STATEMENT_VALUE) {
            if (message.equals(SQLBuilderConstants.P_BUILD_EXPRESSION)
                    || message.equals(SQLBuilderConstants.P_REPLACE_EXPRESSION))
                ewiz.setInputExpression(null);
            else if (message.equals(SQLBuilderConstants.P_EDIT_EXPRESSION)) {
                if (currentExpression != null)
                    ewiz.setInputExpression(currentExpression);
                else
                    ewiz.setInputExpression(null);
            }

        }
        ewiz.setIsColumn(fromColumn);
        ExpressionBuilderDialog dialog = new ExpressionBuilderDialog(
                Display.getDefault().getActiveShell(),
                ewiz);
        dialog.create();
        // Blocking makes open() return only after the dialog closes, so the wizard's expression is
        // read after the user finishes.
        dialog.setBlockOnOpen(true);
        if (dialog.open() == Dialog.OK)
            result = ewiz.getSQLExpression();
        return result;
    }

}
