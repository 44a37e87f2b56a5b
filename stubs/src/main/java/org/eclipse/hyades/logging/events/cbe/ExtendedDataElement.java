/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface ExtendedDataElement extends org.eclipse.emf.ecore.EObject {
    String getName();
    void setName(String value);
    String getType();
    void setType(String value);
    String getHexValue();
    void setHexValue(String value);
    EList getValues();
    EList getChildren();
    /** Clears every field back to its unset state. */
    void init();
    String[] TYPES = {"noValue", "byte", "short", "int", "long", "float", "double", "string", "dateTime", "boolean",
        "byteArray", "shortArray", "intArray", "longArray", "floatArray", "doubleArray", "stringArray", "dateTimeArray",
        "booleanArray", "hexBinary"};
    int TYPE_NO_VALUE_VALUE = 0, TYPE_BYTE_VALUE = 1, TYPE_SHORT_VALUE = 2, TYPE_INT_VALUE = 3, TYPE_LONG_VALUE = 4,
        TYPE_FLOAT_VALUE = 5, TYPE_DOUBLE_VALUE = 6, TYPE_STRING_VALUE = 7, TYPE_DATE_TIME_VALUE = 8, TYPE_BOOLEAN_VALUE = 9,
        TYPE_BYTE_ARRAY_VALUE = 10, TYPE_SHORT_ARRAY_VALUE = 11, TYPE_INT_ARRAY_VALUE = 12, TYPE_LONG_ARRAY_VALUE = 13,
        TYPE_FLOAT_ARRAY_VALUE = 14, TYPE_DOUBLE_ARRAY_VALUE = 15, TYPE_STRING_ARRAY_VALUE = 16,
        TYPE_DATE_TIME_ARRAY_VALUE = 17, TYPE_BOOLEAN_ARRAY_VALUE = 18, TYPE_HEX_BINARY_VALUE = 19;
    int getTypeAsInt();
    void setTypeAsInt(int type);
    void addChild(ExtendedDataElement child);
    ExtendedDataElement addChild(String name);
    ExtendedDataElement addChild(String name, String value);
    ExtendedDataElement addChildWithBooleanValue(String name, boolean value);
    EList getChildren(String name);
    byte[] getHexValueAsByteArray();
    void setHexValueAsByteArray(byte[] bytes);
    /** Sets the hex value from characters: each as its 16-bit code, four hex digits. */
    void setHexValueAsCharArray(char[] chars);
    String getValuesAsString(); void setValuesAsString(String v);
    String[] getValuesAsStringArray(); void setValuesAsStringArray(String[] v);
    byte getValuesAsByte(); void setValuesAsByte(byte v);
    byte[] getValuesAsByteArray(); void setValuesAsByteArray(byte[] v);
    short getValuesAsShort(); void setValuesAsShort(short v);
    short[] getValuesAsShortArray(); void setValuesAsShortArray(short[] v);
    int getValuesAsInt(); void setValuesAsInt(int v);
    int[] getValuesAsIntArray(); void setValuesAsIntArray(int[] v);
    long getValuesAsLong(); void setValuesAsLong(long v);
    long[] getValuesAsLongArray(); void setValuesAsLongArray(long[] v);
    float getValuesAsFloat(); void setValuesAsFloat(float v);
    float[] getValuesAsFloatArray(); void setValuesAsFloatArray(float[] v);
    double getValuesAsDouble(); void setValuesAsDouble(double v);
    double[] getValuesAsDoubleArray(); void setValuesAsDoubleArray(double[] v);
    boolean getValuesAsBoolean(); void setValuesAsBoolean(boolean v);
    boolean[] getValuesAsBooleanArray(); void setValuesAsBooleanArray(boolean[] v);
    /** An xsd:dateTime string. */
    String getValuesAsDate(); void setValuesAsDate(String v);
    String[] getValuesAsDateArray(); void setValuesAsDateArray(String[] v);
    long getValuesAsDateAsLong(); void setValuesAsDateAsLong(long v);
    long[] getValuesAsDateAsLongArray(); void setValuesAsDateAsLongArray(long[] v);
    /** Sets the values as strings, keeping the type. */
    void setValues(String[] values);
}
