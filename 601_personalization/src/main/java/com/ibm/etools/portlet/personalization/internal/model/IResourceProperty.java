/*
 * Declares a bean property exposed by a resource: its display and property names, accessor names,
 * owning table, Java type strings, nullability, queryability and default value. Join clones such
 * properties and marks them multi-valued when a join can return many target rows.
 */
package com.ibm.etools.portlet.personalization.internal.model;

/**
 * A single resource property (bean property).
 *
 */
public interface IResourceProperty
{
    public String getDisplayName();
	public String getName();
    public boolean isSetDisplayName();
    public void setDisplayName(String value);
	public String getPropertyName();

    public String getGetterName();
    public String getSetterName();

	public IResourceTable getOwningTable();
    
    public void setMultiValue(boolean value);
    public boolean isMultiValue();
    public String getMultiValueContainerConstructor(int containerConstructorType);
    
    public String getJavaTypeString();
    public String getSVJavaTypeString();

    public boolean isNullable(); 
    public boolean isQueryable();
    
    public String getDefaultValue(); 
    public void setDefaultValue( String newDefaultValue );
    
    public Object clone();
}
