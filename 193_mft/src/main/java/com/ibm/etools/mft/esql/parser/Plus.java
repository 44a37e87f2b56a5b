/*
 * Represents an addition of two operand expressions and renders it back as text.
 * getPropertyGetters exposes the left and right operands, in that order, for reflective access.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Plus extends Expression
{

  public static final String copyright =
    "Licensed Material - Property of Northwind Systems "  +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Systems 2002, 2004 " +
    "- All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Northwind Systems.";

  protected Expression lhs; 
  protected Expression rhs; 

  public Plus(String id, 
              Expression aLhs, 
              Expression aRhs,
              int        tstart, 
              int        tend)
  {
    super(id,tstart,tend);
    lhs = aLhs;
    rhs = aRhs;
  }
  
  public Expression getLhs()
  {
    return lhs;
  }
  
  /**
   * Filled on the first call and shared by every Plus node; slot 0 is the left operand and slot 1
   * the right.
   */
  private static Method[] properties = null;
  static Class plusClass;
  public Method[] getPropertyGetters()
  {
    if (properties==null) {
      try {
        properties = new Method[2];
        properties[0] = (plusClass==null?(plusClass=classForName("com.ibm.etools.mft.esql.parser.Plus")):plusClass).getMethod("getLhs",null);
        properties[1] = (plusClass==null?(plusClass=classForName("com.ibm.etools.mft.esql.parser.Plus")):plusClass).getMethod("getRhs",null);
      } catch (Exception e) { EsqlUtil.logError(e); }
    }
    return properties;
  }  
  
  public Expression getRhs()
  {
    return rhs;
  }
  
  public String translate()
  {
    String result = "";
    // A missing operand is dropped: operands translating to a and b give "a + b", and with no left
    // operand the text starts with " + b".
    if (lhs!=null)
      result = lhs.translate();
    if (rhs!=null)
      result += " + " + rhs.translate();
    return result;
  }

  /**
   * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so the getter lookup
   * needs no extra throws clause.
   */
  static Class classForName(String className)
  {
	      try
	      {
	         return (Class) Class.forName(className) ;
	      }
	      catch ( java.lang.ClassNotFoundException anError )
	      {
	         throw new NoClassDefFoundError(anError.getMessage());
	      }
  }
	  
}
