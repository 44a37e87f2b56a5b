/*
 * Builds a DADX XML document in an in-memory buffer and writes it to a file as soon as the writer
 * is constructed. Without an operation list it writes a document holding only optional
 * documentation and an empty DQS element. With a list it first writes result-set metadata for
 * stored-procedure operations, then one operation element per entry, whose body is a query or
 * update, a procedure call, or a DAD retrieve or store element. The metadata pass renames
 * procedure result tables and the call pass reads those names back, so the two passes must run in
 * that order. Parameter SQL types are mapped to XML Schema types through the JDBC type reported by
 * the connection's database definition.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.datatools.project.dev.routines.util.DatabaseResolver;
import com.ibm.datatools.project.dev.util.ProjectHelper;
import com.ibm.datatools.routines.webservices.RoutineWebServiceAPI;
import com.ibm.datatools.sqlbuilder.Messages;
import com.ibm.datatools.sqlbuilder.internal.util.WorkbenchUtility;
import com.ibm.datatools.sqlbuilder.model.ConnectionHelper;
import com.ibm.datatools.sqlbuilder.model.SQLDomainModel;
import com.ibm.datatools.sqlbuilder.model.SQLStringHelper;
import com.ibm.db.models.db2.DB2Procedure;
import com.ibm.db.models.db2.DB2Routine;
import com.ibm.db.models.sql.query.QuerySelectStatement;
import com.ibm.db.models.sql.query.QueryStatement;
import com.ibm.db.models.sql.query.ValueExpressionVariable;
import com.ibm.db.models.sql.query.helper.StatementHelper;
import com.ibm.db.models.sql.query.util.SQLQuerySourceFormat;
import com.ibm.db.parsers.sql.SQLParseErrorInfo;
import com.ibm.db.parsers.sql.query.SQLQueryParserManager;
import com.ibm.db.parsers.sql.query.SQLQueryParserManagerProvider;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.PredefinedDataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.tables.Column;

/**
 * Emits the DADX file from a vector containing DADXOperations.
 */
public class DadxWriter {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Elements are cast to DadxOperation. emitResultMetaData skips its work when this is null, and
	 * emitOperation loops over it unconditionally.
	 */
	Vector operationList;
	String fileDoc;
	/**
	 * Holds the whole generated document; getResult returns its text and saveOutput writes that
	 * text to disk.
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * Current nesting prefix, widened and narrowed by indentationSpace spaces; callers prepend it
	 * themselves because writeln adds no indentation.
	 */
	protected String indent = "";
	int indentationSpace = 4;
	final String NAME_SPACE_PREFIX = ":dadx";
	final String CLOSE_TAG = "/>";
	final String DADX_BEGIN_TAG = "<dadx:DADX";
	final String DADX_END_TAG = "</dadx:DADX>";

	final String WSDL_DOC_BEGIN_TAG = "<dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">";
	final String WSDL_DOC_END_TAG = "</dadx:documentation>";

	final String OPERATION_BEGIN_TAG = "<dadx:operation";
	final String OPERATION_END_TAG = "</dadx:operation>";

	final String UPDATE_BEGIN_TAG = "<dadx:update>";
	final String UPDATE_END_TAG = "</dadx:update>";
	final String QUERY_BEGIN_TAG = "<dadx:query>";
	final String QUERY_END_TAG = "</dadx:query>";
	final String CALL_BEGIN_TAG = "<dadx:call>";
	final String CALL_END_TAG = "</dadx:call>";
	final String RETRIEVE_BEGIN_TAG = "<dadx:retrieveXML>";
	final String RETRIEVE_END_TAG = "</dadx:retrieveXML>";
	final String STORE_BEGIN_TAG = "<dadx:storeXML>";
	final String STORE_END_TAG = "</dadx:storeXML>";

	final String DAD_REF_BEGIN_TAG = "<dadx:DAD_ref>";
	final String DAD_REF_END_TAG = "</dadx:DAD_ref>";

	final String NO_OVERRIDE_TAG = "<dadx:no_override/>";

	final String SQL_OVERRIDE_BEGIN_TAG = "<dadx:SQL_override>";
	final String SQL_OVERRIDE_END_TAG = "</dadx:SQL_override>";

	final String PARM_TAG = "<dadx:parameter";


	//<dadx:result_set_metadata name="resultSet" rowName="resultSetRow">
	final String RESULT_METADATA_BEGIN_TAG = "<dadx:result_set_metadata ";
	final String RESULT_METADATA_END_TAG = "</dadx:result_set_metadata>";
	final String NAME_ATTRIBUTE = "name=";
	final String ROW_NAME_ATTRIBUTE = "rowName=";
	final String COLUMN_BEGIN_TAG = "<dadx:column ";
	final String TYPE_ATTRIBUTE = "type=";
	final String NULLABLE_ATTRIBUTE = "nullable=";
	final String AS_ATTRIBUTE ="as=";
	final String ELEMENT_ATTRIBUTE ="element=";

	//<dadx:result_set name="resultSet" metadata="resultSetMetadata"/>
	final String RESULT_SET_BEGIN_TAG = "<dadx:result_set ";
	final String METADATA_ATTRIBUTE = "metadata=";

