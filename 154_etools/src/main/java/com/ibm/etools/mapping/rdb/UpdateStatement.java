package com.ibm.etools.mapping.rdb;

import com.ibm.etools.model.gplang.Expression;

/**
 * This is the statement that represents an update Rdb step
 */
public interface UpdateStatement extends AbstractRdbTargetStatement, IRdbStatement {

  /**
   * @return the where clause 
   */
  public Expression getWhereClause();

  /**
   * @param whereClause the where clause
   */
  public void setWhereClause(Expression whereClause);

}
