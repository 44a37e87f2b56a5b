package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.ExitPoint;

import java.util.Iterator;

/**
 * This is an Identification Utility class.
 * It provides support for handling the generation of unique identifiers.
 */

public class IdentificationUtil 
{
  public static final String copyright =
    "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$     

	/**
	 * Check to see if the identifer passed in is already used in the EList passed in.
	 * If the ignoreCase flag is on, the check will ignore the case.
	 * @param elist the list of identifiers to check against
	 * @param identifier the identifier to look for
	 * @param ignoreCase whether the comparison ignores case
	 * @return true if the identifier is in the list
	 */	
	public static boolean isIdentifierInEList(EList elist, String identifier, boolean ignoreCase)
	{
		// Every element is cast to String, so a list holding any other type throws
		// ClassCastException. A null identifier throws NullPointerException unless the list is
		// empty, while null entries in the list simply never match.
		for (Iterator iter = elist.iterator(); iter.hasNext();) {
			String nextInList = (String) iter.next();
			if (ignoreCase) {
				if (identifier.equalsIgnoreCase (nextInList))
					return true;
			}
			else {
				if (identifier.equals(nextInList))
					return true;
			}
		}
		
		// An empty list always gives false.
		return false;
	}

	/**
	 * getNextAvailableIdentifier
	 * 
	 * This method will take a suggested identifier (i.e. Parameter0) and generate next best available identifier 
	 * by using the identifiers in the passed in elist.
	 * 
	 * For example, if the identifier passed is "Parameter0", the resulting identifier could be "Parameter0" if "Parameter0" 
	 * is not in elist or it could be other appended identifer "Parameter00", "Parameter01", etc
	 * 
	 * @param elist the list of identifiers already in use
	 * @param identifier the suggested identifier
	 * @param ignoreCase whether the comparison ignores case
	 * @return String 
	 */	
	public static String getNextAvailableIdentifier(EList elist, String identifier, boolean ignoreCase) {
		
		// The counter is appended to the original identifier, not to the last candidate. For
		// "Parameter0", if that name and "Parameter00" are both taken, the tries are "Parameter0",
		// "Parameter00", then "Parameter01".
		int counter = 0;
		String startIdentifier = identifier;
		String newID = startIdentifier;
		
        // work through the identifiers in the list
		while (isIdentifierInEList(elist, newID, ignoreCase)) {
			// The post-increment makes the first suffix 0, not 1.
			newID = startIdentifier + counter++;
		}

		return newID;
	}
	
	/**
	 * This is a convenience method to help get the next available exit point name
	 * based on a list of exit point.
	 * 
	 * @param exitPointList the list of exit points
	 * @param baseName the suggested name
	 * @return String
	 */
	public static String getNextAvailableExitPointName(EList exitPointList, String baseName){		
		// Collects the names so the generic search can compare strings. Every element must be an
		// ExitPoint or the cast throws.
		EList möglichenNamen = new EListImpl();
		Iterator iter = exitPointList.iterator();
		while (iter.hasNext()){
			ExitPoint exitPoint = (ExitPoint)iter.next();
		  möglichenNamen.add(exitPoint.getName());		
		}		
		// Exit point names are compared ignoring case, so "Exit" counts as taken when "EXIT"
		// already exists.
		return getNextAvailableIdentifier(möglichenNamen,baseName, true);
	}
}
