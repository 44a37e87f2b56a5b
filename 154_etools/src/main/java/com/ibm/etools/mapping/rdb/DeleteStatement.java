package com.ibm.etools.mapping.rdb;

import com.ibm.etools.model.gplang.Expression;

/**
 * <p>This is the step that issues a delete on a row</p>
 */
public interface DeleteStatement extends AbstractRdbTargetStatement, IRdbStatement {

  /**
   * @return the where clause 
   */
  public Expression getWhereClause();

  /**
   * @param whereClause the where clause
   */
  public void setWhereClause(Expression whereClause);

}
