/*
 * Runs a caller-supplied SQL query and returns the rows as XML. The statement text comes from
 * queryInputParameter and optional settings from extendedInputParameter. The result set is written
 * out by DB2WebRowSetImpl and returned as queryOutputParameter. The inherited getConnection,
 * prepareStatement and prepareResultSet are all fed by one ExtendedInputDeserializer, so the steps
 * run in a fixed order. The deserializer is filled first, then the statement is prepared and
 * executed, and the result set is adjusted before it is serialized.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.query.DQSQuery;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.XMLRowSetInterface;
import com.ibm.etools.webservice.rt.dxx.xmlrowset.impl.DB2WebRowSetImpl;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.xml.namespace.QName;

public class DQSExecQuery extends DQSExec
{
    public static final String copyright = 
        "(c) Copyright IBM Corporation 2000, 2002.";
    
    /**
     * Constructor: DQSExecQuery
     */
    public DQSExecQuery (DQSQuery parent)
    {
        super(parent);
        WORFLogger.getLogger().log((short) 4, this,
            "DQSExecQuery(DQSQuery)", "trace entry");
    } // DQSExecQuery()
    
    /**
     * Yields a single XML string parameter. A missing query text fails before any connection is
     * taken, and other exceptions propagate after the finally block closes open resources.
     */
    public Parameter[] exec(Parameter[] inputs, Header[] headers) throws Exception
    {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])",
                                   "trace entry");

        // Variables
        ResultSet _rs = null;
        Connection _con = null;
        PreparedStatement _stmt = null;
        StringWriter sw = null;
        XMLString outS = null;

        // Operation and group variables
        DQSQuery _oper = (DQSQuery) this.getOperator();
        Service _service = _oper.getOperation().getService();
        Group _group = (DxxGroup) _service.getGroup();

        try
        {
            // Get the query and parameters
            String _query = (String)
                extractQuery(inputs, "queryInputParameter");
            if ( _query == null )
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_064", "queryInputParameter"));
            
            ExtendedInputDeserializer dp = 
                new ExtendedInputDeserializer();
            // The extended input is optional. Without it, dp keeps its freshly constructed state
            // when passed to getConnection and the two prepare calls.
            Parameter epip = getParameter(inputs, "extendedInputParameter");
            if ( epip != null )
                dp.deserialize(extractProperties(epip));
            
            // Execute the query
            _con = getConnection(dp, headers);
            // The caller's SQL text is prepared exactly as received.
            _stmt = _con.prepareStatement(_query);
            // Runs between prepare and execute, so anything it sets on the statement applies to
            // this execution.
            prepareStatement(_stmt, dp);
            _rs = _stmt.executeQuery( );
            // Runs before serialization, so its changes to the result set affect which rows are
            // written.
            prepareResultSet(_rs, dp);
            
            // Get the output
            sw = new StringWriter();           
            
            // Get the outputs
            XMLRowSetInterface xmlrs  = null;
            xmlrs = 
                   (XMLRowSetInterface) new DB2WebRowSetImpl();
            
            try {
                // Any serialization failure is wrapped in a DADXRuntimeException that carries the
                // original exception text.
                xmlrs.writeXml(_rs,sw);
            }
            catch (Exception e) {
                throw new DADXRuntimeException(WORFMessages.getMessage(
                    "WORF_MSG_046 " + e.toString()));
            } finally {
                xmlrs = null;
            }
            
            sw.flush();       
            outS = new XMLString(sw.toString());

            // Closes in reverse order of opening (writer, result set, statement, connection) and
            // nulls each, so the finally block skips them.
            sw.close();sw=null;             
            _rs.close();_rs=null;
            _stmt.close();_stmt=null;       
            _con.close();_con=null;
            
            Parameter[] outputs = new Parameter[1];
            QName _result;
            // An RPC-style group gets an unqualified part name, while a document-style group
            // qualifies it with the service's XSD namespace.
            if ( !_group.getDocumentStyle() )
                _result = new QName("queryOutputParameter");
            else
                _result = new QName(_service.getXsdNamespaceUri(), "queryOutputParameter");

            outputs[0] = Factory.getInstance().createParameter(
                                    _result,
                                    outS.getClass(),
                                    outS,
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
            if ( _rs != null ) _rs.close();
            // Only resources that the success path did not already close and null reach these
            // calls.
            if ( _stmt != null ) _stmt.close();
            if ( _con != null ) _con.close();
            if ( sw != null ) sw.close();
        } // finally

    } // exec()
    
} // DQSExecQuery
