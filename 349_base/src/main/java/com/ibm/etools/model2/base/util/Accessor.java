package com.ibm.etools.model2.base.util;

import com.ibm.etools.model2.base.nls.ResourceHandler;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Encapsulates information associated with a JavaBean property or method accessor: its
 * name & type.
 */
public abstract class Accessor implements Comparable {
	
	/**
	 * Read from the message bundle when the class loads, so the placeholders follow the current
	 * locale.
	 */
	public static final String NO_NAME = ResourceHandler.wizards_common_NoName_token;
	public static final String NO_TYPE = ResourceHandler.wizards_common_NoType_token;
	
	/**
	 * Subclasses fill this map by overriding initMap; it maps a given type string to the type
	 * string that is stored.
	 */
	protected static Map TYPE_MAP = null; 
    static {
		TYPE_MAP = initMap(new HashMap());
	}
	
	protected String name = null;
	protected String type = null;
	
	public Accessor() {
		this(NO_NAME, NO_TYPE);
	}
	
	public Accessor(String nameInfo) {
		this(nameInfo, NO_TYPE);
	}
	
	protected Accessor(String nameInfo, String typeInfo) {
		boolean wasIndexed = false;
		
		// An empty name becomes the placeholder, which is not a valid identifier, so
		// areValidParams rejects unnamed accessors.
		if ( WizardUtils.isEmpty(nameInfo) )
			name = NO_NAME;
		else {
			// Names must be simple; a trailing index is cut off, so "items[0]" becomes name
			// "items" and marks the type as an array.
			assert nameInfo.lastIndexOf('.') == -1; 
			
			int pos = nameInfo.lastIndexOf('[');
			if ( pos == -1 ) name = nameInfo;
			else {
				wasIndexed = true;
				name = nameInfo.substring(0, pos);
				assert name.lastIndexOf('[') == -1;
			}
		}
		
		// The type is mapped after the name so an indexed name can turn the type into an array,
		// for example "int" becoming "int[]".
		type = mapType(typeInfo, wasIndexed);
	}
	
	/**
	 * Returns if the specified name & type strings are valid when used together
	 * as property information. This is a logical-AND of <code>isValidName(name)</code> and
	 * <code>isValidType(type)</code>.
	 * @param name The value to check
	 * @param type The value to check
	 * @return If the specified name & type strings are valid.
	 */
	static public boolean areValidParams(String name, String type) { 
		if ( !isValidName(name) || !isValidType(type) ) return false;
		
		return true;		
	}
	
	
	protected static Map initMap(Map typeMap) {
		//override this method
		return typeMap;
	}
	
	/**
	 * Javadoc Super description: Takes a Java identifier String and returns true if it is valid.
	 * @param id The identifier String.
	 * @return A boolean indicating if the identifier satisfies Java specifications.
	 */
	public static boolean isValidName(String id) { 
    IStatus status = JavaConventions.validateIdentifier(id);
    return status.isOK();
  }
  
	/**
	 * Takes a Java qualified identifier String {eg. "java.lang.String" or "String"}
	 * and returns true if it is valid.
	 * @param type The qualified identifier String.
	 * @return A boolean indicating if the identifier is a valid Java class name or type 
	 */
	public static boolean isValidType(String type) { 
		IStatus status = JavaConventions.validateJavaTypeName(type);
		return status.isOK();
	}
  

	protected static String mapType(String typeInfo, boolean isIndexed) {
		if ( WizardUtils.isEmpty(typeInfo) ) return NO_TYPE;
		
		// Rebuilds the map if it was cleared, so lookups never hit a null map.
		if (TYPE_MAP == null) TYPE_MAP = initMap(new HashMap());
			
		String mappedTypeInfo = (String) TYPE_MAP.get(typeInfo);
			
		// Unmapped types are kept as given; either way "[]" is appended for indexed names.
		if ( WizardUtils.isEmpty(mappedTypeInfo) ) {
			if ( isIndexed ) 
				return new StringBuffer(typeInfo).append("[]").toString();
			else return typeInfo;
		} else {
			if ( isIndexed )
				return new StringBuffer(mappedTypeInfo).append("[]").toString();
			else return mappedTypeInfo;
		}
	}
	
	/**
	 * It orders the Accessors primarily by name and secondarily by type.
	 * @param o
	 * @return int
	 */
	public int compareTo(Object o) {
		Accessor a = (Accessor) o;
		// Uses getName and getType of the other object, so both sides need a non-null name and
		// type or this throws.
		int compare = name.compareTo(a.getName());
		if ( compare == 0 )
			compare = type.compareTo(a.getType());
		return compare;
	}
	
	/**
	 * If the specified <code>Object o</code> is a name & type pair, it returns
	 * if both name & type match those of the <code>Accessor</code>. 
	 * @param o The object to check for equality
	 * @return boolean If the values are the same
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o instanceof Accessor) {
			Accessor a = (Accessor) o;
			if ( a.getName().equals(name) && a.getType().equals(type) ) return true;
			else return false;
		} else return false;
	}
	/**
	 * Returns the name String.
	 * @return String
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the qualified type String.
	 * @return String The qualified type String.
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * Consistent with equals, which compares the same two fields; a null name or type set through
	 * the setters makes this throw.
	 */
	public int hashCode() {
		return type.hashCode() + name.hashCode();
	}
	
	/**
	 * Sets the property name.
	 * @param name The property name.
	 */
	public void setName(String name) {
		// Stores the value as given, with none of the index trimming or placeholder defaulting the
		// constructor applies.
		this.name = name;
	}
	/**
	 * Sets the Java qualifed type name.
	 * @param string The Java qualified type name, otherwise an unqualified primitive.
	 */
	public void setType(String string) {
		// Stores the value as given, with no type mapping or "[]" suffix.
		type = string;
	}
	
	/**
	 * Concats and returns a grouped-String of this class's <i>name</i> and <i>type</i>.
	 * @return A String
	 */
	public String toString() {
		return new StringBuilder(
			String.valueOf(
				super.toString()
				))
			.append(" (")
			.append(name)
			.append(", ")
			.append(type)
			.append(")")
			.toString();
	}
}
