/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** The property types; toString gives the persisted form ("string", "integer", "boolean", "enum:a,b"). */
public class PropertyType implements IPropertyType
{
    private static final PropertyType STRING = new PropertyType("string", null); //$NON-NLS-1$
    private static final PropertyType INTEGER = new PropertyType("integer", null); //$NON-NLS-1$
    private static final PropertyType BOOLEAN = new PropertyType("boolean", null); //$NON-NLS-1$

    private final String kind;
    private final String[] values;

    private PropertyType(String kind, String[] values)
    {
        this.kind = kind;
        this.values = values;
    }

    public static IPropertyType getStringPropertyType() { return STRING; }

    public static IPropertyType getIntegerPropertyType() { return INTEGER; }

    public static IPropertyType getBooleanPropertyType() { return BOOLEAN; }

    public static IPropertyType getEnumPropertyType(String[] values) { return new PropertyType("enum", values); } //$NON-NLS-1$

    /** The type of a persisted form; a string type for an unknown one. */
    public static IPropertyType fromString(String s)
    {
        if (s == null) return STRING;
        if (s.equals("integer")) return INTEGER; //$NON-NLS-1$
        if (s.equals("boolean")) return BOOLEAN; //$NON-NLS-1$
        if (s.startsWith("enum:")) return getEnumPropertyType(s.substring(5).split(",")); //$NON-NLS-1$ //$NON-NLS-2$
        return STRING;
    }

    public int getType()
    {
        return isInteger() ? TYPE_INTEGER : isEnum() ? TYPE_ENUM : isBoolean() ? TYPE_BOOLEAN : TYPE_STRING;
    }

    public boolean isString() { return kind.equals("string"); } //$NON-NLS-1$
    public boolean isInteger() { return kind.equals("integer"); } //$NON-NLS-1$
    public boolean isBoolean() { return kind.equals("boolean"); } //$NON-NLS-1$
    public boolean isEnum() { return kind.equals("enum"); } //$NON-NLS-1$
    public String[] getEnumValues() { return values == null ? null : values.clone(); }

    public String toString()
    {
        return values == null ? kind : kind + ":" + String.join(",", values); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
