/*
 * Supplies a JFace structured viewer with table rows taken from its input: a WTPagesData yields
 * its page fields, and any other non-null input is treated as WTParmsData and yields its parms.
 * Setting a non-null input refreshes the viewer so the rows are read again.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ParmTableContentProvider implements IStructuredContentProvider
{
   public static final String Copyright =
      "(C) Copyright Example Corp. 2002  All Rights Reserved.";

public ParmTableContentProvider()
{
   super();
}


public void dispose()
{
}


public Object[] getElements(Object inputElement)
{
   // A null input keeps this empty array, so the viewer shows no rows.
   Object[] elements = new Object[0];

   if (inputElement != null)
   {
      if (inputElement instanceof WTPagesData)
      {
         WTPagesData pages = (WTPagesData)inputElement;

         // The array is sized from the reported count before iterating, so the iterator must not
         // yield more items than that count.
         elements = new Object[pages.getPageFieldCount()];

         int         idx = 0;
         Iterator iter = pages.getPageFields();
         while (iter.hasNext())
         {
            elements[idx++] = iter.next();
         }
      }
      else
      {
         // Any input that is not WTPagesData is cast here; another type would throw
         // ClassCastException.
         WTParmsData parms = (WTParmsData)inputElement;
   
         elements = new Object[parms.getParmCount()];
   
         int         idx = 0;
         Iterator iter = parms.getParms();
         while (iter.hasNext())
         {
            elements[idx++] = iter.next();
         }
      }
   }

   return(elements);
}


public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
{
   // A null input skips the refresh.
   if (newInput != null)
      viewer.refresh();
}
}
