/*
 * Runs a stored-procedure call described in a SOAP request and returns its result sets and output
 * parameters as one XML document. exec finds the callInputParameter and extracts its callInputData
 * element for CallInputDeserializer. It also reads optional extended options from
 * extendedInputParameter. prepareCall binds or registers each declared parameter, and the
 * statement runs. Every result set is written through DB2WebRowSetImpl, and writeOutputParameters
 * then appends the OUT and INOUT values. The XML text is wrapped in an XMLString and returned as
 * the single callOutputParameter, and the statement and connection are closed whether or not a
 * step throws.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.query.DQSCall;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.XMLRowSetInterface;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.DB2WebRowSetImpl;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.DateTimeHandler;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.XMLSaveString;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.Reader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DQSExecCall executes a DQS call statement.
 * 
 */
public class DQSExecCall extends DQSExec {
    public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

    /**
     * <p>
     * Constructor.
     * 
     * @param call the <code>DQSCall</code> to be executed.
     */

    public DQSExecCall(DQSCall call) {
        super(call);

        WORFLogger.getLogger().log((short) 4, this, "DQSExecCall(DQSCall)", "trace entry");
    }

    /**
     * Executes the <code>DQSCall</code> operation.
     * 
     * @param inputParameters the input parameters.
     * @param headers the SOAP headers.
     * @return the results.
     * @throws Exception error while executing operation.
     */

    public Parameter[] exec(Parameter[] inputParameters, Header[] headers) throws Exception {
        Parameter[] outputParameters = null;
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry");

        // Service and group are read up front; the group later decides whether the output
        // parameter name is namespace-qualified.
        Service service = ((DQSCall) getOperator()).getOperation().getService();
        DxxGroup group = (DxxGroup) service.getGroup();

        Connection con = null;
        CallableStatement cstmt = null;
        StringWriter out = new StringWriter();
        // Both deserializers are created before the try block, so getConnection, prepareStatement
        // and prepareResultSet always receive an extended-options object, left in its default
        // state when no extendedInputParameter is sent.
        ExtendedInputDeserializer extendedInputData = new ExtendedInputDeserializer();
        CallInputDeserializer callInputData = new CallInputDeserializer();
        try {
            Parameter qParameter = getParameter(inputParameters, "callInputParameter");
            if (qParameter == null) {
                // A missing callInputParameter and a missing callInputData child are both reported
                // as WORF_MSG_064 and differ only in the name passed.
                throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_064", "callInputParameter"));
            }
            Element element = extractCallInputData(qParameter);
            if (element == null) {
                throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_064", "callInputData"));
            }
            callInputData.deserialize(element);

            Parameter extendedParm = getParameter(inputParameters, "extendedInputParameter");
            // Extended options are optional; extractProperties is applied only when the parameter
            // is present.
            if ( extendedParm != null ) {
            	extendedInputData.deserialize(extractProperties(extendedParm));
            }

            con = getConnection(extendedInputData, headers);

            // prepareCall needs the open connection, so it must follow getConnection;
            // prepareStatement then applies the extended options to the prepared call before it
            // runs.
            cstmt = prepareCall(con, callInputData);

            prepareStatement(cstmt, extendedInputData);

            // execute returns true only when the first result is a ResultSet; if the first result
            // is an update count, no row set is written and outputResultSequences stays empty.
            boolean moreResults = cstmt.execute();

            String namespacePrefix = "dqs";

            out.write('<');

            out.write(namespacePrefix);

            out.write(":callOutputData xmlns:");
            out.write(namespacePrefix);
            out.write("=\"");
            out.write("http://schemas.ibm.com/db2/dqs/types/soap");
            out.write("\">\n");

            String elementPrefix = namespacePrefix + ':';

            out.write('<');
            out.write(elementPrefix);
            out.write("outputResultSequences>");

            ResultSet rs = null;
            XMLRowSetInterface xmlrs = null;
            if (moreResults) {
                // Each pass serializes the current result set, then getMoreResults advances; the
                // loop ends when the next result is an update count or there are no results left,
                // and a null getResultSet is skipped.
                do {
                    xmlrs = new DB2WebRowSetImpl();

                    rs = cstmt.getResultSet();
                    if (rs != null) {
                        prepareResultSet(rs, extendedInputData);
                        xmlrs.writeXml(rs, out);
                        rs.close();
                        rs = null;
                    }

                    xmlrs = null;

                } while (cstmt.getMoreResults());
            }

            out.write("</");
            out.write(elementPrefix);
            out.write("outputResultSequences>\n");
            
            // Output parameters are read only after all result sets have been consumed, which is
            // the order JDBC expects for portable CallableStatement use.
            writeOutputParameters(out, elementPrefix, cstmt, callInputData);
            
            out.write("</");
            out.write(elementPrefix);
            out.write("callOutputData>");
            out.flush();

            String buff = out.toString();
            out.close();

            cstmt.close();

            con.close();

            XMLString outputParam = new XMLString(buff);
            outputParameters = new Parameter[1];

            outputParameters[0] = null;

            QName qname = null;
            // RPC style uses an unqualified callOutputParameter name; document style qualifies it
            // with the service's XSD namespace URI.
            if (!group.getDocumentStyle()) {
                qname = new QName("callOutputParameter");
            } else {
                qname = new QName(service.getXsdNamespaceUri(), "callOutputParameter");
            }

            outputParameters[0] = Factory.getInstance().createParameter(qname, outputParam.getClass(), outputParam,
                    Factory.getInstance().getLiteralEncodingStyleURI());
        } catch (Exception e) {
            // The exception passes through unchanged once the finally block has closed the
            // resources.
            throw e;
        } finally {
            // These closes repeat the ones on the normal path so they also happen when an earlier
            // step throws; JDBC defines closing an already closed statement or connection as
            // having no effect.
            if (cstmt != null)
                cstmt.close();
            if (con != null)
                con.close();
            if (out != null) {
                out.close();
                out = null;
            }
        }
        return outputParameters;
    }

