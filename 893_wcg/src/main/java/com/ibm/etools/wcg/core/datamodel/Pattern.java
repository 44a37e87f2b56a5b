package com.ibm.etools.wcg.core.datamodel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds a named pattern and its required and optional properties. Each map key is a Property and
 * each value is the string entered for it.
 */
public class Pattern {

    private String patternName;
    private String patternQualifiedName;
    private String logicalName;

    /**
     * Property has no equals or hashCode, so keys match only by identity. A new Property with the
     * same name will not find an existing entry.
     */
    private HashMap<Property, String> requiresProps = new HashMap<Property, String>();

    private HashMap<Property, String> optionalProps = new HashMap<Property, String>();

    /**
     * Returned by the getters when a key is absent, so those getters never return null for a
     * missing key.
     */
    private static String EMPTY = "";
    

    private boolean customPropertiesAllowed=false;

    public Pattern() {
    }

    public Pattern(String fPatternName) {
        this.patternName = fPatternName;
    }

    public Pattern(String fPatternName, String fpatternQualifiedName) {
        this.patternName = fPatternName;
        this.patternQualifiedName = fpatternQualifiedName;
    }

    /**
     * The given maps are stored as they are, so later changes made through this Pattern are
     * visible to the caller, and the reverse.
     */
    public Pattern(String fPatternName, String fpatternQualifiedName, HashMap<Property, String> fRequiredProps,
                    HashMap<Property, String> fOptionalProps) {
        this.patternName = fPatternName;
        this.patternQualifiedName = fpatternQualifiedName;
        this.requiresProps = fRequiredProps;
        this.optionalProps = fOptionalProps;

    }

    /**
     * @return the patternName
     */
    public String getPatternName() {
        return patternName;
    }

    /**
     * @param patternName the patternName to set
     */
    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    /**
     * @return the patternQualifiedName
     */
    public String getPatternQualifiedName() {
        return patternQualifiedName;
    }

    /**
     * @param patternQualifiedName the patternQualifiedName to set
     */
    public void setPatternQualifiedName(String patternQualifiedName) {
        this.patternQualifiedName = patternQualifiedName;
    }

    /**
     * @return the requiresProps
     */
    public ArrayList<Property> getRequiresProps() {
        // Returns a new list of the keys, so changing the list does not change the pattern. List
        // order follows HashMap iteration and is not fixed.
        return new ArrayList<Property>(requiresProps.keySet());
    }

    /**
     * @return the optionalProps
     */
    public ArrayList<Property> getOptionalProps() {
        return new ArrayList<Property>(optionalProps.keySet());
    }
    
    /**
     * Returns the live map, unlike getRequiresProps, so changes go straight into this pattern.
     */
    public HashMap<Property, String> getRequiresPropsMap() {
        return requiresProps;
    }
    
    public HashMap<Property, String> getOptionalPropsMap() {
        return optionalProps;
    }

    /**
     * @param requiresProps the requiresProps to set
     */
    public void setRequiresProps(HashMap<Property, String> requiresProps) {
        this.requiresProps = requiresProps;
    }
    
   
    /**
     * Tries to set the value in the Requires Properties. If the property is not available
     * it will not be added (custom properties not permitted for Required properties).
     * @param key
     * @param value
     */
    public void setRequiredPropValue(Property key,String value) {
        // Only updates keys that are already present. An unknown key is ignored quietly, and it
        // must be the same Property instance.
        if ( this.requiresProps.containsKey(key) ) {
            this.requiresProps.put(key, value);
        }
    }

    
    /**
     * Gives the empty string for a missing key, but still returns null for a key that is present
     * with a null value.
     */
    public String getRequiredPropValue(Property key) {
        if ( this.requiresProps.containsKey(key) ) {
            return (this.requiresProps.get(key));
        }
        else return(Pattern.EMPTY);
    }
    /**
     * @param optionalProps the optionalProps to set
     */
    public void setOptionalProps(HashMap<Property, String> optionalProps) {
        this.optionalProps = optionalProps;
    }
    
    /**
     * Tries to set the value in the OptionalProps. If the property is not available
     * it will not be added.
     * 
     * @param key
     * @param value
     */
    public void setOptionalPropValue(Property key,String value) {
        if ( this.optionalProps.containsKey(key) ) {
            this.optionalProps.put(key, value);
        }
    }

    /**
     * Returns the optional property value if available otherwise an empty string.
     * @param key
     * @return the property value
     */
    public String getOptionalPropValue(Property key) {
        if ( this.optionalProps.containsKey(key) ) {
            return (this.optionalProps.get(key));
        }
        else return(Pattern.EMPTY);
    }



    
    /**
     * Copies into the given pattern, not from it. patternName and logicalName are not copied. The
     * maps are shallow clones, so the Property objects are shared. Throws NullPointerException if
     * patternQualifiedName is null.
     */
    public void copyAll(Pattern pattern) {
        pattern.patternQualifiedName = new String(this.patternQualifiedName);
        pattern.requiresProps = (HashMap<Property, String>) this.requiresProps.clone();
        pattern.optionalProps = (HashMap<Property, String>) this.optionalProps.clone();
        
        pattern.customPropertiesAllowed=this.customPropertiesAllowed;
    }
    
    /**
     * Leaves both maps null afterwards, so any later getter or setter on the maps throws
     * NullPointerException until new maps are set. Also empties maps that callers may share
     * through the map getters or the four-argument constructor.
     */
    public void clear() {
        this.requiresProps.clear();
        this.optionalProps.clear();
        this.requiresProps=null;
        this.optionalProps=null;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }
    
    public void allowCustomProperties(boolean aCustomPropertiesAllowed) {
        this.customPropertiesAllowed=aCustomPropertiesAllowed;
    }
    
    public boolean allowsCustomProperties() {
        return(this.customPropertiesAllowed);
    }
    
    /**
     * A property description. type equal to INTERFACE means the value must name a class that
     * implements interfaceName.
     */
    public static class Property {
        
        private String name;
        private String type;
        private String interfaceName;
        
        public Property (String name) {
            this.name=name;
        }
        
        public Property (String name, String type, String interfaceName) {
            this.name=name;
            this.type=type;
            this.interfaceName=interfaceName;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * @return the interfaceName
         */
        public String getInterfaceName() {
            return interfaceName;
        }
    }
    
    /**
     * Type marker for properties whose value names a class to be checked against
     * Property.getInterfaceName().
     */
    public static String INTERFACE="interface";

}
