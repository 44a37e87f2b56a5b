/*
 * Stand-in for the maker's development-center parameter utilities (com.ibm.db2.tools.dev.dc.cm.model), outside
 * code that is not fetched. Which size attributes an SQL type takes (by its name) and reading/writing them on a
 * relational-model type given as an EObject (the predefined type's features of those names); the SQL types a routine parameter may
 * have; the parameter type of a model parameter; the Java type of an SQL type. Model objects are EObjects (stubs/ sits below the model); only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import org.eclipse.emf.ecore.EObject;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EStructuralFeature;


public class ParameterUtil
{
    public static final String FOR_BIT_DATA = "FOR BIT DATA";

    private static final List CHARS = Arrays.asList(new String[] { "CHAR", "CHARACTER", "VARCHAR", "LONG VARCHAR" });
    private static final List GRAPHICS = Arrays.asList(new String[] { "GRAPHIC", "VARGRAPHIC", "LONG VARGRAPHIC" });
    private static final List LOBS = Arrays.asList(new String[] { "BLOB", "CLOB", "DBCLOB" });
    private static final List DECIMALS = Arrays.asList(new String[] { "DECIMAL", "DEC", "NUMERIC", "NUM" });
    /** The SQL types a routine parameter may have. */
    private static final String[] PARAMETER_TYPES = { "SMALLINT", "INTEGER", "BIGINT", "REAL", "DOUBLE", "DECIMAL",
        "CHAR", "VARCHAR", "LONG VARCHAR", "GRAPHIC", "VARGRAPHIC", "LONG VARGRAPHIC", "BLOB", "CLOB", "DBCLOB",
        "DATE", "TIME", "TIMESTAMP" };

    /** The type's name without "FOR BIT DATA", upper case, single-spaced. */
    static String baseName(String name)
    {
        if (name == null) return "";
        String n = name.trim().toUpperCase().replaceAll("\\s+", " ");
        if (n.endsWith(" " + FOR_BIT_DATA)) n = n.substring(0, n.length() - FOR_BIT_DATA.length() - 1);
        return n;
    }

    private static String base(EObject t) { return baseName(t == null ? null : ((String) get(t, "name"))); }

    static boolean isForBitDataType(String name) { return CHARS.contains(baseName(name)); }

    public static boolean isLengthRequired(EObject t)
    {
        String n = base(t);
        return (CHARS.contains(n) && !n.startsWith("LONG")) || (GRAPHICS.contains(n) && !n.startsWith("LONG")) || LOBS.contains(n);
    }

    public static boolean isPrecisionRequired(EObject t) { return DECIMALS.contains(base(t)); }

    public static boolean isScaleRequired(EObject t) { return DECIMALS.contains(base(t)); }

    /** Large objects take a K, M or G multiplier on their length. */
    public static boolean isMagnitudeRequired(EObject t) { return LOBS.contains(base(t)); }

    /** Character types take FOR SBCS / MIXED / BIT DATA. */
    public static boolean isSubtypesRequired(EObject t) { return CHARS.contains(base(t)) || "CLOB".equals(base(t)); }

    /** Character, graphic and character large object types take an encoding scheme (CCSID ASCII / EBCDIC / UNICODE). */
    public static boolean isEncodingRequired(EObject t)
    {
        String n = base(t);
        return CHARS.contains(n) || GRAPHICS.contains(n) || "CLOB".equals(n) || "DBCLOB".equals(n);
    }

    public static boolean isCcsidRequired(EObject t) { return isEncodingRequired(t); }

    public static boolean isBitData(EObject t)
    {
        return t != null && (FOR_BIT_DATA.equals(getSubtype(t)) || (((String) get(t, "name")) != null && ((String) get(t, "name")).toUpperCase().endsWith(FOR_BIT_DATA)));
    }

    private static Object get(EObject t, String feature)
    {
        EStructuralFeature f = t == null ? null : t.eClass().getEStructuralFeature(feature);
        return f == null ? null : t.eGet(f);
    }

    private static void set(EObject t, String feature, Object value)
    {
        EStructuralFeature f = t == null ? null : t.eClass().getEStructuralFeature(feature);
        if (f != null) t.eSet(f, value);
    }

    private static Integer number(String value)
    {
        try {
            return Integer.valueOf(value == null ? "0" : value.trim());
        } catch (NumberFormatException e) {
            return Integer.valueOf(0);
        }
    }

    private static String text(Object value) { return value == null ? "0" : value.toString(); }

    public static String getLength(EObject t) { return text(get(t, "length")); }

    public static void setLength(EObject t, String length) { set(t, "length", number(length)); }

    public static String getPrecision(EObject t) { return text(get(t, "precision")); }

    public static void setPrecision(EObject t, String precision) { set(t, "precision", number(precision)); }

    public static String getScale(EObject t) { return text(get(t, "scale")); }

    public static void setScale(EObject t, String scale) { set(t, "scale", number(scale)); }

    public static String getMultiplier(EObject t) { return (String) get(t, "multiplier"); }

    public static void setMultiplier(EObject t, String multiplier) { set(t, "multiplier", multiplier); }

    public static String getSubtype(EObject t) { return (String) get(t, "subtype"); }

    public static void setSubtypes(EObject t, String subtype) { set(t, "subtype", subtype); }

    public static String getEncodingScheme(EObject t) { return (String) get(t, "encodingScheme"); }

    public static void setEncodingScheme(EObject t, String scheme) { set(t, "encodingScheme", scheme); }

    public static String getCCSID(EObject t) { return (String) get(t, "ccsid"); }

    public static void setCCSID(EObject t, String ccsid) { set(t, "ccsid", ccsid); }

    public static void setCharacterSetByteSize(EObject t, int size) { set(t, "characterSetByteSize", Integer.valueOf(size)); }

    /** The SQL types a parameter of a routine on that connection may have (ParameterType), in a fixed order. */
    public static Vector getValidParameters(Object connection)
    {
        Vector types = new Vector();
        for (int i = 0; i < PARAMETER_TYPES.length; i++)
            types.add(new ParameterType(PARAMETER_TYPES[i]));
        return types;
    }

    public static ParameterType determineParameterType(EObject parm)
    {
        return determineParameterType(null, (EObject) get(parm, "type"));
    }

    /** The parameter type of a model type: its name without FOR BIT DATA, marked FOR BIT DATA when the type is. */
    public static ParameterType determineParameterType(EObject routine, EObject type)
    {
        ParameterType pt = new ParameterType(base(type));
        if (isBitData(type)) pt.setForBitData(true);
        return pt;
    }

    /** The Java type an SQL type maps to in a Java routine's signature. */
    public static String memberType2JavaName(EObject t)
    {
        String n = base(t);
        if (isBitData(t)) return "byte[]";
        if (n.equals("SMALLINT")) return "short";
        if (n.equals("INTEGER") || n.equals("INT")) return "int";
        if (n.equals("BIGINT")) return "long";
        if (n.equals("REAL")) return "float";
        if (n.equals("DOUBLE") || n.equals("FLOAT") || n.equals("DOUBLE PRECISION")) return "double";
        if (DECIMALS.contains(n)) return "java.math.BigDecimal";
        if (n.equals("DATE")) return "java.sql.Date";
        if (n.equals("TIME")) return "java.sql.Time";
        if (n.equals("TIMESTAMP")) return "java.sql.Timestamp";
        if (n.equals("BLOB")) return "java.sql.Blob";
        if (n.equals("CLOB") || n.equals("DBCLOB")) return "java.sql.Clob";
        return "String";
    }

    /** The parameter types (of getValidParameters) that map to this Java type name in a Java routine's signature. */
    public static Vector getParameterTypesForJavaName(Object connection, String javaName)
    {
        Vector all = getValidParameters(connection), types = new Vector();
        for (int i = 0; i < all.size(); i++) {
            ParameterType t = (ParameterType) all.get(i);
            String java = memberType2JavaName(t.getType());
            if (java.equals(javaName) || java.endsWith("." + javaName))
                types.add(t);
        }
        return types;
    }
}
