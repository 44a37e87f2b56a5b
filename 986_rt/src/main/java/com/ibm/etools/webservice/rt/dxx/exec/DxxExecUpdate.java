/*
 * Runs a parameterized SQL update for an operation and returns the number of affected rows. exec
 * takes the operator's statement template, converts its markers with substituteMarkers and
 * prepares the result on a group connection in auto-commit mode. It then binds the request values
 * through setInputParameters and wraps the executeUpdate count as a SOAP-encoded int named return.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.DxxUpdate;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.xml.namespace.QName;

public class DxxExecUpdate extends DxxExec {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /**
     * @param operator com.ibm.etools.webservice.rt.dxx.DxxUpdate
     */
    public DxxExecUpdate(DxxUpdate operator) {
        super(operator);
        WORFLogger.getLogger().log((short) 4, this, "DxxExecUpdate(DxxUpdate)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * param parameters: parameters
     * return output parameters
     */
    public Parameter[] exec(Parameter[] parameters, Header[] headers) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        Parameter[] operationResults;
        DxxUpdate operator = (DxxUpdate)getOperator();
        DxxService service = (DxxService)operator.getOperation().getService();
        DxxGroup group = (DxxGroup)service.getGroup();
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try {
            connection = group.getConnection(getJCCConnectionProperties(headers, group));

            // Auto-commit is forced on, so the update commits as it executes and no explicit
            // commit follows.
            if (connection.getAutoCommit() == false) {
                connection.setAutoCommit(true);
            }

            //Creating the query.
            DxxStatementTemplate dxxStatementTemplate = operator.getSqlUpdate();
            // substituteMarkers produces the SQL text given to prepareStatement.
            // setInputParameters then binds the request parameters against the same template.
            String statement = dxxStatementTemplate.substituteMarkers();

            preparedStatement = connection.prepareStatement(statement);

            //Set the operation parameters into the statement.
            setInputParameters(preparedStatement, dxxStatementTemplate, parameters);

            // executeUpdate returns the affected row count, for example 3 for an update that
            // touches three rows, and that count becomes the result value.
            int nResultsUpdateCount = preparedStatement.executeUpdate();

            // The statement and the connection are closed and nulled before the result is built,
            // so the finally block closes them only when an exception was thrown.
            preparedStatement.close();

            preparedStatement = null;

            connection.close();
            connection = null;

            operationResults = new Parameter[1];
            Parameter outputParam = null;

            Integer result = new Integer(nResultsUpdateCount);
            QName pqn;
            // Without document style the output is named plain return. With document style it is
            // qualified by the service's XSD namespace.
            if (group.getDocumentStyle() == false) {
                pqn = new QName("return");
            } else {
                pqn = new QName(service.getXsdNamespaceUri(), "return");
            }
            outputParam = Factory.getInstance().createParameter(pqn, int.class, result, Factory.getInstance().getSOAPEncodingEncodingStyleURI());

            operationResults[0] = outputParam;
        } catch (Exception e) {
            throw e;
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }

            if (connection != null) {
                connection.close();
            }
        }

        return operationResults;
    }
}
