package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

import java.util.HashMap;

/**
 * This class represents the type of FIND command.
 * 
 * Next     - The next instance after the cursor
 * Previous - The next instance before the cursor
 * First    - The first instance in the view
 * Last     - The last instance in the view
 * All      - Find all instances in view and show matches
 * 
 * 
 * This is a singleton type pattern class that represents a property.
 * To enumerate all the possibilities of the class, use the static calls
 * that access the unique instances of the class.  The following static
 * calls allow access to the unique instances of the class:
 * 
 * - next       returns the unique instance representing next
 * - previous   returns the unique instances representing previous
 * - first      returns the unique instances that represents the first
 * - last       returns the unique instances that represents the last
 * - all        returns the unique instances that represents all
 */
public final class FindType {
	/**
     * The various find types that search strings
     *  within the view can find.  Error is a special identifier that
     *  represents an error type in this class.
     */
	public enum FindTypeT {
		findFirst,
		findLast,
		findAll,
		findNext,
		findPrevious,
		findError
	}
	
	/**
	 * This is initialized before the constant strings below, which is fine because createFindPool
	 * does not read them.
	 */
	private static final HashMap<FindTypeT, FindType> theFindPool = createFindPool();
	/**
	 * Instances come only from the pool, because the constructor is private, so each find type has
	 * exactly one instance and == comparison holds.
	 */
	private final FindTypeT findType;
	
	private static final String findFirstString = "first";
	private static final String findLastString = "last";
	private static final String findAllString = "all";
	private static final String findNextString = "next";
	/**
	 * The previous type is spelled "prev" both when parsing and in toString, so "previous" parses
	 * as the error type.
	 */
	private static final String findPreviousString = "prev";
	
	private static HashMap<FindTypeT, FindType> createFindPool() {
		HashMap<FindTypeT, FindType> hash = new HashMap<FindTypeT, FindType>();
		
		hash.put(FindTypeT.findFirst, new FindType(FindTypeT.findFirst));
		hash.put(FindTypeT.findLast, new FindType(FindTypeT.findLast));
		hash.put(FindTypeT.findAll, new FindType(FindTypeT.findAll));
		hash.put(FindTypeT.findNext, new FindType(FindTypeT.findNext));
		hash.put(FindTypeT.findPrevious, new FindType(FindTypeT.findPrevious));
		hash.put(FindTypeT.findError, new FindType(FindTypeT.findError));
		
		return hash;
	}
	
	/**
	 * Method createFindType.
	 * Returns the pooled instance matching the find type string.
	 * 
	 * @param type The string of the find type to create
	 *  
	 * @return FindType The find type with the corresponding string passed
	 * in or a find type of error.
	 */
	public static FindType createFindType(String type) {
		// Matching is a whole-word, case-insensitive comparison; a null type throws
		// NullPointerException.
		if (type.compareToIgnoreCase(findNextString) == 0) {
			return theFindPool.get(FindTypeT.findNext);
		} else if (type.compareToIgnoreCase(findPreviousString) == 0) {
			return theFindPool.get(FindTypeT.findPrevious);
		} else if (type.compareToIgnoreCase(findFirstString) == 0) {
			return theFindPool.get(FindTypeT.findFirst);
		} else if (type.compareToIgnoreCase(findLastString) == 0) {
			return theFindPool.get(FindTypeT.findLast);
		} else if (type.compareToIgnoreCase(findAllString) == 0) {
			return theFindPool.get(FindTypeT.findAll);
		} else {
			return theFindPool.get(FindTypeT.findError);
		}	
	}
	
	/**
	 * The static call for the next find type.
	 * @return FindType The NEXT find type.
	 */
	public static FindType next() {
		return theFindPool.get(FindTypeT.findNext);
	}
	
	/**
	 * The static call for the previous find type.
	 * @return FindType The PREVIOUS find type.
	 */
	public static FindType previous() {
		return theFindPool.get(FindTypeT.findPrevious);
	}
	
	/**
	 * The static call for the first find type.
	 * @return FindType The FIRST find  type.
	 */
	public static FindType first() {
		return theFindPool.get(FindTypeT.findFirst);
	}
	
	/**
	 * The static call for the last find type.
	 * @return FindType The LAST find type.
	 */
	public static FindType last() {
		return theFindPool.get(FindTypeT.findLast);
	}
	
	/**
	 * The static call for the all find type.
	 * @return FindType The ALL find type.
	 */
	public static FindType all() {
		return theFindPool.get(FindTypeT.findAll);
	}
	
	/**
	 * Creates a FindType.  Only used to fill the pool; use the static calls instead.
	 * 
	 * @param type The find type enum.
	 */
	private FindType(FindTypeT type) {
		findType = type;
	}

	/**
	 * Return the string representation of this class.
	 * @return String The string representation of this object.
	 */
	@Override
	public String toString() {
		switch(findType) {
			case findFirst:
				return findFirstString;
				
			case findLast:
				return findLastString;
				
			case findAll:
				return findAllString;
				
			case findNext:
				return findNextString;
				
			case findPrevious:
				return findPreviousString;
				
			default:
				// Unlike Direction and InclusionType, the error type prints as "error" instead of
				// throwing.
				return "error";
		}
	}
		
	/**
	 * @return Return true as find next
	 */
	public boolean isNext() {
		if (findType == FindTypeT.findNext) {
			return true;
		}
		
		return false;
	}
	/**
	 * Return true as find previous
	 * @return True is previous not false otherwise.
	 */
	public boolean isPrevious() {
		if (findType == FindTypeT.findPrevious) {
			return true;
		}
		
		return false;
	}
	/**
	 * Return true as find first
	 * @return True is first not false otherwise
	 */
	public boolean isFirst() {
		if (findType == FindTypeT.findFirst) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Return true as find last
	 * @return True is last not false otherwise
	 */
	public boolean isLast() {
		if (findType == FindTypeT.findLast) {
			return true;
		}
		
		return false;
	}
	/**
	 * Return true as find all
	 * @return True is all not false otherwise
	 */
	public boolean isAll() {
		if (findType == FindTypeT.findAll) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Return true as find error
	 * @return True is error not false otherwise
	 */
	public boolean isError() {
		if (findType == FindTypeT.findError) {
			return true;
		}
		
		return false;
	}
	
	
}
