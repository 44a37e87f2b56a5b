/*
 * Runs a caller-supplied SQL data-change statement and returns the row count from executeUpdate as
 * updateOutputParameter. It follows the same path as the query operation. Query text comes from
 * queryInputParameter and optional settings from extendedInputParameter. The connection and
 * statement are set up through the inherited getConnection and prepareStatement. No result set is
 * produced, so only the statement and connection need closing.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.query.DQSUpdate;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.xml.namespace.QName;

public class DQSExecUpdate extends DQSExec
{
    public static final String copyright = 
        "(c) Copyright IBM Corporation 2000, 2002.";
    
    /**
     * Constructor: DQSExecUpdate
     */
    public DQSExecUpdate (DQSUpdate parent)
    {
        super(parent);
        WORFLogger.getLogger().log((short) 4, this,
            "DQSExecUpdate(DQSUpdate)", "trace entry");
    } // DQSExecUpdate()
    
    /**
     * Yields one integer parameter. A missing query text raises DADXRuntimeException before a
     * connection is taken.
     */
    public Parameter[] exec(Parameter[] inputs, Header[] headers) throws Exception
    {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])",
                                   "trace entry");

        // Variables
        Connection _con = null;
        PreparedStatement _stmt = null;
        Integer outI = null;

        // Operation and group variables
        DQSUpdate _oper = (DQSUpdate) this.getOperator();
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
            Parameter epip = getParameter(inputs, "extendedInputParameter");
            // Without extendedInputParameter, dp keeps its freshly constructed state.
            if ( epip != null )
                dp.deserialize(extractProperties(epip));
            
            // Execute the query
            _con = getConnection(dp, headers);
            _stmt = _con.prepareStatement(_query);
            prepareStatement(_stmt, dp);
            // Per JDBC, executeUpdate returns the affected-row count, for example 3 for an UPDATE
            // touching three rows, and 0 for statements that return nothing.
            int ret = _stmt.executeUpdate( );
            // Closed and nulled before the output is built, so the finally block only acts after a
            // failure.
            _stmt.close();_stmt=null;            
            _con.close();_con=null;
            
            outI = new Integer( ret );
            
            Parameter[] outputs = new Parameter[1];
            QName _result;
            if ( !_group.getDocumentStyle() )
                _result = new QName("updateOutputParameter");
            else
                _result = new QName(_service.getXsdNamespaceUri(), "updateOutputParameter");

            // The value is the boxed Integer but is declared as int.class with SOAP encoding, so
            // the count is serialized as a SOAP-encoded int.
            outputs[0] = Factory.getInstance().createParameter(
                                    _result,
                                    int.class,
                                    outI,
                                    Factory.getInstance().
                                            getSOAPEncodingEncodingStyleURI());
            return outputs;
        } 
        catch (Exception e) {
            // re-throw exception
            throw e;
        } 
        finally {
            // Close resources
            if ( _stmt != null ) _stmt.close();
            if ( _con != null ) _con.close();
        } // finally
    } // exec()
    
} // DQSExecUpdate
