/*
 * Converts between SOAP-encoded XML elements and Java BigDecimal, java.sql.Date, Time and
 * Timestamp values, acting as both serializer and deserializer. marshall opens the element through
 * SoapEncUtils and then closes it itself using the same context name. Date and time formatting and
 * parsing go through a fresh DxxDateTimeFormat on each call.
 */
package com.ibm.etools.webservice.rt.dxx;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.apache.soap.Utils;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DxxMapper implements Deserializer, Serializer {
	public static final String ENCODING_STYLE_URI =
		"http://schemas.xmlsoap.org/soap/encoding/";

	private static final String xsd = "http://www.w3.org/1999/XMLSchema";
	private static final String xsd_1999 = "http://www.w3.org/1999/XMLSchema";
	private static final String xsd_2000 =
		"http://www.w3.org/2000/10/XMLSchema";
	private static final String xsd_2001 = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Entry i pairs with JAVA_TYPES[i], so both arrays must keep the same length and order. The
	 * first four entries use the 1999 namespace, and the 2001 set names the timestamp dateTime
	 * instead of timeInstant.
	 */
	public static final QName[] ELEMENT_TYPES =
		new QName[] {
			new QName(xsd, "decimal"),
			new QName(xsd, "date"),
			new QName(xsd, "time"),
			new QName(xsd, "timeInstant"),
			new QName(xsd_2000, "decimal"),
			new QName(xsd_2000, "date"),
			new QName(xsd_2000, "time"),
			new QName(xsd_2000, "timeInstant"),
			new QName(xsd_2001, "decimal"),
			new QName(xsd_2001, "date"),
			new QName(xsd_2001, "time"),
			new QName(xsd_2001, "dateTime") };
	public static final Class[] JAVA_TYPES = {
		BigDecimal.class,
		Date.class,
		Time.class,
		Timestamp.class,
		BigDecimal.class,
		Date.class,
		Time.class,
		Timestamp.class,
		BigDecimal.class,
		Date.class,
		Time.class,
		Timestamp.class};

	public void marshall(
		String inScopeEncStyle,
		Class dontCareJavaType,
		Object src,
		// context in DXX is element name
		Object context,
		Writer sink,
		NSStack nsStack,
		XMLJavaMappingRegistry xjmr,
		SOAPContext ctx)
		throws IOException, IllegalArgumentException {
		// The scope is popped after the closing tag, so any namespace declarations made by the
		// header stay local to this element.
		nsStack.pushScope();
		// Opens the element named by context; the end tag written below reuses context, so the two
		// must match.
		SoapEncUtils.generateStructureHeader(
			inScopeEncStyle,
			dontCareJavaType,
			context,
			sink,
			nsStack,
			xjmr);
		String charData;
		// Decimals use BigDecimal.toString, so 12.50 is written as "12.50"; the date types need
		// the DXX formatter instead.
		if (src instanceof BigDecimal) {
			charData = src.toString();
		} else {
			DxxDateTimeFormat dxxDateTimeFormat = new DxxDateTimeFormat();
			if (src instanceof Date) {
				charData = dxxDateTimeFormat.format((Date) src);
			} else if (src instanceof Time) {
				charData = dxxDateTimeFormat.format((Time) src);
			} else if (src instanceof Timestamp) {
				charData = dxxDateTimeFormat.format((Timestamp) src);
			} else {
				throw new IllegalArgumentException(
					"unsupported Java type: " + src.getClass());
			}
		}
		// Utils.cleanString escapes the character data before the end tag is appended.
		sink.write(Utils.cleanString(charData) + "</" + context + '>');
		nsStack.popScope();
	}

	public Bean unmarshall(
		String inScopeEncStyle,
		QName expectedType,
		Node root,
		XMLJavaMappingRegistry xjmr,
		SOAPContext ctx)
		throws IllegalArgumentException {
		//  subobject has no id, type, or href
		//  attributes are effectively ignored
		String charData = DOMUtils.getChildCharacterData((Element) root);
		// Only the local part of the type name selects the result, so decimal in any of the three
		// schema namespaces yields a BigDecimal.
		String elementType = expectedType.getLocalPart();
		if (elementType.equals("decimal")) {
			Class theType = BigDecimal.class;
			return new Bean(theType, new BigDecimal(charData));
		}
		DxxDateTimeFormat dxxDateTimeFormat = new DxxDateTimeFormat();
		if (elementType.equals("date")) {
			Class theType = Date.class;
			return new Bean(theType, dxxDateTimeFormat.parseDate(charData));
		} else if (elementType.equals("time")) {
			Class theType = Time.class;
			return new Bean(theType, dxxDateTimeFormat.parseTime(charData));
		} else if (
			elementType.equals("timeInstant")
				|| elementType.equals("dateTime")) {
			Class theType = Timestamp.class;
			return new Bean(
				theType,
				dxxDateTimeFormat.parseDateTime(charData));
		} else {
			throw new IllegalArgumentException(
				"unknown element type: " + elementType);
		}
	}
}
