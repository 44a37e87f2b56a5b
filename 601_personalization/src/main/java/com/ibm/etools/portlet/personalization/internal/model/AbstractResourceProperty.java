/*
 * Base for resource properties that turns a display name into Java accessor names and builds a
 * type string from a multi-value flag. The display name is escaped into a property name, and
 * getSetterName and getGetterName upper-case its first letter behind a set or get prefix. The
 * single-value type from getSVJavaTypeString becomes an array type when multi-value is on.
 * Subclasses supply the single-value type and clone.
 */
package com.ibm.etools.portlet.personalization.internal.model;

public abstract class AbstractResourceProperty extends AbstractModelObject implements IResourceProperty {
    
    private String displayName;
    
    public String getPropertyName() {
        return escapeForJavaProperty(getDisplayName());
    }
    
    public String getName() {
        return "";
    }

    /**
     * Example: display name "order date" escapes to property orderDate, since the space is dropped
     * and the next letter upper-cased, and the setter becomes setOrderDate.
     */
    public String getSetterName() {
        String name = getPropertyName();
        
        String setter = "set";
        
        if (name != null && name.length() > 0) {
            name = name.substring(0,1).toUpperCase() + name.substring(1);
        }
        
        setter += name;
        return setter;
    }
      
    public String getGetterName() {
        String name = getPropertyName();
        
        String getter = "get";
        
        if (name != null && name.length() > 0) {
            name = name.substring(0,1).toUpperCase() + name.substring(1);
        }
        
        getter += name;
        return getter;
    }

    public boolean isSetDisplayName() {        
        return (displayName != null ? true : false);
    }
    
    public String getDisplayName() {        
        return displayName;
    }
    
    public void setDisplayName(String source) {        
        displayName = source;
    }

    protected boolean mv = false;

    public void setMultiValue(boolean v) {
        mv = v;
    }

    public boolean isMultiValue() {
        return mv;
    }
    
    /**
     * Example: single-value type String and initSize 3 give "new String[3]".
     */
    public String getMultiValueContainerConstructor(int initSize) {
        return "new " + getSVJavaTypeString() + "[" + initSize + "]";
    }

    /**
     * With multi-value on, String becomes String[].
     */
    public String getJavaTypeString() {
        String type = getSVJavaTypeString();
        if (isMultiValue()) {
            type += "[]";
        }
        return type;
    }

    public abstract Object clone();
}
