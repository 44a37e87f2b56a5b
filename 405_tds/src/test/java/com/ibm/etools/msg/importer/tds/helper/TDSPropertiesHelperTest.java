/*
 * Checks how TDSPropertiesHelper maps a TDS property's label and value to a model type name, a
 * setter name and an enumeration literal.
 */
package com.ibm.etools.msg.importer.tds.helper;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.msg.importer.tds.model.TDSProperty;

public class TDSPropertiesHelperTest {

    @Test
    public void mapsTdsPropertiesToModelTypesAndLiterals() {
        assertEquals("integer", TDSPropertiesHelper.lookupPropertyType(new TDSProperty("TagLength", "2")));
        // An unknown label falls back to the string type.
        assertEquals("string", TDSPropertiesHelper.lookupPropertyType(new TDSProperty("NoSuchLabel", "x")));
        assertEquals("setTagLength", TDSPropertiesHelper.computeSetterName(new TDSProperty("TagLength", "2")));
        assertEquals("Characters", TDSPropertiesHelper.lookupEnumeration(new TDSProperty("Render", "Text")).toString());
        assertEquals("ebcdicCustom",
                TDSPropertiesHelper.lookupEnumeration(new TDSProperty("ExternalDecimalSign", "1")).toString());
        // A property with no enumeration, such as TagLength, gives null.
        assertNull(TDSPropertiesHelper.lookupEnumeration(new TDSProperty("TagLength", "2")));
    }
}
