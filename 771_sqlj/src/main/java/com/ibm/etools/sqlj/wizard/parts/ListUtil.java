package com.ibm.etools.sqlj.wizard.parts;

import org.eclipse.jface.viewers.ViewerSorter;

public class ListUtil 
{
  public static final String copyright = "(c) Copyright Acme Works 2003."; //$NON-NLS-1$

  /**
   * Compares two objects of type String and sorts them alphabetically.<br>
   */
  public static final ViewerSorter NAME_SORTER = new NameSorter();
  
  /**
   * Resorts the viewer only when the changed property matches the one named below.
   */
  static class NameSorter extends ViewerSorter
  {
	public boolean isSorterProperty(Object element, Object property)
	{
      // only this property affects the sort order
      return property.equals("org.eclipse.jface.text"); //$NON-NLS-1$
	}
  }
}
