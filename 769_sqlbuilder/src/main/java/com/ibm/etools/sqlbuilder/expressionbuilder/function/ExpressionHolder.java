package com.ibm.etools.sqlbuilder.expressionbuilder.function;

import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLExpressionBinaryTree;
import com.ibm.etools.sqlquery.SQLExpressionGroup;
import com.ibm.etools.sqlquery.SQLExpressionOperator;
import com.ibm.etools.sqlquery.SQLPrinter;

public class ExpressionHolder {
    
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    // The tree associated with the expression
    private SQLExpressionBinaryTree sqlExpressionTree;

    // The SQLExpressionGroup associated with this expession
    // Will either contain just left side, or left and right.
    private SQLExpressionGroup sqlExprGroup;

    // The SQLExpression is either a literal, column, or groupExpression
    private SQLExpression sqlExpr;

    // The 0-based parameter number for this expression
    private int paramNumber;

    // If the Left dropdown value is a column, then label will
    // be set to that
    private String columnLabel;

    // The operator displayed in the gui
    private String operator = ""; //$NON-NLS-1$

    // Indicates whether the operator changed
    private boolean operatorChanged = false;

    // 1 for the left while 2 is for right expression
    private int expressionNumber;

    /**
     * This class is used to hold the individual expression information in each row of the
     * control. Each row consists of paramNumber, SQLExpression, SQLExpressionGroup
     * and SQLExpressionOperator
     */
    public ExpressionHolder(SQLExpressionBinaryTree sqlExpressionTree, SQLExpressionGroup sqlExprGroup, SQLExpression sqlExpr, int paramNumber, String columnLabel, int expressionNumber) {
        this.sqlExpressionTree = sqlExpressionTree;
        this.sqlExprGroup = sqlExprGroup;
        this.paramNumber = paramNumber;
        this.sqlExpr = sqlExpr;
        this.columnLabel = columnLabel;
        this.expressionNumber = expressionNumber;
    }

    /**
     * Returns the tree associated with the expression
     */
    public SQLExpressionBinaryTree getTree() {
        return this.sqlExpressionTree;
    }

    /**
     * This method returns the value of expressionNumber.
     */
    public int getExpressionNumber() {
        return this.expressionNumber;
    }

    /**
     * This method sets operator value based on the changes in the table viewer's dropdown
     * @param operator The operator (like AND/BETWEEN/etc..)
     */
    public void setOperator(String operator) {
        // Null and the single-space entry leave the operator unchanged. The space test compares
        // references, so only that exact string instance is skipped.
        if (operator != null && operator != " ") { //$NON-NLS-1$
            this.operator = operator;
            // The left expression's operator is the comparison kind of this row's group itself.
            if (this.expressionNumber == 1) this.sqlExprGroup.setComparisonKind(operator);
            else {
                // For the right expression without a left subgroup, a new expression is built only
                // when a right side exists and an operator other than the no-operator literal is
                // chosen; otherwise only the displayed operator changes.
                if (this.sqlExprGroup.getLeftGroup() == null) {
                    if (this.sqlExprGroup.getRight() != null) {
                        if (operator != SQLExpressionOperator.NO_OPERATOR_LITERAL.toString()) {
                            sqlExpressionTree.buildExpression(operator, paramNumber);
                        }
                    }
                } else {
                    // When a left subgroup exists, the right expression's operator is stored as
                    // that subgroup's comparison kind.
                    this.sqlExprGroup.getLeftGroup().setComparisonKind(operator);
                }
            }
        }
    }

    /**
     * This method returns the selected row's operator's string representation.
     */
    public String getOperatorString() {
        String op = ""; //$NON-NLS-1$
        // A missing group yields an empty string for the left expression, but the right expression
        // assumes the group is not null.
        if (this.expressionNumber == 1) {
            if (this.sqlExprGroup != null)
                op = this.sqlExprGroup.getComparisonKind();
        } else {
            if (this.sqlExprGroup.getLeftGroup() != null)
                op = this.sqlExprGroup.getLeftGroup().getComparisonKind();
        }
        return op;
    }

    /**
     * Returns the expression (literal, column, or groupExpression)
     */
    public SQLExpression getExpression() {
        return this.sqlExpr;
    }

    /**
     * Sets the expression (literal, column, or groupExpression)
     *
     * @param sqlExpression the expression to set
     */
    public void setExpression(SQLExpression sqlExpression) {
        this.sqlExpr = sqlExpression;
        // Keeps the group in step with the held expression: number 1 writes the left side, any
        // other number the right side.
        if (this.expressionNumber == 1) {
            this.sqlExprGroup.setLeft(this.sqlExpr);
        } else {
            this.sqlExprGroup.setRight(this.sqlExpr);
        }
    }

    /**
     * This method is called to delete the row from the tableviewer/tree
     */
    public void deleteExpression() {
        // The tree removes the row using the group, the expression, the 0-based parameter number
        // and the side together.
        this.sqlExpressionTree.removeExpression(this.sqlExprGroup, this.sqlExpr, this.paramNumber, this.expressionNumber);
    }

    /**
     * Returns the string representation of the left (or right) expression
     */
    public String getExpressionString() {
        String exp = ""; //$NON-NLS-1$
        // No expression prints as an empty string rather than failing.
        if (this.sqlExpr != null) {
            SQLPrinter printer = new SQLPrinter();
            printer.visitSQLExpression(sqlExpr);
            exp = printer.getString();
        }
        return exp;
    }

    /**
     * Returns the current paramter number
     */
    public String getParamNumberString() {
        // Displays the parameter 1-based, so stored 0 shows as "1".
        return String.valueOf(this.paramNumber + 1);
    }

    /**
     * This method returns the integer paramNumber + 1
     */
    public int getParamNumber() {
        // Also 1-based, unlike the stored 0-based field; passing this value back where a 0-based
        // number is expected is off by one.
        return this.paramNumber + 1;
    }

    /**
     * Returns the columnLabel if the left dropdown value is a column
     */
    public String getColumnLabel() {
        return this.columnLabel;
    }

}
