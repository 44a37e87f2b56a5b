package com.ibm.etools.portlet.personalization.internal.model.impl;

import com.ibm.etools.portlet.personalization.internal.model.AbstractResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Types;
import java.util.Arrays;
import java.util.Enumeration;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Column of a resource table, kept as plain values (name, SQL type, length, precision, scale, ...)
 * that are read from and written to the ResourceColumn element of an HRF file.
 */
public class ResourceColumnImpl extends AbstractResourceProperty implements IResourceColumn {

	private String name;
	private IResourceTable owningTable;
	private int sqlType = Types.VARCHAR;
	private String length;
	private String precision;
	private String scale;
	private String multiplier;
	private String characterSet;
	private String maxCardinality;
	private String defaultValue;
	private boolean nullable = true;
	private boolean queryable = true;
	private boolean selected = false;
	private boolean initializedWhenNeeded = false;
	private int userPreferenceType = USER_PREF_NONE;
	private OrderedHashtable mappings = new OrderedHashtable();

	public ResourceColumnImpl(String name, IResourceTable owningTable) {
		this.name = name;
		this.owningTable = owningTable;
	}

	/** The java.sql.Types field name of an SQL type, e.g. Types.VARCHAR gives "VARCHAR". */
	public static String getSQLTypeString(int sqlType) {
		Field[] fields = Types.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getInt(null) == sqlType)
					return fields[i].getName();
			} catch (IllegalAccessException e) {
				// public constants of java.sql.Types
			}
		}
		return "OTHER"; //$NON-NLS-1$
	}

	/** The SQL type of a java.sql.Types field name; Types.OTHER for an unknown name. */
	public static int getSQLType(String sqlTypeString) {
		try {
			return Types.class.getField(sqlTypeString.toUpperCase()).getInt(null);
		} catch (Exception e) {
			return Types.OTHER;
		}
	}

	/** Whether values of the SQL type are written between quotes in SQL statements. */
	public static boolean isQuotedType(int sqlType) {
		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return true;
		default:
			return false;
		}
	}

	/** Binary and large-object types, which can be neither keys nor mapped values. */
	private static boolean isBinaryOrLob(int sqlType) {
		return sqlType == Types.BLOB || sqlType == Types.CLOB || sqlType == Types.BINARY
				|| sqlType == Types.VARBINARY || sqlType == Types.LONGVARBINARY;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The column name, preceded by the owning table's name when includeTable is true (itself
	 * schema-qualified when includeSchema is true), e.g. "S.T.C".
	 */
	public String getName(boolean includeSchema, boolean includeTable) {
		if (includeTable && owningTable != null && owningTable.getName() != null)
			return owningTable.getName(includeSchema) + "." + getName(); //$NON-NLS-1$
		return getName();
	}

	/** The display name, or the column name while none is set. */
	public String getDisplayName() {
		return isSetDisplayName() ? super.getDisplayName() : getName();
	}

	public IResourceTable getOwningTable() {
		return owningTable;
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public boolean hasMultiplier() {
		return multiplier != null;
	}

	public String getCharacterSet() {
		return characterSet;
	}

	public boolean hasCharacterSet() {
		return characterSet != null;
	}

	/** Columns of this kind carry no timezone setting. */
	public boolean getTimezone() {
		return false;
	}

	public boolean hasTimezone() {
		return false;
	}

	public String getMaxCardinality() {
		return maxCardinality;
	}

	public boolean hasMaxCardinality() {
		return maxCardinality != null;
	}

	public String getPrecision() {
		return precision;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public boolean hasPrecision() {
		return precision != null;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public boolean hasLength() {
		return length != null;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public boolean hasScale() {
		return scale != null;
	}

	public int getSQLType() {
		return sqlType;
	}

	public void setSQLType(int sqlType) {
		this.sqlType = sqlType;
	}

	/** Sets the type from its java.sql.Types name, e.g. "INTEGER". */
	public void setSQLType(String sqlTypeString) {
		this.sqlType = getSQLType(sqlTypeString);
	}

	public String getSQLTypeString() {
		return getSQLTypeString(getSQLType());
	}

	public boolean isQuotedType() {
		return isQuotedType(getSQLType());
	}

	public boolean isInitializedWhenNeeded() {
		return initializedWhenNeeded;
	}

	public void setInitializedWhenNeeded(Boolean value) {
		initializedWhenNeeded = value.booleanValue();
	}

	public boolean isAllowedAsPrimaryKeyColumn() {
		return !isBinaryOrLob(getSQLType());
	}

	public boolean isMappable() {
		return !isBinaryOrLob(getSQLType());
	}

	public void deleteMappings() {
		mappings.clear();
	}

	/** Description to value mappings, in the order they were put. */
	public OrderedHashtable getMappings() {
		return mappings;
	}

	public boolean hasMapping(String description) {
		return mappings.containsKey(description);
	}

	public void putMapping(String description, String value) {
		mappings.put(description, value);
	}

	/** Replaces all mappings by the given ones. */
	public void putMappings(OrderedHashtable newMappings) {
		mappings.clear();
		for (Enumeration keys = newMappings.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			mappings.put(key, newMappings.get(key));
		}
	}

	public int getUserPreferenceType() {
		return userPreferenceType;
	}

	public void setUserPreferenceType(int typeOfUserPref) {
		userPreferenceType = typeOfUserPref;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean isQueryable() {
		return queryable;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		defaultValue = newDefaultValue;
	}

	/** The Java wrapper type that holds one value of the column's SQL type. */
	public String getSVJavaTypeString() {
		switch (getSQLType()) {
		case Types.BIT:
		case Types.BOOLEAN:
			return "java.lang.Boolean"; //$NON-NLS-1$
		case Types.TINYINT:
			return "java.lang.Byte"; //$NON-NLS-1$
		case Types.SMALLINT:
		case Types.INTEGER:
			return "java.lang.Integer"; //$NON-NLS-1$
		case Types.BIGINT:
			return "java.lang.Long"; //$NON-NLS-1$
		case Types.REAL:
			return "java.lang.Float"; //$NON-NLS-1$
		case Types.FLOAT:
		case Types.DOUBLE:
			return "java.lang.Double"; //$NON-NLS-1$
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "java.math.BigDecimal"; //$NON-NLS-1$
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
		case Types.REF:
			return "java.lang.String"; //$NON-NLS-1$
		case Types.DATE:
			return "java.sql.Date"; //$NON-NLS-1$
		case Types.TIME:
			return "java.sql.Time"; //$NON-NLS-1$
		case Types.TIMESTAMP:
			return "java.sql.Timestamp"; //$NON-NLS-1$
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return "byte[]"; //$NON-NLS-1$
		case Types.ARRAY:
			return "java.sql.Array"; //$NON-NLS-1$
		default:
			return "java.lang.Object"; //$NON-NLS-1$
		}
	}

	/** Reads the attributes and Value children of a ResourceColumn element. */
	public IStatus initializeFromDOM(Element rootElement, IResourceTable owner) {
		owningTable = owner;
		if (rootElement.hasAttribute(NAME_ATTR))
			name = rootElement.getAttribute(NAME_ATTR);
		if (rootElement.hasAttribute(DISPLAY_NAME_ATTR))
			setDisplayName(rootElement.getAttribute(DISPLAY_NAME_ATTR));
		if (rootElement.hasAttribute(SQL_TYPE_ATTR))
			setSQLType(rootElement.getAttribute(SQL_TYPE_ATTR));
		if (rootElement.hasAttribute(LENGTH_ATTR))
			length = rootElement.getAttribute(LENGTH_ATTR);
		if (rootElement.hasAttribute(PRECISION_ATTR))
			precision = rootElement.getAttribute(PRECISION_ATTR);
		if (rootElement.hasAttribute(SCALE_ATTR))
			scale = rootElement.getAttribute(SCALE_ATTR);
		if (rootElement.hasAttribute(MULTIPLIER_ATTR))
			multiplier = rootElement.getAttribute(MULTIPLIER_ATTR);
		if (rootElement.hasAttribute(CHARACTER_SET_ATTR))
			characterSet = rootElement.getAttribute(CHARACTER_SET_ATTR);
		if (rootElement.hasAttribute(MAX_CARDINALITY_ATTR))
			maxCardinality = rootElement.getAttribute(MAX_CARDINALITY_ATTR);
		if (rootElement.hasAttribute(DEFAULT_VALUE_ATTR))
			defaultValue = rootElement.getAttribute(DEFAULT_VALUE_ATTR);
		if (rootElement.hasAttribute(IS_NULLABLE_ATTR))
			nullable = Boolean.valueOf(rootElement.getAttribute(IS_NULLABLE_ATTR)).booleanValue();
		if (rootElement.hasAttribute(IS_QUERYABLE_ATTR))
			queryable = Boolean.valueOf(rootElement.getAttribute(IS_QUERYABLE_ATTR)).booleanValue();
		if (rootElement.hasAttribute(IS_INITIALIZED_WHEN_NEEDED))
			initializedWhenNeeded = Boolean.valueOf(rootElement.getAttribute(IS_INITIALIZED_WHEN_NEEDED)).booleanValue();
		if (rootElement.hasAttribute(IS_SELECTED_ATTR))
			selected = Boolean.valueOf(rootElement.getAttribute(IS_SELECTED_ATTR)).booleanValue();
		if (rootElement.hasAttribute(USER_PREFERENCE_TYPE_ATTR))
			userPreferenceType = Integer.parseInt(rootElement.getAttribute(USER_PREFERENCE_TYPE_ATTR));
		NodeList children = rootElement.getElementsByTagName(VALUE_NODE);
		for (int i = 0; i < children.getLength(); i++) {
			Element value = (Element) children.item(i);
			putMapping(value.getAttribute(VALUE_NODE_DESCRIPTION_ATTR), value.getTextContent());
		}
		return Status.OK_STATUS;
	}

	/**
	 * Appends a ResourceColumn element to parent; includeDetails is written as its isSelected
	 * attribute (the owning table passes whether the column is among its resource columns).
	 */
	public Node generateContentsToDOM(Node parent, boolean includeDetails) {
		Element element = parent.getOwnerDocument().createElement(RESOURCE_COLUMN_NODE);
		element.setAttribute(NAME_ATTR, getName());
		if (isSetDisplayName())
			element.setAttribute(DISPLAY_NAME_ATTR, super.getDisplayName());
		element.setAttribute(SQL_TYPE_ATTR, getSQLTypeString());
		if (hasLength())
			element.setAttribute(LENGTH_ATTR, length);
		if (hasPrecision())
			element.setAttribute(PRECISION_ATTR, precision);
		if (hasScale())
			element.setAttribute(SCALE_ATTR, scale);
		if (hasMultiplier())
			element.setAttribute(MULTIPLIER_ATTR, multiplier);
		if (hasCharacterSet())
			element.setAttribute(CHARACTER_SET_ATTR, characterSet);
		if (hasMaxCardinality())
			element.setAttribute(MAX_CARDINALITY_ATTR, maxCardinality);
		if (defaultValue != null)
			element.setAttribute(DEFAULT_VALUE_ATTR, defaultValue);
		element.setAttribute(IS_NULLABLE_ATTR, String.valueOf(nullable));
		element.setAttribute(IS_QUERYABLE_ATTR, String.valueOf(queryable));
		element.setAttribute(IS_INITIALIZED_WHEN_NEEDED, String.valueOf(initializedWhenNeeded));
		element.setAttribute(IS_SELECTED_ATTR, String.valueOf(includeDetails));
		if (owningTable != null) {
			element.setAttribute(IS_PRIMARY_KEY_COLUMN_ATTR, String.valueOf(
					Arrays.asList(owningTable.getResourcePrimaryKeyColumns()).contains(this)));
			element.setAttribute(IS_DOMAIN_KEY_COLUMN_ATTR, String.valueOf(
					Arrays.asList(owningTable.getDomainPrimaryKeyColumns()).contains(this)));
		}
		element.setAttribute(USER_PREFERENCE_TYPE_ATTR, String.valueOf(userPreferenceType));
		for (Enumeration keys = mappings.keys(); keys.hasMoreElements();) {
			String description = (String) keys.nextElement();
			Element value = parent.getOwnerDocument().createElement(VALUE_NODE);
			value.setAttribute(VALUE_NODE_DESCRIPTION_ATTR, description);
			value.appendChild(parent.getOwnerDocument().createTextNode((String) mappings.get(description)));
			element.appendChild(value);
		}
		parent.appendChild(element);
		return element;
	}

	/** A copy with the same values and its own mappings, owned by the same table. */
	public Object clone() {
		ResourceColumnImpl copy = new ResourceColumnImpl(name, owningTable);
		if (isSetDisplayName())
			copy.setDisplayName(super.getDisplayName());
		copy.sqlType = sqlType;
		copy.length = length;
		copy.precision = precision;
		copy.scale = scale;
		copy.multiplier = multiplier;
		copy.characterSet = characterSet;
		copy.maxCardinality = maxCardinality;
		copy.defaultValue = defaultValue;
		copy.nullable = nullable;
		copy.queryable = queryable;
		copy.selected = selected;
		copy.initializedWhenNeeded = initializedWhenNeeded;
		copy.userPreferenceType = userPreferenceType;
		copy.mappings = new OrderedHashtable(mappings);
		copy.setMultiValue(isMultiValue());
		return copy;
	}
}
