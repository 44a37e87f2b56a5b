/*
 * Converts between Java values and XML for an Apache SOAP runtime, acting as both serializer and
 * deserializer. marshall writes BigDecimal, java.sql Date, Time and Timestamp values as escaped
 * text inside an element, wraps a Parameter in its own tag and recurses on its value, and copies
 * an XMLString in raw. unmarshall finds the Service in the SOAP context, matches the incoming
 * element to an operation parameter by name, and follows a local href to the referenced element.
 * It then returns a Bean whose type depends on document or RPC style, on whether the parameter is
 * typed, and on the schema type's local name. Class objects are loaded through loadClass and
 * cached in static fields on first use.
 */
package com.ibm.etools.webservice.rt.dxx.apache;

import com.ibm.etools.webservice.rt.dxx.DxxDateTimeFormat;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.Parameter;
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

/**
 * Helper class to serialize to and deserialize from XML.
 * <br>
 * <br>
 * The following java types are converted:
 * <pre>
 * java.math.BigDecimal <--> xsd:decimal
 * java.sql.Date <--> xsd:date
 * java.sql.Time <--> xsd:time
 * java.sql.Timestamp <--> (xsd:timeInstant) or (xsd:dateTime)
 * </pre>
 */
public class DxxMapper implements Deserializer, Serializer {

	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

	/**
	 * SOAP encoding style URI.
	 */
	public static final String ENCODING_STYLE_URI = "http://schemas.xmlsoap.org/soap/encoding/";

	/**
	 * Same URI as xsd_2001; unmarshall uses it as the fallback namespace when an element carries
	 * no xsi type of its own.
	 */
	private static final String xsd = "http://www.w3.org/2001/XMLSchema";
	/**
	 * Three schema namespace versions. ELEMENT_TYPES lists four types for each version, and
	 * JAVA_TYPES repeats the matching four classes in the same order, so entry i of one array
	 * pairs with entry i of the other; the 2001 timestamp type is dateTime, the older two use
	 * timeInstant.
	 */
	private static final String xsd_1999 = "http://www.w3.org/1999/XMLSchema";
	private static final String xsd_2000 = "http://www.w3.org/2000/10/XMLSchema";
	private static final String xsd_2001 = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Some frequently used schema types.
	 */
	public static final QName[] ELEMENT_TYPES = {
	    new QName(xsd_1999, "decimal"),
	    new QName(xsd_1999, "date"),
	    new QName(xsd_1999, "time"),
	    new QName(xsd_1999, "timeInstant"),
	    new QName(xsd_2000, "decimal"),
	    new QName(xsd_2000, "date"),
	    new QName(xsd_2000, "time"),
	    new QName(xsd_2000, "timeInstant"),
	    new QName(xsd_2001, "decimal"),
	    new QName(xsd_2001, "date"),
	    new QName(xsd_2001, "time"),
	    new QName(xsd_2001, "dateTime")
	};

	/* Lazily loaded classes, cached on first use. */
	static Class bigDecimalClass;
	/**
	 * These caches are declared before JAVA_TYPES, so they are still null when its initializer
	 * runs. The first BigDecimal, Date, Time and Timestamp entries call loadClass, and the later
	 * entries reuse the cached value.
	 */
	static Class sqlDateClass;
	static Class sqlTimeClass;
	static Class sqlTimestampClass;
	/**
	 * Filled only by unmarshall, the first time a parameter is returned as a DOM Element.
	 */
	static Class elementClass;
	/**
	 * Filled only by the fallback branch of unmarshall that delegates to the base SOAP registry.
	 */
	static Class parameterClass;