	/**
	 * Wraps every attribute value written by the metadata and result-set emitters; values are
	 * inserted as they are.
	 */
	final String QUOTE = "\"";
	/**
	 * Suffix that links a result_set element to its result_set_metadata element;
	 * computeResultSetName and emitResultSets both append it to the same table name, so the two
	 * must agree.
	 */
	final String METADATA = "Metadata";

	final String CDATA_OPEN = "<![CDATA[";
	final String CDATA_CLOSE = "]]>";
	/**
	 * encodingTag is written into the XML declaration and encodingName is the Java charset name
	 * used by the writer in saveOutput; both must denote the same encoding or the declaration will
	 * not match the bytes.
	 */
	final String encodingTag = "UTF-8";
	final String encodingName = "UTF8";



	/**
	 * DADXWriter.
	 */
	public DadxWriter(String outfile) {
		// Create an empty service.
		emitDQSDadx();
		// Builds the DQS form with fileDoc still null, so no documentation element is written,
		// then saves it immediately.
		saveOutput(outfile);
	}

	/**
	 * DADXWriter.
	 * @param doc  The documentation information for this DADFile.
	 * @param outfile  The filesystem location and filename for the output.
	 */
	public DadxWriter(String doc, String outfile) {
		// Create an empty service.
		fileDoc = doc;
		// fileDoc is assigned before emitDQSDadx because that method reads it to decide whether to
		// emit documentation.
		emitDQSDadx();
		saveOutput(outfile);
	}

	/**
	 * DADXWriter.
	 * @param operationList  The operations to be saved.
	 * @param doc  The documentation information for this DADFile.
	 * @param outfile  The filesystem location and filename for the output.
	 */
	public DadxWriter(Vector operationList, String doc, String outfile) {
		// Both fields must be set before emitDadx runs, since it reads the operation list and the
		// documentation text.
		this.operationList = operationList;
		fileDoc = doc;
		emitDadx();
		saveOutput(outfile);
	}

	/**
	 * Writes the buffered document to outfile in a single write; it is called by every constructor
	 * after the document has been built.
	 */
	private void saveOutput(String outfile) {
		FileOutputStream fileStream = null;
		OutputStreamWriter oswriter = null;

		try {
			fileStream = new FileOutputStream(outfile);
			// The charset here determines the bytes on disk, and must match the encoding named in
			// the XML declaration.
			oswriter = new OutputStreamWriter(fileStream, encodingName); // open the file
			oswriter.write(getResult());
			// The writer buffers characters, so it is flushed before the underlying stream is
			// closed; closing the stream without flushing could leave the file truncated.
			oswriter.flush();
			fileStream.close();
		} catch (Exception e) {
			// Failures are only logged; the constructor still returns normally, and getResult
			// still holds the generated text.
			DadxUIPlugin.getDefault().writeLog(IStatus.ERROR, 0, "Generation exception.." + e, e);
		}
	}

	/**
	 * Get DADXWriter.
	 * @return the XML representation of the DADXModel Object.
	 */
	public String getResult() {
		// Returns the buffer's content regardless of whether saveOutput succeeded.
		return sb.toString();
	}

