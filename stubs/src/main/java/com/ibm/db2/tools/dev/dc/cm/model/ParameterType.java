/*
 * Stand-in for the maker's development-center parameter type (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched: the SQL type of a routine parameter, named by its SQL type name.
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

public class ParameterType
{
    private final String sqlTypeName;

    public ParameterType(String sqlTypeName) { this.sqlTypeName = sqlTypeName; }

    public String getSqlTypeName() { return sqlTypeName; }

    private org.eclipse.emf.ecore.EObject type;

    public String toString() { return sqlTypeName; }

    /**
     * The prototype type parameters are copied from: a predefined type of this name, made by the relational model's
     * registered package (an EObject: stubs/ sits below the model); null when that package is not registered.
     */
    public org.eclipse.emf.ecore.EObject getType()
    {
        if (type == null) {
            org.eclipse.emf.ecore.EPackage p = org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rdbschema.ecore");
            org.eclipse.emf.ecore.EClass c = p == null ? null : (org.eclipse.emf.ecore.EClass) p.getEClassifier("RDBPredefinedType");
            if (c == null) return null;
            type = p.getEFactoryInstance().create(c);
            type.eSet(c.getEStructuralFeature("name"), sqlTypeName);
        }
        return type;
    }

    /** Marks the prototype FOR BIT DATA (or not), for the character types that take it. */
    public void setForBitData(boolean bitData)
    {
        if (isForBitDataRequired())
            ParameterUtil.setSubtypes(getType(), bitData ? ParameterUtil.FOR_BIT_DATA : "");
    }

    public boolean isLengthRequired() { return ParameterUtil.isLengthRequired(getType()); }

    public boolean isPrecisionRequired() { return ParameterUtil.isPrecisionRequired(getType()); }

    public boolean isScaleRequired() { return ParameterUtil.isScaleRequired(getType()); }

    public boolean isMagnitudeRequired() { return ParameterUtil.isMagnitudeRequired(getType()); }

    public boolean isForBitDataRequired() { return ParameterUtil.isForBitDataType(sqlTypeName); }

    public boolean isSubtypesRequired() { return ParameterUtil.isSubtypesRequired(getType()); }

    public boolean isEncodingRequired() { return ParameterUtil.isEncodingRequired(getType()); }

    public boolean isCcsidRequired() { return ParameterUtil.isCcsidRequired(getType()); }

    /** The prototype is FOR BIT DATA. */
    public boolean isForBitData() { return ParameterUtil.isBitData(getType()); }

    /** The Java type a parameter of this type has in a Java routine's signature. */
    public String getJavaTypeName() { return ParameterUtil.memberType2JavaName(getType()); }

    /** The java.sql.Types code of the SQL type name (Types.OTHER when java.sql.Types has no such name). */
    public int getJdbcType()
    {
        try {
            return java.sql.Types.class.getField(sqlTypeName.trim().toUpperCase().replace(' ', '_')).getInt(null);
        } catch (Exception e) {
            return java.sql.Types.OTHER;
        }
    }
}
