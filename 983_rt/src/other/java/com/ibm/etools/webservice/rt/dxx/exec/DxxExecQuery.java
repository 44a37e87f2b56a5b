package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxQuery;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.xml.XML;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents an executable instance of operation.
 */
public class DxxExecQuery extends DxxExec
{
	public DxxExecQuery( DxxQuery operator )
	{
		super( operator );
	}

	/**
	 * Build an element result set for the query
	 */
	private Element buildResultElement( ResultSet rs )
		throws Exception
	{
		DxxQuery operator = (DxxQuery) getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService) operation.getService();
		OperationParameter[] parameters = operation.getParameters();

		// Find the return parameter of the operation
		OperationParameter returnParameter =
			OperationParameter.getReturn( parameters );

		// Build XML document from the element //

		// Get the target namespace from the return type....
		QName returnQname = returnParameter.getQname();

		// Build a buffer
		StringBuffer buffer = new StringBuffer();

		// XML declaration
		buffer.append( "<?xml version='1.0' encoding='UTF-8'?>\r\n" );

		// Build the body
		String prefix = "xsd1";
		// Example: operation "getOrders" gives the root tag "xsd1:getOrdersResult".
		String resultTag =
			prefix + ":" + operation.getName() + "Result";
		buffer.append( "<" + resultTag
			+ " xmlns:" + prefix + "='" +
			returnQname.getNamespaceURI() + "'>\n" );
		// The row XML is wrapped in a single root here so the fragment of many rows parses as one
		// document.
		buffer.append( resultSetToXml( rs, operation ) );
		buffer.append( "</" + resultTag + ">" );

		// Parse the buffer we built
		String xmlResult = buffer.toString();
		Document document = XML.parse( xmlResult );
		// A null document means the built text did not parse, for example when a column value
		// holds malformed markup.
		if ( document == null )
			throw new Exception( "unable to create result document" );

		Element e = document.getDocumentElement();
		return e;
	}

	/**
	 * Execute the operator
	 *
	 */
	public Parameter[] exec( Parameter[] inputs ) throws Exception
	{
		// Collect our operation info from the object model
		DxxQuery operator = (DxxQuery) getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();

		// Process it
		Connection connection = null;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		try
		{
			// Retrieve what we need to do
			connection = group.getConnection();
			// Auto-commit is set the same way as for calls, though this path only reads.
			connection.setAutoCommit( true );
			DxxStatementTemplate queryTemplate = operator.getSqlQuery();
			String query = queryTemplate.substituteMarkers();
			prepStmt = connection.prepareStatement( query );

			// Bind our input variables
			prepStmt = bindParameterMarkers( prepStmt, inputs, queryTemplate );

			// Do it
			rs = prepStmt.executeQuery();

			// Translate it
			Element e = buildResultElement( rs );

			// Clean up
			rs.close();
			rs = null;
			prepStmt.close();
			prepStmt = null;
			connection.close();
			connection = null;

			// return the output parameters
			Parameter[] outputs = new Parameter[1];
			// The single result is returned as a literal XML element under the standard return
			// name.
			outputs[0] =
				new Parameter(
					RPCConstants.ELEM_RETURN,
					Element.class,
					e,
					"http://xml.apache.org/xml-soap/literalxml" );
			return outputs;

		} finally
		{
			// avoid resource leaks
			if ( rs != null )
				rs.close();
			if ( prepStmt != null )
				prepStmt.close();
			if ( connection != null )
				connection.close();
		}
	}
}