	/**
	 * Some frequently used Java types.
	 */
	public static final Class[] JAVA_TYPES = {bigDecimalClass != null
            ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")), sqlDateClass != null
            ? sqlDateClass : (sqlDateClass = loadClass("java.sql.Date")),
	    sqlTimeClass != null
	    ? sqlTimeClass : (sqlTimeClass = loadClass("java.sql.Time")),
	    sqlTimestampClass != null
	    ? sqlTimestampClass : (sqlTimestampClass = loadClass("java.sql.Timestamp")),
	    bigDecimalClass != null
	    ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")),
	    sqlDateClass != null
		? sqlDateClass : (sqlDateClass = loadClass("java.sql.Date")),
		sqlTimeClass != null
	    ? sqlTimeClass : (sqlTimeClass = loadClass("java.sql.Time")),
	    sqlTimestampClass != null
	    ? sqlTimestampClass : (sqlTimestampClass = loadClass("java.sql.Timestamp")),
	    bigDecimalClass != null
	    ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")),
	    sqlDateClass != null
		? sqlDateClass : (sqlDateClass = loadClass("java.sql.Date")),
		sqlTimeClass != null
	    ? sqlTimeClass : (sqlTimeClass = loadClass("java.sql.Time")),
	    sqlTimestampClass != null
	    ? sqlTimestampClass : (sqlTimestampClass = loadClass("java.sql.Timestamp")),
	};

	/**
	 * Constructs a DxxMapper object.
	 */
	public DxxMapper() {
		WORFLogger.getLogger().log((short) 4, this, "DxxMapper()", "trace entry");
	}


	//
	// Serializer interface
	//

