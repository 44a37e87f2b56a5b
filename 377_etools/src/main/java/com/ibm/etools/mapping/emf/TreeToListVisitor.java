/*
 * Flattens a tree of mapping statements into one list by visiting each message, database and
 * map-language statement type. Most visit methods call the inherited expandBlockContent on the
 * statement first and append the statement itself only afterwards, so whatever that call adds ends
 * up ahead of its enclosing statement. The map-from, call-operation and throw visits append
 * without expanding. Callers run the visitor over the tree and then read the accumulated result
 * through getList.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.ThrowStatement;

import java.util.ArrayList;
import java.util.List;

public class TreeToListVisitor
  extends AbstractMsgRdbStatementVisitor
{
  /**
   * Accumulates statements in visit order across every visit call; it is never cleared, so reusing
   * one visitor appends to the earlier result.
   */
  private List list = new ArrayList();

  /**
   * Returns the live list rather than a copy, so later visits keep changing what a caller already
   * holds.
   */
  public List getList()
  {
    return list;
  }

  public void visit(AttributeMsgStatement msgStmt)
  {
    // Expanding before adding gives a contents-first order: anything the expansion appends lands
    // ahead of this statement in the list.
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(WildcardMsgStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(WildcardAttributeMsgStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(ElementMsgStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(ComplexTypeMsgStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(SimpleTypeMsgStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(MsgTargetMapStatement msgStmt)
  {
    expandBlockContent(msgStmt);
    list.add(msgStmt);
  }

  public void visit(ColumnStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(DeleteStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(InsertStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(ParameterStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(SelectStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(StoredProcedureStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(UpdateStatement rdbStmt)
  {
    expandBlockContent(rdbStmt);
    list.add(rdbStmt);
  }

  public void visit(MapOperation mapStmt)
  {
    expandBlockContent(mapStmt);
    list.add(mapStmt);
  }

  public void visit(ForEachStatement mapStmt)
  {
    expandBlockContent(mapStmt);
    list.add(mapStmt);
  }

  public void visit(ConditionStatement mapStmt)
  {
    expandBlockContent(mapStmt);
    list.add(mapStmt);
  }

  /**
   * Added as a leaf with no expandBlockContent call, so nothing beneath it reaches the list
   * through this visit.
   */
  public void visit(MapFromStatement mapStmt)
  {
    list.add(mapStmt);
  }

  public void visit(DefaultStatement mapStmt)
  {
    expandBlockContent(mapStmt);
    list.add(mapStmt);
  }

  public void visit(QualifyStatement mapStmt)
  {
    expandBlockContent(mapStmt);
    list.add(mapStmt);
  }

  /**
   * Like the map-from visit, this statement is appended alone without expanding any content.
   */
  public void visit(CallOperationStatement rdbStmt)
  {
    list.add(rdbStmt);
  }

/**
 * Also appended directly without expansion; it is the last statement type handled.
 */
public void visit(ThrowStatement mapStmt) {
	list.add(mapStmt);
}
}
