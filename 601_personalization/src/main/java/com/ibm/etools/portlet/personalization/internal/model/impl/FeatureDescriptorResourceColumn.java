/*
 * Adapts a JavaBeans FeatureDescriptor to the resource-column interface. Column facts such as
 * name, length, precision, SQL type and nullability are read on each call from named attributes
 * stored on the descriptor, while the Java type and accessor names come from the descriptor itself
 * when it is a PropertyDescriptor. Mapping, DOM persistence and most setters are no-ops, so the
 * column cannot be edited or saved through this class. Only the selection flag is held as state of
 * its own.
 */
package com.ibm.etools.portlet.personalization.internal.model.impl;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.OrderedHashtable;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FeatureDescriptorResourceColumn implements IResourceColumn {

	private FeatureDescriptor featureDescriptor;
	/**
	 * Kept only on this instance; clone does not copy it, so a clone starts unselected.
	 */
	private boolean isSelected = false;
	
	public FeatureDescriptorResourceColumn(FeatureDescriptor featureDescriptor)
	{
		super();
		this.featureDescriptor = featureDescriptor;		
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	public String getName() {
		return (String)featureDescriptor.getValue("ibmwcp.columnName"); 
	}	

	/**
	 * The schema is added only inside the table branch, so includeSchema has no effect unless
	 * includeTable is true and a table name is present. For schema S, table T, column C: (true,
	 * true) gives "S.T.C", (false, true) gives "T.C", (true, false) gives "C".
	 */
	public String getName( boolean includeSchema, boolean includeTable) {
		// Get schema name
		String fullyQualifiedName = null;
		String schemaName = includeSchema ? (String) featureDescriptor.getValue("ibmwcp.schemaName") : null;
		String tableName = includeTable ? (String) featureDescriptor.getValue("ibmwcp.tableName") : null;
		fullyQualifiedName = "";
		
		if(tableName != null){
			if (schemaName != null) {
				fullyQualifiedName += schemaName + ".";
			}		
			fullyQualifiedName +=  tableName + ".";
		}		
		fullyQualifiedName +=  (String)featureDescriptor.getValue("ibmwcp.columnName");
		return fullyQualifiedName;
	}
	
	/**
	 * @see IResourceColumn#getMultiplier()
	 */
	public String getMultiplier() {
		return (String) featureDescriptor.getValue("ibmwcp.multiplier"); 		
	}

	/**
	 * @see IResourceColumn#hasMultiplier()
	 */
	public boolean hasMultiplier() {
		// Each has method below tests only whether the attribute is present, not its value, so a
		// stored false or empty string still counts as present.
		if( featureDescriptor.getValue("ibmwcp.multiplier") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getCharacterSet()
	 */
	public String getCharacterSet() {
		return (String) featureDescriptor.getValue("ibmwcp.characterSet"); 		
	}

	/**
	 * @see IResourceColumn#hasCharacterSet()
	 */
	public boolean hasCharacterSet() {
		if( featureDescriptor.getValue("ibmwcp.characterSet") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getTimezone()
	 */
	public boolean getTimezone() {
		Boolean val = (Boolean) featureDescriptor.getValue("ibmwcp.timezone");
		// A missing attribute is treated as false.
		return val == null ? false : val.booleanValue();
	}

	/**
	 * @see IResourceColumn#hasTimezone()
	 */
	public boolean hasTimezone() {
		if( featureDescriptor.getValue("ibmwcp.timezone") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getMaxCardinality()
	 */
	public String getMaxCardinality() {
		return (String) featureDescriptor.getValue("ibmwcp.maxCardinality"); 
	}

	/**
	 * @see IResourceColumn#hasMaxCardinality()
	 */
	public boolean hasMaxCardinality() {
		if( featureDescriptor.getValue("ibmwcp.maxCardinality") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getPrecision()
	 */
	public String getPrecision() {
		// The stored value must be an Integer or null; the Integer is returned as decimal text and
		// a missing value as null.
		Integer val = (Integer) featureDescriptor.getValue("ibmwcp.precision");
		return val == null ? null : val.toString();

	}

	/**
	 * @see IResourceColumn#hasPrecision()
	 */
	public boolean hasPrecision() {
		if( featureDescriptor.getValue("ibmwcp.precision") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getLength()
	 */
	public String getLength() {
		Integer val = (Integer) featureDescriptor.getValue("ibmwcp.length");
		return val == null ? null : val.toString();
	}	

	/**
	 * @see IResourceColumn#hasLength()
	 */
	public boolean hasLength() {
		if( featureDescriptor.getValue("ibmwcp.length") != null){
			return true;
		}
		return false;
	}

	/**
	 * @see IResourceColumn#getScale()
	 */
	public String getScale() {
		Integer val = (Integer) featureDescriptor.getValue("ibmwcp.scale");
		return val == null ? null : val.toString();
	}

	/**
	 * @see IResourceColumn#hasScale()
	 */
	public boolean hasScale() {
		if( featureDescriptor.getValue("ibmwcp.scale") != null){
			return true;
		}
		return false;
	}
	
	/**
	 * @see IResourceColumn#getSQLType()
	 */
	public int getSQLType() {
		Integer val = (Integer) featureDescriptor.getValue("ibmwcp.dbtype");
		// With no type attribute, the column is reported as java.sql.Types.JAVA_OBJECT.
		return val == null ? java.sql.Types.JAVA_OBJECT : val.intValue();
	}

	public String getSQLTypeString() {
		// Type name and quoting are both worked out by static helpers in ResourceColumnImpl from
		// the numeric SQL type.
		return ResourceColumnImpl.getSQLTypeString(getSQLType());
	}   

	/**
	 * Returns whether values of this column are quoted.
	 * 
	 * @return
	 */
	public boolean isQuotedType() {
		return ResourceColumnImpl.isQuotedType(getSQLType());
	}

	/**
	 * Return if this column can be initialized when needed
	 * 
	 * @return true if this column can be initialized when needed, false otherwise
	 */
	public boolean isInitializedWhenNeeded() {
		return false; //should be false, column needs to be initialized.
	}

	public boolean isAllowedAsPrimaryKeyColumn() {
		Boolean pk =  (Boolean) featureDescriptor.getValue("ibm-ws-studio-primary-key");
		// True only when the attribute holds Boolean true; a missing value or false gives false.
		if( pk != null && pk.booleanValue() == true){
			return true;
		}
		return false;
	}

	public boolean isMappable() {
		return false;
	}

	public void deleteMappings() { }
	
	public OrderedHashtable getMappings() {
		// A new empty table is made on each call, so changes to the result are not kept.
		return new OrderedHashtable();
	}

	public boolean hasMapping (String description){
		return false;
	}
	
	public void putMapping (String description, String value){
	}

	public void putMappings (OrderedHashtable mappings){
	}
	
	public int getUserPreferenceType(){
		return 0;
	}

	public void setUserPreferenceType(int displayformat){
		
	}

	public IStatus initializeFromDOM(Element element, IResourceTable resourceTable) {
		return null;
	}
	
	public Node generateContentsToDOM( Node parent, boolean writeAll){
		return null;
	}	

	public String getDisplayName() {
		// The display name is always taken from the descriptor; setDisplayName below ignores its
		// argument, which is why isSetDisplayName can report true.
		return featureDescriptor.getDisplayName();
	}

	public boolean isSetDisplayName() {
		return true;
	}

	public void setDisplayName(String name) {
	}

	/**
	 * The property name is the descriptor's programmatic name, whereas getName reads the separate
	 * column-name attribute.
	 */
	public String getPropertyName() {
		return featureDescriptor.getName();
	}

	public String getGetterName() {
		// Getter and setter names exist only for PropertyDescriptor; any other descriptor type
		// yields null.
		if(featureDescriptor instanceof PropertyDescriptor){
			return ((PropertyDescriptor)	featureDescriptor).getReadMethod().getName();
		}
		return null;
	}

	public String getSetterName() {
		if(featureDescriptor instanceof PropertyDescriptor){
			return ((PropertyDescriptor)	featureDescriptor).getWriteMethod().getName();
		}
		return null;
	}

	public IResourceTable getOwningTable() {
		return null;
	}

	public void setMultiValue(boolean mv) {
	}

	public boolean isMultiValue() {
		if(featureDescriptor instanceof PropertyDescriptor){
			Class type = ((PropertyDescriptor)	featureDescriptor).getPropertyType();
			// A property counts as multi-valued exactly when its Java type is an array.
			return type.isArray();
		}
		return false;
	}

	public String getMultiValueContainerConstructor(int code) {
		return null;
	}

	public String getJavaTypeString() {
		if(featureDescriptor instanceof PropertyDescriptor){
			Class type = ((PropertyDescriptor)	featureDescriptor).getPropertyType();
			// Arrays are written as element name plus brackets: String[] gives
			// "java.lang.String[]", int[] gives "int[]", and a plain int gives "int".
			if( type.isArray()){
				return type.getComponentType().getName()+ "[]";
			}
			return type.getName();
		}
		return null;
	}

	public String getSVJavaTypeString() {
		if(featureDescriptor instanceof PropertyDescriptor){
			Class type = ((PropertyDescriptor)	featureDescriptor).getPropertyType();
			// Unlike getJavaTypeString, this strips one array level, so String[] gives
			// "java.lang.String".
			if(type.isArray()){
				type = type.getComponentType();
			}
			return type.getName();
		}
		return null;
	}

	public boolean isNullable() {
		Boolean val = (Boolean) featureDescriptor.getValue("ibmwcp.nullable");
		return val == null ? false : val.booleanValue();
	}

	public boolean isQueryable() {
		return true;
	}

	public String getDefaultValue() {
		// Any stored object is turned into text with toString, so non-string defaults are
		// accepted.
		Object val = featureDescriptor.getValue("ibmwcp.defaultValue");
		return val == null ? null : val.toString(); 
	}

	public void setDefaultValue(String value) {
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The clone shares the same descriptor object and therefore reports the same attributes.
		return new FeatureDescriptorResourceColumn(featureDescriptor);
	}
}
