/*
 * Supplies Axis serializer factories that use DxxMapper as the serializer class, loaded by name
 * once into a static field. The no-argument and (Class, QName) constructors use that cached class.
 * The two constructors that take a boolean pass iClass itself to the base factory as the
 * serializer class.
 */
package com.ibm.etools.webservice.rt.dxx.axis;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

/**
 * Class DxxSerializerFactory -- A custom serialization factory that
 * produces DxxMapper serializers.
 * 
 */

public class DxxSerializerFactory extends BaseSerializerFactory {

    static Class dxxMapperClass = null;

    public DxxSerializerFactory() {
        super(((dxxMapperClass == null) ? (dxxMapperClass = loadClass("com.ibm.etools.webservice.rt.dxx.axis.DxxMapper"))
                : dxxMapperClass));
        WORFLogger.getLogger().log((short) 4, this, "DxxSerializerFactory()", "trace entry");
    }

    public DxxSerializerFactory(Class iClass, boolean aRPC) {
        super(iClass);
        WORFLogger.getLogger().log((short) 4, this, "DxxSerializerFactory(Class, boolean)", "trace entry");
    }

    public DxxSerializerFactory(Class iClass, boolean aRPC,
            QName xsdString, Class iaClass) {
        // Here iClass is the serializer class, xsdString the XML type and iaClass the Java type,
        // in the base factory's argument order.
        super(iClass, xsdString, iaClass);
        WORFLogger.getLogger().log((short) 4, this, "DxxServializerFactory(Class, boolean, QName, Class)", "trace entry");
    }

    public DxxSerializerFactory(Class iClass, QName xmlName) {
        // The cached DxxMapper class comes first, followed by xmlName as the XML type and iClass
        // as the Java type.
        super(((dxxMapperClass == null) ? (dxxMapperClass = loadClass("com.ibm.etools.webservice.rt.dxx.axis.DxxMapper"))
                : dxxMapperClass), xmlName, iClass);
        WORFLogger.getLogger().log((short) 4, this, "DxxSerializerFactory(Class, QName)", "trace entry");
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing DxxMapper surfaces as
     * an error from the constructor.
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