	/*
	  Create an empty XMl string
	    when creating a new DQS DAD file.
	*/
	private void emitDQSDadx() {
		// Same header as emitDadx except that no xsi:schemaLocation attribute is written in this
		// form.
		writeln("<?xml version=\"1.0\" encoding=\""+encodingTag+"\"?>");
		writeln(DADX_BEGIN_TAG + " xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"");
		writeln("      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		writeln("      xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");

		incrementIndent();

		// Documentation is emitted only for non-null, non-empty text and is wrapped in CDATA so
		// markup in the text is not parsed.
		if (fileDoc != null && !fileDoc.equals(""))
		{
			writeln(indent + WSDL_DOC_BEGIN_TAG);
			incrementIndent();
			writeln(indent + CDATA_OPEN);
			writeln(indent + fileDoc);
			writeln(indent + CDATA_CLOSE);
			decrementIndent();
			writeln(indent + WSDL_DOC_END_TAG);
		}
		// Add the DQS language element
		// with no children.
		writeln("<dadx:DQS/>");
		decrementIndent();
		writeln(DADX_END_TAG);
	}

	private void emitDadx() {
		writeln("<?xml version=\"1.0\" encoding=\""+encodingTag+"\"?>");
		writeln(DADX_BEGIN_TAG + " xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"");
		writeln("      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		writeln("      xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		// The schemaLocation pairs the DADX namespace with a relative dadx.xsd file name.
		writeln("      xsi:schemaLocation=\"http://schemas.ibm.com/db2/dxx/dadx dadx.xsd\">");

		incrementIndent();

		if (fileDoc != null && !fileDoc.equals(""))
		{
			writeln(indent + WSDL_DOC_BEGIN_TAG);
			incrementIndent();
			writeln(indent + CDATA_OPEN);
			writeln(indent + fileDoc);
			writeln(indent + CDATA_CLOSE);
			decrementIndent();
			writeln(indent + WSDL_DOC_END_TAG);
		}
		// Add the RESULT_METADATA_BEGIN_TAG before the operations tags get emitted
		emitResultMetaData();
		// Add the operations
		emitOperation();
		decrementIndent();
		writeln(DADX_END_TAG);
	}

	/**
	*   Writes out the resultsMetadata for input stored procedure
	*
	*/
	private void emitResultMetaData() 
	{
    	if ( operationList != null )
    	{
	        for (int i = 0; i < operationList.size(); i++)
	        {
	            // rc resets for each operation. It stays 0 when the procedure already has result
	            // sets, and also when the loader throws, because the exception is swallowed; in
	            // both cases the existing result sets are emitted.
	            int rc = 0;
	            DadxOperation dadxOper = (DadxOperation) operationList.elementAt(i);
	            if ( dadxOper.routine != null && dadxOper.routine instanceof DB2Procedure)
	            {
	                DB2Procedure sp = (DB2Procedure) dadxOper.routine;
	                // Metadata is loaded only when the procedure's result-set list is empty, so
	                // procedures that already carry result sets are not reloaded.
	                if (sp.getResultSet().isEmpty())
	                {
	                    try
	                    {
	                        rc = RoutineWebServiceAPI.loadRSMetaData(sp);
	
	                    } catch (Exception e )
	                    {
	                    }
	                }
	
	                if (rc == 0)
	                {
	                    // Called on the procedure before its result-set list is iterated.
	                    sp.setModelResultSets(true);
	                    Iterator spIterator = sp.getResultSet().iterator();
	                    while (spIterator.hasNext())
	                    {
	                        write(indent + RESULT_METADATA_BEGIN_TAG + " " );
	                        RoutineResultTable resultTable = (RoutineResultTable) spIterator.next();
	
	                        // Renames the table and returns the metadata name. For example, the
	                        // first table seen by this writer becomes "resultSet1", resultSetName
	                        // is "resultSet1Metadata" and rowName is "resultSet1MetadataRow".
	                        String resultSetName = computeResultSetName(resultTable);
	                        String rowName = resultSetName + "Row";
	                        writeln(NAME_ATTRIBUTE+ QUOTE + resultSetName + QUOTE+ " "+
	                        ROW_NAME_ATTRIBUTE + QUOTE + rowName + QUOTE + ">");
	
	                        incrementIndent();
	
	                        // Each column becomes a self-closing column element with name, type,
	                        // nullable and as attributes, each written on its own line one level
	                        // deeper.
	                        Iterator colIterator = resultTable.getColumns().iterator();
	                        while (colIterator.hasNext())
	                        {
	                            Object colObject = colIterator.next();
	                            Column rdbcolumn = (Column) colObject;
	                            write(indent + COLUMN_BEGIN_TAG );
	                            incrementIndent();
	                            write(NAME_ATTRIBUTE);
	                            writeln(QUOTE + rdbcolumn.getName() + QUOTE+ " ");
	
	                            write(indent + TYPE_ATTRIBUTE);
	                            // The type written here is the column's contained type name as it
	                            // is, not the xsd mapping used for parameters.
	                            writeln(QUOTE + rdbcolumn.getContainedType().getName() + QUOTE+" ");
	                            write(indent + NULLABLE_ATTRIBUTE);
	                            // Concatenating the boolean yields the text true or false.
	                            writeln(QUOTE + rdbcolumn.isNullable() + QUOTE + " ");
	                            write(indent + AS_ATTRIBUTE);
	                            write(QUOTE + rdbcolumn.getName() + QUOTE + " ");
	                            writeln("/>");
	                            decrementIndent();
	                        }//end for each column
	                        decrementIndent();
	                        writeln(indent + RESULT_METADATA_END_TAG);
	                    }//end for each resultset
	                }//end if
	                else
	                {
	                    String rcMessage = "";
	                    // Maps the loader's negative codes to messages; -3 and -2 share one
	                    // message, and any other value leaves rcMessage empty.
	                    switch (rc) {
	                        case -6:
	                            rcMessage = DadxtoolsUIMessages._UI_ERROR_JDBC;
	                            break;
	                        case -5:
	                            rcMessage = DadxtoolsUIMessages._UI_ERROR_SAVE;
	                            break;
	                        case -4:
	                            rcMessage = DadxtoolsUIMessages._UI_ERROR_NULLSP;
	                            break;
	                        case -3:
	                        case -2:
	                            rcMessage = DadxtoolsUIMessages._UI_ERROR_EXC;
	                            break;
	                        case -1:
	                            rcMessage = DadxtoolsUIMessages._UI_ERROR_NOTBUILT;
	                            break;
	                    }
	                    // An error dialog is shown for each procedure whose metadata failed to
	                    // load. Generation continues, so that operation gets no metadata element,
	                    // but its call element is still written later.
	                    MessageDialog.openError(Display.getCurrent().getActiveShell() , DadxtoolsUIMessages._UI_ERROR,
	                    DadxtoolsUIMessages._UI_LOAD_METADATA_ERROR + " " + rcMessage);
	                }
	            }//end if routine instanceof Stored proc
	        }// end for each operation
	    }//endif ( operationList != null )
	}//end method emitResultMetaData



	/* For each operation, emit the tags:
	 *  <dadx:operation>
	 *      <dadx:documentation>
	 *      <![CDATA[
	 *      DESCRIPTION HERE
	 *      ]]>
	 *      </dadx:documentation>
	 *      <dadx:query> or <dadx:update>
	 *          <dadx:SQL_query> or <dadx:SQL_update>
	 *          <![CDATA[
	 *          UPDATE/QUERY STATEMENT HERE
	 *          ]]>
	 *          </dadx:SQL_query> or </dadx:SQL_update>
	 *          <dadx:parameter/>     (multiple parameters can exist)
	 *      </dadx:query> or </dadx:update>
	 *  </dadx:operation>
	 */
	private void emitOperation() {
		// Each operation element contains its description in a CDATA documentation block, followed
		// by exactly one body chosen below.
		for (int i = 0; i < operationList.size(); i++) {
			DadxOperation dadxOper = (DadxOperation) operationList.elementAt(i);

			writeln(indent+OPERATION_BEGIN_TAG +" name=\""+dadxOper.getOperation()+"\">");
			incrementIndent();
			writeln(indent + WSDL_DOC_BEGIN_TAG);
			incrementIndent();
			writeln(indent + CDATA_OPEN);
			writeln(indent + dadxOper.getDescription());
			writeln(indent + CDATA_CLOSE);
			decrementIndent();
			writeln(indent + WSDL_DOC_END_TAG);


			// An SQL statement file takes precedence over a routine. Only when both are null is
			// the operation treated as a DAD-based retrieve or store.
			if ( dadxOper.getSQLStatement() != null)
				emitStatement(dadxOper);
			else if ( dadxOper.getRoutine() != null )
				emitCall(dadxOper);
			else
				emitDadCall(dadxOper);

			decrementIndent();
			writeln(indent+OPERATION_END_TAG);
		}
	}

	private void emitDadCall(DadxOperation dadxOper) {
		// Check if a methodbody with an SQL statement node exists.
		String sqlStmt = dadxOper.getSQLStmtNode();

		// A statement node yields a retrieveXML element with an SQL override. Without one,
		// emitStoreTag decides between storeXML and a retrieveXML with no_override.
		if (sqlStmt != null) {
			// Emit the retrieve as a hook
			// For the user to override this statement to inject
			// dynamic where clause clauses etc.
			emitRetrieveTagForSQLNode(dadxOper, sqlStmt);

		} else {

			// No methodbody in the dadx exists.
			// If user wants to update, emit a store tag.
			if ( dadxOper.emitStoreTag() ) {
				emitStoreTagForRdbNode(dadxOper);
			}else {
				emitRetrieveTagForRdbNode(dadxOper);
			}
		}
	}

	/*Emits the dadxOper tag
		<dadx:retrieveXML>
			<dadx:DAD_ref>ReturnData.dad</dadx:DAD_ref>
				<dadx:SQL_override>
					<![CDATA[
						dadxOper.getSQLStmtNode();
					]]>
				</dadx:SQL_override>
		</dadx:retrieveXML>
	*/
	private void emitRetrieveTagForSQLNode(DadxOperation dadxOper, String stmt) {
		// The DAD reference comes first, then the override statement verbatim inside CDATA; the
		// inner lines are indented irregularly in source, but the increment and decrement calls
		// still balance.
		writeln(indent + RETRIEVE_BEGIN_TAG);
		incrementIndent();
		writeln(indent + DAD_REF_BEGIN_TAG + dadxOper.getDadFilename()+DAD_REF_END_TAG);
			writeln(indent + SQL_OVERRIDE_BEGIN_TAG);
			incrementIndent();
			writeln(indent + CDATA_OPEN);
			writeln(indent + stmt);
			writeln(indent + CDATA_CLOSE);
			decrementIndent();
		writeln(indent + SQL_OVERRIDE_END_TAG);
		decrementIndent();
	writeln(indent + RETRIEVE_END_TAG);
	}

	/*Emits the dadxOper tag(No statements exist)
	<dadx:retrieveXML>
	<dadx:DAD_ref>ReturnData.dad</dadx:DAD_ref>
	<dadx:no_override/>
	</dadx:retrieveXML>
	*/
	private void emitRetrieveTagForRdbNode(DadxOperation dadxOper) {
		writeln(indent + RETRIEVE_BEGIN_TAG);
		incrementIndent();
		writeln(indent+DAD_REF_BEGIN_TAG+dadxOper.getDadFilename()+DAD_REF_END_TAG);
		writeln(indent+NO_OVERRIDE_TAG);
		decrementIndent();
		writeln(indent+RETRIEVE_END_TAG);
	}

	/*Emits the dadxOper tag(No statements exist)
	<dadx:storeXML>
	<dadx:DAD_ref>ReturnData.dad</dadx:DAD_ref>
	</dadx:storeXML>
	*/
	private void emitStoreTagForRdbNode(DadxOperation dadxOper) {
		writeln(indent + STORE_BEGIN_TAG);
		incrementIndent();
		writeln(indent + DAD_REF_BEGIN_TAG+dadxOper.getDadFilename()+DAD_REF_END_TAG);
		decrementIndent();
		writeln(indent + STORE_END_TAG);
	}

	/**
	 * The statement file's project must have connection info; if it has none, this returns without
	 * writing anything, leaving the operation element with only its documentation.
	 */
	private void emitStatement(DadxOperation dadxOper) {
		QueryStatement stmt = null;
		ConnectionInfo connInfo = null;

		IFile stmtFile = dadxOper.getSQLStatement();
		IProject project = ProjectHelper.getProject(stmtFile);

		connInfo = ProjectHelper.getConnectionInfo(project);
		if ( connInfo == null ) return;

		// Only a QuerySelectStatement produces a query body; any other result, including a null
		// statement from a failed parse, goes to emitUpdate.
		stmt = getQueryStatement(stmtFile, connInfo);
		if ( stmt instanceof QuerySelectStatement )
			emitQuery(stmt,connInfo);
		else
			emitUpdate(stmt,connInfo);
	}

	/**
	 * Emits the CALL text inside SQL_call, then parameter elements, then result_set references.
	 * The result_set references depend on names assigned earlier by emitResultMetaData.
	 */
	private void emitCall(DadxOperation dadxOper) {

		writeln(indent + CALL_BEGIN_TAG);
		incrementIndent();
		writeln(indent+"<dadx:SQL_call>");
		incrementIndent();
		writeln(indent + CDATA_OPEN);

		emitRoutine(dadxOper);
		writeln(indent+CDATA_CLOSE);
		decrementIndent();
		writeln(indent+"</dadx:SQL_call>");
		emitRoutineParms(dadxOper);
		emitResultSets(dadxOper);
		decrementIndent();
		writeln(indent + CALL_END_TAG);
	}


	/*
	*	When emitting the Stored procedure's SQL statement
	* 	use this format:
	*	CALL <schemaname>.<spname>(:parm1, :parm2, :parm3, ...)"
	*
	*/
	private void emitRoutine(DadxOperation dadxOper) {

		DB2Routine routine = dadxOper.getRoutine();
		String routineCall = "";
		String schemaName = null;
		boolean first = true;

		// Only procedures produce text. For schema ADMIN, name GETEMP and parameters A and B, the
		// line is "CALL ADMIN.GETEMP(:A, :B)"; a null or empty schema drops the "ADMIN." prefix.
		// Other routine types leave the CDATA block empty.
		if (routine instanceof DB2Procedure)
		{
			/* first emit CALL ...*/
			routineCall += indent + "CALL ";

			if (routine.getSchema() != null)
				schemaName = routine.getSchema().getName();

			if (schemaName != null && !schemaName.equals("") )
				routineCall+= schemaName + ".";

			routineCall += routine.getName() + "(";

			Iterator pIter = routine.getParameters().iterator();
			while(pIter.hasNext())
			{
				// The separator is added before every parameter except the first, so no trailing
				// comma appears and an empty list gives "()".
				if (!first )
					routineCall+=", ";
				else
					first = false;

				Parameter parm = (Parameter)pIter.next();
				routineCall += ":" + parm.getName();

			}

			routineCall+=")";
			writeln(routineCall);
		}

	}

	//<dadx:parameter name="deptno" type="xsd:int" kind="in/out"/>

	private void emitRoutineParms(DadxOperation dadxOper) {

		String parmName = "";
		String type = "";
		String kind = "";
		DB2Routine routine = dadxOper.getRoutine();
		if (routine instanceof DB2Procedure)
		{
			Parameter rlParm = null;
			DB2Procedure sp = (DB2Procedure)routine;

			// Get connection info in order to resolve types.
			ConnectionInfo conInfo = DatabaseResolver.determineConnectionInfo(sp);
			// Parameters are iterated in the same order emitRoutine used for the call
			// placeholders, so the parameter elements line up with the :name markers.
			Iterator spIter = sp.getParameters().iterator();
			while(spIter.hasNext())
			{
				rlParm = (Parameter)spIter.next();
				parmName = rlParm.getName();
				// The connection info is resolved from the procedure itself rather than from a
				// project.
				type = translateSQLTypetoXSDType(conInfo, rlParm.getDataType());
				// parameter mode: 2 is in/out, 1 is out, anything else is in
				int rlParmKind = rlParm.getMode().getValue();
				if (rlParmKind == 2)
					kind = "in/out";
				else if (rlParmKind == 1)
					kind = "out";
				else
					kind = "in";

				// The parameter name is trimmed, and the kind attribute is always present for
				// procedure parameters, unlike statement parameters.
				writeln(indent+PARM_TAG+
						" name=\""+parmName.trim()+"\" type=\""+type+"\"" +" kind=\""+kind+"\"/>");
			}//end while
		}//end if
	}
	//	<dadx:result_set name="resultSet" metadata="resultSetMetadata"/>
	private void emitResultSets(DadxOperation dadxOper) {
		DB2Routine routine = dadxOper.getRoutine();

		if (routine instanceof DB2Procedure)
		{
			RoutineResultTable rlTable = null;
			DB2Procedure sp = (DB2Procedure)routine;
			// Reads the table names set by computeResultSetName during the metadata pass; if that
			// pass did not run for this procedure, the raw table names are used instead.
			Iterator spIterator = sp.getResultSet().iterator();

			while (spIterator.hasNext())
			{
				rlTable = (RoutineResultTable)spIterator.next();
				// For the table renamed "resultSet1", this writes name "resultSet1" and metadata
				// "resultSet1Metadata", which matches the name given to the metadata element.
				String rsMetadataName = rlTable.getName()+METADATA;
				write(indent+ RESULT_SET_BEGIN_TAG);
				write(NAME_ATTRIBUTE + QUOTE + rlTable.getName() + QUOTE + " ");
				writeln(METADATA_ATTRIBUTE+QUOTE + rsMetadataName + QUOTE + "/>");

			}
		}
	}

	/* Emits the code to exec the dadxOp
	*   <dadx:query>
	*       <dadx:SQL_query>
	*	<![CDATA[
	*	query text goes here
	*	]]>
	*       </dadx:SQL_query>
	*       <dadx:parameter name="deptno" type="xsd:int"/>
	*       <dadx:parameter name="title" type="xsd:string"/>
	*       <dadx:parameter name="salary" type="xsd:decimal"/>
	*   </dadx:query>
	*
	*
	*/

	private void emitQuery(QueryStatement stmt,ConnectionInfo connInfo)
	{
		// The statement text goes inside SQL_query and its host-variable parameters follow as
		// siblings inside the query element.
		writeln(indent+QUERY_BEGIN_TAG);
		incrementIndent();
		writeln(indent+"<dadx:SQL_query>");
		incrementIndent();
		emitSQLStatement(stmt);
		decrementIndent();
		writeln(indent+"</dadx:SQL_query>");
		emitStmtParameter(stmt,connInfo);
		decrementIndent();
		writeln(indent+QUERY_END_TAG);

	}

	private void emitUpdate(QueryStatement stmt, ConnectionInfo connInfo)
	{
		// Same layout as emitQuery, but with update and SQL_update elements.
		writeln(indent+UPDATE_BEGIN_TAG);
		incrementIndent();
		writeln(indent+"<dadx:SQL_update>");
		incrementIndent();
		emitSQLStatement(stmt);
		decrementIndent();
		writeln(indent+"</dadx:SQL_update>");
		emitStmtParameter(stmt, connInfo);
		decrementIndent();
		writeln(indent+UPDATE_END_TAG);

	}

	private void emitSQLStatement(QueryStatement stmt)
	{
		writeln(indent + CDATA_OPEN);
		// The SQL is regenerated from the parsed statement model and blank-trimmed, so the
		// formatting can differ from the source file.
		String stmtString = SQLStringHelper.trimBlanks( stmt.getSQL() );
		writeln(indent + stmtString);
		writeln(indent + CDATA_CLOSE);
	}

	private void emitStmtParameter(QueryStatement stmt, ConnectionInfo connInfo)
	{
		String parmName = "";
		String type = "";
		// Each host variable found in the statement yields one parameter element in the order
		// returned by the helper. The name is trimmed and the type is mapped through the
		// connection's database definition.
		Vector parmMarkers = new Vector(StatementHelper.getAllVariablesInQueryStatement(stmt));
		for (int i = 0; i <parmMarkers.size(); i++)
		{
			ValueExpressionVariable expr = (ValueExpressionVariable)parmMarkers.elementAt(i);
		    parmName = expr.getName();
			type = translateSQLTypetoXSDType(connInfo,expr.getDataType());
		    writeln(indent+PARM_TAG+
		    	" name=\""+parmName.trim()+"\" type=\""+type+"\"/>");
		}//end for
	}

	/**
	 * Lookup key column of the type mapping: position i here pairs with position i in
	 * xsdBuiltInTypes. Both arrays have 28 entries, so an insertion or removal in one must be
	 * mirrored in the other.
	 */
	private static int jdbcTypes[] =
	{
		      java.sql.Types.BIT
			, java.sql.Types.TINYINT
			, java.sql.Types.BIGINT
			, java.sql.Types.LONGVARBINARY
			, java.sql.Types.VARBINARY
			, java.sql.Types.BINARY
			, java.sql.Types.LONGVARCHAR
			, java.sql.Types.NULL
			, java.sql.Types.CHAR
			, java.sql.Types.NUMERIC
			, java.sql.Types.DECIMAL
			, java.sql.Types.INTEGER
			, java.sql.Types.SMALLINT
			, java.sql.Types.FLOAT
			, java.sql.Types.REAL
			, java.sql.Types.DOUBLE
			, java.sql.Types.VARCHAR
			, java.sql.Types.DATE
			, java.sql.Types.TIME
			, java.sql.Types.TIMESTAMP
			, java.sql.Types.OTHER
			, java.sql.Types.JAVA_OBJECT
			, java.sql.Types.DISTINCT
			, java.sql.Types.STRUCT
			, java.sql.Types.ARRAY
			, java.sql.Types.BLOB
			, java.sql.Types.CLOB
			, java.sql.Types.REF
	};


	/** Indices into xmlSchemaDataType, parallel to jdbcTypes. */
	private static int xsdBuiltInTypes[] =
	{
		      4  // boolean
			, 5  // byte
			, 26 // long
			, 3  // base64Binary
			, 3  // base64Binary
			, 3  // base64Binary
			, 39 // string
			, 39 // string
			, 39 // string
			, 8  // decimal
			, 8  // decimal
			, 23 // int
			, 38 // short
			, 13 // float
			, 9  // double
			, 9  // double
			, 39 // string
			, 6  // date
			, 40 // time
			, 7  // dateTime
			, 0  // anySimpleType
			, 3  // base64Binary
			, 0  // anySimpleType
			, 0  // anySimpleType
			, 31 // NMTOKENS
			, 3  // base64Binary
			, 39 // string
			, 3  // base64Binary
	};



		/** The string values that correspond to the built in schema data types in the graphical xml editor*/
		private static String xmlSchemaDataType[] =
		{
			"anySimpleType",
			"anyType",
			"anyURI",
			"base64Binary",
			"boolean",
			"byte",
			"date",
			"dateTime",
			"decimal",
			"double",
			"duration",
			"ENTITY",
			"ENTITIES",
			"float",
			"gDay",
			"gMonth",
			"gMonthDay",
			"gYear",
			"gYearMonth",
			"hexBinary",
			"ID",
			"IDREF",
			"IDREFS",
			"int",
			"integer",
			"language",
			"long",
			"Name",
			"NCName",
			"negativeInteger",
			"NMTOKEN",
			"NMTOKENS",
			"nonNegativeInteger",
			"nonPositiveInteger",
			"normalizedString",
			"NOTATION",
			"positiveInteger",
			"QName",
			"short",
			"string",
			"time",
			"token",
			"unsignedByte",
			"unsignedInt",
			"unsignedLong",
			"unsignedShort",
		};


	/**
	 * Only predefined types are resolved, by looking up the type's name in the database
	 * definition's predefined type definitions. Any other DataType returns Types.OTHER without
	 * touching ci.
	 */
	public int getJdbcEnumType(ConnectionInfo ci, DataType dt) {
		int jdbcType = java.sql.Types.OTHER;
		if (dt instanceof PredefinedDataType) {
			// The JDBC type is resolved through the predefined data type
			// definition of the connection's database definition.
			jdbcType =
				ci.getDatabaseDefinition().getPredefinedDataTypeDefinition(((PredefinedDataType) dt).getName()).getJdbcEnumType();
		}
		return jdbcType;
	}


	/**
	 * This is the parent method that does the conversion of the datatypenames.
	 * @param conInfo ConnectionInfo used to resolve the JDBC type
	 * @param rdbMemberType DataType
	 * @return String
	 */
	private String translateSQLTypetoXSDType(
		ConnectionInfo conInfo,
		DataType rdbMemberType) {
		// Maps through the tables, for example INTEGER is found at position 11,
		// xsdBuiltInTypes[11] is 23 and xmlSchemaDataType[23] is "int", giving "xsd:int". A
		// non-predefined type becomes OTHER, which maps to index 0, "xsd:anySimpleType". Only JDBC
		// codes missing from jdbcTypes fall back to 39, "xsd:string".
		String xsdType = "string";
		int jdbcValue = new Integer(getJdbcEnumType(conInfo, rdbMemberType));
		int xsdBuiltInKind = 39; // assigned a default type (string)

		for (int i = 0; i < jdbcTypes.length; i++) {
			// The first match wins, so a code listed twice would take its first mapping.
			if (jdbcTypes[i] == jdbcValue) {
				xsdBuiltInKind = xsdBuiltInTypes[i];
				break;
			}
		}
		xsdType = "xsd:" + xmlSchemaDataType[xsdBuiltInKind];
		return xsdType;
	}


	/**
	 * Append a line to the output buffer.
	 * @param s String - line to write
	 */
	protected void writeln(String s) {
		// Every line ends with a bare newline regardless of platform, unlike getFileContent.
		sb.append(s);
		sb.append("\n");
	}

	/**
	 * Append text to the output buffer without a line break.
	 * @param s String - text to write
	 */
	protected void write(String s) {
		sb.append(s);
	}

	/**
	 * Decrement line  indent space.
	 */
	protected void decrementIndent() {
		// Refuses to shrink below zero. When the indent is shorter than one step, it logs and
		// leaves the indent unchanged, so an unbalanced decrement shows up only in the log.
		if (indent.length() < indentationSpace)
			DadxUIPlugin.getDefault().writeLog(IStatus.ERROR, 0, "Indent problem." + indent.length(), null);
		else
			indent = indent.substring(0, indent.length() - (indentationSpace));
	}
	/**
	 * Increment the indent spaces.
	 */
	protected void incrementIndent() {
		for (int i = 0; i < indentationSpace; i++)
			indent += " ";
	}

	/**
	 * Shared across all procedures handled by this writer and never reset, so names keep counting
	 * up: a first procedure with two result sets gets resultSet1 and resultSet2, and the next one
	 * starts at resultSet3.
	 */
	private int count = 0;
	/**
	 * Side effect: the table itself is renamed to "resultSetN". For a null table nothing is
	 * incremented and the result is just "Metadata".
	 */
	private String computeResultSetName(RoutineResultTable rlTable) {
		String resultSetName = "";
		String resultSetMetadataName = "";
		if(rlTable!=null) // set name if table is not null
		{
			count++;
			resultSetName = "resultSet" + count;
			rlTable.setName(resultSetName);
		};
		resultSetMetadataName = resultSetName + METADATA;
		return resultSetMetadataName;
	}

	// Obtain the query statement that is contained in the fileResource.
	private QueryStatement getQueryStatement(IFile fileResource, ConnectionInfo connInfo)
	{
		// Flow: a quick syntax check; if it passes, the database model is taken from the project
		// or from a reestablished connection, then the file is parsed. The result is null when the
		// check fails, no database is available, or parsing yields nothing.
		QueryStatement queryStmt = null;
		ArrayList errorList = new ArrayList();
		String content = getFileContent(fileResource);
		IProject project = ProjectHelper.getProject(fileResource);
		// A failed quick check shows an information box and skips parsing, so null is returned.
		if(!quickFilterStatements(content,connInfo.getDatabaseDefinition()))
		{
			MessageBox box = new MessageBox(Display.getCurrent().getShells()[0] , SWT.ICON_INFORMATION | SWT.OK);
			box.setText("_UI_DIALOG_WARNING_TITLE");
			box.setMessage("_UI_DIALOG_WARNING_TITLE");
			box.open();
		}
		else
		{
			Database db = ProjectHelper.getDatabase(project);
			// When the project has no database model, a reconnect is attempted and the
			// connection's shared database is used; if that also fails, db stays null and nothing
			// is parsed.
			if (db==null)
			{
				// re-establish connection if not already connected
				boolean connectedOK = ConnectionHelper.reestablishConnection(connInfo);
				if (connectedOK)
				{
					db = connInfo.getSharedDatabase();
				}
			}
			
			if (db != null)
			{
				// The file is read a second time through the workbench utility; this text, not the
				// content read above, is what gets parsed.
				String fileContent =
					WorkbenchUtility.readFileContentsToString(fileResource, true);
				SQLDomainModel domainModel = new SQLDomainModel();
				domainModel.setConnectionInfo(connInfo);
				String schema = 
					domainModel.getCurrentSchema();
				// When the connection gives no current schema, the project's current schema is
				// used instead, so unqualified table names can resolve.
				if (schema==null || schema.length()==0)
				{
					schema = ProjectHelper.getCurrentSchema(project);
					domainModel.setCurrentSchema(schema);
				}
	
				domainModel.setProject(project);
				domainModel.setDatabase(db);
	
				try
				{
					// Parse errors are collected into errorList; a thrown exception is reported
					// through showParseErrors and leaves queryStmt null.
					queryStmt = domainModel.parse(fileContent, errorList);
				} catch (Exception e)
				{
					SQLDomainModel.showParseErrors(e);
				}
	
				// Only the first collected error is shown, and the statement is still returned
				// even when errors were reported.
				if ( errorList.size() > 0)
				{
					SQLParseErrorInfo errorInfo = (SQLParseErrorInfo)errorList.get(0);
					String parseErrMsg = getParseErrorMessageString(errorInfo);
					MessageDialog.openWarning(
						Display.getCurrent().getActiveShell(),
						Messages._UI_VALIDATE_FAILED_TITLE,
						parseErrMsg);
				}
			}
		}
		return queryStmt;
	}
	
	private String getParseErrorMessageString(SQLParseErrorInfo errorInfo)
	{
		// Only unresolved-table and unresolved or missing column codes (compared
		// case-insensitively) produce a message naming the offending text; any other code, or a
		// null errorInfo, returns null.
		if (errorInfo != null) {
			String errorCode = errorInfo.getErrorCode();
			if ("SQL_?TableRefUnresolved".equalsIgnoreCase(errorCode)) {
				String tableInError = errorInfo.getErrorSourceText();
				return NLS.bind(
					Messages._UI_GRAPH_NO_TABLE_FOUND,
					tableInError);

			} else if (
				"SQL_?ColumnRefUnresolved".equalsIgnoreCase(errorCode)
					|| "SQL_?NoSuchColumn".equalsIgnoreCase(errorCode)) {
				String columnInError = errorInfo.getErrorSourceText();
				return NLS.bind(
					Messages._UI_GRAPH_NO_COLUMN_FOUND,
					columnInError);			
			} 
		}
		return null;
	}

	protected String getFileContent(IFile iFile) {
		BufferedReader in = null;
		try {
			// Reads the file with the platform default charset, line by line.
			InputStream iStream = iFile.getContents();
			in = new BufferedReader(new InputStreamReader(iStream));
			String tmpStr = "";
			StringBuffer queryBuffer = new StringBuffer(500);
			while (tmpStr != null) {
				tmpStr = in.readLine();
				if (tmpStr != null) {
					queryBuffer.append(tmpStr);
					// A separator is appended after every line, including the last. For example,
					// two lines "a" and "b" become "a" + sep + "b" + sep.
					queryBuffer.append(System.getProperty("line.separator"));
				}
			}
			return queryBuffer.toString();
		} catch (Exception e) {
			// Any read failure yields null instead of an exception.
			return null;
		}
	}


	/**
	 * Do a quick check for valid statements
	 * so user sees statement was not inserted
	 * because it was invalid.
	 */
	protected boolean quickFilterStatements(String source, DatabaseDefinition dbDef) {
		// With a null definition, null product and version are passed to the parser manager
		// provider.
		String dbVersion = null;
		String dbProduct = null;
		if (dbDef != null) {
			dbProduct = dbDef.getProduct();
			dbVersion = dbDef.getVersion();
		}

		SQLQuerySourceFormat sourceFormat = SQLQuerySourceFormat.copyDefaultFormat();
		SQLQueryParserManager parserManager = SQLQueryParserManagerProvider.getInstance().getParserManager(dbProduct, dbVersion);
		parserManager.configParser(sourceFormat, null);

		List list = null;
		try {
			// A syntax-check exception counts as invalid input.
			list = parserManager.checkSyntaxScript(source);
		} catch (Exception e) {
			return false; // return invalid
		}
		// The source is accepted only when the returned list has zero or one entries; any larger
		// list is treated as invalid.
		if (list.size() <= 1)
			return true;
		return false;

	}

}