    /**
     * Accepts either a callInputParameter wrapper element or a bare callInputData element as the
     * parameter value. For a wrapper it walks the children from the first child and stops at the
     * first element child whose local name is callInputData, skipping text and comment nodes. A
     * non-Element value, an element with another name, or a wrapper without that child yields
     * null, which exec reports as WORF_MSG_064.
     */
    private Element extractCallInputData(Parameter qParameter) {
        Element e = null;
        if (qParameter != null) {
            Object vObj = qParameter.getValue();
            if (vObj != null) {
                if (vObj instanceof Element) {
                    Element v = (Element) vObj;
                    e = v;

                    if (e.getLocalName().equals("callInputParameter")) {
                        Node node = v.getFirstChild();
                        NodeList nodeList = v.getChildNodes();
                        int nodeListCount = nodeList.getLength();
                        for (int i = 0; i < nodeListCount; i++) {
                            if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getLocalName().equals("callInputData"))) {
                                e = (Element) node;
                                break;
                            } else {
                                node = node.getNextSibling();
                            }
                        }
                    }
                }
            }

            // If the wrapper had no callInputData child, e still points at the wrapper and is
            // cleared here.
            if (e != null && e.getLocalName().equals("callInputData")) {

            } else {
                e = null;
            }
        }
        return e;
    }

    /**
     * Walks the declared parameters in order and maps list index i to JDBC position i+1, so the
     * first declared parameter binds to the first marker. IN values are bound, OUT types are
     * registered, and INOUT does both; a kind outside 0 to 2 leaves that position untouched. A
     * null value goes through setNull so the driver receives the declared SQL type.
     */
    private CallableStatement prepareCall(Connection con, CallInputDeserializer callInputData) throws Exception {
        CallableStatement cstmt = con.prepareCall(callInputData.getCallStatement());

        // parameter kinds: 0 = IN, 1 = INOUT, 2 = OUT
        for (int i = 0; i < callInputData.getParameterCount(); i++) {
            try {
            	if ( callInputData.getParameterKind(i) == 0 ) {
            		if ( callInputData.isNullParameterValue(i) ) {
                		cstmt.setNull(i + 1, callInputData.getParameterSQLType(i));
            		}
            		else {
            			cstmt.setObject(i + 1, callInputData.getParameterValue(i));
            		}
            	}
            	else if (callInputData.getParameterKind(i) == 1 ){
            		if ( callInputData.isNullParameterValue(i) ) {
                		cstmt.setNull(i + 1, callInputData.getParameterSQLType(i));
            		}
            		else {
            			cstmt.setObject(i + 1, callInputData.getParameterValue(i));
            		}
            		cstmt.registerOutParameter(i + 1, callInputData.getParameterSQLType(i));
            	}
            	else if ( callInputData.getParameterKind(i) == 2 ){
            		cstmt.registerOutParameter(i + 1, callInputData.getParameterSQLType(i));
            	}
           } catch (Exception e) {
        	   // The reported position is 1-based; for example, a failure on list index 2 reports
        	   // position 3.
        	   throw new DADXRuntimeException("jdoe - error assigning parameter at position: " + (i + 1) + " to stored procedure: " + e);
           }
        }
        return cstmt;
    }
    
    /**
     * Appends an outputParameterSequences element with one callOutputParam entry for each OUT or
     * INOUT parameter, in declaration order; IN parameters produce nothing. Each entry holds the
     * 1-based position, the declared XML type and the value text. For example, an INOUT int at
     * index 1 holding 42 yields position 2, type int and value 42.
     */
    private void writeOutputParameters(StringWriter out, String elementPrefix, CallableStatement cstmt, CallInputDeserializer callInputData) throws Exception {
    	out.write('<');
        out.write(elementPrefix);
        out.write("outputParameterSequences>");

        int count = callInputData.getParameterCount();
        for ( int i = 0; i < count; i++ ) {
        	if ( callInputData.getParameterKind(i) == 2 || 
        			callInputData.getParameterKind(i) == 1) {
        		// getObject returns null for SQL NULL, which is written as an empty value element
        		// carrying xsi:nil="true".
        		Object outputParameter = cstmt.getObject(i + 1);
        		out.write('<');
                out.write(elementPrefix);
                out.write("callOutputParam>\n");
                out.write("<position>");
                out.write(Integer.toString(i + 1));
                out.write("</position>\n");
                out.write("<type>");
                out.write(callInputData.getParameterXMLType(i));
                out.write("</type>\n");
                if ( outputParameter == null ) {
                	out.write("<value ");
                	out.write("xsi");
                	out.write(":nil=\"true\"></value>\n");
                }
                else {
                	out.write("<value>");
                	try {
	                	// The declared XML type chooses the conversion, and the Java object is
	                	// cast to match it. A cast that does not fit throws ClassCastException,
	                	// which is caught below, and an unlisted type leaves the value element
	                	// empty.
	                	if ( callInputData.getParameterXMLType(i).equals("string") ) {
	                		if (( outputParameter instanceof String) || ( outputParameter instanceof java.lang.String )) {
	                			// Strings and Clobs are written through the XMLSaveString helpers.
	                			// A Clob with a null character stream, or any other object type
	                			// declared as string, leaves the value empty.
	                			XMLSaveString.writeStrXMLtoWriter(((String)outputParameter), out);
	                		}
	                		else if ( outputParameter instanceof java.sql.Clob ) {
	                			Clob cl = (Clob)outputParameter;
	                			java.io.Reader r = cl.getCharacterStream();
	                			if (r!= null ) {
	                				XMLSaveString.writeReaderXMLtoWriter(r, out);
	                			}
	                		}
	                	}
	                	else if ( callInputData.getParameterXMLType(i).equals("int"))
	                		out.write(Integer.toString(((Integer)outputParameter).intValue()));
	                	else if ( callInputData.getParameterXMLType(i).equals("long"))
	                		out.write(Long.toString(((Long)outputParameter).longValue()));
	                	else if ( callInputData.getParameterXMLType(i).equals("float"))
	                		out.write(Float.toString(((Float)outputParameter).floatValue()));
	                	else if ( callInputData.getParameterXMLType(i).equals("double"))
	                		out.write(Double.toString(((Double)outputParameter).doubleValue()));
	                	else if ( callInputData.getParameterXMLType(i).equals("decimal"))
	                		out.write(((BigDecimal)outputParameter).toString());
	                	else if ( callInputData.getParameterXMLType(i).equals("dateTime"))
	                		out.write(DateTimeHandler.format((Timestamp)outputParameter));
	                	else if ( callInputData.getParameterXMLType(i).equals("time"))
	                		out.write(DateTimeHandler.format((Time)outputParameter));
	                	else if ( callInputData.getParameterXMLType(i).equals("date"))
	                		out.write(DateTimeHandler.format((Date)outputParameter));
	                	else if ( callInputData.getParameterXMLType(i).equals("short"))
	                		out.write(Integer.toString(((Integer)outputParameter).shortValue()));
	                	else if ( callInputData.getParameterXMLType(i).equals("byte"))
	                		out.write(Byte.toString(((Byte)outputParameter).byteValue()));
                	}
                	catch (Exception ex) {
                		// The position in this message is 1-based, matching the position element
                		// written above.
                		throw new DADXRuntimeException(WORFMessages.getMessage("INCORRECT_VALUE_0_FOR_INPUT_PARAMETER_1", new String[] {ex.toString(), Integer.toString(i+1)}));
	       			}
                	out.write("</value>\n");
                }
                XMLString xres = new XMLString(out.toString());
                out.write("</");
                out.write(elementPrefix);
                out.write("callOutputParam>\n");
        	}
        }
        
        out.write("</");
        out.write(elementPrefix);
        out.write("outputParameterSequences>\n");
    }
}
