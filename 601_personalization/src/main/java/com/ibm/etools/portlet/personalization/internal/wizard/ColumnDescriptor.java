package com.ibm.etools.portlet.personalization.internal.wizard;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.sql.Types;

/**
 * A FeatureDescriptor representing a column of a database table.
 *
 */
public class ColumnDescriptor extends FeatureDescriptor {
	
	/**
	 * Keys stored through FeatureDescriptor.setValue; readers look values up by these exact
	 * strings, so renaming one orphans data already stored under the old key.
	 */
	public static final String DBTYPE_PROPERTY_NAME = "ibmwcp.dbtype"; //$NON-NLS-1$
	public static final String COLUMN_NAME_PROPERTY_NAME = "ibmwcp.columnName"; //$NON-NLS-1$
	public static final String TABLE_NAME_PROPERTY_NAME = "ibmwcp.tableName"; //$NON-NLS-1$
	public static final String SCHEMA_NAME_PROPERTY_NAME = "ibmwcp.schemaName"; //$NON-NLS-1$
	public static final String LENGTH_PROPERTY_NAME = "ibmwcp.length"; //$NON-NLS-1$
	public static final String SCALE_PROPERTY_NAME = "ibmwcp.scale"; //$NON-NLS-1$
	public static final String PRECISION_PROPERTY_NAME = "ibmwcp.precision"; //$NON-NLS-1$
	public static final String NULLABLE_PROPERTY_NAME = "ibmwcp.nullable"; //$NON-NLS-1$
	public static final String MULTIPLIER_PROPERTY_NAME = "ibmwcp.multiplier"; //$NON-NLS-1$
	public static final String CHARACTER_SET_PROPERTY_NAME = "ibmwcp.characterSet"; //$NON-NLS-1$
	public static final String TIMEZONE_PROPERTY_NAME = "ibmwcp.timezone"; //$NON-NLS-1$
	public static final String MAX_CARDINALITY_PROPERTY_NAME = "ibmwcp.maxCardinality"; //$NON-NLS-1$
	/**
	 * Unlike the other keys this one has no "ibmwcp." prefix, so any code filtering attributes by
	 * that prefix will not see it.
	 */
	public static final String PRIMARY_KEY_PROPERTY_NAME = "ibm-ws-studio-primary-key"; //$NON-NLS-1$
	public static final String JOIN_TYPE_PROPERTY_NAME = "ibmwcp.joinType"; //$NON-NLS-1$
	public static final String JOIN_TO_PROPERTY_NAME = "ibmwcp.joinTo"; //$NON-NLS-1$
	public static final String JOIN_FROM_PROPERTY_NAME = "ibmwcp.joinFrom"; //$NON-NLS-1$
	public static final String IS_SUPPORTED_IN_WHERE_CLAUSE_PROPERTY_NAME = "isSupportedInWhereClause"; //$NON-NLS-1$
	public static final String IS_LAZY_INIT_PROPERTY_NAME = "ibmwcp.lazyInit"; //$NON-NLS-1$
	public static final String DEFAULT_VALUE_PROPERTY_NAME = "ibmwcp.defaultValue"; //$NON-NLS-1$
	public static final String COLUMN_ORDER_PROPERTY_NAME = "ibmwcp.columnOrder"; //$NON-NLS-1$
	public static final String DEFAULT_COLLECTION_NAME_PROPERTY_NAME = "ibmwcp.defaultCollectionName"; //$NON-NLS-1$
	
    /**
     * Special placeholder ColumnDescriptor that defines the WPCPGUID column in a 
     * database table.
     */    
    public static final ColumnDescriptor WPCPGUID_COLUMN_DESCRIPTOR = new ColumnDescriptor("WPCPGUID", Types.VARCHAR, 64, true); //$NON-NLS-1$
    /**
     * Not referenced in this class; the placeholder descriptor above uses its own literal for the
     * column name.
     */
    private static final String WPCPGUID_PROPERTY_NAME = "WPCPGUID"; //$NON-NLS-1$
    
	/**
	 * Name and column-name attribute start equal; callers may later diverge them, since
	 * createColumnDescriptorForProperty reads the attribute before the name.
	 */
	protected ColumnDescriptor(String columnName) {
		super();
		setName(columnName);
		setValue(COLUMN_NAME_PROPERTY_NAME, columnName);
	}

	public ColumnDescriptor(String columnName, int dbType) {
		this(columnName);
		// Stored boxed; readers must cast the attribute to Integer, not read a primitive.
		setValue(DBTYPE_PROPERTY_NAME, new Integer(dbType));
	}

	public ColumnDescriptor(String columnName,
							 int dbType,
							 boolean nullable) {
		this(columnName, dbType);
		// Absent (null) rather than false when a shorter constructor is used, so readers must
		// handle a missing nullable value.
		setValue(NULLABLE_PROPERTY_NAME, new Boolean(nullable));
	}
	
	public ColumnDescriptor(String columnName, 
							int dbType,
							int length,
							boolean nullable) {
		this(columnName, dbType, nullable);
		// Length is stored as given, with no check against the type; for example the placeholder
		// column gets VARCHAR with length 64.
		setValue(LENGTH_PROPERTY_NAME, new Integer(length));
	}
	
	/**
	 * Creates a ColumnDescriptor equivalent to the given PropertyDescriptor.
	 * 
	 * @param propertyDescriptor A PropertyDescriptor to build a ColumnDescriptor for.
	 * @return A ColumnDescriptor equivalent to the PropertyDescriptor
	 */
	public static ColumnDescriptor createColumnDescriptorForProperty(PropertyDescriptor propertyDescriptor) {
		// The cast selects the protected FeatureDescriptor overload; without it this call would
		// recurse into itself.
		return createColumnDescriptorForProperty((FeatureDescriptor) propertyDescriptor);
	}
	
	/**
	 * Creates a ColumnDescriptor equivalent to the given FeatureDescriptor.
	 * @param feature A FeatureDescriptor to build a ColumnDescriptor for.
	 * @return A ColumnDescriptor carrying the feature's column attributes
	 */
	protected static ColumnDescriptor createColumnDescriptorForProperty(FeatureDescriptor feature) {
		// An explicit column-name attribute wins over the feature name; an empty string counts as
		// unset and falls back to getName().
		String columnName = (String) feature.getValue(COLUMN_NAME_PROPERTY_NAME);
		if (columnName == null || columnName.length() == 0)
			columnName = feature.getName();
		ColumnDescriptor columnDescriptor = new ColumnDescriptor(columnName);
		
		// Only these attributes are copied; schema, character set, joins, primary key and the rest
		// are dropped from the new descriptor.
		final String[] attributeNames = new String[] {DBTYPE_PROPERTY_NAME, TABLE_NAME_PROPERTY_NAME, LENGTH_PROPERTY_NAME, SCALE_PROPERTY_NAME, PRECISION_PROPERTY_NAME, NULLABLE_PROPERTY_NAME};
		for (int i = 0; i < attributeNames.length; i++) {
			Object value = feature.getValue(attributeNames[i]);
			// Null values are skipped so the copy has no key at all rather than a key mapped to
			// null.
			if (value != null) 
				columnDescriptor.setValue(attributeNames[i], value);
		}
		return columnDescriptor;
	}
	

}
