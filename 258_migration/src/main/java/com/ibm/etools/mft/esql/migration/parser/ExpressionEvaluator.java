package com.ibm.etools.mft.esql.migration.parser;

/**
 * This interface is implemented by ExpressionEvaluators.
 */
public interface ExpressionEvaluator {
    String copyright =
        "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26"
            + " (c)Copyright Sample Vendor 2002, 2006"
            + " - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Sample Vendor.";

    /**
     * This operation sets an Expression to be evaluated.
     * @param expression the expression to evaluate
     */
    void setExpression(Expression expression);
}
