package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * A class representing a condition in a query.  A condition is associated with a column (field) name, 
 * an operator (e.g., = or <=), a value (to compare against using the operator), and a relationship to 
 * the next condition in the query (e.g., AND or OR).
 * <p>
 * This class has value constructors and helper methods to ease the task of creating useful instances 
 * of this class.</p>
 * 
 * <br><b>Sample Query</b>
 * <pre>   C1 = 15 AND C2 <= 23 OR C3 <> 42
 *            |          |        | 
 *            1 AND      2 OR     0 NONE  (relationships)</pre>
 */
class ACondition implements Serializable, Cloneable {
public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


/**
 * Constant operator value used to indicate an equal operator.
 */
  // 1
public static final int OPERATOR_EQ = 1;

/**
 * Constant operator value used to indicate a greater than operator.
 */
  // 3
public static final int OPERATOR_GT = 3;

/**
 * Constant operator value used to indicate a greater than or equal operator.
 */
  // 4
public static final int OPERATOR_GE = 4;

/**
 * Constant operator value used to indicate a is blank operator.
 */
  // 7
public static final int OPERATOR_IS_BLANK = 7;

/**
 * Constant operator value used to indicate a less than operator.
 */
  // 5
public static final int OPERATOR_LT = 5;

/**
 * Constant operator value used to indicate a less than or equal operator.
 */
  // 6
public static final int OPERATOR_LE = 6;

/**
 * Constant operator value used to indicate a not blank operator.
 */
  // 8
public static final int OPERATOR_NOT_BLANK = 8;

/**
 * Constant operator value used to indicate an inequality operator.
 */
  // 2
public static final int OPERATOR_NE = 2;

/**
 * Constant operator value used to indicate no operator is present.
 */
  // 0
public static final int OPERATOR_NONE = 0;

/**
 * Constant relationship value used to indicate a logical AND.
 */
  // 1
public static final int RELATIONSHIP_AND = 1;

/**
 * Constant relationship value used to indicate a logical OR.
 */
  // 2
public static final int RELATIONSHIP_OR = 2;

/**
 * Constant relationship value used to indicate no relationship is present.
 */
  // 0
public static final int RELATIONSHIP_NONE = 0;

/**
 * Constant used to indicate the number of known operators.
 */
  // 9
public static final int N_OPERATORS = 8+1;

/**
 * Constant used to indicate the number of known relationships.
 */
  // 3
public static final int N_RELATIONSHIPS = 2+1;



/**
 * A new condition has a null column name, an empty value, and no operator or relationship. The
 * setters keep whatever they are given.
 */
private String columnName = null;
private int    operator  = OPERATOR_NONE;
private String value     = ""; 
/**
 * RELATIONSHIP_NONE marks the last condition in a query, as in the sample query in the class
 * comment.
 */
private int    relationship = RELATIONSHIP_NONE;

/**
 * Constructor.
 */ 
public ACondition()
{
}


/**
 * Constructor.  
 * @param    columnName      name of the column (field) being compared in the condition         
 * @param    operator        operator for this condition
 * @param    value           value to compare against
 * @param    relationship    the relationship to the next condition in the query where applicable
 */ 
public ACondition(String columnName,
                  int    operator,
                  String value,
                  int    relationship)
{
  // Arguments are stored through the setters without checks. An operator outside 0 to 8 or a
  // relationship outside 0 to 2 is kept as given.
  setColumnName(columnName);
  setOperator(operator);
  setValue(value);
  setRelationship(relationship);
}


/**
 * Creates a copy of this condition.
 * @return a copy of this condition.
 */
public synchronized Object clone()
{
  // The copy is built field by field rather than through super.clone(). A field added to this
  // class must also be copied here, or the clone will keep its default.
  ACondition c = new ACondition();
  try 
  {
    // The column name and value are String references, so the copy shares them with this
    // condition.
    c.setColumnName(getColumnName());
    c.setOperator(getOperator());
    c.setRelationship(getRelationship());
    c.setValue(getValue());
  }
  catch (Throwable e) {
  }
  return c;
}


/** 
 * Returns the copyright.
 */
public static String Copyright()
{
  return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
}


/**
 * Returns the column (field) name of the condition.
 * @return the column name of the condition.
 */
public String getColumnName()
{ 
  return columnName;
}


/**
 * Returns the operator of the this condition.
 * @return the operator of the this condition.
 */
public int getOperator()
{ 
  return operator;
}


/**
 * Returns the logical relationship to the next condition in the query.
 * @return logical relationship to the next condition.
 */
public int getRelationship()
{ 
  return relationship;
}


/**
 * Returns the value to compare against in the condition.
 * @return the value to compare against in the condition.
 */
public String getValue()
{ 
  return value;
}


/**
 * Sets the column (field) name for this condition.
 * @param   name    the name of the column in this condition
 */
public void setColumnName(String name)
{ 
  columnName = name;
}


/**
 * Sets the operator for this condition.
 * @param   op    the operator of the condition
 */
public void setOperator(int op)
{
  // Any int is accepted. The OPERATOR_ constants run from 0 to 8, which is why N_OPERATORS is 9.
  operator = op;
}


/**
 * Sets the logical relationship to the next condition in the query. May be RELATIONSHIP_NONE if this is the last condition.
 * @param   rel   the relationship to the next condition in the query, possibly RELATIONSHIP_NONE
 */
public void setRelationship(int rel)
{ 
  relationship = rel;
}


/**
 * Sets the value to compare against in the condition.
 * @param   v   the value to compare against in the condition
 */
public void setValue(String v)
{ 
  value = v;
}

}
