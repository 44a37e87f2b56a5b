/*
 * Runs one SQL update for a service operation and returns its row count as a single SOAP-encoded
 * int. exec takes a connection from the service's group, builds the SQL from the operator's update
 * template, binds the call inputs to it, runs it with autocommit on, and closes the statement and
 * connection on every path.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.DxxUpdate;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;

public class DxxExecUpdate extends DxxExec {
	public DxxExecUpdate(DxxUpdate operator) {
		super(operator);

	}

	public Parameter[] exec(Parameter inputs[]) throws Exception {

		DxxUpdate operator = (DxxUpdate) getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();

		Connection connection = null;
		PreparedStatement prepStmt = null;

		Parameter[] parameters;

		try {

			//
			// Get a connection.
			//

			connection = group.getConnection();

			//
			// Make sure autocommit is set.
			//
	
			connection.setAutoCommit(true);

			//
			// Determine the update string and prepare the statement.
			//

			DxxStatementTemplate updateTemplate = operator.getSqlUpdate();
			String update = updateTemplate.substituteMarkers();
			prepStmt = connection.prepareStatement(update);
			// The statement returned here replaces the prepared one, so it is the one executed and
			// closed below.
			prepStmt = bindParameterMarkers(prepStmt, inputs, updateTemplate);

			//
			// Run the update.
			//

			int retCode = prepStmt.executeUpdate();

			//
			// Clean up.
			//
			prepStmt.close();
			// Nulling each reference after closing it keeps the finally block from closing it a
			// second time.
			prepStmt = null;
			connection.close();
			connection = null;

			//
			// Build the return code to be returned from the method.
			//

			Integer result = new Integer(retCode);

			parameters = new Parameter[1];
			// The count from executeUpdate, such as 3 for three changed rows, is the only return
			// value.
			parameters[0] = new Parameter(RPCConstants.ELEM_RETURN, int.class, result, "http://schemas.xmlsoap.org/soap/encoding/");

			return parameters;

		} catch (Exception ex) {

			throw ex;

		} finally {

			if (prepStmt != null)
				prepStmt.close();

			if (connection != null)
				connection.close();

		}

	}

}
