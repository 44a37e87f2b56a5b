package com.ibm.etools.systems.core;

/**
 * A remote object matcher for directories, with pre-defined type and category info.
 */
public class SystemRemoteDirectoryMatcher extends SystemRemoteObjectMatcher
{
	public static final String copyright = "(c) Copyright Acme Tools Inc. 2002.";

	public static SystemRemoteDirectoryMatcher inst = null;
	
	public static final String category = "files";
	public static final String type = "folder";

	/**
	 * Constructor. Only the name filter is given; the other criteria are left null.
	 */
	public SystemRemoteDirectoryMatcher(String nameFilter)
	{
	   // Category and type are fixed to "files" and "folder"; only the name filter varies.
	   super(null, category, nameFilter, type, null, null);
	}

    /**
     * Accessor method for the singleton instance to a directory matcher
     */
	 public static SystemRemoteDirectoryMatcher getDirectoryMatcher()
	 {
	 	// Lazy creation without synchronization; because the field is public and not final,
	 	// callers can also replace or clear it.
	 	if (inst == null)
	 	  inst = new SystemRemoteDirectoryMatcher(null);
	 	return inst;
	 }
}
