/*
 * Lists the database tables that match caller-supplied patterns and returns them as one XML
 * document. exec pulls a tablesInputData element out of the tablesInputParameter input and
 * deserializes it into catalog, schema and table-name patterns. It then passes those patterns to
 * the connection metadata's getTables and serializes the result set with DB2WebRowSetImpl. The XML
 * is returned as a single tablesOutputParameter. extractTablesInputData only locates the DOM
 * element. The connection, result set and writer are opened and closed within each call, so no
 * state is shared between calls.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.query.DQSGetTables;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.XMLRowSetInterface;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.DB2WebRowSetImpl;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DQSExecGetTables extends DQSExec
{
    public static final String copyright = 
        "(c) Copyright IBM Corporation 2000, 2002.";
    
    /**
     * Constructor: DQSExecGetTables
     */
    public DQSExecGetTables (DQSGetTables parent)
    {
        // exec later casts getOperator() to DQSGetTables, so the operator passed here must be that
        // type.
        super(parent);
        WORFLogger.getLogger().log((short) 4, this,
            "DQSExecGetMetadata(DQSGetMetadata)", "trace entry");
    } // DQSExecGetTables()
    
    /**
     * Returns a one-element array. Missing input raises DADXRuntimeException before any connection
     * is opened. Any failure is rethrown unchanged once the finally block has closed whatever is
     * still open.
     */
    public Parameter[] exec(Parameter[] inputs, Header[] headers) 
        throws Exception
    {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])",
                                   "trace entry");

        // Operation and group variables
        DQSGetTables _oper = (DQSGetTables) this.getOperator();
        // The service supplies two things: the group that hands out connections, and the XSD
        // namespace used for the output name in document style.
        Service _service = _oper.getOperation().getService();
        DxxGroup _group = (DxxGroup) _service.getGroup();

        // Get metadata
        TablesInputDeserializer id = new TablesInputDeserializer();
        // These are declared outside the try so the finally block can reach them. Each is set to
        // null right after its explicit close so the finally block does not close it a second
        // time.
        Connection c=null;
        ResultSet rs=null;
        StringWriter wr=null;
        
        try
        {
            // Get the tables input data
            Parameter inputParam = getParameter(inputs, "tablesInputParameter");
            // A null here means getParameter found no input under that name.
            if (inputParam == null)
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_064", "tablesInputParameter"));

            // A null result means the input was neither a tablesInputData element nor a wrapper
            // holding one.
            Element qip = extractTablesInputData(inputParam);
            if ( qip == null ) {
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_064", "tablesInputData"));
            } // if
            
            // Fills the three pattern getters read by getTables below, so it must run before the
            // metadata call.
            id.deserialize(qip);    
            
            // The connection properties are derived from the SOAP headers together with the group.
            c = _group.getConnection( DxxExec.getJCCConnectionProperties(headers, _group));
            
            c.setAutoCommit(true);
            
            DatabaseMetaData metadata = c.getMetaData();
            
            // The null types argument leaves table types unfiltered, so views and other types the
            // driver reports are included too. Under JDBC, a null catalog or schema pattern drops
            // that criterion.
            rs = metadata.getTables( 
                                id.getCatalogPattern() , 
                                id.getSchemaPattern() , 
                                id.getTableNamePattern() , 
                                null );   
            
            wr = new StringWriter();
            
            // Get the outputs
            XMLRowSetInterface xmlrs  = null;
            xmlrs = 
                   (XMLRowSetInterface) new DB2WebRowSetImpl();
            
            try {
                // Any serialization failure is wrapped in a DADXRuntimeException that carries the
                // original exception text.
                xmlrs.writeXml(rs,wr);
            }
            catch (Exception e) {
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_046 " + e.toString()));
            } finally {
                xmlrs = null;
            }
            // The writer is flushed before its buffer is read, so the captured string holds the
            // complete XML.
            wr.flush();     
            String msg = wr.toString();
            
            XMLString outString =
                new XMLString(msg);

            // Releases the writer, then the result set, then the connection, before the output is
            // built.
            wr.close();wr=null;
            rs.close();rs=null;
            c.close();c=null;
          
            Parameter[] outputs = new Parameter[1];
            QName _result;
            // An RPC-style group gets an unqualified part name, while a document-style group
            // qualifies it with the service's XSD namespace.
            if ( !_group.getDocumentStyle() )
                _result = new QName("tablesOutputParameter");
            else
                _result = new QName(_service.getXsdNamespaceUri(), "tablesOutputParameter");

            // The XML string is sent with the literal encoding style, whereas the update
            // operation's count uses SOAP encoding.
            outputs[0] = Factory.getInstance().createParameter(
                                    _result,
                                    outString.getClass(),
                                    outString,
                                    Factory.getInstance().
                                            getLiteralEncodingStyleURI());
            return outputs;
        } 
        catch (Exception e) {
            // re-throw exception
            throw e;
        } 
        finally {
            // Close resources
            if ( rs != null ) rs.close();
            // Reached only after an exception, or for a resource the success path already nulled,
            // which is then skipped.
            if ( c != null ) c.close();
            if ( wr != null ) wr.close();
        } // finally
    } // exec()


    //This method extracts the input data from the parameters.
    private Element extractTablesInputData(Parameter inputParam) 
    {
        // Accepts either the tablesInputParameter wrapper, returning its first tablesInputData
        // element child, or a tablesInputData element given directly. Anything else yields null.
        if ( inputParam != null ) {
            Object inputParamValue = inputParam.getValue();
            if ( inputParamValue != null && inputParamValue instanceof Element) {
                Element qip = (Element) inputParamValue;
    
                if (qip.getLocalName().equals("tablesInputParameter")) {
    
                    Node _firstChild = qip.getFirstChild();
                    // The child count only bounds the walk; nodes are reached through
                    // getNextSibling.
                    for (int i = 0; i < qip.getChildNodes().getLength(); i++) {
                        if ((_firstChild.getNodeType() == Node.ELEMENT_NODE)
                                && (_firstChild.getLocalName().equals("tablesInputData"))) {
                            qip = (Element) _firstChild;
                            break;
                        }
                        _firstChild = _firstChild.getNextSibling();
                    } // for
                } // if
    
                // If the wrapper had no tablesInputData child, qip is still the wrapper and fails
                // this test.
                if (qip != null
                        && qip.getLocalName().equals("tablesInputData")) {
                    return qip;
                } // if
            } // if
        } // if
        return null;
    } // extractTablesInputData()

    
} // DQSExecGetTables
