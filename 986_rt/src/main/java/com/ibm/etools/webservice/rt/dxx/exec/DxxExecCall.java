/*
 * Runs an operation mapped to a callable statement inside one manual transaction. exec prepares
 * the call from the statement template, takes a connection using header-derived client properties,
 * registers the outputs, binds the inputs, executes and then collects the results. Results come
 * from two sources: each declared result set is built into an XML string by its named metadata,
 * and each output marker's value is read back from the statement. registerOutputParameters must
 * run before execute, and getOutputParameters reads the result sets in order with getMoreResults
 * before it reads the out values. Result-set parameters are taken to be the last entries of both
 * the operation's parameters and the returned array.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dadx.DadxResultSet;
import com.ibm.etools.webservice.rt.dxx.DxxCall;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Vector;

import javax.xml.namespace.QName;

/**
 * DxxExecCall.java
 *
 */
public class DxxExecCall extends DxxExec
{
  public final static String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

/**
 * construct a DxxExecCall.
 *
 * @param call DxxCall
 */
public DxxExecCall(DxxCall call)
{
  super(call);
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "DxxExecCall(DxxCall)",
      "trace entry");
}

/**
 * exec. 
 *
 * @param parameters a list of parameters required by the SQL call.
 * @param headers the request headers
 */
public com.ibm.etools.webservice.rt.framework.abstraction.Parameter[] exec(Parameter[] parameters, com.ibm.etools.webservice.rt.framework.abstraction.Header[] headers)
  throws Exception
{
  WORFLogger.getLogger().log(
     (short) 4,
     this,
     "exec(Parameter[])",
     "trace entry");

  // Get operator and operation
  DxxCall operator = (DxxCall) getOperator();
  DxxOperation operation = operator.getOperation();
  // Get output parameters
  OperationParameter[] outOpParms = OperationParameter.getOutputs(operation.getParameters());
  // Instantiate output parameter array
  Parameter[] outParms = new Parameter[outOpParms.length];
  // Get group
  DxxService service = (DxxService) operation.getService();
  DxxGroup group = (DxxGroup) service.getGroup();
  // Get sqlStatement and substitute markers
  DxxStatementTemplate sqlTemplate =  operator.getSqlCall();
  String sqlStatement = sqlTemplate.substituteMarkers();

// Initialize
  Connection                                          connection   = null;
  CallableStatement                                   callStatement = null;
  try
  {
    // Get JCC connection properties
    Properties jccParms = getJCCConnectionProperties(headers, group);
    // Get a connection
    connection   = group.getConnection(jccParms);
    // Turn off automatic commits
    connection.setAutoCommit(false);
    // Prepare a call statement
    callStatement = connection.prepareCall(sqlStatement);
    // Register output parameters and Set input parameters
    registerOutputParameters(callStatement, sqlTemplate);
    setInputParameters(callStatement, sqlTemplate, parameters);
    // Execute     
    callStatement.execute();
    getOutputParameters(callStatement, sqlTemplate, outParms);
    callStatement.close();
    // Nulling each resource after it is closed tells the finally block that there is nothing left
    // to close.
    callStatement = null;
  
    connection.commit();
    connection.close();
    connection   = null;
  } 
  // Something went wrong
  catch (Exception exception)
  {
    WORFLogger.getLogger().log((short) 7, this, "getOutputParameters", exception);

    // On failure, the exception is logged, the open transaction is rolled back, and the original
    // exception is rethrown.
    if (connection != null)
      connection.rollback(); 
    throw exception;
  }
  // Clean up
  finally
  {
    if (callStatement != null)
      callStatement.close();

    if (connection != null)
    {
      connection.commit();
      connection.close();
    }
  } 
  
  return(outParms);
}


  /**
   * Fills parameterArray from an executed call: first every declared result set, each converted by
   * the metadata named in the operator's result-set list, then every marker whose operation
   * parameter has bit 2 of its kind set.
   */
  public void getOutputParameters(CallableStatement statement, DxxStatementTemplate template, Parameter[] parameterArray)
    throws Exception
  {

    WORFLogger.getLogger().log(
        (short) 4,
    this,
    "getOutputParameters(CallableStatement, DxxStatementTemplate, Parameter[])",
    "trace entry");

  // Get the operation
  DxxCall operator = (DxxCall) getOperator();
  DxxOperation operation = operator.getOperation();
  DxxService service = (DxxService) operation.getService();
  Class[] jTypes = operator.getJavaTypes();
  OperationParameter[] opParms = operation.getParameters();
  OperationParameter[] outParms = OperationParameter.getOutputs(opParms);
  // Retrieve the result list 
  Vector resultList = operator.getResultSetList();
  int resultSets = resultList.size();
  ResultSet rs = null;

  // The namespace table is optional; without it no DTD id is used
  DxxGroup group = (DxxGroup) service.getGroup();
  NST nst = null;
  try {
    nst = group.getNst();
  } catch (Exception e) {
  }

  try
  {
    // Build the result set into the parameter array 
    for (int i = 0; i < resultSets; i++)
    {
      // A null here means there is no current result set at position i, which is reported with
      // WORF_MSG_098 and that index.
      rs = statement.getResultSet();
      
      if (rs == null)
      {
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_098", String.valueOf(i)));
      }
      
      // Build the result set XML String 
      DadxResultSet      resultSet      = (DadxResultSet) resultList.elementAt(i);
      String             metaDataKey    = resultSet.getMetadataName();
      DxxResultSetMetaData metaData       = (DxxResultSetMetaData) service.getMetadatas().get(metaDataKey);
      XMLString             XMLResultString = metaData.buildResultSetXMLString(rs);
                              
      // Set into parameter array
      int parmIndex = opParms.length - resultSets + i;

      // Result-set parameters are the last entries; with 5 operation parameters, 3 of them
      // outputs, and 2 result sets, result set 0 uses operation parameter 3 and output slot 1, and
      // result set 1 uses parameter 4 and slot 2.
      Class jType = jTypes[parmIndex];
      String localName = opParms[parmIndex].getName();
      String encodingStyle = opParms[parmIndex].getEncodingStyleUri();

      parameterArray[outParms.length - resultSets + i] = 
        Factory.getInstance().createParameter(localName, jType, XMLResultString, encodingStyle);
      
      // Is there another result set?
      boolean moreResults = statement.getMoreResults();
      rs = null;
  
      // Running out of results before the last declared set raises WORF_MSG_034; for example, 3
      // declared sets with only 1 returned report 1 of 3 after the first pass.
      if (!moreResults && ((i+1) < resultSets))
      {
        String[] objArray = { String.valueOf(i+1), String.valueOf(resultSets)};
        throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_034", objArray));
      }
    }

    // Retrieve the output parameters
    int[] sqlTypes = operator.getSqlTypes();
    // Out values are read by marker position, the same index used when they were registered, with
    // the JDBC index being that position plus one.
    String[] sqlParms = template.getParameterList();

    for (int i = 0; i < sqlParms.length; i++)
    {
      String sqlParmName = sqlParms[i];

      int opParmIndx = OperationParameter.find(opParms, sqlParmName);
      if (opParmIndx == -1)
      {
        throw new Exception(WORFMessages.getMessage("WORF_MSG_072", sqlParmName));
      }
      
      OperationParameter opParm = opParms[opParmIndx];
      // Bit 2 of the kind marks an output parameter
      if ((opParm.getKind() & 2) != 0)
      {
        Object    liObj          = statement.getObject(i + 1);
        // CLOB outputs are read into a String before any conversion.
        if (liObj instanceof Clob)
        {
          liObj = clobToString((Clob) liObj);
        }
        Object val = null;
        // Simple-typed outputs stay as the JDBC object in RPC style and become text through
        // sqlObjectToXml in document style; element-typed outputs are stripped to their root
        // element, get xmlns only when a DTD id is found, and are wrapped in XMLString.
        if (opParm.isType())
        {
          if (!(service.getGroup()).getDocumentStyle())
            val = liObj;
          else
          {
            val = sqlObjectToXml(liObj, sqlTypes[i], null, null);
          }
        }
        // If a null value is passed in, then return null rather than an XMLString with a nill value
        else if (liObj == null)
          val = null;
        else
        {
          QName    qname	        = opParm.getQname();
          String   xmlValuePfxNS  = qname.getNamespaceURI();

          String dtdId = null;
          if (nst != null)
            // DTDID Must not pass PrefixName
            dtdId = nst.namespace_dtdid(qname.getNamespaceURI());

           val = xmlDocumentToElement(liObj.toString(), xmlValuePfxNS, dtdId != null);
           val = new XMLString((String) val);
        }

        // The slot in the returned array is the parameter's position among the outputs, while the
        // Java type is indexed by its position among all operation parameters.
        int operIndex = OperationParameter.find(outParms, sqlParmName);
        Class jType = jTypes[opParmIndx];
        String encodingStyle = opParm.getEncodingStyleUri();
        // In document style, plain string values are wrapped by the factory as XML strings before
        // the parameter is built.
        if (service.getGroup().getDocumentStyle() && val instanceof String)
        {
          val = (Factory.getInstance().getXMLString((String) val));
        }

        parameterArray[operIndex] = 
          Factory.getInstance().createParameter(sqlParmName, jType, val, encodingStyle);
      }
    }
  }
  catch (Exception e)
  {
    // Fall through to finally
    throw e;
  }
  finally
  {
    // Close the result set
    if (rs != null) rs.close();
  }

}

  /**
   * Registers as a JDBC out parameter each marker whose operation parameter has kind bit 2 set; a
   * marker with no matching operation parameter fails with WORF_MSG_072.
   */
  public void registerOutputParameters(CallableStatement statement, DxxStatementTemplate template)
    throws Exception
  {
  WORFLogger.getLogger().log(
      (short) 4,
      this,
      "registerOutputParameters(CallableStatement, DxxStatementTemplate)",
      "trace entry");

    // Get the operation
    DxxCall operator = (DxxCall)getOperator();
    int[] sqlTypes = operator.getSqlTypes();
    OperationParameter[] opParms = operator.getOperation().getParameters();
    String[] sqlParms = template.getParameterList();

    for (int i = 0; i < sqlParms.length; i++)
    {
      String sqlParmName = sqlParms[i];

      int opParmIndx = OperationParameter.find(opParms, sqlParmName);
      if (opParmIndx == -1)
      {
        throw new Exception(WORFMessages.getMessage("WORF_MSG_072", sqlParmName));
      }
      
      OperationParameter opParm = opParms[opParmIndx];
      // Bit 2 of the kind marks an output parameter
      if ((opParm.getKind() & 2) != 0)
      {
        // sqlTypes is indexed by operation parameter position, while the statement index is the
        // marker position plus one; for example, marker 2 mapped to parameter 0 registers index 3
        // with sqlTypes[0].
        statement.registerOutParameter(i + 1, sqlTypes[opParmIndx]);
      }
    }
  }
}
