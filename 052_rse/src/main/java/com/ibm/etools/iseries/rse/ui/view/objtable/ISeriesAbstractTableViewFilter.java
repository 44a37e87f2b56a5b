package com.ibm.etools.iseries.rse.ui.view.objtable;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Base for object and member table filters; select returns true at once while bFilterRequired is
 * false.
 */
public abstract class ISeriesAbstractTableViewFilter extends ViewerFilter
							implements IObjectTableConstants
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	
	public boolean bFilterOnName;
	public String sNameFilter;

	public boolean bFilterOnText;
	public String sTextFilter;
	public String sLocalTextFilter;
	
	public boolean bFilterOnType;
	public String sTypeFilter;
	public String sLocalTypeFilter;
	
	public boolean bFilterOnAttribute;
	public String sAttributeFilter;
	
	public boolean bQuotedName = false;

	// 1 - EXACT
	// 2 - front and back with one asterisk
	// 3 - front only with one asterisk
	// 4 - back only with one asterisk
	// 5 - middle with one asterisk -> front and back
	// 6 - asterisk(s)_/*/*/*
	public int iSubsetType = SUBSET_EXACT;
	public int iNameFilterLen;
	public String sLocalNameFilter = ""; //$NON-NLS-1$
	public String sLocalNameFilterFront = ""; //$NON-NLS-1$
	public String sLocalNameFilterBack = ""; //$NON-NLS-1$

	public int iObjAttribSubsetType = SUBSET_EXACT;
	public String sLocalObjAttribFilter = ""; //$NON-NLS-1$
	public String sLocalObjAttribFilterFront = ""; //$NON-NLS-1$
	public String sLocalObjAttribFilterBack = ""; //$NON-NLS-1$

	// Instead of looping through all the items every time a
	// filter requested on an item, we try to optimize the
	// code so it can 'return' as quick as possible
	protected boolean bFilterRequired = false;
	
	// Upper-cased text of the element being checked
	protected String sElementText;
	
	/**
	 * Builds the object or member filter from the saved subset states; any other view type gets an
	 * object filter with no criteria set.
	 */
	public static ISeriesAbstractTableViewFilter 
		createTableViewFilterObject(ObjectTableView iseriesLibTableView, int iViewType, int iViewFormat)
	{
	
		// Get the filters captured in the latest call
	    String[] aSubsetStates = iseriesLibTableView.getSubsetStates();
	    // Every subset state must be non-null, because each one is compared with ALL below.
	    String sObjNameFilter = aSubsetStates[INDEX_SUBSET_OBJ_NAME_FILTER];
		String sObjTypeFilter = aSubsetStates[INDEX_SUBSET_OBJ_TYPE_FILTER];
		String sObjAttribFilter = aSubsetStates[INDEX_SUBSET_OBJ_ATTRIB_FILTER];       
		String sObjTextFilter = aSubsetStates[INDEX_SUBSET_OBJ_TEXT_FILTER];
		String sObjFromSizeFilter = aSubsetStates[INDEX_SUBSET_OBJ_FROM_SIZE_FILTER];
		String sObjToSizeFilter = aSubsetStates[INDEX_SUBSET_OBJ_TO_SIZE_FILTER];
		String sMbrNameFilter = aSubsetStates[INDEX_SUBSET_MBR_NAME_FILTER];
		String sMbrTypeFilter = aSubsetStates[INDEX_SUBSET_MBR_TYPE_FILTER];
		String sMbrTextFilter = aSubsetStates[INDEX_SUBSET_MBR_TEXT_FILTER];
		
		// Prepare filters for "processing" - applying the selection criteria
		switch (iViewType)
		{
			case TABLE_VIEW_FILTER_OBJ :
			case TABLE_VIEW_OBJ :
				ObjectTableViewFilterExtra iseriesObjTableViewExtraFilter = new ObjectTableViewFilterExtra();
				iseriesObjTableViewExtraFilter.sNameFilter = sObjNameFilter;
				// A filter value of "*" turns filtering on that field off.
				if (sObjNameFilter.equals(ALL))
				{
					iseriesObjTableViewExtraFilter.bFilterOnName = false;
				}
				else
				{
					iseriesObjTableViewExtraFilter.bFilterOnName = true;
				}
				
				iseriesObjTableViewExtraFilter.sTypeFilter = sObjTypeFilter;
				if (sObjTypeFilter.equals(ALL))
				{
					iseriesObjTableViewExtraFilter.bFilterOnType = false;
				}
				else
				{
					iseriesObjTableViewExtraFilter.bFilterOnType = true;
				}
				
				iseriesObjTableViewExtraFilter.sAttributeFilter = sObjAttribFilter;
				if (sObjAttribFilter.equals(ALL))
				{
					iseriesObjTableViewExtraFilter.bFilterOnAttribute = false;
				}
				else
				{
					iseriesObjTableViewExtraFilter.bFilterOnAttribute = true;
				}
				
				iseriesObjTableViewExtraFilter.sTextFilter = sObjTextFilter;
				if (sObjTextFilter.equals(ALL))
				{
					iseriesObjTableViewExtraFilter.bFilterOnText = false;
				}
				else
				{
					iseriesObjTableViewExtraFilter.bFilterOnText = true;
				}
				
        iseriesObjTableViewExtraFilter.sFromSizeFilter = sObjFromSizeFilter;
        iseriesObjTableViewExtraFilter.sToSizeFilter = sObjToSizeFilter;
        // Size filtering is on if either bound is given; a missing bound becomes 0 or 9999999999,
        // so "*" to "500" means 0 to 500.
        if (sObjFromSizeFilter.equals(ALL) && sObjToSizeFilter.equals(ALL)) {
          iseriesObjTableViewExtraFilter.bFilterOnSize = false;
        } else {
          iseriesObjTableViewExtraFilter.bFilterOnSize = true;
          if (sObjFromSizeFilter.equals(ALL)) {
            iseriesObjTableViewExtraFilter.dFromSizeFilter = Double.valueOf("0"); //$NON-NLS-1$
          } else {
            // A bound that is neither "*" nor a number throws NumberFormatException here.
            iseriesObjTableViewExtraFilter.dFromSizeFilter = Double.valueOf(sObjFromSizeFilter);
          }
          if (sObjToSizeFilter.equals(ALL)) {
            iseriesObjTableViewExtraFilter.dToSizeFilter = Double.valueOf("9999999999"); //$NON-NLS-1$
          } else {
            iseriesObjTableViewExtraFilter.dToSizeFilter = Double.valueOf(sObjToSizeFilter);
          }
        }
                                

				return iseriesObjTableViewExtraFilter;
				
			case TABLE_VIEW_FILTER_MBR :
			case TABLE_VIEW_MBR :
				ISeriesMbrTableViewFilter iseriesMbrTableViewFilter = new ISeriesMbrTableViewFilter();
				
				iseriesMbrTableViewFilter.sNameFilter = sMbrNameFilter;
				if (sMbrNameFilter.equals(ALL))
				{
					iseriesMbrTableViewFilter.bFilterOnName = false;
				}
				else
				{
					iseriesMbrTableViewFilter.bFilterOnName = true;
				}
				
				iseriesMbrTableViewFilter.sTypeFilter = sMbrTypeFilter;
				if (sMbrTypeFilter.equals(ALL))
				{
					iseriesMbrTableViewFilter.bFilterOnType = false;
				}
				else
				{
					iseriesMbrTableViewFilter.bFilterOnType = true;
				}
				
				iseriesMbrTableViewFilter.sTextFilter = sMbrTextFilter;
				if (sMbrTextFilter.equals(ALL))
				{
					iseriesMbrTableViewFilter.bFilterOnText = false;
				}
				else
				{
					iseriesMbrTableViewFilter.bFilterOnText = true;
				}

				return iseriesMbrTableViewFilter;
			
			default:
				return new ObjectTableViewFilterExtra();
		}
	}
	
	// After the user applies 'Show All', reset the ObjectTableView 
	public void showAll()
	{
		// Selection is skipped until resetItemCounts turns it back on.
		bFilterRequired = false;
	}
	
	
	public abstract boolean select(Viewer viewer, Object parentElement, Object element);

	
	public abstract boolean tableViewIsFiltered();

	
	// Following methods apply to both member and object view


	protected void resetItemCounts()
	{
		// Only turns filtering on when the subclass reports at least one active criterion.
		if (tableViewIsFiltered())
		{
			bFilterRequired = true;
		}
		else
		{
			bFilterRequired = false;
		}
	}
	
	
	
	// Called by the 'select' method of both object and member view
    // when doing the comparison of object and member name
	protected boolean nameMeetsSubsetFilter(int iSubsetType, String sFilter, String sFilterFront, String sFilterBack, String sNameToCheck, boolean bQuotedName)
	{
		// A quoted name must start and end with a quotation mark
		if (bQuotedName)
		{
			// For a quoted name the quotes are checked and removed before any match, so '"ab"' is
			// compared as 'ab'.
			if (!sNameToCheck.startsWith("\"") || !sNameToCheck.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				return false;
			}
			
			// Strip out the two quotation marks
			sNameToCheck = sNameToCheck.substring(1, sNameToCheck.length()-1);
		}

		// Begin comparison
		switch (iSubsetType)
		{
			case SUBSET_EXACT:
				if (sNameToCheck.equals(sFilter))
				{
					return true;
				}
				else
				{
					return false;
				}

			case SUBSET_ASTERISK_FRONT_AND_BACK:
                // Contains match, so filter "AB" accepts "XABY".
                if (sNameToCheck.indexOf(sFilter) == -1)
                {
                    return false;
                }
                else
                {
                    return true;
                }
				
			case SUBSET_ASTERISK_FRONT:
				// Leading asterisk: the name must end with the filter, so "AB" accepts "XAB".
				if (sNameToCheck.endsWith(sFilter))
				{
					return true;
				}
				else
				{
					return false;
				}
			case SUBSET_ASTERISK_BACK:
				// Trailing asterisk: the name must start with the filter.
				if (sNameToCheck.startsWith(sFilter))
				{
					return true;
				}
				else
				{
					return false;
				}
				
			case SUBSET_ASTERISK_MIDDLE:
				// Middle asterisk: front and back are matched separately, so "A*Z" accepts "AXYZ".
				if (sNameToCheck.startsWith(sFilterFront) && sNameToCheck.endsWith(sFilterBack))
				{
					 return true;
				}
				else
				{
					return false;
				}
				
			// SUBSET_ASTERISK_ALL and SUBSET_INVALID fall here and reject every name.
			default:
					return false;
		}
	}

}
