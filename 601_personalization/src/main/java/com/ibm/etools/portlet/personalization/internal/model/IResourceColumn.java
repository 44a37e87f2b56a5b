/*
 * Declares a resource column: an IResourceProperty tied to a table column, adding SQL type
 * details, a selection flag, a table of name/value mappings and a user-preference kind. Optional
 * details such as precision, length and scale come as has/get pairs, so callers test for presence
 * before reading the string value. The string constants are the element and attribute names for
 * the column's XML form. Reading from a DOM takes the owning table as well as the element, and
 * writing can include or omit details.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A single resource column (column in a resource table).
 *
 */
public interface IResourceColumn extends IResourceProperty
{
	// constants for xml
    static final String RESOURCE_COLUMN_NODE = "ResourceColumn"; //$NON-NLS-1$
    static final String CHARACTER_SET_ATTR = "characterSet"; //$NON-NLS-1$
    static final String DEFAULT_VALUE_ATTR = "defaultValue"; //$NON-NLS-1$
    static final String DISPLAY_NAME_ATTR = "displayName"; //$NON-NLS-1$
    static final String IS_INITIALIZED_WHEN_NEEDED = "initializeOnlyWhenNeeded"; //$NON-NLS-1$
    static final String IS_NULLABLE_ATTR = "isNullable"; //$NON-NLS-1$
    static final String IS_PRIMARY_KEY_COLUMN_ATTR = "isPrimaryKeyColumn"; //$NON-NLS-1$
    static final String IS_DOMAIN_KEY_COLUMN_ATTR = "isDomainKeyColumn"; //$NON-NLS-1$
    static final String IS_QUERYABLE_ATTR = "isQueryable"; //$NON-NLS-1$
    static final String IS_SELECTED_ATTR = "isSelected"; //$NON-NLS-1$
    static final String LENGTH_ATTR = "length"; //$NON-NLS-1$
    static final String MAX_CARDINALITY_ATTR = "maxCardinality"; //$NON-NLS-1$
    static final String MULTIPLIER_ATTR = "multiplier"; //$NON-NLS-1$
    static final String NAME_ATTR = "name"; //$NON-NLS-1$
    static final String PRECISION_ATTR = "precision"; //$NON-NLS-1$
    static final String SCALE_ATTR = "scale"; //$NON-NLS-1$
    static final String SQL_TYPE_ATTR = "sqlType"; //$NON-NLS-1$
    static final String TEMPLATE_PROP_TYPE_ATTR = "templatePropType"; //$NON-NLS-1$
    static final String VALUE_NODE = "Value"; //$NON-NLS-1$
    static final String VALUE_NODE_DESCRIPTION_ATTR="description"; //$NON-NLS-1$
    
    static final String USER_PREFERENCE_TYPE_ATTR="userPrefType"; //$NON-NLS-1$
    /**
     * Integer codes for the user-preference kind, numbered 0 to 3 with NONE as zero.
     */
    static final int USER_PREF_NONE = 0;
    static final int USER_PREF_LIST = 1;
    static final int USER_PREF_RADIO = 2;
    static final int USER_PREF_TEXT = 3;
    
    /**
     * A one-entry list of reserved column names.
     */
    static final String[] RESERVED_COLUMN_NAMES = { "ID" }; //$NON-NLS-1$
    
	public String getName();
	/**
	 * Join calls getName(false, false) both to write a join condition's column names and to match
	 * them again against domain columns when reading, so those two uses must keep producing the
	 * same text.
	 */
	public String getName(boolean qualified, boolean delimited);
	
	public String getMultiplier();
	
	public void setSelected(boolean value);
    public boolean isSelected();

	/**
	 * Each hasX reports whether the matching getX has a value; the getters return strings even for
	 * numeric details.
	 */
	public boolean hasMultiplier();
	public String getCharacterSet(); 
    public boolean hasCharacterSet();

	public boolean getTimezone(); 
    public boolean hasTimezone();
	public String getMaxCardinality(); 
    public boolean hasMaxCardinality();
	public String getPrecision();
    public boolean hasPrecision();  
	public String getLength(); 
	public boolean hasLength();
	public String getScale();
	public boolean hasScale();
	
	public int getSQLType();
	public String getSQLTypeString();
	
	public boolean isQuotedType();

	public boolean isInitializedWhenNeeded();
	
	public boolean isAllowedAsPrimaryKeyColumn();
	
	public boolean isMappable();
	public void deleteMappings();
	/**
	 * Mappings are held in an OrderedHashtable and can be added one name/value pair at a time or
	 * as a whole table.
	 */
	public OrderedHashtable getMappings();
	public boolean hasMapping(String constraintKey);
    public void putMapping(String name, String value); 
	public void putMappings(OrderedHashtable mappings);
	
	public int getUserPreferenceType();
	public void setUserPreferenceType(int typeOfUserPref);
	
	/**
	 * Needs the table that owns the column in addition to the element.
	 */
	public IStatus initializeFromDOM( Element rootElement, IResourceTable owner );
	public Node generateContentsToDOM( Node parent, boolean includeDetails );
}
