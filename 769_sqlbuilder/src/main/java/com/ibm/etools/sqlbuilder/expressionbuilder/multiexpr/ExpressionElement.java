package com.ibm.etools.sqlbuilder.expressionbuilder.multiexpr;

import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLExpressionBinaryTree;
import com.ibm.etools.sqlquery.SQLExpressionGroup;
import com.ibm.etools.sqlquery.SQLPrinter;

/**
 * ExpressionElement indicates how to show an expression on a panel and what operator is associated with it.
 */
public class ExpressionElement {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";


    private SQLExpressionBinaryTree sqlExpressionTree;
    private SQLExpressionGroup sqlExprGroup;

    private SQLExpression sqlExpr;
    private String operator = "";
    private boolean operatorChanged = false;
    // 1 for the left expression of the group, otherwise the right one
    private int expressionNumber;

    public ExpressionElement(SQLExpressionBinaryTree sqlExpressionTree, SQLExpressionGroup sqlExprGroup, SQLExpression sqlExpr, int expressionNumber) {
        this.sqlExpressionTree = sqlExpressionTree;
        this.sqlExprGroup = sqlExprGroup;
        this.sqlExpr = sqlExpr;
        this.expressionNumber = expressionNumber;
    }

    public int getExpressionNumber() {
        return expressionNumber;
    }

    /**
     * Null or a single space means no operator was chosen, so the stored operator and the tree
     * stay unchanged.
     */
    public void setOperator(String operator) {
        // if not selected, then do nothing
        if (operator != null && !" ".equals(operator)) {
            this.operator = operator;

            // Only the left expression stores the operator on its own group; a right expression
            // stores it on the group's left group.
            if (this.expressionNumber == 1) {
                // left expression: the operator belongs to this group
                sqlExprGroup.setComparisonKind(operator);
            } else {
                // right expression - find out if parent has a left group, i.e.
                // the operator joins this group to another expression group

                if (this.sqlExprGroup.getLeftGroup() == null) {
                    // With no left group, the tree builds a new expression only when the group
                    // already has a right side.
                    if (this.sqlExprGroup.getRight() != null) {
                        sqlExpressionTree.buildExpression(operator);
                    }
                } else {
                    this.sqlExprGroup.getLeftGroup().setComparisonKind(operator);
                }
            }
        }
    }

    /**
     * Reads back from the same group setOperator writes to; a right expression with no left group
     * yields an empty string.
     */
    public String getOperatorString() {
        if (this.expressionNumber == 1) {
            return this.sqlExprGroup.getComparisonKind();
        }
        if (this.sqlExprGroup.getLeftGroup() != null) {
            return this.sqlExprGroup.getLeftGroup().getComparisonKind();
        }
        return "";

    }

    public SQLExpression getExpression() {
        return sqlExpr;
    }

    /**
     * Keeps the group in step with this element: slot 1 replaces the group's left side, any other
     * number its right side.
     */
    public void setExpression(SQLExpression sqlExpr) {
        this.sqlExpr = sqlExpr;
        if (this.expressionNumber == 1) {
            this.sqlExprGroup.setLeft(this.sqlExpr);
        } else {
            this.sqlExprGroup.setRight(this.sqlExpr);
        }
    }

    public void deleteExpression() {
        this.sqlExpressionTree.removeExpression(this.sqlExprGroup, this.sqlExpr, expressionNumber);
    }

    /**
     * A null expression prints as an empty string rather than failing in the printer.
     */
    public String getExpressionString() {
        if (this.sqlExpr != null) {
            SQLPrinter printer = new SQLPrinter();
            printer.visitSQLExpression(this.sqlExpr);
            return printer.getString();
        }
        return "";

    }

}
