package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;

/**
 * <p>A visitor interface for the Rdb extensions to the Map Language</p>
 */
public interface IRdbMapStatementVisitor extends IMapStatementVisitor {

  /**
   * @param callStatement the statement that is being visited
   */
  public void visit(CallOperationStatement callStatement);

  /**
   * @param statement the statement that is being visited
   */
  public void visit(ColumnStatement statement);

  /**
   * @param statement the statement that is being visited
   */
  public void visit(DeleteStatement statement);

  /**
   * @param statement the statement that is being visited
   */
  public void visit(InsertStatement statement);

  /**
   * @param statement the statement being visited
   */
  public void visit(UpdateStatement statement);

}
