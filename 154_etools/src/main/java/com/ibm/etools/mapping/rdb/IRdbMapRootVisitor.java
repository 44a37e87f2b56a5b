package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMapRootVisitor;

/**
 * <p>A visitor interface for statements that represent the root of a map language domain tree</p>
 */

public interface IRdbMapRootVisitor extends IMapRootVisitor {

  /**
   * @param statement the statement being visited
   */
  public void visit(CallOperationStatement statement);
  /**
   * @param statement the statement being visited
   */
  public void visit(DeleteStatement statement);
  /**
   * @param statement the statement being visited
   */
  public void visit(InsertStatement statement);
  /**
   * @param statement the statement being visited
   */
  public void visit(UpdateStatement statement);

}
