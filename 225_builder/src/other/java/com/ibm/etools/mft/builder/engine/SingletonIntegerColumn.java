/*
 * Describes a column of Integer values whose instances are shared through a SingletonDictionary
 * obtained from the table's schema at construction. Values are stored as four-byte ints. Each
 * value read back goes through the dictionary, so equal numbers that are still reachable share one
 * Integer object. The Class objects for the dictionary and for Integer are looked up once and
 * cached in static fields.
 */
package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SingletonIntegerColumn implements IColumn {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private boolean 		primary_;
	private int    			offset_;
	private ITable 			table_;
	private String 			name_;
	private SingletonDictionary ss_;
public SingletonIntegerColumn (ITable table, String columnName, int offset, boolean primaryKey) throws Exception {
	super();
	
	ISchema schema = table.getSchema();
	
	table_ = table;
	// The schema is asked for a data manager of the dictionary class, and the result is cast to
	// SingletonDictionary, so any other returned type fails here with a ClassCastException.
	ss_ = (SingletonDictionary) schema.registerDataManager(singletonDictionaryClass == null ? (singletonDictionaryClass = classForName("com.ibm.etools.mft.builder.engine.SingletonDictionary")) : singletonDictionaryClass);

	name_ = columnName;
	offset_ = offset;
	primary_ = primaryKey;

}

public String getName () {
	return name_;
}

public Class  getType () {
	// The first call resolves the class and stores it; later calls return the cached value.
	return integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
}

public ITable  getTable () {
	return table_;
}

public int getOffset () {
	return offset_;
}

public Object read  (DataInputStream input) throws IOException {
	int v = input.readInt();
	// For example, two rows that read the value 7 can get the same Integer instance back.
	return ss_.manageObject(new Integer(v));
}

public void write (DataOutputStream output, Object value) throws IOException {
	// The cast requires an Integer, which is unboxed and written as four bytes to match readInt in
	// read.
	output.writeInt(((Integer) value));
}

public boolean isPrimaryKey() {
	return primary_;
}

public IDataManager getDataManager() {
	return ss_;
}

static Class singletonDictionaryClass;
static Class integerClass;
static Class classForName (String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
		// Turns the checked exception into an error, so callers such as getType need not declare
		// it.
		throw new NoClassDefFoundError(cnfe.getMessage());
	}

}

}
