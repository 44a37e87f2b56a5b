package com.ibm.etools.sqlwizard.utils;

import com.ibm.etools.rdbschema.RDBMemberType;

public class FieldInfo {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";
	private String name;
	private String schema;
	private String table;
	private String alias;
	private int type;
	private int index;
	private boolean expression = false;
	private boolean key = false;

	private RDBMemberType columnMemberType;

	/**
	 * Schema, table, alias and index stay unset here; index defaults to 0.
	 */
	public FieldInfo(String aName, int aType) {
		name = aName;
		type = aType;
	}

	public FieldInfo(String aName, int aType, RDBMemberType aColumnMemberType) {
		name = aName;
		type = aType;
		columnMemberType = aColumnMemberType;
	}

	/**
	 * The only constructor that sets an alias.
	 */
	public FieldInfo(String aSchema, int aIndex, String aTable, String aAlias, String aName, int aType, boolean aKey) {
		name = aName;
		index = aIndex;
		type = aType;
		schema = aSchema;
		table = aTable;
		alias = aAlias;
		key = aKey;
	}

	public FieldInfo(String aSchema, int aIndex, String aTable, String aName, int aType, boolean aKey) {
		name = aName;
		index = aIndex;
		type = aType;
		schema = aSchema;
		table = aTable;
        key = aKey;
	}

	/**
	 * Used for expression fields; type stays 0 and there is no table or schema.
	 */
	public FieldInfo(String aName, int aIndex, boolean aExpression) {
		name = aName;
		index = aIndex;
		expression = aExpression;
	}

	/**
	 * Zero when the constructor used does not take an index.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Gets the name.
	 * @return Returns a String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the Schema.
	 * @return Returns a String
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * Gets the Table.
	 * @return Returns a String
	 */
	public String getTable() {
		return table;
	}

	/**
	 * Gets the Alias.
	 * @return Returns a String
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Gets the Type.
	 * @return Returns a int
	 */
	public int getType() {
		return type;
	}

	public boolean isExpression()
	{
		return expression;
	}

	/**
	 * Returns the key.
	 * @return boolean
	 */
	public boolean isKey() {
		return key;
	}

	/**
	 * Null unless the three-argument constructor was used.
	 */
	public RDBMemberType getColumnMemberType() {
		return columnMemberType;
	}
}
