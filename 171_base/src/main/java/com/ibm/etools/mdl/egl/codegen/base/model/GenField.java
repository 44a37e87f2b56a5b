package com.ibm.etools.mdl.egl.codegen.base.model;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.JoinedField;

import java.util.Iterator;

/**
 * Code generation view of one model field, holding its display, data set, naming and type details.
 */
public abstract class GenField {
	public final static String copyright = "(c) Copyright Example Vendor 2003.";

	public static final int DYNAMICTABLE_ROLE_NONE = 0;

	public static final int DYNAMICTABLE_ROLE_SOURCE = 1;

	public static final int DYNAMICTABLE_ROLE_TARGET = 2;

	public static final int DYNAMICTABLE_ROLE_LABEL = 3;

	private boolean createable = false;

	private boolean updatable = false;

	private boolean volatileField = true;

	private String methodGetName = null;

	private String methodSetName = null;

	private String attributeName = null;

	private Field field = null;

	private FieldDisplay fieldDisplay = null;

	protected String javaType = null;

	protected boolean simpleType = true;

	private boolean isKey = false;

	protected Boolean isInDynamicTable = null;

	private DataSet dataSet = null;

	protected DynamicTable dynamicTable = null;

	private boolean isMultiple = false;

	/**
	 * @return Returns the attributeName.
	 */
	public String getAttributeName() {
		return attributeName;
	}

	public abstract boolean allowNull();

	/**
	 * @param attributeName The attributeName to set.
	 */
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * Returns the fieldDisplay.
	 * 
	 * @return FieldDisplay
	 */
	public FieldDisplay getFieldDisplay() {
		return fieldDisplay;
	}

	/**
	 * Sets the fieldDisplay.
	 * 
	 * @param fieldDisplay The fieldDisplay to set
	 */
	public void setFieldDisplay(FieldDisplay fieldDisplay) {
		this.fieldDisplay = fieldDisplay;
	}

	/**
	 * Returns the field.
	 * 
	 * @return Field
	 */
	public Field getField() {
		return field;
	}

	/**
	 * Sets the field.
	 * 
	 * @param field The field to set
	 */
	public void setField(Field field) {
		this.field = field;
	}

	/**
	 * Returns the createable.
	 * 
	 * @return boolean
	 */
	public boolean getCreateable() {
		return createable;
	}

	/**
	 * Sets the createable.
	 * 
	 * @param createable The createable to set
	 */
	public void setCreateable(boolean createable) {
		this.createable = createable;
	}

	/**
	 * Returns the updatable.
	 * 
	 * @return boolean
	 */
	public boolean getUpdatable() {
		return updatable;
	}

	/**
	 * Sets the updatable.
	 * 
	 * @param updatable The updatable to set
	 */
	public void setUpdatable(boolean updatable) {
		this.updatable = updatable;
	}

	/**
	 * @return Returns the volatile.
	 */
	public boolean isVolatileField() {
		return volatileField;
	}

	/**
	 * @param volatile1 The volatile to set.
	 */
	public void setVolatileField(boolean volatile1) {
		this.volatileField = volatile1;
	}

	/**
	 * @return String
	 */
	public String getJavaType() {

		// Default the javaType to String
		if (javaType == null) {
			javaType = "String";
		} else if (javaType.equals("java.lang.String")) {
			javaType = "String";
		}

		return javaType;
	}

	/**
	 * @return Returns the simpleType.
	 */
	public boolean isSimpleType() {
		return simpleType;
	}

	public void setJavaType(String javaType) {

		this.javaType = javaType;

		// Plain strings count as simple types and skip the class lookup.
		if ((javaType.equals("String")) || javaType.equals("java.lang.String")) {
			simpleType = true;
		} else {
			simpleType = false;
			try {
				// Any type name that cannot be loaded as a class, such as a primitive name like
				// "int", is treated as a simple type.
				Class.forName(javaType);
			} catch (Exception e) {
				simpleType = true;
			}
		}
	}

	/**
	 * @return String
	 */
	public java.lang.String getMethodGetName() {
		return methodGetName;
	}

	/**
	 * @param newMethodGetName
	 *            String
	 */
	public void setMethodGetName(java.lang.String newMethodGetName) {
		methodGetName = newMethodGetName;
	}

	/**
	 * @return String
	 */
	public java.lang.String getMethodSetName() {
		return methodSetName;
	}

	/**
	 * @param newMethodSetName
	 *            String
	 */
	public void setMethodSetName(java.lang.String newMethodSetName) {
		methodSetName = newMethodSetName;
	}

	/**
	 * @return boolean
	 */
	public boolean isKey() {
		return isKey;
	}

	/**
	 * @param newIsKey
	 *            boolean
	 */
	public void setIsKey(boolean newIsKey) {
		isKey = newIsKey;
	}

	/**
	 * @return java.lang.Integer
	 */
	public abstract Integer getLength();

	/**
	 * @return com.ibm.etools.mdl.model.DataSet
	 */
	public DataSet getDataSet() {
		return dataSet;
	}

	/**
	 * @param newDataSet
	 *            com.ibm.etools.mdl.model.DataSet
	 */
	public void setDataSet(DataSet newDataSet) {
		dataSet = newDataSet;
	}

	/**
	 * @return boolean
	 */
	public boolean isInDynamicTable() {

		// The value is computed lazily on first use and cached; a data set must be set by then,
		// since the scan reads its dynamic tables.
		if (isInDynamicTable == null) {
			initializeDynamicTableValues();
		}

		return isInDynamicTable.booleanValue();
	}

	/**
	 * @return com.ibm.etools.mdl.model.DynamicTable
	 */
	public DynamicTable getDynamicTable() {

		// The stored table is returned only when the cached flag says a match was found.
		if (isInDynamicTable()) {
			return dynamicTable;
		} else {
			return null;
		}
	}

	/**
	 * Looks for dynamic tables whose joined fields use this field as source;
	 * the last matching table is kept.
	 */
	protected void initializeDynamicTableValues() {

		// Reset to false first so a field with no matching joined field is cached as not in any
		// table and the scan is not repeated.
		isInDynamicTable = new Boolean(false);
		Field field = this.getField();
		for (Iterator tableIterator = this.getDataSet().getDynamicTables().iterator(); tableIterator
				.hasNext();) {

			DynamicTable table = (DynamicTable) tableIterator.next();
			for (Iterator joinedFieldIterator = table.getDynamicTableMapping()
					.getJoinedFields().iterator(); joinedFieldIterator
					.hasNext();) {

				JoinedField joinedField = (JoinedField) joinedFieldIterator
						.next();
				if (joinedField.getSourceField() == field) {
					// Matching source field found
					isInDynamicTable = new Boolean(true);
					dynamicTable = table;
					// This break leaves only the inner loop; the outer loop keeps scanning, so a
					// later table that also matches replaces the earlier one.
					break;
				}
			}

		}

		return;
	}

	public boolean isMultiple() {
		return isMultiple;
	}

	/**
	 * @param isMultiple
	 *            The isMultiple to set.
	 */
	public void setIsMultiple(boolean isMultiple) {
		this.isMultiple = isMultiple;
	}

	public boolean isMandatory() {
		boolean mandatory = false;

		FieldDisplay fd = getFieldDisplay();
		// Only detail displays carry a mandatory flag; any other display or none means not
		// mandatory.
		if (fd != null) {
			if (fd instanceof DetailFieldDisplay) {
				DetailFieldDisplay dfd = (DetailFieldDisplay) fd;
				mandatory = dfd.isMandatory();
			}
		}

		return mandatory;
	}

}
