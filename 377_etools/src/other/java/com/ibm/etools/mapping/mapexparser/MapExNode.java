/*
 * Shared base for the expression parse-tree nodes, holding facts the parser records per node:
 * source columns, entity and qualified-name parts, operator and literal codes, a duplicate marker,
 * a message type cast and an error expression. Errors travel upward: setErrorInExpression stores
 * the expression on the node and on every ancestor up to the start node, and childrenAccept checks
 * the flag after each child, so a traversal stops as soon as a subtree reports an error.
 */
package com.ibm.etools.mapping.mapexparser;

import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.model.gplang.Expression;

public class MapExNode extends SimpleNode {

  /**
   * Operator codes stored through setOperator; the field stays UNKNOWN_EXPR until the parser sets
   * one.
   */
  public static final int UNKNOWN_EXPR = 1;
  public static final int EQUAL_EXPR = 2;
  public static final int NOT_EQUAL_EXPR = 3;
  public static final int LESS_THAN_EXPR = 4;
  public static final int GREATER_THAN_EXPR = 5;
  public static final int LESS_THAN_OR_EQUAL_EXPR = 6;
  public static final int GREATER_THAN_OR_EQUAL_EXPR = 7;
  public static final int PLUS_EXPR = 8;
  public static final int MINUS_EXPR = 9;
  public static final int TIMES_EXPR = 10;
  public static final int DIVIDE_EXPR = 11;
  public static final int NOT_EXPR = 12;
  public static final int UNARY_MINUS_EXPR = 13;
  
  /**
   * Literal kinds reuse 1 for unknown just like the operator codes, so the two sets must not share
   * one field.
   */
  public static final int UNKNOWN_LITRL = 1;
  public static final int INT_LITRL = 2;
  public static final int DEC_LITRL = 3;
  public static final int DBL_LITRL = 4;
  public static final int STR_LITRL = 5;

  private int operand = UNKNOWN_EXPR;
  private int literalType = UNKNOWN_LITRL;
  /**
   * Columns default to 0 until set; the dump visitor reads them as a 1-based begin and an
   * inclusive end.
   */
  private int endColumn = 0;
  private int identifier = 0;  //use to mark if current element has dup
  private int beginColumn = 0;
  private int funcNameEndColumn = 0;
  private String entityName = null;
  private String prefixName = null;
  private String localPartName = null;
  private String entityType = null;
  private MsgTypeCast msgType = null;
  private Expression exprError = null;

  public MapExNode(int id) {
	super(id);
  }

  public MapExNode(MapExParser p, int id) {
	super(p, id);
  }

  
  /**
   * Accept the visitor. overriden version checks for error expression.
   *
   */
  public Object childrenAccept(MapExParserVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
	children[i].jjtAccept(visitor, data);
	// Checked after every child, so once any child marks an error, which propagates to this node,
	// the remaining siblings are skipped and data comes back unchanged.
	if (isErrorInExpression())
	  return data;
	}
      }
    return data;
  }

 public int getBeginColumn(){
  	return(beginColumn);
  }
  
  public int getEndColumn(){
  	return(endColumn);
  }

  public String getEntityName(){
  	return(entityName);
  }

  public String getPrefixName(){
  	return(prefixName);
  }

  public String getlocalPartName(){
  	return(localPartName);
  }

  public String getEntityType(){
  	return(entityType);
  }
  
  public int getFuncNameEndColumn(){
  	return(funcNameEndColumn);
  }
  
  /**
   * Returns the stored operator code, one of the _EXPR constants.
   */
  public int getOperator(){
  	return(operand);
  }
  
   public int getLiteralType(){
    return(literalType);
  }

  public int getDuplicate(){
    return(identifier);
   }
   
   public MsgTypeCast getTypeCast(){
   	return msgType;
   }
   
  /**
   * True once an error expression has been recorded here or propagated up from a descendant.
   */
  public boolean isErrorInExpression()
  {
  	if (exprError != null)
  		return(true);
  	else
  		return(false);
  }
  
  public Expression getErrorInExpression()
  {
  	return(exprError);
  }

  public void setBeginColumn(int begCol){
   	beginColumn = begCol;
   }
  
   public void setEndColumn(int endCol){
  	endColumn = endCol;
   }

  public void setEntityName(String qname){
   	entityName = qname;
   }

  public void setPrefixName(String pre){
   	prefixName = pre;
   }

  public void setlocalPartName(String name){
   	localPartName = name;
   }

  public void setEntityType(String test){
   	entityType = test;
   }
   
   public void setFuncNameEndColumn(int endCol){
  	funcNameEndColumn = endCol;
   }

  public void setOperator(int opType){
   	operand = opType;
   }
   
  public void setLiteralType(int lit){
   	literalType = lit;
   }
  
   
   public void setDuplicate(int dup){
   	identifier = dup;
   }
   
   public void setTypeCast(MsgTypeCast type){
   	msgType = type;
   }
   
   //flag set here, if there is error in expression
   //flag is propagated from this node up to the start node
   public void setErrorInExpression(Expression expr)
   {
   	exprError = expr;
   	// The walk ends at the start node; every other node must therefore have a MapExNode parent
   	// chain that reaches a start node.
   	if (this instanceof ASTStart)
   		return;
   	else
   		((MapExNode) jjtGetParent()).setErrorInExpression(expr);
   }
  }
