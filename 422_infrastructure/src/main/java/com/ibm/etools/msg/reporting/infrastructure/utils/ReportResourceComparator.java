/*
 * Orders ReportResource objects by the name of their underlying resource with String.compareTo, so
 * the sort is case-sensitive and lexicographic.
 */
package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;

import java.util.Comparator;

public class ReportResourceComparator implements Comparator<ReportResource> {
	
//--------------------------------------------------------------------------
//  Module level Constants
//--------------------------------------------------------------------------
public static final String copyright =("Licensed Material - Property of Example Vendor\n 5724-I66\n" + //$NON-NLS-1$
  "(C) Copyright Example Vendor 2009, 2015 - All Rights Reserved.\nUS Government Users Restricted Rights - " + //$NON-NLS-1$
  "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.").intern(); //$NON-NLS-1$

public int compare(ReportResource o1, ReportResource o2) {
	
	int order = 0;
  
	// If either argument is null, the pair counts as equal and 0 is returned.
	if (o1 != null && o2 != null) {
		
		// Only the sign of compareTo is kept, so the names "a" and "c" give -1 rather than -2.
		if (o1.getResource().getName().compareTo(o2.getResource().getName()) > 0)
			order = 1;
		else if (o1.getResource().getName().compareTo(o2.getResource().getName()) < 0)
			order = -1;
	}
	
	return order;
}
}
