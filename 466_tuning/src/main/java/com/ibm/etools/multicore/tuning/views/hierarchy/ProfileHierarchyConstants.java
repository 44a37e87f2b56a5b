package com.ibm.etools.multicore.tuning.views.hierarchy;

public interface ProfileHierarchyConstants 
{
	public static final String copyright = "(c) Copyright IBM Corp 2010.";

	/**
	 * Marks a type not yet computed; ProfileHierarchyNode computes the type lazily until it
	 * differs from this value.
	 */
	public static final int	NOT_RESOLVED = -999;	
	/**
	 * Value returned by ProfilePendingNode.getType.
	 */
	public static final int NONE = 0;
	public static final int ROOT = 1;
	public static final int PROCESS = 2;
	public static final int CORE = 13;
	public static final int THREAD = 3;
	public static final int MODULE = 5;
	public static final int SYMBOL = 6;
	public static final int CATEGORY_RESULT = 7;
	public static final int CATEGORY_GROUP = 8;
	
	public static final int SYMBOLS_LIMIT = 100;	
	/**
	 * Negative, so it cannot be confused with a real count of symbols.
	 */
	public static final int SYMBOLS_ALL = -1;
	
	//Defines the total number of processes to be loaded during each expanding step.
	public static final int PROCESS_HIERARCHY_EXPANSION_STEP = 10;
			
	/**
	 * Default limit to display number of symbols under the modules.
	 * If there're more symbols than the limit, then the pending node appears.
	 */
	public static final int FUNCTION_DEFAULT_LIMIT_STEP = 100;			
}
