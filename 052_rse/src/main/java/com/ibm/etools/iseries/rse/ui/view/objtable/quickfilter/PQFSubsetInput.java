package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;

/**
 * Each instance of this class breaks up the wild card contents of one field in the
 *  table view quick filter fields.
 * A single "*" may appear at the start, at the end, at both ends, or once in the middle
 *  of the name; any other use of "*" makes the filter invalid.
 */
public class PQFSubsetInput implements IObjectTableConstants
{
 /**
  * Contains the valid portion of what was entered into one quick filter field,
  *  and attempts to make sense of the wild characters present in the filter
  *  information.
  */
  public String      sGenericFilter;          // After leading and/or trailing "*" removed
  /**
   * Set only for type 5; for other types both stay null.
   */
  public String      sGenericFilterFront,     // Used when the "*" character appears in the middle of the object name
                     sGenericFilterBack;
  /**
   * Type 6 returns early, leaving sGenericFilter null.
   */
  public int         iGenericSubsetType;      // 0 invalid, 1 no wild, 2 *AA*, 3 *AA, 4 AA*, 5 AA*BB, 6 all (where A and B are pieces of contiguous char data)
  public boolean     bGenenericQuotedName;    // true for "AAA" quoted name

 /**
  * Constructor for one PQFSubsetInput.
  * @param sOriginalFilter The entry field contents from the filter field
  * @param bAllowedQuotedName If double quotes are allowed around the object name
  */
  public PQFSubsetInput(String sOriginalFilter, boolean bAllowedQuotedName)
  {
  int     iNameFilterLen;

   // Only an exact lone "*" means all; "**" falls to type 2 with an empty filter.
   if (sOriginalFilter.equals("*"))                          // search for all?
   {
     iGenericSubsetType = 6;
     return;
   }

   iNameFilterLen = sOriginalFilter.length();
   // When quotes are not allowed, one quote at either end makes the filter invalid.
   if ((!bAllowedQuotedName)  &&              // no quotes allowed?
       (sOriginalFilter.startsWith("\"") ||
        sOriginalFilter.endsWith("\"")
       ) )
   {
     iGenericSubsetType = 0;
     return;
   }

   // Quotes are removed before the wildcard checks, so "\"*AB\"" gives type 3 with AB. A lone "\""
   // passes both tests and substring(1,0) then throws.
   if (sOriginalFilter.startsWith("\"") &&
       sOriginalFilter.endsWith("\"") )
   {
     bGenenericQuotedName = true;
     sGenericFilter = sOriginalFilter.substring(1, iNameFilterLen-1);
     // The length is refreshed so the later substring bounds use the unquoted text.
     iNameFilterLen = sGenericFilter.length();
   }
   else
   {
     bGenenericQuotedName = false;
     sGenericFilter = sOriginalFilter;
   }

   // "*" alone was handled above, so here the length is at least 2; "*AB*" gives AB.
   if (sGenericFilter.startsWith("*") && sGenericFilter.endsWith("*"))
   {
     iGenericSubsetType = 2;
     sGenericFilter = sGenericFilter.substring(1, iNameFilterLen-1);
   }
   else if (sGenericFilter.startsWith("*"))
   {
     iGenericSubsetType = 3;
     sGenericFilter = sGenericFilter.substring(1);
   }
   else if (sGenericFilter.endsWith("*"))
   {
     iGenericSubsetType = 4;
     sGenericFilter = sGenericFilter.substring(0, iNameFilterLen-1);
   }
   else if (sGenericFilter.indexOf("*") != -1)
   {
     iGenericSubsetType = 5;
     // "AB*CD" splits into front AB and back CD.
     int idx = sGenericFilter.indexOf("*");
     sGenericFilterFront = sGenericFilter.substring(0, idx);
     sGenericFilterBack  = sGenericFilter.substring(idx+1,sGenericFilter.length());
   }
   else
     iGenericSubsetType = 1;

   if (iGenericSubsetType == 5)                           // does xx*yy case
   {
     // A second "*" anywhere makes the filter invalid, for example "A*B*C".
     if (sGenericFilterFront.indexOf("*") != -1)          // no other wild card on front part?
       iGenericSubsetType = 0;
     else if (sGenericFilterBack.indexOf("*") != -1)     // no other wild card on end part?
       iGenericSubsetType = 0;
   }
   else if (sGenericFilter.indexOf("*") != -1)            // any other wild card characters?
     iGenericSubsetType = 0;

   if ((iGenericSubsetType != 0) &&                       // valid filter?
       (bGenenericQuotedName==false))                     // not a quoted name?
   {
     // Unquoted names are matched in upper case; quoted names keep the case as entered.
     sGenericFilter = sGenericFilter.toUpperCase();
     if (iGenericSubsetType == 5)
     {
       sGenericFilterFront = sGenericFilterFront.toUpperCase();
       sGenericFilterBack  = sGenericFilterBack.toUpperCase();
     }
   }

  }


 /**
  * Return the user input with surrounding white space removed.
  */
  protected static String appendWildcard(String val){
	  String tval=val.trim();
	  return tval;
  }

}
