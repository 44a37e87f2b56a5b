/*
 * Stand-in for the maker's routine parameter editing model (com.ibm.datatools.routines.core.ui.parameter.RoutineParameter,
 * IBM Data Studio routines UI), outside code that is not fetched: the editable description of one routine parameter
 * (mode, SQL and Java names, SQL type with length/precision/scale and a size unit, and the WSDL part it maps), as the
 * Data Studio successor of com.ibm.etools.subuilder.view.RoutineParameter. Only the members the project calls.
 */
package com.ibm.datatools.routines.core.ui.parameter;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;

import com.ibm.datatools.routines.core.model.ParameterType;

public class RoutineParameter
{
    /**
     * The parameter's type as the relational model keeps it: a built-in type of the parameter's SQL type name with
     * its length and size unit (Byte, KByte, MByte, GByte), as the parameter had them when it was taken.
     */
    public static class MemberType extends org.eclipse.wst.rdb.internal.models.sql.datatypes.impl.PredefinedDataTypeImpl
    {
        public MemberType()
        {
            super(new String[] { "unit" }); //$NON-NLS-1$
        }

        MemberType(RoutineParameter parameter)
        {
            this();
            setName(parameter.getDatatype() == null ? null : parameter.getDatatype().getSqlTypeName());
            setLength(parameter.getLength());
            set("unit", parameter.getUnit()); //$NON-NLS-1$
        }

        public String getUnit()
        {
            return (String) get("unit"); //$NON-NLS-1$
        }
    }

    private final DatabaseDefinition databaseDefinition;
    private int mode;
    private String javaName;
    private String sqlName;
    private ParameterType datatype;
    private String unit = "Byte";
    private int length;
    private int precision;
    private int scale;
    private boolean changable = true;
    private boolean removeable = true;
    private String partName;
    private String wsdlType;
    private String wsdlName;
    private boolean newParameter = true;
    private String comment = "";

    /** A parameter of a routine on a database of that definition. */
    public RoutineParameter(DatabaseDefinition databaseDefinition)
    {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() { return databaseDefinition; }

    /** The parameter's type in the relational model (its SQL type with length and unit), taken now. */
    public MemberType getRDBMemberType() { return new MemberType(this); }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }

    public String getJavaName() { return javaName; }

    public void setJavaName(String javaName) { this.javaName = javaName; }

    public String getSqlName() { return sqlName; }

    public void setSqlName(String sqlName) { this.sqlName = sqlName; }

    public ParameterType getDatatype() { return datatype; }

    public void setDatatype(ParameterType datatype) { this.datatype = datatype; }

    public String getUnit() { return unit; }

    public void setUnit(String unit) { this.unit = unit == null || unit.length() == 0 ? "Byte" : unit; }

    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }

    public int getPrecision() { return precision; }

    public void setPrecision(int precision) { this.precision = precision; }

    public int getScale() { return scale; }

    public void setScale(int scale) { this.scale = scale; }

    public boolean isChangable() { return changable; }

    public void setChangable(boolean changable) { this.changable = changable; }

    public boolean isRemoveable() { return removeable; }

    public void setRemoveable(boolean removeable) { this.removeable = removeable; }

    public String getPartName() { return partName; }

    public void setPartName(String partName) { this.partName = partName; }

    public String getWsdlType() { return wsdlType; }

    public void setWsdlType(String wsdlType) { this.wsdlType = wsdlType; }

    public String getWsdlName() { return wsdlName; }

    public void setWsdlName(String wsdlName) { this.wsdlName = wsdlName; }

    /** True until the parameter is marked as one that already exists (a new parameter is added to its list on OK). */
    public boolean isNewParameter() { return newParameter; }

    public void setNewParameter(boolean newParameter) { this.newParameter = newParameter; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment == null ? "" : comment; }

    /** The mode as its SQL keyword (IN, OUT or INOUT); "" for any other mode. */
    public String getModeText()
    {
        switch (mode) {
            case org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode.IN: return "IN";
            case org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode.OUT: return "OUT";
            case org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode.INOUT: return "INOUT";
            default: return "";
        }
    }

    /**
     * The SQL type with its size as DDL writes it: VARCHAR and CHARACTER (CHAR) with their length, DECIMAL with
     * precision and scale, the large objects with their length and K/M/G multiplier; other types by name alone.
     */
    public String getQualifiedSQLTypeName()
    {
        if (datatype == null || datatype.getSqlTypeName() == null)
            return "";
        String name = datatype.getSqlTypeName();
        if (name.equalsIgnoreCase("varchar") || name.equalsIgnoreCase("character") || name.equalsIgnoreCase("char"))
            return name + "(" + length + ")";
        if (name.equalsIgnoreCase("decimal"))
            return name + "(" + precision + "," + scale + ")";
        if (name.equalsIgnoreCase("clob") || name.equalsIgnoreCase("blob") || name.equalsIgnoreCase("dbclob")) {
            String[] size = com.ibm.datatools.routines.core.model.ParameterUtil.getLengthWithMultipler(getRDBMemberType());
            return name + "(" + size[0] + size[1] + ")";
        }
        return name;
    }

    /** The unit's place in the order Byte, KByte, MByte, GByte, from its first letter (0 for bytes). */
    public int getUnitIndex()
    {
        char c = unit.length() == 0 ? 'B' : Character.toUpperCase(unit.charAt(0));
        return c == 'K' ? 1 : c == 'M' ? 2 : c == 'G' ? 3 : 0;
    }
}
