/*
 * Runs an operation mapped to a single query and returns its rows as one XML string parameter
 * named return. exec takes a connection using header-derived client properties, forces auto-commit
 * on, and binds inputs through the inherited setInputParameters. It then executes the query and
 * has the operator's metadata build the XML before it closes the result set, statement and
 * connection. In document style, the return name is qualified with the service's XSD namespace;
 * otherwise it is unqualified.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxQuery;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.xml.namespace.QName;

/**
 * DxxExecQuery.java
 *
 */
public class DxxExecQuery extends DxxExec
{
  public final static String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

/**
 * construct a DxxExecQuery.
 *
 * @param query DxxQuery
 */
public DxxExecQuery(DxxQuery query)
{
  super(query);
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "DxxExecQuery(DxxQuery)",
      "trace entry");
}

/**
 * exec. 
 *
 * @param       parameters Parameters
 * @param       headers Headers
 */
public Parameter[] exec(
  com.ibm.etools.webservice.rt.framework.abstraction.Parameter[] parameters, com.ibm.etools.webservice.rt.framework.abstraction.Header[] headers)
  throws Exception
{
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "exec(Parameter[])",
      "trace entry");

  Parameter[] paramArray = null;

  // Get operator
  DxxQuery        operator = (DxxQuery) getOperator();
  DxxService      service = (DxxService) operator.getOperation().getService();
  DxxGroup        group = (DxxGroup) service.getGroup();

  // Initialize
  Connection  connection = null;
  PreparedStatement statement = null;
  ResultSet   resultSet = null;

  try
  {
    // Get a connection
    connection = group.getConnection(getJCCConnectionProperties(headers, group));
    
    // Always use autocommit for the query statement
    if (!connection.getAutoCommit())
    {
      connection.setAutoCommit(true);
    }

    // The marker order of this template fixes the JDBC indexes that setInputParameters binds.
    DxxStatementTemplate template =  operator.getSqlQuery();
    String sqlStatement = template.substituteMarkers();

    // Prepare statement
    statement = connection.prepareStatement(sqlStatement);
    // Set input parameters
    setInputParameters(statement, template, parameters);
    // Execute
    resultSet = statement.executeQuery();
    // Build returned XML result string
    DxxResultSetMetaData metaData = operator.getDxxMetaData();
    // The XML is built completely while the cursor is still open, since the metadata reads rows
    // from it.
    XMLString  returnedValue = metaData.buildResultSetXMLString(resultSet);
    // Clean-up
    resultSet.close();
    // Each resource is nulled after closing, so the finally block closes only what an exception
    // left open.
    resultSet = null;
  
    statement.close();  
    statement = null;
    
    connection.close();
    connection = null;

    // Place result set into parameter array
    paramArray = new Parameter[1];

    QName name = null;
    if (!(service.getGroup()).getDocumentStyle())
    {
      name = new QName("return");
    }
    else
    {
      name = new QName(service.getXsdNamespaceUri(), "return");
    }

    // The single result always uses the literal encoding style, with the runtime class of the
    // built XMLString as its Java type.
    paramArray[0] = Factory.getInstance().
      createParameter(
        name,
        returnedValue.getClass(),
        returnedValue,
        Factory.getInstance().getLiteralEncodingStyleURI());
  }
  // Something went wrong
  catch (Exception exception)
  {
    WORFLogger.getLogger().log((short) 7, this, "exec", exception);

    // Fall through to finally
    throw exception;
  }
  // Cleanup
  finally
  {
    if (resultSet != null)
      resultSet.close();

    if (statement != null)
      statement.close();

    if (connection != null)
      connection.close();
  }

  return(paramArray);
}

}
