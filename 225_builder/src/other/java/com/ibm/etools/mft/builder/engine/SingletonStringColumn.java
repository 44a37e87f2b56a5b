/*
 * Describes a column of String values whose instances are shared through a SingletonDictionary
 * that the table's schema supplies at construction. Values are stored in modified UTF-8 form with
 * a length prefix. Each string read back is passed through the dictionary, so equal strings that
 * are still reachable resolve to one object. The Class objects used here are resolved once and
 * kept in static fields.
 */
package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SingletonStringColumn implements IColumn {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private boolean 		primary_;
	private int    			offset_;
	private ITable 			table_;
	private String 			name_;
	private SingletonDictionary ss_;
public SingletonStringColumn (ITable table, String columnName, int offset, boolean primaryKey) throws Exception {
	super();
	
	ISchema schema = table.getSchema();
	
	table_ = table;
	// The returned data manager is cast to SingletonDictionary, so any other type from the schema
	// throws ClassCastException.
	ss_ = (SingletonDictionary) schema.registerDataManager(singletonDictionaryClass == null ? (singletonDictionaryClass = classForName("com.ibm.etools.mft.builder.engine.SingletonDictionary")) : singletonDictionaryClass);

	name_ = columnName;
	offset_ = offset;
	primary_ = primaryKey;
}

public String getName () {
	return name_;
}

public Class getType () {
	return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
}

public ITable getTable () {
	return table_;
}

public int getOffset () {
	return offset_;
}

public Object read  (DataInputStream input) throws IOException {
	String v = input.readUTF();
	
	// Returns the live equal string already held by the dictionary when there is one; otherwise
	// the string just read.
	return ss_.manageObject (v);
}

public void write (DataOutputStream output, Object value) throws IOException {
	// writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
	output.writeUTF((String) value);
}

public boolean isPrimaryKey() {
	return primary_;
}

public IDataManager getDataManager() {
	return ss_;
}

static Class singletonDictionaryClass;
static Class stringClass;
static Class classForName (String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
	}

}

}
