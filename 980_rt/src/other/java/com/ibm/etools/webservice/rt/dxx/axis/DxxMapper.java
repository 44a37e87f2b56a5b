/*
 * Serializes and deserializes simple values for Axis web-service operations. On output, serialize
 * turns the source into text according to its runtime type. It then finds the operation parameter
 * whose name matches the element's local name and writes one element, adding or replacing an
 * xsi:type attribute for parameters that use the SOAP encoding style. On input, makeValue converts
 * element text through DxxExec according to the mapper's XML type. Both constructors read the SOAP
 * encoding style URI from the Factory, and serialize compares each parameter's style against it.
 */
package com.ibm.etools.webservice.rt.dxx.axis;

import com.ibm.etools.webservice.rt.dxx.DxxDateTimeFormat;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class DxxMapper extends SimpleDeserializer implements Serializer{
	/**
	 * This stays empty if the Factory lookup in a constructor throws.
	 */
	private String SOAP_ENCODING_STYLE_URI="";
	private static final String xsd = "http://www.w3.org/2001/XMLSchema";
	private static final String xsd_1999 = "http://www.w3.org/1999/XMLSchema";
	private static final String xsd_2000 = "http://www.w3.org/2000/10/XMLSchema";
	private static final String xsd_2001 = "http://www.w3.org/2001/XMLSchema";

	private boolean keepConnection = false;
	private int iResultSet = -1; 
   
public DxxMapper(Class javaType, QName xmlType)
	{
		super(javaType,xmlType);
		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"DxxMapper(Class, QName)",
		"trace entry");
		// A failure here does not stop construction: the exception is only printed, and the mapper
		// keeps the empty URI.
		try{
SOAP_ENCODING_STYLE_URI = Factory.getInstance().getSOAPEncodingEncodingStyleURI();}
catch(Exception e){
System.out.println(e);
}
	}
public DxxMapper(Class javaType, QName xmlType, TypeDesc typeDesc)
	{
		super(javaType,xmlType,typeDesc);
		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"DxxMapper(Class, QName, TypeDesc)",
		"trace entry");
		try{
SOAP_ENCODING_STYLE_URI = Factory.getInstance().getSOAPEncodingEncodingStyleURI();}
catch(Exception e){
System.out.println(e);
}
	}

public Object getValue(Object reader) {

		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"getValue(Object)",
		"trace entry");
		return new Object();
	}
   /**
    * Converts element text using the mapper's XML type and its local part. Any exception becomes
    * an IllegalArgumentException whose message names the local part, and the cause is not
    * attached.
    */
   public Object makeValue(String data) {

		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"makeValue(String)",
		"trace entry");
		try {
			return DxxExec.objectTosqlObject(data, xmlType, xmlType.getLocalPart(), null, null);
		} catch (Exception e) {
			throw new IllegalArgumentException(WORFMessages.getMessage("UNKNOWN_XML_DATATYPE",xmlType.getLocalPart()));
		}
	}

/**
 * Writes source as one element named name only when the parameters include one with that local
 * name; otherwise nothing is written.
 */
public void serialize(QName name, Attributes attributes, Object source,
			SerializationContext context) throws IOException {

		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"serialize(Class, Attributes, Object, SerializationContext)",
		"trace entry");
		// The message context must carry an OperationSupport under this property name, or the cast
		// fails.
		OperationSupport os = (OperationSupport)context.getMessageContext().getProperty("OperationSupport");
		Object entry = null;
		String strData = null;

		// SQL date, time and timestamp values are formatted by DxxDateTimeFormat, while the number
		// types and unknown types use toString.
		if (source instanceof java.sql.Date) {
			strData = new DxxDateTimeFormat().format((java.sql.Date) source);}
		else if (source instanceof java.sql.Timestamp) {
			strData = new DxxDateTimeFormat().format((java.sql.Timestamp) source);}
		else if (source instanceof java.sql.Time) {
			strData = new DxxDateTimeFormat().format((java.sql.Time) source);}
		else if (source instanceof Integer) {
			strData = source.toString();}
		else if (source instanceof String) {
			// Plain strings are escaped for XML, while XMLString values below are written as their
			// stored value without this escaping.
			strData = XMLEscapeCharacters.insert(source.toString());}
		else if (source instanceof Long) {
			strData = source.toString();}
		else if (source instanceof Float) {
			strData = source.toString();}
		else if(source instanceof Double){
			strData = source.toString();}
		else if (source instanceof XMLString) {
			strData = ((XMLString) source).getValue();}
		else {
			strData = source.toString(); }
		// The first parameter whose name matches wins; the return means later matches are never
		// reached.
		OperationParameter[] params = os.getParameters();
		for (int ii = 0; ii < params.length; ii++)
		{
			QName qname = params[ii].getQname();
			if (name.getLocalPart().equals(params[ii].getName()))
			{
				// Works on a copy so the caller's attributes stay unchanged while xsi:type is
				// added or replaced.
				AttributesImpl dup = new AttributesImpl();
				if (attributes != null && 0<attributes.getLength())
					dup.setAttributes(attributes);

				// SOAP-encoded parameters carry an xsi:type attribute
				if (params[ii].getEncodingStyleUri().equals(SOAP_ENCODING_STYLE_URI))
				{
					// Gets a prefix for the schema-instance namespace, suggesting xsi.
					String prefix = context.getPrefixForURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");

					// Adds xsi:type with the parameter's QName when it is absent and otherwise
					// overwrites the existing value, so the element carries a single type
					// attribute.
					if (dup.getIndex("http://www.w3.org/2001/XMLSchema-instance", "type") == -1)
					{
						dup.addAttribute(
								"http://www.w3.org/2001/XMLSchema-instance",
								"type",
								prefix + ":type",
								"CDATA",
								context.attributeQName2String(qname));
					} else
					{
						dup.setValue(
								dup.getIndex("http://www.w3.org/2001/XMLSchema-instance", "type"),
								context.attributeQName2String(qname));
					}

				}
				// Parameters with another encoding style get only the copied attributes, without
				// xsi:type.
				context.startElement(name, dup);
				context.writeString(strData);
				context.endElement();
				return;
			}
		}

	}
     /**
      * Returns the fixed mechanism name that Axis asks each serializer for.
      */
     public String getMechanismType() {

		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"getMechanismType()",
		"trace entry");
		return "Axis SAX Mechanism";
	}

      public Element writeSchema(Class javaType,Types types) throws Exception {

		WORFLogger.getLogger().log(
		(short) 4,
		this,
		"writeSchema(Types)",
		"trace entry");
		return null;
	}
}
