package com.ibm.etools.references.management;

/**
 * reference manager statistics
 */
public class Statistics {
	/**
	 * Get the actual size on disk in bytes
	 * @return a long
	 */
	public long getDBSize() {
		System.out.println("Implement me");
		return 0;
	}

	/**
	 * Get number of references in the DB
	 * @return an int
	 */
	public int getDBRecords() {
		// Counts records through the shared reference manager's database, not this object.
		return ReferenceManager.getReferenceManager().getDatabase().getSize();
	}
}
