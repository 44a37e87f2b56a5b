/*
 * Describes a SQL column as a java.beans FeatureDescriptor whose name is the column name and whose
 * details (SQL type, length, nullability and so on) are stored as named attributes under the keys
 * declared here. The constructors chain, each adding one attribute to what the previous one set. A
 * factory builds a descriptor from a bean property descriptor by copying selected attributes from
 * it.
 */
package com.ibm.etools.portlet.personalization.internal.util;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.sql.Types;

/**
 * This class extends FeatureDescriptor to allow us to use a very rich
 * description of a SQL column.
 */
public class ColumnDescriptor extends FeatureDescriptor {
	/**
	 * Attribute keys for setValue and getValue. This class itself uses only the column name,
	 * dbtype, table name, length, scale, precision and nullable keys.
	 */
	public static final String DBTYPE_PROPERTY_NAME = "ibmwcp.dbtype";
	public static final String COLUMN_NAME_PROPERTY_NAME = "ibmwcp.columnName";
	public static final String TABLE_NAME_PROPERTY_NAME = "ibmwcp.tableName";
	public static final String SCHEMA_NAME_PROPERTY_NAME = "ibmwcp.schemaName";
	public static final String LENGTH_PROPERTY_NAME = "ibmwcp.length";
	public static final String SCALE_PROPERTY_NAME = "ibmwcp.scale";
	public static final String PRECISION_PROPERTY_NAME = "ibmwcp.precision";
	public static final String NULLABLE_PROPERTY_NAME = "ibmwcp.nullable";
	public static final String MULTIPLIER_PROPERTY_NAME = "ibmwcp.multiplier";
	public static final String CHARACTER_SET_PROPERTY_NAME = "ibmwcp.characterSet";
	public static final String TIMEZONE_PROPERTY_NAME = "ibmwcp.timezone";
	public static final String MAX_CARDINALITY_PROPERTY_NAME = "ibmwcp.maxCardinality";
	public static final String PRIMARY_KEY_PROPERTY_NAME = "ibm-ws-studio-primary-key";
	public static final String JOIN_TYPE_PROPERTY_NAME = "ibmwcp.joinType";
	public static final String JOIN_TO_PROPERTY_NAME = "ibmwcp.joinTo";
	public static final String JOIN_FROM_PROPERTY_NAME = "ibmwcp.joinFrom";
	public static final String IS_SUPPORTED_IN_WHERE_CLAUSE_PROPERTY_NAME = "isSupportedInWhereClause";
	public static final String IS_LAZY_INIT_PROPERTY_NAME = "ibmwcp.lazyInit";
	public static final String DEFAULT_VALUE_PROPERTY_NAME = "ibmwcp.defaultValue";
	public static final String COLUMN_ORDER_PROPERTY_NAME = "ibmwcp.columnOrder";
	public static final String DEFAULT_COLLECTION_NAME_PROPERTY_NAME = "ibmwcp.defaultCollectionName";
	private static final String WPCPGUID_PROPERTY_NAME = "WPCPGUID";
	/**
	 * Shared nullable VARCHAR descriptor of length 64. Because it is a single public static
	 * instance, a setValue on it is seen by every holder.
	 */
	public static final ColumnDescriptor WPCPGUID_COLUMN_DESCRIPTOR = new ColumnDescriptor(WPCPGUID_PROPERTY_NAME, Types.VARCHAR, 64, true);
	
	/**
	 * Sets both the feature name and the column-name attribute to the same string, so getName and
	 * getValue(COLUMN_NAME_PROPERTY_NAME) agree for descriptors built through these constructors.
	 */
	protected ColumnDescriptor(String columnName) {
		super();
		setName(columnName);
		setValue(COLUMN_NAME_PROPERTY_NAME, columnName);
	}
	
	public ColumnDescriptor(String columnName, int dbType) {
		this(columnName);
		// The type code, such as a java.sql.Types constant like Types.VARCHAR, is boxed so it can
		// be stored as an attribute value.
		setValue(DBTYPE_PROPERTY_NAME, new Integer(dbType));
	}

	public ColumnDescriptor(String columnName, int dbType, boolean nullable) {
		this(columnName, dbType);
		setValue(NULLABLE_PROPERTY_NAME, new Boolean(nullable));
	}

	public ColumnDescriptor(String columnName, int dbType, int length, boolean nullable) {
		this(columnName, dbType, nullable);
		setValue(LENGTH_PROPERTY_NAME, new Integer(length));
	}

	/**
	 * I'm not sure if we can rely on the implementation of PropertyDescriptor remaining the same.
	 * This is a sub-class of FeatureDescriptor, but is that a good thing to rely on? Nevertheless, if
	 * this doesn't work in the future we really do need a FeatureDescriptor implementation...
	 */
	public static ColumnDescriptor createColumnDescriptorForProperty(PropertyDescriptor propertyDescriptor) {
		// The cast only chooses the FeatureDescriptor overload; it cannot fail because
		// PropertyDescriptor is a FeatureDescriptor.
		return createColumnDescriptorForProperty((FeatureDescriptor) propertyDescriptor);
	}

	protected static ColumnDescriptor createColumnDescriptorForProperty(FeatureDescriptor propertyDescriptor) {
		// A column-name attribute on the property wins. When it is null or empty, the property's
		// own name is used: a property "age" with no such attribute gives a column named "age".
		String columnName = (String) propertyDescriptor.getValue(COLUMN_NAME_PROPERTY_NAME);
		if (columnName == null || columnName.length() == 0)	
			columnName = propertyDescriptor.getName();
		
		ColumnDescriptor columnDescriptor = new ColumnDescriptor(columnName);
		
		// Each attribute is copied only when present, so absent ones stay unset instead of
		// becoming null entries. Keys not listed here, such as schema, join or default value, are
		// not carried over.
		Object value = propertyDescriptor.getValue(DBTYPE_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(DBTYPE_PROPERTY_NAME, value);
		
		value = propertyDescriptor.getValue(TABLE_NAME_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(TABLE_NAME_PROPERTY_NAME, value);

		value = propertyDescriptor.getValue(LENGTH_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(LENGTH_PROPERTY_NAME, value);
		
		value = propertyDescriptor.getValue(SCALE_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(SCALE_PROPERTY_NAME, value);

		value = propertyDescriptor.getValue(PRECISION_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(PRECISION_PROPERTY_NAME, value);
		
		value = propertyDescriptor.getValue(NULLABLE_PROPERTY_NAME);
		if (value != null)
			columnDescriptor.setValue(NULLABLE_PROPERTY_NAME, value);

		return columnDescriptor;
	}
}
