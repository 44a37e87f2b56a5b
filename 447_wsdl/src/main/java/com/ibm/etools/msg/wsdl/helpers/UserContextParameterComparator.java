/*
 * Orders user context parameters by name using an ICU collator for the default locale, treating
 * null parameters or null names as equal.
 */
package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.icu.text.Collator;

import java.util.Comparator;

/**A comparator for user context parameters.  Sorting is done based on the 
 * name of the parameters.
 *
 */
public class UserContextParameterComparator implements Comparator<UserContextParameter> 
{

	private static final String copyright =
		  "Licensed Material - Property of Example Corp. "
		+ " 5724-I66 (C) Copyright Example Corporation 2005, 2012 - All Rights Reserved. "
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern (); //$NON-NLS-1$
	// Collator instance
	private Collator fCollator = Collator.getInstance();
	
	/**
	 * Returns 0 when either parameter or either name is null, so for example a null-named
	 * parameter compared with one named "alpha" counts as equal.
	 */
	public int compare(UserContextParameter param1, UserContextParameter param2)
	{
		int compare = 0;
		if (param1 != null && param2 != null)
		{
			String name1 = param1.getName();
			String name2 = param2.getName();
			if (name1 != null && name2!= null)
			{
				// Collator comparison follows the locale's sorting rules rather than raw character
				// codes.
				compare = fCollator.compare(param1.getName(), param2.getName());	
			}			
		}
		return compare;
	}

}
