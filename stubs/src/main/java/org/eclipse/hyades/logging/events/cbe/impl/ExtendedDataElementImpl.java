/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

/**
 * Holds the element's name, type, hex value, values and children in plain fields and lists;
 * setters and list changes send no EMF notifications, unlike EMF-generated model code, which
 * notifies any attached adapters.
 */
public class ExtendedDataElementImpl extends CbeObjectImpl implements ExtendedDataElement {
    protected int classifierId() { return 11; }
    protected String name = null;
    protected String type = "noValue";
    protected String hexValue = null;
    protected final EList values = new CbeList(this, false);
    protected final EList children = new CbeList(this, true);
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getType() { return type; }
    public void setType(String value) { type = value; }
    public String getHexValue() { return hexValue; }
    public void setHexValue(String value) { hexValue = value; }
    public EList getValues() { return values; }
    public EList getChildren() { return children; }
    public void init() {
        name = null;
        type = "noValue";
        hexValue = null;
        values.clear();
        children.clear();
    }
    public int getTypeAsInt() {
        for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equals(type)) return i;
        return TYPE_NO_VALUE_VALUE;
    }
    public void setTypeAsInt(int t) { type = TYPES[t]; }
    public void addChild(ExtendedDataElement child) { children.add(child); }
    public ExtendedDataElement addChild(String name) {
        ExtendedDataElement e = new ExtendedDataElementImpl();
        e.setName(name);
        children.add(e);
        return e;
    }
    public ExtendedDataElement addChild(String name, String value) {
        ExtendedDataElement e = addChild(name);
        e.setValuesAsString(value);
        return e;
    }
    public ExtendedDataElement addChildWithBooleanValue(String name, boolean value) {
        ExtendedDataElement e = addChild(name);
        e.setValuesAsBoolean(value);
        return e;
    }
    public EList getChildren(String name) {
        EList r = new org.eclipse.emf.common.util.BasicEList();
        for (Object o : children) if (name != null && name.equals(((ExtendedDataElement) o).getName())) r.add(o);
        return r;
    }
    public byte[] getHexValueAsByteArray() {
        if (hexValue == null) return new byte[0];
        byte[] b = new byte[hexValue.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hexValue.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
    public void setHexValueAsByteArray(byte[] bytes) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) s.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1).toUpperCase());
        hexValue = s.toString();
        type = TYPES[TYPE_HEX_BINARY_VALUE];
    }
    public void setHexValueAsCharArray(char[] chars) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < chars.length; i++) s.append(Integer.toHexString(chars[i] | 0x10000).substring(1).toUpperCase());
        hexValue = s.toString();
        type = TYPES[TYPE_HEX_BINARY_VALUE];
    }
    private void set(int t, Object[] vals) {
        values.clear();
        for (int i = 0; i < vals.length; i++) values.add(String.valueOf(vals[i]));
        type = TYPES[t];
    }
    private String first() { return values.isEmpty() ? null : (String) values.get(0); }
    private String[] all() { return (String[]) values.toArray(new String[values.size()]); }
    public String getValuesAsString() { return first(); }
    public void setValuesAsString(String v) { set(TYPE_STRING_VALUE, new Object[] {v}); }
    public String[] getValuesAsStringArray() { return all(); }
    public void setValuesAsStringArray(String[] v) { set(TYPE_STRING_ARRAY_VALUE, v); }
    public byte getValuesAsByte() { return Byte.parseByte(first()); }
    public void setValuesAsByte(byte v) { set(TYPE_BYTE_VALUE, new Object[] {v}); }
    public byte[] getValuesAsByteArray() { String[] s = all(); byte[] r = new byte[s.length]; for (int i = 0; i < s.length; i++) r[i] = Byte.parseByte(s[i]); return r; }
    public void setValuesAsByteArray(byte[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_BYTE_ARRAY_VALUE, o); }
    public short getValuesAsShort() { return Short.parseShort(first()); }
    public void setValuesAsShort(short v) { set(TYPE_SHORT_VALUE, new Object[] {v}); }
    public short[] getValuesAsShortArray() { String[] s = all(); short[] r = new short[s.length]; for (int i = 0; i < s.length; i++) r[i] = Short.parseShort(s[i]); return r; }
    public void setValuesAsShortArray(short[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_SHORT_ARRAY_VALUE, o); }
    public int getValuesAsInt() { return Integer.parseInt(first()); }
    public void setValuesAsInt(int v) { set(TYPE_INT_VALUE, new Object[] {v}); }
    public int[] getValuesAsIntArray() { String[] s = all(); int[] r = new int[s.length]; for (int i = 0; i < s.length; i++) r[i] = Integer.parseInt(s[i]); return r; }
    public void setValuesAsIntArray(int[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_INT_ARRAY_VALUE, o); }
    public long getValuesAsLong() { return Long.parseLong(first()); }
    public void setValuesAsLong(long v) { set(TYPE_LONG_VALUE, new Object[] {v}); }
    public long[] getValuesAsLongArray() { String[] s = all(); long[] r = new long[s.length]; for (int i = 0; i < s.length; i++) r[i] = Long.parseLong(s[i]); return r; }
    public void setValuesAsLongArray(long[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_LONG_ARRAY_VALUE, o); }
    public float getValuesAsFloat() { return Float.parseFloat(first()); }
    public void setValuesAsFloat(float v) { set(TYPE_FLOAT_VALUE, new Object[] {v}); }
    public float[] getValuesAsFloatArray() { String[] s = all(); float[] r = new float[s.length]; for (int i = 0; i < s.length; i++) r[i] = Float.parseFloat(s[i]); return r; }
    public void setValuesAsFloatArray(float[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_FLOAT_ARRAY_VALUE, o); }
    public double getValuesAsDouble() { return Double.parseDouble(first()); }
    public void setValuesAsDouble(double v) { set(TYPE_DOUBLE_VALUE, new Object[] {v}); }
    public double[] getValuesAsDoubleArray() { String[] s = all(); double[] r = new double[s.length]; for (int i = 0; i < s.length; i++) r[i] = Double.parseDouble(s[i]); return r; }
    public void setValuesAsDoubleArray(double[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_DOUBLE_ARRAY_VALUE, o); }
    public boolean getValuesAsBoolean() { return Boolean.valueOf(first()).booleanValue(); }
    public void setValuesAsBoolean(boolean v) { set(TYPE_BOOLEAN_VALUE, new Object[] {v}); }
    public boolean[] getValuesAsBooleanArray() { String[] s = all(); boolean[] r = new boolean[s.length]; for (int i = 0; i < s.length; i++) r[i] = Boolean.valueOf(s[i]).booleanValue(); return r; }
    public void setValuesAsBooleanArray(boolean[] v) { Object[] o = new Object[v.length]; for (int i = 0; i < v.length; i++) o[i] = v[i]; set(TYPE_BOOLEAN_ARRAY_VALUE, o); }
    public String getValuesAsDate() { return first(); }
    public void setValuesAsDate(String v) { set(TYPE_DATE_TIME_VALUE, new Object[] {v}); }
    public String[] getValuesAsDateArray() { return all(); }
    public void setValuesAsDateArray(String[] v) { set(TYPE_DATE_TIME_ARRAY_VALUE, v); }
    public long getValuesAsDateAsLong() { return org.eclipse.hyades.logging.events.cbe.util.EventHelpers.dateToLong(first()); }
    public void setValuesAsDateAsLong(long v) { setValuesAsDate(org.eclipse.hyades.logging.events.cbe.util.EventHelpers.longToDate(v)); }
    public long[] getValuesAsDateAsLongArray() { String[] s = all(); long[] r = new long[s.length]; for (int i = 0; i < s.length; i++) r[i] = org.eclipse.hyades.logging.events.cbe.util.EventHelpers.dateToLong(s[i]); return r; }
    public void setValuesAsDateAsLongArray(long[] v) { String[] s = new String[v.length]; for (int i = 0; i < v.length; i++) s[i] = org.eclipse.hyades.logging.events.cbe.util.EventHelpers.longToDate(v[i]); setValuesAsDateArray(s); }
    public void setValues(String[] v) {
        values.clear();
        for (int i = 0; v != null && i < v.length; i++) values.add(v[i]);
    }
}
