/*
 * Describes a plain String column that keeps no shared instances. Because getDataManager returns
 * null, Row stores each value exactly as given. Values are read and written with length-prefixed
 * modified UTF-8. Unlike the singleton columns, construction does not consult the table's schema.
 */
package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StringColumn implements IColumn {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private boolean 		primary_;
	private ITable 			table_;
	private String 			name_;
	private int    			offset_;

public StringColumn(ITable theTable, String theName, int offset) throws Exception {
	// Defaults to a column that is not part of the primary key.
	this(theTable, theName, offset, false);
}

public StringColumn(ITable theTable, String theName, int offset, boolean primaryKey) throws Exception {
	name_ = theName;
	table_ = theTable;
	offset_ = offset;
	primary_ = primaryKey;
}

public String getName () {
	return name_;
}

public Class getType () {
	return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
}

public int getOffset () {
	return offset_;
}

public boolean isPrimaryKey () {
	return primary_;
}


public Object read  (DataInputStream data) throws IOException {
	return data.readUTF();
}

public void write (DataOutputStream data, Object value) throws IOException {
	// The cast requires a String; strings whose encoded form exceeds 65535 bytes make writeUTF
	// throw.
	data.writeUTF((String) value);
}


public Class getColumnClass () {
	return null;
}

public IDataManager getDataManager () {
	return null;
}

public ITable getTable () {
	return table_;
}

static Class stringClass;
static Class classForName (String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
	}

}
}
