package com.ibm.etools.mapping.rdb;

import com.ibm.etools.model.gplang.Expression;

/**
 * Statement that holds an expression as a containment reference, on top of the shared DSN, schema
 * and table attributes.
 */
public interface CallOperationStatement extends AbstractRdbTargetStatement, IRdbStatement {
    /**
     * Returns the value of the '<em><b>Expression</b></em>' containment reference.
     * 
     */
    Expression getExpression();

    /**
     * Sets the value of the '{@link com.ibm.etools.mapping.rdb.CallOperationStatement#getExpression <em>Expression</em>}' containment reference.
     * 
     */
    void setExpression(Expression value);

}
