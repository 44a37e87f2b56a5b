package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.model.gplang.Expression;

/**
 * <p>Represents a step that calls an operation on the backend database</p>
 */
public interface CallOperationStatement extends AbstractTargetMapStatement, TargetRoot {

  /**
   * @return this statement, which is its own map root (as for the other database target statements).
   */
  default com.ibm.etools.mapping.maplang.MapRoot getMapRoot() {
    return this;
  }

  /**
   * @return the expression 
   */
  public Expression getExpression();

  /**
   * @param expression the expression containing the call 
   */
  public void setExpression(Expression expression);

  public String getDsnName();

  public void setDsnName(String dsnName);

}
