/*
 * Stand-in for the maker's routines-model parameter utilities (com.ibm.datatools.routines.core.model.ParameterUtil,
 * IBM Data Studio), outside code that is not fetched: the SQL types a routine parameter may have on a database, and
 * a large object's length split into number and K/M/G multiplier. Only the members the project calls.
 */
package com.ibm.datatools.routines.core.model;

import java.util.Vector;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;

import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;

public class ParameterUtil
{
    /** The SQL types a routine parameter may have on DB2 (all platforms share these). */
    private static final String[] PARAMETER_TYPES = { "SMALLINT", "INTEGER", "BIGINT", "REAL", "DOUBLE", "DECIMAL",
        "CHARACTER", "VARCHAR", "LONG VARCHAR", "GRAPHIC", "VARGRAPHIC", "LONG VARGRAPHIC", "BLOB", "CLOB", "DBCLOB",
        "DATE", "TIME", "TIMESTAMP" };

    /** The parameter types (ParameterType) a routine on a database of that definition may use, in a fixed order. */
    public static Vector getValidParameters(DatabaseDefinition definition)
    {
        Vector types = new Vector();
        for (int i = 0; i < PARAMETER_TYPES.length; i++)
            types.add(new ParameterType(PARAMETER_TYPES[i]));
        return types;
    }

    /**
     * A type's length as { number, multiplier }: the multiplier is "K", "M" or "G" for a length given in
     * KByte/MByte/GByte and "" for bytes; a type with no known length gives { "0", "" }.
     */
    public static String[] getLengthWithMultipler(RoutineParameter.MemberType type)
    {
        if (type != null) {
            RoutineParameter.MemberType t = type;
            String unit = t.getUnit();
            char c = unit == null || unit.length() == 0 ? 'B' : Character.toUpperCase(unit.charAt(0));
            String multiplier = c == 'K' || c == 'M' || c == 'G' ? String.valueOf(c) : "";
            return new String[] { String.valueOf(t.getLength()), multiplier };
        }
        return new String[] { "0", "" };
    }
}
