package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxCall;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.xml.XML;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.Enumeration;

import org.apache.soap.rpc.Parameter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents an executable instance of operation.
 */
public class DxxExecCall extends DxxExec
{
	public DxxExecCall( DxxCall operator )
	{
		super( operator );
	}

	/**
	 * Execute an instance of a call operation for a group.
	 *
	 */
	public Parameter[] exec( Parameter[] inputs ) throws Exception
	{
		// Collect our operation info from the object model
		DxxCall operator = (DxxCall) getOperator();
		DxxOperation operation = operator.getOperation();
		OperationParameter[] opParams = operation.getParameters();
		OperationParameter[] opOutputs =
			OperationParameter.getOutputs( opParams );
		Parameter[] outputs = new Parameter[opOutputs.length];
		Class[] javaTypes = operator.getJavaTypes();
		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();
		DxxStatementTemplate callTemplate = operator.getSqlCall();

		// Get the call string with all question marks
		String sql = callTemplate.substituteMarkers();

		// Execute the call
		Connection connection = null;
		CallableStatement callStmt = null;
		try
		{
			// Execute and commit the call
			connection = group.getConnection();
			// Auto-commit makes the call's changes permanent as soon as it runs, without an
			// explicit commit.
			connection.setAutoCommit( true );
			callStmt = connection.prepareCall( sql );
			setParameters( callStmt, inputs, opParams, callTemplate );
			callStmt.execute();

			// Loop over our parameters to process the outputs
			Enumeration e = callTemplate.getTokens().elements();
			int outputCount = 0;
			while ( e.hasMoreElements() )
			{
				Object o = e.nextElement();
				if ( !(o instanceof Integer) )
					continue;
				// Counts every marker, input-only ones included, so it tracks the JDBC position
				// that setParameters registered.
				outputCount++;
				int i = ((Integer) o).intValue();

				// Match an input against this SQL VARIABLE
				// Only matches in the order specified by the SQL.
				OperationParameter curParam = opParams[i];
				String namespace = curParam.getEncodingStyleUri();
				int mode = curParam.getKind();

				// Ignore this if it has no output side (kind bit 2)
				if ( (mode & 2) == 0 )
					continue;

				// Find the actual index of this parameter in the
				// output list
				String name = curParam.getName();
				int outputIndex = 0;
				// If no output has this name, outputIndex reaches opOutputs.length and the store
				// below throws ArrayIndexOutOfBoundsException.
				while ( outputIndex < opOutputs.length &&
					!name.equals( opOutputs[outputIndex].getName() ) )
					outputIndex++;

				// Setup this output parameter with its Java type value
				Object result = callStmt.getObject( outputCount );
				Class javaType = javaTypes[i];
				Object value = null;
				if ( curParam.isType() )
				{
					// If the value is a type, we just have what we get.
					value = result;
				}
				else
				{
					// If the output is an element, we must parse our result into an element.
					if ( result == null )
						value = null;
					else
					{
						String xmlStr = result.toString();

						// remove any declarations
						xmlStr = dropDeclarations( xmlStr );

						// A null document means the output text did not parse as XML.
						Document document = XML.parse( xmlStr );
						if ( document == null )
							throw new Exception(
								"unable to create result document" );
						value = document.getDocumentElement();
					}
				}

				outputs[outputIndex] =
					new Parameter( name, javaType, value, namespace );
			}

			// Close our results
			callStmt.close();
			// Nulling after a clean close keeps the finally block from closing the resource twice.
			callStmt = null;
			connection.close();
			connection = null;

			// return the output parameters
			return outputs;
		} finally
		{
			// avoid resource leaks
			if ( callStmt != null )
				callStmt.close();
			if ( connection != null )
				connection.close();
		}
	}

	/**
	 * Set up our input variables
	 */
	private void setParameters(
		CallableStatement callStmt,
		Parameter[] inputs,
		OperationParameter[] opParams,
		DxxStatementTemplate callTemplate )
		throws Exception
	{
		// Collect our operation info from the object model
		DxxCall operator = (DxxCall) getOperator();
		int[] types = operator.getSqlTypes();

		// Loop over our parameters
		String callVars[] = callTemplate.getVariables();
		Enumeration e = callTemplate.getTokens().elements();
		int outputCount = 0;
		while ( e.hasMoreElements() )
		{
			Object o = e.nextElement();
			if ( !(o instanceof Integer) )
				continue;
			// Post-increment makes outputCount the 1-based JDBC position of this marker: the first
			// marker is 1.
			String sqlName = callVars[outputCount++];
			int i = ((Integer) o).intValue();

			// Match an input against this SQL VARIABLE
			// Only matches in the order specified by the SQL.
			OperationParameter curParam = opParams[i];
			// Template variables must match operation parameters in order; a name mismatch rejects
			// the call.
			if ( !sqlName.equals( curParam.getName() ) )
				throw new Exception(
					"parameter out of sequence: " + sqlName );

			int mode = curParam.getKind();

			// Do output side for this parameter (kind bit 2)
			if ( (mode & 2) != 0 )
			{
				int type = types[i];
				// Bit 2 marks an output; a parameter with both bits 1 and 2 set is registered and
				// also bound as INOUT.
				callStmt.registerOutParameter( outputCount, type );
			}

			// Do input side of this parameter (kind bit 1)
			if ( (mode & 1) != 0 )
			{
				// Match the input by name
				String curVar = sqlName;
				int para = 0;
				while ( para < inputs.length &&
					!curVar.equals( inputs[para].getName() ) )
					para++;
				// Inputs are found by name, so their order in the request does not matter, but
				// each input-side parameter must be present.
				if ( para == inputs.length )
					throw new IllegalArgumentException(
						"invalid input name:" + curVar );

				// Use typed values as is, but pass elements as XML strings.
				Object obj = null;
				Parameter in = inputs[para];
				Object value = in.getValue();
				if ( value != null )
				{
					if ( curParam.isType() )
					{
						obj = value;
					}
					else
					{
						// Non-type parameters must carry a DOM Element, or the cast throws
						// ClassCastException.
						obj = elementToXmlString( (Element) value, curParam.getQname() );
					}
				}

				// A null value is bound as null with no type, which some drivers reject.
				callStmt.setObject( outputCount, obj );
			}
		}
	}
}
