/*
 * Holds the parameter declarations of a routine, renders them as comma-separated text, and
 * collects each declaration's mode in list order.
 */
package com.ibm.etools.mft.esql.parser;

import java.util.Vector;

public class ParamDeclList extends ExpressionList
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

  public ParamDeclList(int		    tstart,
		           int		    tend)
  {
    super(tstart,tend);
  }

   public Vector getArgModifiers(){
    Vector v = new Vector();
    // Entries that are not ParamDecl are skipped through the caught cast failure, so the result
    // can be shorter than the list.
    for (int i = 0; i < vec.size(); i++){
      ParamDecl dp = null;
      try {
        dp = (ParamDecl)vec.elementAt(i);
      } catch (ClassCastException e) { }
      if(dp!=null)
	v.add(dp.getMode());
    }
    return v;
  }

  public Vector getArguments(){
    // Returns the backing vector itself, so changes made by the caller alter this list.
    return vec;
  }

  public Class[] getEntryData()
  {
     return null;
  }

  public String translate()
  {
    String result = "";
    for (int i=0;i<vec.size();i++)
    {
      SyntaxNode elt = null;
      try
      {
      	 elt = (SyntaxNode)vec.elementAt(i);
      } 
      catch (ClassCastException e)
      {
      }
  
      if (elt != null)
      {
      	result += elt.translate();
      	// A comma follows every entry except the one at the last index; three declarations give
      	// "a, b, c".
      	if (i != vec.size()-1)
      	  result += ", ";
      }      
    }
    return result;
  }

}
