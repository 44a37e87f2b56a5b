package com.ibm.etools.references.internal.bplustree.db;

/**
 * Creates the records of one extent file from their data type and tells the sizes the file uses
 * to cut its slots.
 */
public abstract class DBRecordFactory {

	/**
	 * @return the data types this factory creates
	 */
	public abstract int[] recordTypes();

	/**
	 * @return a new, empty record of the type, or <code>null</code> for an unknown type
	 */
	public abstract DBRecord createRecord(int recordType, ExtentManager manager);

	/**
	 * @return the fixed size in bytes of records of the type, or -1 when it varies
	 */
	public abstract int getSize(int recordType);

	/**
	 * @return the usual size in bytes of records of the type
	 */
	public abstract int getAverageSize(int recordType);

	/**
	 * Whether a record of the type may be handed out before its data is read (the data is then
	 * read on first use through {@link DBRecord#loadData()}).
	 */
	public boolean shouldProxyLoad(int recordType) {
		return false;
	}
}
