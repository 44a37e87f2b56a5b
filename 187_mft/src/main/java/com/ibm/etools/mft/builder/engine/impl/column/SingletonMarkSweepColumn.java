package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.AbstractColumn;
import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A column of MarkSweep values. The value itself is not persisted: a
 * placeholder 0 is written for each row, and every value read back is
 * MarkSweep.UNINITIALIZED.
 *
 */
public class SingletonMarkSweepColumn extends AbstractColumn {

	public static final String copyright = "Licensed Material - Property of Example Corp " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The default output. */
	private static final int defaultOutput = 0;
    
    /** The SingletonDictionary. */
	private SingletonDictionary ss_;

    /**
     * Creates a new SingletonMarkSweepColumn object.
     *
     * @param table  Table which this column is part of
     * @param name The name of this column
     * @param ordinal The column ordinal or column position in the table
     * @param isUniqueKey the is unique key
     *
     * @throws Exception
     */
	public SingletonMarkSweepColumn(ITable table, String name, int ordinal,
			boolean isUniqueKey) throws Exception {
		super(table, name, ordinal, isUniqueKey);
		// Same registration as the other singleton columns, so this column is given the
		// SingletonDictionary that registerDataManager returns for that class.
		ss_ = (SingletonDictionary) table.getSchema()
			.registerDataManager(
					singletonDictionaryClass == null
							? (singletonDictionaryClass = loadClass("com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary")) //$NON-NLS-1$
							: singletonDictionaryClass);
	}

    /**
     * Gets the type.
     *
     * @return Class the Class object for TYPE MarkSweep
     */
	public Class getType() {
		// Cached after the first lookup; a lost race only repeats the load.
		return markSweepClass == null
				? (markSweepClass = loadClass("com.ibm.etools.mft.builder.engine.MarkSweep")) : markSweepClass; //$NON-NLS-1$
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.engine.AbstractColumn#getDataManager()
     */
	public IDataManager getDataManager() {
		return ss_;
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.engine.IColumn#read(java.io.DataInputStream)
     */
	public Object read(DataInputStream file) throws IOException {
		// Skip the stored placeholder; the value always reads back as uninitialized.
		file.readInt(); // this is expected to be always 0.
		// Whatever was written, every row reads back as this one shared value, so marks never
		// survive a write and read.
		Object newObj = MarkSweep.UNINITIALIZED;
		// Passing the constant through the dictionary keeps it registered as a managed object like
		// every other column value.
		return ss_.manageObject(newObj);
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.engine.IColumn#write(java.io.DataOutputStream, java.lang.Object)
     */
	public void write(DataOutputStream file, Object value) throws IOException {
		// The value is not persisted; write the placeholder instead.
		file.writeInt(defaultOutput);
	}

	/** Block of code to support loading classes */
	static Class singletonDictionaryClass;
	static Class markSweepClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so no checked exception escapes.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
