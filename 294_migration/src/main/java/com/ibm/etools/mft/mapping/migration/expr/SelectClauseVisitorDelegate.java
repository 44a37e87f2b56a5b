/*
 * Walks a SELECT syntax node in one of two modes, and the mode field decides what each visit
 * method does. In column mode, each LeftValue becomes an EsqlPath and is added to a new list. When
 * its leading identifier is a key in the alias map, that path is resolved against the mapped table
 * path. In aggregate mode, the visit records a code for the COUNT, MAX, MIN or SUM node it
 * reaches. Mode, list, map and result are fields, so each extract call must finish before the next
 * one starts.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.SelectCount;
import com.ibm.etools.esql.lang.esqlexpression.SelectMax;
import com.ibm.etools.esql.lang.esqlexpression.SelectMin;
import com.ibm.etools.esql.lang.esqlexpression.SelectSum;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectClauseVisitorDelegate extends AbstractEsqlExpressionVisitor {
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
    + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
  /**
   * AF_NONE is returned when no aggregate node was visited during extractAggregateFunction.
   */
  public static final int AF_NONE = 0;
  public static final int AF_COUNT = 1;
  public static final int AF_MAX = 2;
  public static final int AF_MIN = 3;
  public static final int AF_SUM = 4;
  private static final int MODE__GET_SELECTED_COLS = 0;
  private static final int MODE__GET_AGGREGATE_FUNC = 1;
  /**
   * Set only by extractSelectedColumns, so in aggregate mode it still holds the map from an
   * earlier call, but it is not read there.
   */
  private Map aliasesToTables;
  private List references;
  private int aggregateFunction;
  private int mode;


  public List extractSelectedColumns(SyntaxNode selectNode, Map aliasesToTables) {
    this.mode = MODE__GET_SELECTED_COLS;
    this.aliasesToTables = aliasesToTables;
    references = new LinkedList();
    // Columns are collected by the visit methods below while this inherited walk runs over
    // selectNode.
    visitSyntaxNode(selectNode);
    return references;
  }


  public int extractAggregateFunction(SyntaxNode selectNode) {
    mode = MODE__GET_AGGREGATE_FUNC; 
    // Reset first, so a SELECT with no aggregate yields 0. When more than one aggregate node is
    // visited, the last one overwrites the earlier codes.
    aggregateFunction = AF_NONE;
    visitSyntaxNode(selectNode);
    return aggregateFunction;
  }


  // *** Specialized visitor methods *** //


  public void visit(LeftValue e) {
    // Does nothing in aggregate mode, so a column reference never changes the aggregate result.
    if (mode == MODE__GET_SELECTED_COLS) {
      if (e.getIdentifier() == null)
        return; // Ignore malformed SELECT columns
      
      String refName = e.getIdentifier().getIdentifier();
      // For example, if the map holds "T" mapped to a table path and the column is T.x, refTable
      // is that path and ref is appended to it. An unknown name leaves ref as written.
      EsqlPath refTable = (EsqlPath) aliasesToTables.get(refName);
      EsqlPath ref = new EsqlPath(e, this);
      if (refTable != null)
        ref.appendTo(refTable);
      
      references.add(ref);
    }
  }


  public void visit(SelectCount e) {
    // In column mode this descends into the inner expression, so the column inside COUNT(...) is
    // still collected. In aggregate mode it does not descend, so an aggregate nested inside it is
    // never seen.
    if (mode == MODE__GET_AGGREGATE_FUNC)
      aggregateFunction = AF_COUNT;
    else if (mode == MODE__GET_SELECTED_COLS)
      e.getExpression().accept(this);
  }


  public void visit(SelectMax e) {
    if (mode == MODE__GET_AGGREGATE_FUNC)
      aggregateFunction = AF_MAX;
    else if (mode == MODE__GET_SELECTED_COLS)
      e.getExpression().accept(this);
  }


  public void visit(SelectMin e) {
    if (mode == MODE__GET_AGGREGATE_FUNC)
      aggregateFunction = AF_MIN;
    else if (mode == MODE__GET_SELECTED_COLS)
      e.getExpression().accept(this);
  }


  public void visit(SelectSum e) {
    if (mode == MODE__GET_AGGREGATE_FUNC)
      aggregateFunction = AF_SUM;
    else if (mode == MODE__GET_SELECTED_COLS)
      e.getExpression().accept(this);
  }
}
