/*
 * Runs a retrieve-XML operation through stored procedures in the DB2XML schema and returns the
 * documents wrapped in one result element. exec opens a connection from the service group and
 * turns the request parameters into an override string with generateOverride. It then fetches
 * documents either through retrieveDocumentsClob, which gets a single CLOB output, or through
 * retrieveDocuments, which has the procedure fill a temporary table and then selects its rows. The
 * resulting vector of document strings goes to buildResultString, which wraps each one as an
 * element inside a namespaced operation result tag. Each retrieval path switches the connection's
 * auto-commit mode, so exec commits before closing whenever auto-commit is off.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxDadSource;
import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxRetrieveXML;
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
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.xml.namespace.QName;

/**
 * Implements functionality for a dxx retrieve XML operation.
 */
public class DxxExecRetrieveXML extends DxxExec {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /**
     * @param operator com.ibm.etools.webservice.rt.dxx.DxxRetrieveXML.
     */
    public DxxExecRetrieveXML(DxxRetrieveXML operator) {
        super(operator);
        WORFLogger.getLogger().log((short) 4, this, "DxxExecRetrieveXML(DxxRetrieveXML)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Builds a string which is the opeartion result XML string.
     * @param  resultVector: a vector of XML strings.
     * @return string which is the operation result.
     */
    private XMLString buildResultString(Vector resultVector) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "buildResultString(Vector)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$       

        //
        //  Get source information for conversion of xml document to element.
        //
        DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
        // Takes the operation and its service from the operator so the wrapper tag name and
        // namespaces below come from the same operation.
        DxxOperation   operation = operator.getOperation(); 
        DxxService     service = (DxxService)operation.getService();
        OperationParameter.getReturn(operation.getParameters());
        //
        //   build header and footer of result document
        //
        StringBuffer buffer = new StringBuffer();
       
        //  prefix used for the service namespace
        String prefix = "xsd1";  //$NON-NLS-1$
               
        //  create wrapper element text..
        //  <xsd1:RETOperationResult>
    
        StringBuffer startResultTag = new StringBuffer(50);
        // For an operation named getOrders, this builds the qualified tag name
        // xsd1:getOrdersResult, which is used for both the opening and the closing tag.
        startResultTag.append(prefix);
        startResultTag.append(":"); //$NON-NLS-1$
        startResultTag.append(operation.getName());      
        startResultTag.append("Result");  //$NON-NLS-1$
        String startResult = startResultTag.toString(); 
        String xsdNS = service.getXsdNamespaceUri();
        // dadNS is the namespace of the DAD source's QName. It is passed with every document to
        // xmlDocumentToElement, together with whether the group's NST has a DTD ID for that
        // namespace.
        String dadNS = operator.getDadSource().getQname().getNamespaceURI();

        DxxGroup  group = (DxxGroup)service.getGroup();
        NST nst = null;
        
        // A failure to obtain the NST is rethrown as a DADXRuntimeException carrying message
        // WORF_MSG_097 instead of the underlying exception.
        try {
             nst  = group.getNst();
        } catch (Exception e) {
             throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_097"));
        } 
        
        // The opening tag declares the xsd1 prefix on the service's XSD namespace, for example
        // <xsd1:getOrdersResult xmlns:xsd1="..." >. An empty vector yields only this tag and the
        // closing one.
        buffer.append("<"); //$NON-NLS-1$
        buffer.append(startResult);
        buffer.append(" xmlns:"); //$NON-NLS-1$
        buffer.append(prefix);
        buffer.append("=\""); //$NON-NLS-1$
        buffer.append(xsdNS);
        buffer.append("\" >"); //$NON-NLS-1$

        // Now wrap each XML document as element..
        Enumeration de = resultVector.elements();
        while (de.hasMoreElements()) {
            String docStr = (String) de.nextElement();
            // The flag is true when namespace_dtdid returns non-null for dadNS.
            String elementString = xmlDocumentToElement(docStr, dadNS, (nst.namespace_dtdid(dadNS) != null));
            buffer.append(elementString);
        }
        //  close the wrapper..
        buffer.append("\n</"); //$NON-NLS-1$
        buffer.append(startResult);
        buffer.append(">"); //$NON-NLS-1$

        //  Build a string
        String resultString = buffer.toString();
        // The assembled text is handed to the framework factory, which turns it into the XMLString
        // returned as the operation result.
        XMLString returnValue = Factory.getInstance().getXMLString(resultString);
        
        return returnValue;
    }

    /**
     * param parameters: parameters
     * return output parameters
     */
    public Parameter[] exec(Parameter[] parameters, Header[] headers) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "exec(Parameter[])", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

	Parameter[] operationResults;
        // Returns a one-element array that holds the result document as the parameter named
        // return. Any exception from getting the connection, retrieving or building the result
        // propagates after the finally block has released the connection.
        DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
        DxxService service = (DxxService)operator.getOperation().getService();
        DxxGroup group = (DxxGroup)service.getGroup();
        Connection connection = null;

        try {
            connection = group.getConnection(getJCCConnectionProperties(headers, group));
            // Auto-commit is turned off here, but each retrieval path changes it again:
            // retrieveDocuments leaves it on and retrieveDocumentsClob leaves it off. That is why
            // the commit below checks the mode first.
            connection.setAutoCommit(false);

            //Create the override with parameters filled in.
            String question = generateOverride(parameters);

            //Retrieve the XML documents.
            Vector vector = null;
            // isEnableXmlClob selects the CLOB procedures, which return the whole result through
            // an output parameter, instead of the table-based procedures, which need a temporary
            // table.
            if (group.isEnableXmlClob()) {
                //use CLOB-based routine
                vector = retrieveDocumentsClob(connection, question);
            } else {
                vector = retrieveDocuments(connection, question);
            }
            if (!connection.getAutoCommit()) {
               connection.commit();
            }
            // Closing and nulling the connection here marks it as released, so the finally block
            // skips it on the success path.
            connection.close();
	    connection = null;

            XMLString result;

            result = buildResultString(vector);

            //Add this result to our array.

	    operationResults = new Parameter[1];
            Parameter outputParam = null;
            
            QName pqn;
            // Without document style the output part is named plain return. With document style it
            // is qualified by the service's XSD namespace.
            if (group.getDocumentStyle() == false) {
                pqn = new QName("return");
            } else {
                pqn = new QName(service.getXsdNamespaceUri(), "return");
            }
            // The parameter's type is the runtime class of the XMLString, and it uses the literal
            // encoding style, unlike the SOAP-encoded int result of DxxExecUpdate.
            outputParam = Factory.getInstance().createParameter(pqn, result.getClass(), result, Factory.getInstance().getLiteralEncodingStyleURI());

	    operationResults[0] = outputParam;
        } catch (Exception e) {
            throw e;
        } finally {
	    // The connection is still open here only when something above threw. Open work is
	    // committed if auto-commit is off, then the connection is closed and the exception
	    // continues.
	    if (connection != null) {    // If not closed out already

		if (connection.getAutoCommit() == false) {
		    connection.commit();
		}

		connection.close();
		connection = null;
	    }
	}
	return operationResults;
    }

