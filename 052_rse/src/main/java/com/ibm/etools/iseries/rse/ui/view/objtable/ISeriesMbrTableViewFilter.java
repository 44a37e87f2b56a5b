/*
 * Decides whether each member row passes the name, type and text criteria that the abstract
 * filter's factory set. select returns true at once when no filtering is required, and otherwise
 * rejects a row on the first criterion it fails.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import org.eclipse.jface.viewers.Viewer;

public class ISeriesMbrTableViewFilter extends ISeriesAbstractTableViewFilter
{

   public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
	
   /**
    * 1 is SUBSET_EXACT; this field and sLocalTypeFilter here hide the base class fields of the
    * same name.
    */
   public int iMbrTypeSubsetType = 1;

   public String sLocalTypeFilter = ""; //$NON-NLS-1$
   public String sLocalTypeFilterFront = ""; //$NON-NLS-1$
   public String sLocalTypeFilterBack = ""; //$NON-NLS-1$


	public boolean select(Viewer viewer, Object parentElement, Object element) {
      
    	if (!bFilterRequired)
    	{
    		return true;
    	}

		IQSYSMember qElement = (IQSYSMember) element;
		
		if (bFilterOnName)
		{
			String sName = qElement.getName();
			if (!nameMeetsSubsetFilter(iSubsetType, sLocalNameFilter, sLocalNameFilterFront, sLocalNameFilterBack, sName, bQuotedName))
			{
				return false;
			}
		}

		if (bFilterOnType)
		{
			String sType = qElement.getType();
			if (!nameMeetsSubsetFilter(iMbrTypeSubsetType, sLocalTypeFilter, sLocalTypeFilterFront, sLocalTypeFilterBack, sType, false))
			{
				// A type that fails the pattern still passes when it is empty and the filter is
				// *BLANK.
				if (!(sType.equals("") && sLocalTypeFilter.equals(BLANK))) //$NON-NLS-1$
				{
					return false;
				}
			}
		}

		if (bFilterOnText)
		{	
			// The description is upper-cased before the contains test, so a text filter holding
			// lower-case letters never matches.
			sElementText = qElement.getDescription().toUpperCase();
			if (sElementText.indexOf(sLocalTextFilter) == -1)
			{
				if (!(sElementText.equals("") && sLocalTextFilter.equals(BLANK))) //$NON-NLS-1$
				{
					return false;
				}
			}
		}
    
		return true;
	}

	public boolean tableViewIsFiltered()
	{

      if (!bFilterOnName && !bFilterOnType && !bFilterOnText)
      {
      	return false;
      }
      
      return true;
	}

}
