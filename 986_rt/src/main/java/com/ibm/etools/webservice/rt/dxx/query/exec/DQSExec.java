/*
 * Provides the shared base for executors of query operations. Each subclass implements exec, while
 * the base keeps the DQSOperator it was built with and reaches the operation, its service and
 * group through it. The static objectTosqlObject turns XML text into Java values by XML Schema
 * type, and CallInputDeserializer also uses it. The JDBC helpers apply settings taken from an
 * ExtendedInputDeserializer: getConnection opens and configures the connection, prepareStatement
 * sets statement limits, and prepareResultSet advances the cursor.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDateTimeFormat;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.exec.DOM2DTDPrinter;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.query.DQSOperation;
import com.ibm.etools.webservice.rt.dxx.query.DQSOperator;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public abstract class DQSExec {

    private DQSOperator operator;
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    public DQSExec(DQSOperator operator) {
        WORFLogger.getLogger().log((short) 4,
        						    this,
        						    "DQSExec(DQSOperator)",
        						    "trace entry");
        this.operator = operator;
    }

    public abstract Parameter[] exec(Parameter[] inputs, Header[] headers)
        throws Exception;

    public DQSOperator getOperator() {
        return operator;
    }

    /**
     * Looks up the DTD id registered for the QName's namespace in the operation's group. It then
     * prints the element with DOM2DTDPrinter, passing the QName's local part, its namespace and
     * that id.
     */
    public String elementToXmlString(Element element, QName qname) throws Exception
    {
        WORFLogger.getLogger().log((short) 4,
        						    this,
        						    "elementToXmlString(Element, QName)",
        						    "trace entry");
        String nspace = qname.getNamespaceURI();
        String localName = qname.getLocalPart();

        String dtd_id =
            ((DxxGroup) ((DxxService) getOperator().getOperation().getService()).getGroup()).getNst()
                .namespace_dtdid(nspace);

        DOM2DTDPrinter printer = new DOM2DTDPrinter(localName,nspace,dtd_id);

        return printer.elementToString(element);
    }

    // Util methods
    public static Object objectTosqlObject(Object obj,
                                           QName qname,
                                           String bindingName,
                                           DQSOperation operation)
        throws IllegalArgumentException
    {
        WORFLogger.getLogger().log((short) 4,
        						    "DQSExec",
        						    "objectTosqlObject(Object, QName, String, DQSOperation)",
        						    "trace entry");
        // Only String, Element and Text inputs are converted; anything else, including null, is
        // returned unchanged. An element contributes its first child's text, or "" when it has no
        // children. An element whose first child is not text is rejected with WORF_MSG_025, while
        // CDATA sections pass because they are Text nodes.
        if (obj instanceof String || obj instanceof Element || obj instanceof Text)
        {
            // now convert to the sql object
            String val=null;
            if (obj instanceof String) {
                val = (String)obj;
            } else if (obj instanceof Text) {
                val = ((Text)obj).getNodeValue();
            } else {
                Node firstChild = ((Element) obj).getFirstChild();
                if (firstChild==null)
                    val = "";
                else if (firstChild instanceof Text){
                    val = (firstChild instanceof Text) ? ((Text)firstChild).getNodeValue() : "";
                } else {
                    // element content must be text
                    throw new IllegalArgumentException(
                        WORFMessages.getMessage("WORF_MSG_025",bindingName));
                }
            }
            // now turn into sql object
            if (!qname.getNamespaceURI().equals((new XsdConstants(1999)).getNamespaceUri()) &&
                !qname.getNamespaceURI().equals((new XsdConstants(2000)).getNamespaceUri())&&
                !qname.getNamespaceURI().equals((new XsdConstants(2001)).getNamespaceUri())
            )
            {
                // The namespace must be one of the 1999, 2000 or 2001 schema namespaces from
                // XsdConstants; otherwise WORF_MSG_121 reports the namespace and local part.
                String[] temp = {
                             qname.getNamespaceURI(),
                             qname.getLocalPart()
                     };
                throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_121",temp));
            }
            // The local part picks the target type: "42" with int gives Integer 42, and "1.5" with
            // decimal gives BigDecimal 1.5. Malformed numbers throw NumberFormatException, an
            // IllegalArgumentException, which fits the declared throws. Date and time text is
            // parsed by DxxDateTimeFormat.
            if (qname.getLocalPart().equals("string")) {
                return val;
            } else if (qname.getLocalPart().equals("int")) {
                return new Integer(val);
            } else if (qname.getLocalPart().equals("long")) {
                return new Long(val);
            } else if (qname.getLocalPart().equals("float")) {
                return new Float(val);
            } else if (qname.getLocalPart().equals("double")) {
                return new Double(val);
            } else if (qname.getLocalPart().equals("decimal")) {
                return new BigDecimal(val);
            } else if (qname.getLocalPart().equals("dateTime")) {
                return new DxxDateTimeFormat().parseDateTime( val );
            } else if (qname.getLocalPart().equals("time")) {
                return new DxxDateTimeFormat().parseTime( val );
            } else if (qname.getLocalPart().equals("date")) {
                return new DxxDateTimeFormat().parseDate( val );
            } else if (qname.getLocalPart().equals("short")) {
                return new Short( val );
            } else if (qname.getLocalPart().equals("byte")) {
                return new Byte( val );

            } else {
                // Any other local part, such as boolean, is rejected with the same WORF_MSG_121
                // message.
                String[] temp = {
                             qname.getNamespaceURI(),
                             qname.getLocalPart()
                     };
                throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_121",temp));
            }
        }
        else
            return obj;
    }


    // supporting methods for the QUERY
    public String extractQuery(Parameter[] inputs, String bindingName) {
        // Returns the query text bound to bindingName. It returns null when no input has that
        // name, when the input's value is null, or when serializing an element fails. The match
        // position in inputs is also used to index oparms, so both arrays are read in the same
        // order.
        DQSOperation dxxOper = (DQSOperation) getOperator().getOperation();

        OperationParameter[] oparms =
                OperationParameter.getInputs(dxxOper.getParameters());
        int        i;
        int        index = 0;
        boolean    found = false;

        Object value = null;
        for (i=0; i < inputs.length; i++) {
            if (inputs[i].getName().equals(bindingName)) {
                // found the binding
                index = i;
                found = true;
                break;
            }
        }
        if (!found)
        {
            return null;
        }

        value = inputs[index].getValue();
        if (value == null) {
            return null;
        }

        // When the group is not document style, a value whose operation parameter is a plain type
        // is taken as the string itself, and an element value is serialized to XML text. In
        // document style the value goes through objectTosqlObject with the first operation
        // parameter's QName and name.
        if (dxxOper.getService().getGroup().getDocumentStyle() == false) {
            if (oparms[index].isType()) {
                return (String)value;
            } else {
                try {
                    value=elementToXmlString((Element)value,oparms[0].getQname());
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            value=objectTosqlObject(value,oparms[0].getQname(),oparms[0].getName(),dxxOper);
        }
        return (String) value;
    }

    // supporting methods for all COLUMNS (jdbc calls)

    public Connection getConnection(ExtendedInputDeserializer inputDeserializer, Header[] headers)
        throws Exception {
        Connection       connection = null;
        DxxGroup group      = null;

        group = (DxxGroup) operator.getOperation().getService().getGroup();

        // The userid and password are used only when both are present; otherwise the group's
        // default connection is requested. Connection properties come from the headers in both
        // cases.
        String uid = inputDeserializer.getUserid();
        String pwd = inputDeserializer.getPassword();

        if (uid != null && pwd != null) {
            connection = group.getConnection(uid, pwd, DxxExec.getJCCConnectionProperties(headers, group));
        }
        else connection = group.getConnection(DxxExec.getJCCConnectionProperties(headers, group));

        // Read-only mode and isolation level are changed only when the extended input supplied
        // them.
        if (!inputDeserializer.isNullReadOnly())
            connection.setReadOnly(inputDeserializer.getReadOnly());
        if (!inputDeserializer.isNullIsolationLevel())
            connection.setTransactionIsolation(inputDeserializer.getIsolationLevel());

        // With autocommit forced on, each statement run on this connection commits on its own.
        if (!connection.getAutoCommit())
            connection.setAutoCommit(true);
        return connection;
    }

    /**
     * Each limit is applied only when the extended input supplied it, so the driver default stays
     * in place otherwise.
     */
    public void prepareStatement(Statement stmt, ExtendedInputDeserializer inputDeserializer) throws Exception {
        if (!inputDeserializer.isNullMaxRows())
            stmt.setMaxRows(inputDeserializer.getMaxRows());
        if (!inputDeserializer.isNullMaxFieldSize())
            stmt.setMaxFieldSize(inputDeserializer.getMaxFieldSize());
        if (!inputDeserializer.isNullFetchSize())
            stmt.setFetchSize(inputDeserializer.getFetchSize());
        if (!inputDeserializer.isNullEscapeProcessing())
            stmt.setEscapeProcessing(inputDeserializer.getEscapeProcessing());
        if (!inputDeserializer.isNullQueryTimeout())
            stmt.setQueryTimeout(inputDeserializer.getQueryTimeout());
    }

    /**
     * Advances the cursor past startAtRow rows, stopping early when the set runs out. Example:
     * startAtRow 3 calls next() at most three times, so the caller's following next() lands on row
     * 4. Zero or a negative value skips nothing.
     */
    public void prepareResultSet(ResultSet resultSet, ExtendedInputDeserializer inputDeserializer) throws Exception {
        if (resultSet == null)
            return;

        if (!inputDeserializer.isNullStartAtRow()) {
            // skip to the row
            int startAtRow = inputDeserializer.getStartAtRow();

            if (startAtRow > 0) {
                while (startAtRow-- > 0 && resultSet.next()) {}
            }
        }
    }

    /**
     * Accepts either a properties element directly or an extendedInputParameter element, from
     * which its direct child named properties is returned. Any other element, a non-element value,
     * or a wrapper without that child yields null.
     */
    public Element extractProperties(Parameter parm) {
        if (parm == null)
            return null;

        Object obj = parm.getValue();
        if (obj == null)
            return null;

        if (!(obj instanceof Element))
           return null;

        Element prop = (Element)obj;

        if (prop.getLocalName().equals("extendedInputParameter")) {
            // properties is a child element
            Node curNode = prop.getFirstChild();

            for (int i = 0; i < prop.getChildNodes().getLength(); i++) {
                if ((curNode.getNodeType() == Node.ELEMENT_NODE) &&
                    (curNode.getLocalName().equals("properties"))) {
                    prop = (Element)curNode;
                    break;
                }
                curNode = curNode.getNextSibling();
            }
        }

        // now we want the properties local name
        if ((prop != null) && (prop.getLocalName().equals("properties")))
            return prop;

        return null;
    }

    /**
     * Returns the first input whose name equals parmName, compared case-sensitively, or null if
     * none matches.
     */
    public Parameter getParameter(Parameter[] parms, String parmName) {
        for (int i = 0; i < parms.length; i++) {
            if (parms[i].getName().equals(parmName))
                return parms[i];
        }

        return null;
    }
}