    /**
     * generate the override string
     * param parameters
     * return override
     */
    private String generateOverride(Parameter[] parameters) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "generateOverride(Parameter[])", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        String override = null;

        DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();

        // An override type of 0 returns null, and that null is later passed on to the procedure.
        // Any other type fills the operator's override template with the request parameters
        // through substituteVariables.
        if (operator.getOverrideType() != 0) {
            DxxStatementTemplate dxxStatementTemplate = operator.getOverride_tokens();

            override = dxxStatementTemplate.substituteVariables(parameters, operator);
        }

        return override;
    }

    /**
     * retrieve the documents
     * param con: The jdbc connection
     * param override: The override
     * return: a vector of XML strings
     */
    private Vector retrieveDocuments(Connection con, String override) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "retrieveDocuments(Connection, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        // In this path the stored procedure writes the composed documents into a temporary table
        // created here. The table's xml column is then read back and the table is dropped.
        Vector result = new Vector();

        DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
        DxxDadSource dadSource = operator.getDadSource();

        String procname;

        // A collection name selects DXXRETRIEVEXML, which is given that collection name. Otherwise
        // DXXGENXML is given the full DAD text from getDadString.
        if (dadSource.isCollectionName()) {
            //Call the stored procedure db2xml.dxxretrievexml
            procname = "DB2XML.DXXRETRIEVEXML"; //$NON-NLS-1$
        } else {
            //Call the stored procedure DB2XML.DXXGENXML
            procname = "DB2XML.DXXGENXML"; //$NON-NLS-1$
        }

        //
        // Now create and issue SQL SIMPLE STMT
        //
        String dad = null;

        if (dadSource.isCollectionName()) {
            dad = dadSource.getSource();
        } else {
            dad = dadSource.getDadString();
        }

        StringBuffer table = null;
        CallableStatement callStatement = null;
        ResultSet rs = null;

        // JDBC-SPECIFIC
        Statement baseStmt = null;

        try {
            // The table DDL runs in auto-commit mode, so the create and the later drop each commit
            // as they execute.
            if (con.getAutoCommit() == false) {
                con.setAutoCommit(true);
            }

            baseStmt = con.createStatement();

            //
            // Retry loop for create table...
            //
            int nTry;
            // Up to five attempts are made to create a table whose name is DXXTEM followed by a
            // random int in 0 to Integer.MAX_VALUE minus 1, for example DXXTEM48213. A failed
            // create leads to the next attempt, and the exception from the fifth failure
            // propagates.
            int nRetry = 5;
            table = new StringBuffer(50);

            Random rd = new Random();
            for (nTry = 1; nTry <= nRetry; ++nTry) {
                int nRand = rd.nextInt(Integer.MAX_VALUE);

                table.append("DXXTEM").append(nRand); //$NON-NLS-1$

                StringBuffer buffer = new StringBuffer(200);

                buffer.append("create Table ").append(table); //$NON-NLS-1$
                buffer.append(" ("); //$NON-NLS-1$
                buffer.append("xml"); //$NON-NLS-1$
                // The column names xml and is_valid are also passed to the procedure as parameters
                // 3 and 4, so they must stay in step with this definition.
                buffer.append(" db2xml.xmlclob not logged, "); //$NON-NLS-1$
                buffer.append("is_valid").append(" integer)"); //$NON-NLS-1$ //$NON-NLS-2$

                try {
                    baseStmt.executeUpdate(buffer.toString());
                    break;
                } catch (Exception e) {
                    if (nTry == nRetry) {
                        throw e;
                    }
                }
            }

            try {
                StringBuffer procBuffer = new StringBuffer();

                // The markers are: 1 DAD or collection name, 2 result table name, 3 and 4 the
                // column names, 5 override type, 6 override text, 7 application id. The outputs
                // are 8 row count, 9 return code and 10 message text.
                procBuffer.append("CALL ").append(procname).append("(?,?,?,?,?,?,?,?,?,?)"); //$NON-NLS-1$ //$NON-NLS-2$
                callStatement = con.prepareCall(procBuffer.toString());

		int nRowsInTable = 0;

                int validCol = 0;
                String ext = ""; //$NON-NLS-1$

                callStatement.registerOutParameter(8, java.sql.Types.INTEGER);
                callStatement.registerOutParameter(9, java.sql.Types.INTEGER);
                callStatement.registerOutParameter(10, java.sql.Types.VARCHAR);

                // A non-null override is passed with a NUL character appended. A null override is
                // passed as null.
                if (override != null) {
                    override = new StringBuffer().append(override).append('\0').toString();
                }

                // Use appId of 1
                int appId = 1;
                callStatement.setString(1, dad);
                callStatement.setString(2, table.toString());
                callStatement.setString(3, "xml"); //$NON-NLS-1$
                callStatement.setString(4, "is_valid"); //$NON-NLS-1$
                callStatement.setInt(5, operator.getOverrideType());
                callStatement.setString(6, override);
                callStatement.setInt(7, appId);

                // The call runs as its own transaction: it is committed on success, or rolled back
                // and rethrown on failure. Either way auto-commit is switched back on for the
                // select and the drop.
                con.setAutoCommit(false);

                try {
                    callStatement.execute();
                    con.commit();
                } catch (Exception e) {
                    con.rollback();
                    throw e;
                } finally {
                    con.setAutoCommit(true);
                }

                nRowsInTable = callStatement.getInt(8);
                int nReturnCode = callStatement.getInt(9);
                String msg = callStatement.getString(10);

                callStatement.close();

                callStatement = null;

                // A non-zero return code fails the call unless it is 3 with a message starting
                // DXXQ003W. Code 3 with DXXQ003W goes on to the select; code 3 with any other
                // message throws that message.
                if ((nReturnCode != 0) && (nReturnCode != 3 || !msg.startsWith("DXXQ003W"))) { //$NON-NLS-1$
                    throw new Exception(msg);
                }

                StringBuffer selectSQL = new StringBuffer();

                selectSQL.append("select "); //$NON-NLS-1$
                selectSQL.append("xml"); //$NON-NLS-1$
                selectSQL.append(" from "); //$NON-NLS-1$
                selectSQL.append(table.toString());

                rs = baseStmt.executeQuery(selectSQL.toString());

                // Each row's xml column is read as a string and added to the vector in the order
                // the select returns the rows.
                while (rs.next()) {
                    String xmlDocString = rs.getString(1);
                    result.addElement(xmlDocString);
                }

                rs.close();

                rs = null;
            } catch (Exception e) {
                throw e;
            } finally {
                // The temporary table is dropped whether the call and the select succeed or not.
                // The statement is then closed and nulled so the outer finally does not close it a
                // second time.
                StringBuffer buffer = new StringBuffer(200);

                buffer.append("drop table ").append(table.toString()); //$NON-NLS-1$
                baseStmt.executeUpdate(buffer.toString());
                baseStmt.close();
                baseStmt = null;
            }

            return result;
        } catch (Exception e) {
            throw e;
        } finally {
            // Closes whatever is still open when an exception escaped before the inner cleanup:
            // the base statement, the result set and the callable statement.
            if (baseStmt != null) {
                baseStmt.close();
            }

            if (rs != null) {
                rs.close();
            }

            if (callStatement != null) {
                callStatement.close();
            }
        }
    }

    /**
     * retrieve the documents from a CLOB datatype (returned as a string)
     * param con: The jdbc connection
     * param override: The override
     * return: a vector of XML strings
     */
    private Vector retrieveDocumentsClob(Connection con, String override) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "retrieveDocumentsClob(Connection, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        // The CLOB procedure returns the composed result as one CLOB output. The vector therefore
        // holds at most one string, and none when the procedure reports zero rows.
        DxxRetrieveXML operator = (DxxRetrieveXML)getOperator();
        DxxDadSource dadSource = operator.getDadSource();

        //
        // Uses the DXX stored procedures which return the result
        // as a CLOB datatype; an alternative to retrieveDocuments.
        //
        String dad;

        if (dadSource.isCollectionName()) {
            dad = dadSource.getSource(); // a collection name
        } else {
            dad = dadSource.getDadString(); // the DAD xml itself
        }

        // The override type is passed as the fetch spec. A non-null override gets the same NUL
        // terminator as in retrieveDocuments.
        int fetchSpec = operator.getOverrideType();
        String overrideString;
        if (override == null) {
            overrideString = null;
        } else {
            // null-terminate it.
            overrideString = new StringBuffer().append(override).append('\0').toString();
        }
        //
        // Now construct the SQL CALL statement, call the proc
        //
        String procname;
        if (dadSource.isCollectionName()) {
            //Call the stored procedure DB2XML.DXXRETRIEVEXMLCLOB
            procname = "DB2XML.DXXRETRIEVEXMLCLOB"; //$NON-NLS-1$
        } else {
            //Call the stored procedure DB2XML.DXXGENXMLCLOB
            procname = "DB2XML.DXXGENXMLCLOB"; //$NON-NLS-1$
        }
        //
        // Now create and issue SQL SIMPLE STMT
        //
        StringBuffer procBuffer = new StringBuffer(50);
        // The markers are: 1 DAD or collection name, 2 override type, 3 override text. The outputs
        // are 4 the CLOB result, 5 an integer not read here, 6 row count, 7 return code and 8
        // message.
        procBuffer.append("CALL ").append(procname).append("(?,?,?,?,?,?,?,?)"); //$NON-NLS-1$ //$NON-NLS-2$

        CallableStatement callStatement = null;
        Vector result = new Vector();
        try {
            callStatement = con.prepareCall(procBuffer.toString());

            callStatement.registerOutParameter(4, java.sql.Types.CLOB);
            callStatement.registerOutParameter(5, java.sql.Types.INTEGER);
            callStatement.registerOutParameter(6, java.sql.Types.INTEGER);
            callStatement.registerOutParameter(7, java.sql.Types.INTEGER);
            callStatement.registerOutParameter(8, java.sql.Types.VARCHAR);

            callStatement.setString(1, dad);
            callStatement.setInt(2, fetchSpec);
            callStatement.setString(3, overrideString);

            // Auto-commit is turned off for the call and is not restored, which leaves the
            // connection in manual-commit mode when exec checks it.
            con.setAutoCommit(false);
            try {
                callStatement.execute();

                // Any non-zero return code fails the call with the procedure's message text. The
                // table-based path, by contrast, accepts DXXQ003W.
                int nReturnCode = callStatement.getInt(7);
                if (nReturnCode != 0) {
                    String msg = callStatement.getString(8);
                    throw new Exception(msg);
                }

                int nRowsInResult = callStatement.getInt(6);
                if (nRowsInResult > 0) {
                    Clob zclob = callStatement.getClob(4);
                    String sResult = clobToString(zclob);

                    // Strip trailing null characters.
                    for ( ;;) {
                        // Trailing NUL characters are removed one at a time, so <a/> followed by
                        // two NULs becomes <a/>.
                        int nLast = sResult.length() - 1;
                        if (sResult.charAt(nLast) != '\0') {
                            break;
                        }
                        sResult = sResult.substring(0, nLast);
                    }
                    result.addElement(sResult);
                }
                // The commit comes after the CLOB has been converted to a string. Any failure
                // inside this block is rolled back and rethrown.
                con.commit();
            } catch (Exception e) {
                con.rollback();
                throw e;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (callStatement != null) {
                callStatement.close();
            }
        }
        return result;
    }
}