	/**
	 * Serializes the given data based on the XML version of the Java object.
	 *
	 * @param	encodingStyle		The encodingStyle URI.
	 * @param	javaType			The type of the data object.
	 * @param	data				The data object.
	 * @param	name				The name of the element to represent this object.
	 * @param	sink				Where to put the serialized data.
	 * @param	context				The namespace stack.
	 * @param	registry			The mapping registry to use.
	 * @param	sc					The SOAP context.
	 * @exception	IOException	Thrown if there's an IO problem during serialization.
	 * @exception	IllegalArgumentException	Thrown if the type of the value is not supported.
	 */
	public void marshall(String encodingStyle, Class javaType, Object data, Object name, Writer sink, NSStack context, XMLJavaMappingRegistry registry, SOAPContext sc) throws IOException, IllegalArgumentException {
		WORFLogger.getLogger().log((short) 4, this, "marshall(String, Class, Object, Object, Writer, NSStack, XMLJavaMappingRegistry, SOAPContext)", "trace entry");
		// Paired with popScope at the end, so namespace declarations made by the structure header
		// do not leak into sibling elements.
		context.pushScope();

		// A Parameter gets no header here because its branch writes its own opening tag and then
		// recurses on the wrapped value. An XMLString gets no opening tag from this method; only
		// its closing tag is written below.
		if (!(data instanceof org.apache.soap.rpc.Parameter || data instanceof XMLString)) {
			// Writes the opening tag for name, with its type attributes, and leaves it open. Each
			// branch below writes the value text and then the matching closing tag.
			SoapEncUtils.generateStructureHeader(encodingStyle, javaType, name, sink, context, registry);
		}

		// Only the Date, Time and Timestamp branches create a formatter, and each call builds a
		// new one.
		DxxDateTimeFormat format = null;

		if (data instanceof BigDecimal) {
			// cleanString escapes markup characters in the text. BigDecimal.toString keeps the
			// scale, so new BigDecimal("12.50") is written as 12.50.
			sink.write(org.apache.soap.Utils.cleanString(data.toString()));
			sink.write("</");
			// The element name must be a String; any other kind of name object fails this cast
			// with ClassCastException.
			sink.write((String) name);
			sink.write('>');
		}
		else if (data instanceof Date) {
			format = new DxxDateTimeFormat();
			sink.write(org.apache.soap.Utils.cleanString(format.format((Date) data)));
			sink.write("</");
			sink.write((String) name);
			sink.write('>');
		}
		else if (data instanceof Time) {
			format = new DxxDateTimeFormat();
			sink.write(org.apache.soap.Utils.cleanString(format.format((Time) data)));
			sink.write("</");
			sink.write((String) name);
			sink.write('>');
		}
		else if (data instanceof Timestamp) {
			format = new DxxDateTimeFormat();
			sink.write(org.apache.soap.Utils.cleanString(format.format((Timestamp) data)));
			sink.write("</");
			sink.write((String) name);
			sink.write('>');
		}

		else if (data instanceof Parameter) {
			// The Parameter's name is used both for the tag written here and as the element name
			// for the recursive call. That call writes the type header, the value and the closing
			// tag.
			sink.write('<');
			sink.write(((Parameter) data).getName());
			sink.write('>');
			marshall(encodingStyle,
						((Parameter) data).getType(),
						((Parameter) data).getValue(),
						((Parameter) data).getName(), sink,
						context, registry, sc);
		}

		else if (data instanceof XMLString) {
			// The XMLString text is written unescaped between two newlines, so it must already be
			// well-formed XML.
			String xml = data.toString();
			sink.write("\n");
			sink.write(xml);
			sink.write("\n</");
			sink.write((String) name);
			sink.write('>');
		}

		else {
			// This branch is also reached when data is null: none of the instanceof tests match,
			// and data.getClass() then throws NullPointerException before the message is built.
			throw
			    new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_117",
			                                                         data.getClass().getName()));
		}
		context.popScope();
	}


	// Unmarshall


	public Bean unmarshall(String encodingStyle, QName qname, Node
	    source, XMLJavaMappingRegistry registry, SOAPContext sc) throws
	    IllegalArgumentException {
	    WORFLogger.getLogger().log((short) 4, this,
	                               "unmarshall(Sting, QName, Node, XMLJavaMappingRegistry, SOAPContext)",
	                               "trace entry");
	    // Used only in the error message when no branch below returns.
	    String type = qname.getLocalPart();
	    // The service must be found first because getOperationParameter needs it.
	    // getOperationParameter throws IllegalArgumentException rather than returning null when no
	    // parameter matches.
	    Service s = getService(source, sc);
	    OperationParameter op = getOperationParameter(source, s);
	    // The parameter is matched by the name of source, but the value is read from elem, which
	    // is the element an href points to when source is a reference.
	    Element elem = getElement(source);

	    if (op != null) {
	        /* -- Document Literal processing --------------------------------- */
	        if (s.getGroup().getDocumentStyle()) {
	            // Document style: an untyped (element) parameter yields the wrapper's first child
	            // element, and a typed parameter yields the whole element. In both cases the value
	            // is a DOM Element.
	            if (!op.isType()) {
	                /* -- First child element as DOM ---------------------------- */
	                return new Bean(elementClass != null ? elementClass :
	                                ( elementClass = loadClass(
	                                    "org.w3c.dom.Element")), new Parameter(op
	                                                                           .getName(), elementClass != null ? elementClass : ( elementClass = loadClass("org.w3c.dom.Element")),
	                                                                           DOMUtils.getFirstChildElement(elem),
	                                                                           encodingStyle));
	            }
	            /* -- Whole element as DOM ------------------------------------- */
	            return new Bean(elementClass != null ? elementClass :
	                            ( elementClass = loadClass("org.w3c.dom.Element")), new
	                            Parameter(op.getName(),
	                                      elementClass != null ? elementClass :
	                                      ( elementClass = loadClass("org.w3c.dom.Element")),
	                                      elem, encodingStyle));
	        }
	        /* -- RPC-Encoded processing -------------------------------------- */
	        else {
	            // RPC style, untyped parameter: the value is the first child element. This is null
	            // when the wrapper has no child element.
	            if (!op.isType()) {
	                /* -- Null Element or Element --------------------------- */
	                return new Bean(elementClass != null ? elementClass :
	                                (elementClass = loadClass("org.w3c.dom.Element")), new
	                                Parameter(op.getName(),
	                                          elementClass != null ? elementClass :
	                                          (elementClass = loadClass("org.w3c.dom.Element")),
	                                          DOMUtils.getFirstChildElement(elem), encodingStyle));

	            }
	            else if (op.getQname().getLocalPart().equals("decimal")) {
	                /* -- xsd:decimal --------------------------------------- */
	                String string = getValue(elem);
	                // Stays null when the element is marked nil, so the Bean carries a null value
	                // of type BigDecimal.
	                BigDecimal decimal = null;

	                if (string != null) {
	                    // Any text that is not a plain decimal throws NumberFormatException, and
	                    // that includes leading or trailing whitespace around the number.
	                    decimal = new BigDecimal(string);
	                }
	                // The Bean type and the Parameter type are both BigDecimal. Only the value
	                // varies.
	                return new Bean(bigDecimalClass != null ?
	                                bigDecimalClass : (bigDecimalClass =
	                                    loadClass("java.math.BigDecimal")), new Parameter(
	                                    op.getName(),
	                                    bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass =
	                                            loadClass("java.math.BigDecimal")), decimal, encodingStyle));
	            }
	            else if (op.getQname().getLocalPart().equals("date")) {
	                /* -- xsd:date ------------------------------------------ */
	                String string = getValue(elem);
	                // As with decimal, a nil element leaves the value null. Otherwise the text is
	                // parsed by DxxDateTimeFormat.parseDate.
	                java.sql.Date date = null;

	                if (string != null) {
	                    date = new DxxDateTimeFormat().parseDate(string);
	                }
	                return new Bean(sqlDateClass != null ? sqlDateClass :
	                                (sqlDateClass = loadClass("java.sql.Date")), new Parameter(
	                                    op.getName(),
	                                    sqlDateClass != null ? sqlDateClass : (sqlDateClass =
	                                            loadClass("java.sql.Date")), date, encodingStyle));
	            }
	            else if (op.getQname().getLocalPart().equals("time")) {
	                /* -- xsd:time ------------------------------------------ */
	                String string = getValue(elem);
	                // Same nil handling as above, with the text parsed by parseTime.
	                java.sql.Time time = null;

	                if (string != null) {
	                    time = new DxxDateTimeFormat().parseTime(string);
	                }
	                return new Bean(sqlTimeClass != null ? sqlTimeClass :
	                                (sqlTimeClass = loadClass("java.sql.Time")), new Parameter(
	                                    op.getName(),
	                                    sqlTimeClass != null ? sqlTimeClass : (sqlTimeClass =
	                                            loadClass("java.sql.Time")), time, encodingStyle));
	            }
	            else if (op.getQname().getLocalPart().equals(
	                         "timeInstant") || op.getQname().getLocalPart().equals("dateTime")) {
	                /* -- xsd:timeInstant | xsd:dateTime  -------------------- */
	                String string = getValue(elem);
	                // The older schema name timeInstant and the 2001 name dateTime both map to
	                // Timestamp, parsed by parseDateTime.
	                java.sql.Timestamp time = null;

	                if (string != null) {
	                    time = new DxxDateTimeFormat().parseDateTime(
	                        string);
	                }
	                return new Bean(sqlTimestampClass != null
	                                ? sqlTimestampClass : (sqlTimestampClass =
	                                                           loadClass("java.sql.Timestamp")), new Parameter(op
	                                                                                                           .getName(),
	                                                                                                           sqlTimestampClass != null ? sqlTimestampClass
	                                                                                                           : (sqlTimestampClass = loadClass("java.sql.Timestamp")), time,
	                                                                                                           encodingStyle));
	            }
	            else {
	                QName qx = SoapEncUtils.getTypeQName(elem);

	                if (qx == null) {
	                    qx = new QName(xsd, op.getQname().
	                                   getLocalPart());
	                }
	                Bean bean = ((XMLJavaMappingRegistry)
	                             SOAPMappingRegistry.getBaseRegistry(op.getQname
	                                 ().getNamespaceURI())).unmarshall(
	                                 encodingStyle, qx, elem, sc);

	                // The outer Bean is typed as Parameter rather than the value's class. The
	                // inner Parameter takes the type and value from the registry's Bean and has a
	                // null encoding style.
	                return new Bean(parameterClass != null ?
	                                parameterClass : (parameterClass =
	                                    loadClass("org.apache.soap.rpc.Parameter")), new
	                                Parameter(op.getName(), bean.type, bean.
	                                          value, null));
	            }
	        }
	    }
	    // Reached only when no operation parameter was found for the element.
	    throw new IllegalArgumentException(WORFMessages.getMessage(
	        "UNKNOWN_XML_DATATYPE", type));

	}

	/**
	 * Looks first for the service as an attribute of the servlet request stored in the SOAP
	 * context, and otherwise as a property of the context itself. Returns null if neither is set.
	 */
	private static Service getService(Node source, SOAPContext sc) {
		WORFLogger.getLogger().log((short) 4, "DxxMapper", "getService(Node, SOAPContext)", "trace entry");
		Service s = null;
		String operationName = source.getParentNode().getLocalName();
		HttpServletRequest httpRequest =
			(HttpServletRequest) sc.getProperty("HttpServletRequest");

		if (httpRequest != null) {
			/* -- servlet -------------------------------------------------- */
			s = (Service) httpRequest.getAttribute("WORFService");
		}
		else {
			s = (Service) sc.getProperty("WORFService");
		}
		return s;
	}

	/**
	 * The operation is named by the parent element's local name, which is the RPC wrapper, and the
	 * parameter by source's own local name. The first parameter with an equal name wins, so a
	 * duplicate name resolves to the earlier entry.
	 */
	private static OperationParameter getOperationParameter(Node source, Service s) throws IllegalArgumentException {
		WORFLogger.getLogger().log((short) 4, "DxxMapper", "getOperationParameter(Node, Service)", "trace entry");
		OperationParameter[] operationParams;
		OperationParameter operationParam = null;
		String operationName = source.getParentNode().getLocalName();

		if (s != null) {
			// Any exception during the lookup is replaced by an IllegalArgumentException with a
			// fixed message, and the original cause is dropped.
			try {
				operationParams = s.findOperation(operationName).getParameters();
				for (int i = 0; i < operationParams.length; i++) {
					if (operationParams[i].getName().equals(source
						.getLocalName())) {
						operationParam = operationParams[i];
						break;
					}
				}
			}
			catch (Exception e) {
                throw new IllegalArgumentException("Parameter not found.");
			}
		}
		// A null service and a name with no match both end here, so callers never receive null.
		if (operationParam == null) {
            throw new IllegalArgumentException("Parameter not found.");
		}
		return operationParam;
	}

	/**
	 * Returns null for an element that SoapEncUtils.isNull reports as null. Otherwise it returns
	 * the element's child character data.
	 */
	private static String getValue(Element elem) {
		WORFLogger.getLogger().log((short) 4, "DxxMapper", "getValue(Element)", "trace entry");
		if (SoapEncUtils.isNull(elem)) {
			return null;
		}
		return DOMUtils.getChildCharacterData(elem);

	}

	private static Element getElement(Node source) throws IllegalArgumentException {
        WORFLogger.getLogger().log((short) 4, "DxxMapper", "getElement(Node)", "trace entry");
        // source must be an Element; any other node type fails this cast with ClassCastException.
        Element elem = (Element) source;
	    // First determine whether it's an href.
	    String href = DOMUtils.getAttribute(elem, "href");

	    if (href != null) {
	        // Only local references are supported.
	        if (href.length() > 0 && href.charAt(0) == '#') {
	            // For example, href="#id3" gives the id id3. That id is then searched for from the
	            // document's root element.
	            String id = href.substring(1);
	            Element targetNode = DOMUtils.getElementByID(source.getOwnerDocument().getDocumentElement(), id);
	            if (targetNode == null) {
	                throw new IllegalArgumentException("No such ID '" + id + "'.");
	            }
		    	return targetNode;
	        } else {
		        // Any href that does not start with '#' is rejected here, including an empty one.
		        throw new IllegalArgumentException("I can only handle local references.");
	        }
	    }
        return elem;
	}

	static Class loadClass(String className) {
	    Class c = null;

	    try {
	        c = Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        // ClassNotFoundException is converted to an Error, so callers, including the
	        // JAVA_TYPES static initializer, need no checked-exception handling. A missing class
	        // fails the caller, or class initialization, at once.
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	    return c;
	}
}
