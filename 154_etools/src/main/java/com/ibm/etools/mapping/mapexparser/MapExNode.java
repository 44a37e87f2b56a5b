/*
 * Base class of the AST node types. It adds to SimpleNode the data recorded for each node: source
 * columns, name parts, an operator or literal code, a type cast and an error expression. An error
 * set on any node is copied onto each ancestor up to ASTStart. childrenAccept checks for that
 * error after each child, so a traversal stops at the first failing subtree.
 */
package com.ibm.etools.mapping.mapexparser;

import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.model.gplang.Expression;

public class MapExNode extends SimpleNode {
  /*********** expression operators  *****************/
  public static final int UNKNOWN_EXPR             = 1;
  /**
   * Operator codes for setOperator and getOperator. They reuse the values of the literal codes
   * below (EQUAL_EXPR and INT_LITRL are both 2), so compare each getter's result only with its own
   * set.
   */
  public static final int EQUAL_EXPR               = 2;
  public static final int NOT_EQUAL_EXPR           = 3;
  public static final int LESS_THAN_EXPR           = 4;
  public static final int GREATER_THAN_EXPR        = 5;
  public static final int LESS_THAN_OR_EQUAL_EXPR  = 6;
  public static final int GREATER_THAN_OR_EQUAL_EXPR = 7;
  public static final int PLUS_EXPR                = 8;
  public static final int MINUS_EXPR               = 9;
  public static final int TIMES_EXPR               = 10;
  public static final int DIVIDE_EXPR              = 11;
  public static final int NOT_EXPR                 = 12;
  public static final int UNARY_MINUS_EXPR         = 13;
  /*********** expression operators  *****************/

  /************** literal types ***************/
  public static final int UNKNOWN_LITRL            = 1;
  public static final int INT_LITRL                = 2;
  public static final int DEC_LITRL                = 3;
  public static final int DBL_LITRL                = 4;
  public static final int STR_LITRL                = 5;
  /************** literal types ***************/


  public MapExNode(int id) {
    super(id);
  }

  public MapExNode(MapExParser p, int id) {
    super(p, id);
  }



  /**
   * Visits the children in order and returns data unchanged, discarding what each child's visit
   * returns. Because setErrorInExpression copies an error upward, an error raised anywhere under a
   * child also marks this node, and the loop returns before the next child. With three children
   * and an error in the second, the third is never visited.
   */
  public Object childrenAccept(MapExParserVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].jjtAccept(visitor, data);
        if ( isErrorInExpression()) {
          return data;
        }
      }
    }
    return data;
  }


  public int getBeginColumn() {
    return beginColumn;
  }


  public int getEndColumn() {
    return endColumn;
  }

  public String getEntityName() { return entityName;}

  public String getPrefixName() {return prefixName; }

  public String getlocalPartName() {return localPartName;}

  public String getEntityType() {return entityType;}

  public int getFuncNameEndColumn() { return funcNameEndColumn; }
  public int getOperator() { return operand; }

  public int getLiteralType() {return literalType;}

  public int getDuplicate() {return identifier;}

  public MsgTypeCast getTypeCast() {return msgType;}

  public boolean isErrorInExpression() {
    if (exprError != null)
      return true;
    else
      return false;
  }

  public Expression getErrorInExpression() {
    return exprError;
  }

  public void setBeginColumn(int b) {
    beginColumn = b;
  }

  public void setEndColumn(int e) {
    endColumn = e;
  }

  public void setEntityName(String s) {
    entityName = s;
  }

  public void setPrefixName(String p) {
    prefixName = p;
  }

  public void setlocalPartName(String l) {
    localPartName = l;
  }


  public void setEntityType(String s) {
    entityType = s;
  }

  public void setFuncNameEndColumn(int f) {
    funcNameEndColumn = f;
  }
  public void setOperator (int op) {
    operand = op;
  }

  public void setLiteralType (int t) {
    literalType = t;
  }

  public void setDuplicate (int i) {
    identifier = i;
  }

  public void setTypeCast (MsgTypeCast t) {
    msgType = t;
  }

  // Propagates the error up to the root node.
  public void setErrorInExpression (Expression e) {
    exprError = e;

    // ASTStart ends the recursion; every other node passes the same error to its parent, which
    // must be a MapExNode for the cast to succeed.
    if (this instanceof ASTStart)
      return;

    MapExNode parent = (MapExNode)jjtGetParent();
    parent.setErrorInExpression(e);
  }


  /**
   * Defaults mean nothing was set: the operator and literal codes start at their UNKNOWN value 1,
   * and the columns and the duplicate number start at 0.
   */
  private int  operand  = UNKNOWN_EXPR;

  private int  literalType = UNKNOWN_LITRL;

  private int  endColumn = 0;
  private int  identifier = 0;
  private int  beginColumn = 0;
  private int  funcNameEndColumn = 0;

  private String entityName = null;
  private String prefixName = null;
  private String localPartName = null;
  private String entityType = null;
  private MsgTypeCast msgType = null;

  /**
   * Null means no error was recorded on this node or, after upward propagation, anywhere below it.
   */
  private Expression exprError = null;

}
