/*
 * Builds an Apache SOAP type-mapping registry that routes SOAP-encoded and literal XML types
 * through a DxxMapper. Construction first copies the inherited SOAP-encoding mappings for a fixed
 * list of Java classes into the 2001 XML Schema namespace when a different schema namespace is
 * current. It then registers DxxMapper for its paired element and Java type tables, for literal
 * XML, and as the deserializer for SOAP encoding with no type given. The class list is resolved
 * once at class initialization, and one shared mapper serves every registry instance.
 */
package com.ibm.etools.webservice.rt.dxx.apache;

import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;

public class DxxMappingRegistry extends SOAPMappingRegistry {

	/**
	 * These holders are filled by the initializer of smrClasses, where each is still null, so
	 * every entry of that array is loaded through loadClass.
	 */
	static Class stringClass;
	static Class integerClass;
	static Class bigDecimalClass;
	static Class floatClass;
	static Class doubleClass;
	static Class booleanClass;
	static Class longClass;
	static Class shortClass;
	static Class byteClass;
	static Class qNameClass;
	static Class gregorianCalendarClass;
	static Class dateClass;
	static Class mimeBodyPartClass;
	static Class inputStreamClass;
	static Class dataSourceClass;
	static Class dataHandlerClass;
	static Class objectClass;

	/**
	 * Built-in classes whose SOAP-encoding type mappings are remapped to the
	 * 2001 schema namespace when another schema namespace is current.
	 */

	private static final Class[] smrClasses = {
			stringClass == null
					? (stringClass = loadClass("java.lang.String"))
					: stringClass,
			integerClass == null
					? (integerClass = loadClass("java.lang.Integer"))
					: integerClass,
			java.lang.Integer.TYPE,
			bigDecimalClass == null
					? (bigDecimalClass = loadClass("java.math.BigDecimal"))
					: bigDecimalClass,
			floatClass == null
					? (floatClass = loadClass("java.lang.Float"))
					: floatClass,
			java.lang.Float.TYPE,
			doubleClass == null
					? (doubleClass = loadClass("java.lang.Double"))
					: doubleClass,
			java.lang.Double.TYPE,
			booleanClass == null
					? (booleanClass = loadClass("java.lang.Boolean"))
					: booleanClass,
			java.lang.Boolean.TYPE,
			longClass == null
					? (longClass = loadClass("java.lang.Long"))
					: longClass,
			java.lang.Long.TYPE,
			shortClass == null
					? (shortClass = loadClass("java.lang.Short"))
					: shortClass,
			java.lang.Short.TYPE,
			byteClass == null
					? (byteClass = loadClass("java.lang.Byte"))
					: byteClass,
			java.lang.Byte.TYPE,
			qNameClass == null
					? (qNameClass = loadClass("org.apache.soap.util.xml.QName"))
					: qNameClass,
			gregorianCalendarClass == null
					? (gregorianCalendarClass = loadClass("java.util.GregorianCalendar"))
					: gregorianCalendarClass,
			dateClass == null
					? (dateClass = loadClass("java.util.Date"))
					: dateClass,
			mimeBodyPartClass == null
					? (mimeBodyPartClass = loadClass("javax.mail.internet.MimeBodyPart"))
					: mimeBodyPartClass,
			inputStreamClass == null
					? (inputStreamClass = loadClass("java.io.InputStream"))
					: inputStreamClass,
			dataSourceClass == null
					? (dataSourceClass = loadClass("javax.activation.DataSource"))
					: dataSourceClass,
			dataHandlerClass == null
					? (dataHandlerClass = loadClass("javax.activation.DataHandler"))
					: dataHandlerClass,
			objectClass == null
					? (objectClass = loadClass("java.lang.Object"))
					: objectClass };

	/**
	 * One mapper is shared by all registry instances and is passed as both serializer and
	 * deserializer in the constructor.
	 */
	private static final DxxMapper mapper = new DxxMapper();
	/**
	 * This is the target namespace for copied types; when it equals the current namespace,
	 * remapJavaTypes changes nothing.
	 */
	public static final String INSTANCE_XSD_NAMESPACE_URI =
		"http://www.w3.org/2001/XMLSchema";
	public static final int INSTANCE_XSD_YEAR = 2001;
	public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Constructs a SOAPMappingRegistry that maps SOAP-encoded and literal XML
	 * types to DxxMapper.
	 */
	public DxxMappingRegistry() {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"DxxMappingRegistry()",
			"trace entry");

		// This runs before the DxxMapper registrations, so it works on the mappings inherited from
		// SOAPMappingRegistry.
		remapJavaTypes();
		// map SOAP-ENC data types
		for (int i = 0; i < DxxMapper.ELEMENT_TYPES.length; i++) {
			// ELEMENT_TYPES and JAVA_TYPES are read by the same index, so entry i of one pairs
			// with entry i of the other, and only ELEMENT_TYPES sets the loop length.
			mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
				DxxMapper.ELEMENT_TYPES[i],
				DxxMapper.JAVA_TYPES[i],
				mapper,
				mapper);
		}

		// With null element and Java types, the mapper is registered for the literal XML encoding
		// as a whole rather than for a particular type.
		mapTypes(
			"http://xml.apache.org/xml-soap/literalxml",
			null,
			null,
			mapper,
			mapper);

		// map default ( no SOAP-ENC data types )
		mapTypes("http://schemas.xmlsoap.org/soap/encoding/", null, null, null, mapper);
	}

	/**
	 * Copies each SOAP-encoding mapping of the listed classes to a QName in the 2001 namespace
	 * with the same local part, reusing the serializer found for the class. For example, a class
	 * mapped to local part string in another schema namespace gains a mapping to string in the
	 * 2001 namespace.
	 */
	private void remapJavaTypes() {

		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"remapJavatypes()",
			"trace entry");

		// Nothing needs copying when the current namespace is already the 2001 one.
		if(GroupManager.getCurrentXsdNamespaceUri().equals(INSTANCE_XSD_NAMESPACE_URI))
			return;

		String encoding = "http://schemas.xmlsoap.org/soap/encoding/";
		for (int i = 0; i < smrClasses.length; i++) {
			Class javaType = smrClasses[i];
			QName qnm = null;

			// The catch leaves qnm null when the lookup throws, so that class is skipped.
			try {
				qnm = queryElementType(javaType, encoding);
			}
			catch (IllegalArgumentException iae) {
				// No type mapping exists.
			}

			if (qnm != null) {
				QName newQnm =
					new QName(
						DxxMappingRegistry.INSTANCE_XSD_NAMESPACE_URI,
						qnm.getLocalPart());

				Serializer ser = null;
				try {
					// The serializer is looked up by Java class and stays null if none is found.
					ser = querySerializer(javaType, encoding);
				}
				catch (IllegalArgumentException iae) {
					// No type mapping exists.
				}

				Deserializer deser = null;
				try {
					// The deserializer is looked up under the new 2001 QName, not the old one, so
					// it is found only if that QName is already mapped; otherwise null is
					// registered.
					deser = queryDeserializer(newQnm, encoding);
				}
				catch (IllegalArgumentException iae) {
					// No type mapping exists.
				}

				// Registers both directions for the new QName with whatever serializer and
				// deserializer were found, either of which may be null.
				mapTypes(encoding, newQnm, javaType, ser, deser);
			}
		}
	}

	/**
	 * A ClassNotFoundException becomes a NoClassDefFoundError, so if any listed class, such as the
	 * mail or activation types, cannot be found, initialization of this class fails.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
