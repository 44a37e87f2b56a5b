package com.ibm.etools.mapping.rdb;

/**
 * This is the statement that represents the Rdb INSERT operation
 */
public interface InsertStatement extends AbstractRdbTargetStatement, IRdbStatement {

}
