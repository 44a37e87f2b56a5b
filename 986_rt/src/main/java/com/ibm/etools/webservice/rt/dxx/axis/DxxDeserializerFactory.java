/*
 * Supplies Axis with DxxMapper as the deserializer class. The class is loaded by name once and
 * cached in a static field that both constructors share, and the second constructor also passes
 * its XML type and Java type through to the base factory.
 */
package com.ibm.etools.webservice.rt.dxx.axis;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;

/**
 * Class DxxDeserializerFactory -- A custom deserialization factory that
 * produces DxxMapper deserializers.
 * 
 */

public class DxxDeserializerFactory extends BaseDeserializerFactory {

    static Class dxxMapperClass = null;

    public DxxDeserializerFactory() {
        super(((dxxMapperClass == null) ? (dxxMapperClass = loadClass("com.ibm.etools.webservice.rt.dxx.axis.DxxMapper"))
                : dxxMapperClass));
        WORFLogger.getLogger().log((short) 4, this, "DxxDeserializerFactory()", "trace entry");
    }

    public DxxDeserializerFactory(Class iClass, QName iName) {
        super(((dxxMapperClass == null) ? (dxxMapperClass = loadClass("com.ibm.etools.webservice.rt.dxx.axis.DxxMapper"))
                : dxxMapperClass), iName, iClass);
        WORFLogger.getLogger().log((short) 4, this, "DxxDeserializerFactory(Class, QName)", "trace entry");
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError carrying the lookup's message, so
     * construction fails with an error rather than a checked exception.
     */
    static Class loadClass(String name) {
        try {
            Class iClass = Class.forName(name);
            return iClass;
        } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
