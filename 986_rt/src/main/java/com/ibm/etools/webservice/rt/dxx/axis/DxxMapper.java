/*
 * Serializes DXX result values into SOAP elements and turns incoming element text back into
 * SQL-ready objects for Axis. serialize first renders the value as text according to its runtime
 * type. It then reads the current operation's parameters from the message context and writes the
 * value under the parameter whose name matches the element's local name, adding xsi:type for
 * SOAP-encoded parameters. makeValue converts incoming text using the XML type given at
 * construction. Both constructors fetch the SOAP encoding URI that serialize compares against.
 */
package com.ibm.etools.webservice.rt.dxx.axis;

import com.ibm.etools.webservice.rt.dxx.DxxDateTimeFormat;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.axis.AxisFactory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class DxxMapper extends SimpleDeserializer
        implements Serializer {

    /**
     * Holds the SOAP encoding style URI from AxisFactory and stays empty if that lookup throws;
     * serialize compares each parameter's encoding URI with it to decide whether to emit xsi:type.
     */
    private String SOAP_ENCODING_STYLE_URI = "";

    /* Namespaces. */
    private static final String xsd = "http://www.w3.org/2001/XMLSchema";

    private static final String xsd_1999 = "http://www.w3.org/1999/XMLSchema";

    private static final String xsd_2000 = "http://www.w3.org/2000/10/XMLSchema";

    private static final String xsd_2001 = "http://www.w3.org/2001/XMLSchema";

    private boolean keepConnection = false;

    private int iResultSet = -1;

    public void serialize(QName qname, Attributes attribute, Object object,
            SerializationContext context) throws IOException {
        WORFLogger.getLogger()
                .log(
                    (short) 4,
                    this,
                    "serialize(Class, Attributes, Object, SerializationContext)",
                    "trace entry");

        // This property must be set before serialize runs, because the parameter list used below
        // is read from it.
        OperationSupport ope = (OperationSupport) context.getMessageContext()
                .getProperty("OperationSupport");

        String myObjectAsString = null;

        // Date, Timestamp and Time values are each rendered through a fresh DxxDateTimeFormat.
        if (object instanceof Date) {
            Date obj = (Date) object;
            DxxDateTimeFormat dxxDateTimeFormat = new DxxDateTimeFormat();   
            myObjectAsString = dxxDateTimeFormat.format(obj);
        } else if (object instanceof Timestamp) {
            Timestamp obj = (Timestamp) object;
            DxxDateTimeFormat dxxDateTimeFormat = new DxxDateTimeFormat();   
            myObjectAsString = dxxDateTimeFormat.format(obj);
        } else if (object instanceof Time) {
            Time obj = (Time) object;
            DxxDateTimeFormat dxxDateTimeFormat = new DxxDateTimeFormat();   
            myObjectAsString = dxxDateTimeFormat.format(obj);
        } else if (object instanceof java.lang.Integer) {
            Integer obj = (Integer) object;
            myObjectAsString = obj.toString();
        } else if (object instanceof java.lang.String) {
            String obj = (String) object;
            // Plain strings pass through XMLEscapeCharacters before they are written, whereas
            // XMLString values below are written from getValue without that step.
            obj = XMLEscapeCharacters.insert(obj.toString());
            myObjectAsString = obj;
        } else if (object instanceof java.lang.Long) {
            Long obj = (Long) object;
            myObjectAsString = obj.toString();
        } else if (object instanceof java.lang.Float) {
            Float obj = (Float) object;
            myObjectAsString = obj.toString();
        } else if (object instanceof java.lang.Double) {
            Double obj = (Double) object;
            myObjectAsString = obj.toString();
        } else if (object instanceof XMLString) {
            XMLString obj = (XMLString) object;
            myObjectAsString = obj.getValue();
        } else {
            // Any other type, such as Boolean or BigDecimal, falls back to toString; a null object
            // fails here with NullPointerException.
            myObjectAsString = object.toString();
        }

        OperationParameter[] opParm = ope.getParameters();
        // Parameters are matched by name against the element's local part. The first match is
        // written and ends the method, and if no parameter matches, nothing is written.
        for (int i = 0; i < opParm.length; i++) {
            QName qName = opParm[i].getQname();
            if (qname.getLocalPart().equals(opParm[i].getName())) {
                AttributesImpl attrs = new AttributesImpl();
                // Copying into a new AttributesImpl leaves the caller's Attributes object
                // unchanged.
                if (attribute != null && 0 < attribute.getLength()) {
                    attrs.setAttributes(attribute);
                }
                // Only parameters whose encoding URI equals the SOAP encoding URI get an xsi:type;
                // literal parameters keep just the copied attributes.
                if (opParm[i].getEncodingStyleUri().equals(
                        SOAP_ENCODING_STYLE_URI)) {
                    String xsiPrefix = context
                            .getPrefixForURI(
                                "http://www.w3.org/2001/XMLSchema-instance",
                                "xsi");
                    // An existing xsi:type attribute is overwritten with the parameter's QName, so
                    // the declared type always comes from the operation, for example int for the
                    // return entry.
                    if (attrs
                            .getIndex(
                                "http://www.w3.org/2001/XMLSchema-instance",
                                "type") == -1) {
                        attrs.addAttribute(
                            "http://www.w3.org/2001/XMLSchema-instance",
                            "type", xsiPrefix + ":type", "CDATA", context
                                    .attributeQName2String(qName));
                    } else {
                        attrs
                                .setValue(
                                    attrs
                                            .getIndex(
                                                "http://www.w3.org/2001/XMLSchema-instance",
                                                "type"), context
                                            .attributeQName2String(qName));
                    }
                }
                context.startElement(qname, attrs);
                context.writeString(myObjectAsString);
                context.endElement();
                return;
            }
        }

    }

    public String getMechanismType() {
        WORFLogger.getLogger().log((short) 4, this,
                "getMechanismType()", "trace entry");
        // Tells Axis that this serializer uses the SAX-based mechanism.
        return "Axis SAX Mechanism";
    }


    public Element writeSchema(Class iClass, Types opTypes)
            throws Exception {
        WORFLogger.getLogger().log((short) 4, this,
                "writeSchema(Types)", "trace entry");
        // Returning null adds no schema fragment for this type to the Types being built.
        return null;
    }


    // Constructors

    public DxxMapper(Class propType, QName xmlType) {
        super(propType, xmlType);
        WORFLogger.getLogger().log((short) 4, this,
                "DxxMapper(Class, QName)", "trace entry");
        // If the lookup throws, the exception is printed and the URI field keeps its empty
        // default.
        try {
            SOAP_ENCODING_STYLE_URI = AxisFactory.getInstance()
                    .getSOAPEncodingEncodingStyleURI();
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    public DxxMapper(Class propType, QName xmlType, TypeDesc typeDesc) {
        super(propType, xmlType, typeDesc);
        WORFLogger.getLogger().log((short) 4, this,
                "DxxMapper(Class, QName, TypeDesc)", "trace entry");
        try {
            SOAP_ENCODING_STYLE_URI = AxisFactory.getInstance()
                    .getSOAPEncodingEncodingStyleURI();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public Object getValue(Object arg0) {
        WORFLogger.getLogger().log((short) 4, this,
                "getValue(Object)", "trace entry");
        // A new, empty Object is returned whatever the argument is.
        return new Object();
    }

    public Object makeValue(String arg0) {
        WORFLogger.getLogger().log((short) 4, this,
                "makeValue(String)", "trace entry");

        Object retObj;
        try {
            // xmlType is the XML type passed to the constructor, and its local name selects the
            // conversion.
            String local = xmlType.getLocalPart();
            retObj = DxxExec.objectTosqlObject(arg0, xmlType, local, null, null);
        } catch (Exception e) {
            // Any conversion failure, whatever its cause, is reported as IllegalArgumentException
            // naming the XML type.
            throw new IllegalArgumentException(WORFMessages.getMessage(
                    "UNKNOWN_XML_DATATYPE", xmlType.getLocalPart()));
        }
        return retObj;
    }

}
