/*
 * Holds the components of a field path and builds such lists one element at a time.
 * getNewPathComponentList makes a fresh list with the old components plus one new element, leaving
 * the old list as it was. toString and translate join the components with dots.
 */
package com.ibm.etools.mft.esql.parser;

import java.util.Vector;

public class PathComponentList extends ExpressionList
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

  public PathComponentList(int tstart, int tend)
  {
    super(tstart, tend);
  }  

  /**
   * Entries alternate between the two term kinds, which is why the term getters index by 2*i and
   * 2*i+1.
   */
  public static final Class[] entryData =
  {
    	FirstTerm.class,
    	SecondTerm.class
  };

  public final Class[] getEntryData()
  {
    return this.entryData;
  }

  public final PathElement getFirstTerm(int i)
  {
    // For i = 1 this reads index 2, and getSecondTerm reads index 3.
    int index = 2*i;
    return (PathElement)elementAt(index);
  }

  public final PathElement getSecondTerm(int i)
  {
    int index = 2*i + 1;
    return (PathElement)elementAt(index);
  }

 
  public String toString()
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
        // A dot is added only once the text is non-empty, so a component that renders as empty
        // adds no separator; components A and B give "A.B".
        if (!(result.equals("")))
          result += ".";
    	result += elt.toString();
      }
    }
    return result;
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
        if (!(result.equals("")))
          result += ".";
    	result += elt.translate();
      }
    }
    return result;
  }

  public int getEntryCount()
  {
	 return vec.size();
  }
  
  public static PathComponentList getNewPathComponentList(PathComponentList aPathComponentList, 
		  													PathElement aPathElement, 
															int tstart,
															int tend)
  {	 
	 PathComponentList result = new PathComponentList(tstart, tend);
	 if (aPathComponentList != null)
	 {
		 Vector v = aPathComponentList.getVector();
		 // Elements are added to the new list one by one in their old order, and the new element
		 // goes last.
		 for (int j=0; j<v.size(); j++)
		 {			 
			 result.addElement((PathElement)v.get(j));
		 }		 
	 }
	 result.addElement(aPathElement);
	 
	 if (aPathComponentList != null && aPathComponentList.getTokenStart() > tstart)
		result.setTokenStart(tstart);
	 
	 if (aPathComponentList != null && aPathComponentList.getTokenEnd() < tend)
		result.setTokenEnd(tend); 
	 return result;
  }

}
