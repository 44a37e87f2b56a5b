/*
 * Turns the MQ wizard's settings into DB2 SQL and runs it. It generates CREATE FUNCTION text for
 * table functions that pull messages through DB2MQ.MQRECEIVEALL or DB2MQ.MQREADALL and split each
 * message into typed columns, along with optional views and comments over them and sample queries
 * against the queue. runBuild drives a build by calling buildUDFs, buildViews and
 * saveColumnDefinitions in turn, then commits or rolls back and reports the outcome in a dialog;
 * the display methods return formatted copies of the same DDL. All SQL goes through one connection
 * cached by getDBConnection, and the helpers read the build settings from the mqInfo field, so the
 * entry points store their argument there and set the function name before the body is generated.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.ColumnTableElement;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.layout.GridLayout;

/**
 * Class used to manage the actions
 * performed by the MQSeries wizard
 */
public class MQUDFMgr {

   private String myUDFSource;
   /**
    * Build settings shared by the helpers; getSelectClause, getMQParameters,
    * getReturnTableDefinition and getDDLBody read this field rather than a parameter, which is why
    * most entry points assign it before doing anything else.
    */
   private MQUDFBuildInfo mqInfo;
   private MQUDFWizard wizard;
  
   // connection to use when building objects
   private Connection connection;

  
   //   used to determine whether SQL statements executed successfully
   protected static final int SUCCESS = 0;
   /**
    * runBuild picks its closing dialog from these codes: CANCEL shows a warning with both message
    * buffers, ERROR an error with the failure text and SUCCESS an information box with the success
    * text.
    */
   protected static final int CANCEL = -1;
   protected static final int ERROR = 8;

   //  the following are constants for the DB2 datatypes
   public static final String SMALLINT = "smallint";
   /**
    * getSelectClause compares declared type names against these constants with equalsIgnoreCase,
    * so the lowercase values also match uppercase names such as VARCHAR or DECIMAL.
    */
   public static final String INT = "int";
   public static final String BIGINT = "bigint";
   public static final String INTEGER = "integer";

   public static final String DEC = "dec";
   public static final String DECIMAL = "decimal";
   public static final String NUM = "num";
   public static final String NUMERIC = "numeric";

   public static final String REAL = "real";

   public static final String DOUBLE = "double";
   public static final String DOUBLE_PRECISION = "double precision";

   public static final String FLOAT = "float";

   public static final String CHAR = "char";
   public static final String CHARACTER = "character";

   public static final String VARCHAR = "varchar";
   public static final String CHAR_VARYING = "char varying";
   public static final String CHARACTER_VARYING = "character varying";

   public static final String LONG_VARCHAR = "long varchar";

   public static final String CLOB = "clob";

   public static final String GRAPHIC = "graphic";

   public static final String VARGRAPHIC = "vargraphic";
   public static final String LONG_VARGRAPHIC = "long vargraphic";

   public static final String DBCLOB = "dbclob";

   public static final String DATE = "date";

   public static final String TIME = "time";

   public static final String TIMESTAMP = "timestamp";

   public static final String BLOB = "blob";

   public static final String DATALINK = "datalink";
   
/**
 * MQUDFMgr constructor.
 * @param wizard the wizard whose actions are managed
 */
public MQUDFMgr(MQUDFWizard wizard) {
	
	// The wizard supplies the shell for every dialog, the database page that provides a connection
	// and the column page read when sampling results or saving column definitions.
	this.wizard = wizard;
}
/**
 *  Determine if the udfs to be built already
 *  exist in the catalog.  Find out by looking
 * for the schema that contains the udfs
 *
 */
private boolean udfsExist() throws SQLException {
	
	// A row for the DB2MQ schema in SYSCAT.SCHEMATA is taken as proof that the MQ functions are
	// present; no row leaves the result false. Any connection failure text is written to a
	// throwaway buffer, and an SQL error is shown to the user and then rethrown to the caller.
	boolean udfsExist = false;
	String selectClause
		= "SELECT SCHEMANAME FROM SYSCAT.SCHEMATA" + " WHERE SCHEMANAME='DB2MQ'";
	ResultSet rs;
	try {
		rs =
			DBMgr.executeSQL(
				selectClause,
				getDBConnection(new StringBuffer()));
		if (rs.next()) {
			udfsExist = true;
		}
		rs.close();
	} catch (SQLException e) {
		org.eclipse.jface.dialogs.MessageDialog.openError(
			wizard.getShell(),
			SUBuilderPlugin
				.getPlugin()
				.getResourceBundle()
				.getString("MQ_UDF_ERROR_TITLE"),
			e.toString());
		throw e;
	}
	return udfsExist;
}
/**
 *  Build the UDFs.  Build the receive udf before
 *  building the read udf.
 *
 */
private int buildUDFs(MQUDFBuildInfo mqInfo, StringBuffer successMessage, StringBuffer failMessage) {

	// Builds the receive function first and the read function only if the receive step left rc at
	// SUCCESS. The first failure returns ERROR with its text in failMessage, and runBuild then
	// rolls back everything done on the shared connection.
	this.mqInfo = mqInfo;
	int rc = SUCCESS;
	String drop_msg = null;

	// Create/Replace the receive udf
	if (this.mqInfo.isBuildReceiveUDF()) {
		// With deletePrevious set the old function is dropped first; dropUDF returns null both
		// when the drop succeeds and when no such function exists, so only a real drop failure
		// stops the build here.
		if (this.mqInfo.isDeletePrevious()) {
			drop_msg =
				dropUDF(getDBConnection(successMessage), this.mqInfo.getReceiveUdfName(), mqInfo);
			if (drop_msg != null) {
				rc = ERROR;
				Object[] boundArguments = { this.mqInfo.getReceiveUdfName()};
				failMessage.append(
					MessageFormat.format(
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_UDF_VAR_FAIL"),
						boundArguments))
					.append('\n')
					.append('\n')
					.append(
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_ERROR_FOUND"))
					.append('\n')
					.append(drop_msg);
				return rc;
			}
		}
		// setName must come before getDDLBody, which takes the function name from the mqInfo
		// field; passing readMsg false makes the RETURN clause select from DB2MQ.MQRECEIVEALL.
		this.mqInfo.setName(this.mqInfo.getReceiveUdfName());
		StringBuffer udfDDL = getDDLBody(this.mqInfo);
		udfDDL.append(getReturnClause(false, false));
		rc =
			executeDDL(
				this.mqInfo.getReceiveUdfName(),
				udfDDL.toString(),
				successMessage,
				failMessage,
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString("MQ_MSG_UDF_VAR_SUCC"),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString("MQ_MSG_UDF_VAR_FAIL"));
		if (rc == SUCCESS) {
			// Save the udf's comment
			String cmnt = this.mqInfo.getReceiveUdfCmt();
			// The comment statement passes null failure and success patterns and its return code
			// is ignored, so a failed COMMENT ON neither adds a message nor fails the build.
			if (valid(cmnt)) {
				String cmntDDL = getCommentOnUdfDDL(this.mqInfo.getReceiveUdfName(), cmnt);
				executeDDL(
					this.mqInfo.getReceiveUdfName(),
					cmntDDL,
					successMessage,
					null,
					null,
					null);
			}

			// Save the udf specific name in case it is needed later to invoke
			// the udf.
			try {
				// The lookup is by unqualified function name only, and just the first returned row
				// is used; an SQL error here is logged and does not change rc.
				PreparedStatement stmt =
					getDBConnection(successMessage).prepareStatement(
						"SELECT SPECIFICNAME FROM SYSCAT.FUNCTIONS WHERE FUNCNAME = ?");
				stmt.setString(1, this.mqInfo.getReceiveUdfName());
				ResultSet rs = stmt.executeQuery();
				if (rs != null && rs.next()) {
					this.mqInfo.setReceiveUdfSpecificName((String) rs.getObject(1));
				}
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				SUBuilderPlugin
					.getPlugin()
					.writeLog(
						4,
						0,
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_ERROR_FOUND"),
						e);
			}
		}
	}

	// Create/Replace the read udf
	if (rc == SUCCESS) {
		// Reached only when the receive step succeeded or was not requested; passing readMsg true
		// makes the RETURN clause select from DB2MQ.MQREADALL.
		if (this.mqInfo.isBuildReadUDF()) {
			if (this.mqInfo.isDeletePrevious()) {
				drop_msg =
					dropUDF(getDBConnection(successMessage), this.mqInfo.getReadUdfName(), mqInfo);
				if (drop_msg != null) {
					rc = ERROR;
					Object[] boundArguments = { this.mqInfo.getReadUdfName()};
					failMessage.append(
						MessageFormat.format(
							SUBuilderPlugin
								.getPlugin()
								.getResourceBundle()
								.getString("MQ_MSG_UDF_VAR_FAIL"),
							boundArguments))
						.append('\n')
						.append('\n')
						.append(
							SUBuilderPlugin
								.getPlugin()
								.getResourceBundle()
								.getString("MQ_MSG_ERROR_FOUND"))
						.append('\n')
						.append(drop_msg);
					return rc;
				}
			}
			mqInfo.setName(this.mqInfo.getReadUdfName());
			StringBuffer udfDDL = getDDLBody(mqInfo);
			udfDDL.append(getReturnClause(false, true));
			rc =
				executeDDL(
					this.mqInfo.getReadUdfName(),
					udfDDL.toString(),
					successMessage,
					failMessage,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_UDF_VAR_SUCC"),
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_UDF_VAR_FAIL"));
			if (rc == SUCCESS) {
				String udfCmt = mqInfo.getReadUdfCmt();
				if (valid(udfCmt)) {
					String cmntDDL = getCommentOnUdfDDL(mqInfo.getReadUdfName(), udfCmt);
					executeDDL(
						mqInfo.getReadUdfName(),
						cmntDDL,
						successMessage,
						null,
						null,
						null);
				}
				// Save the udf specific name in case it is needed later to invoke
				// the udf.
				try {
					PreparedStatement stmt =
						getDBConnection(successMessage).prepareStatement(
							"SELECT SPECIFICNAME FROM SYSCAT.FUNCTIONS WHERE FUNCNAME = ?");
					stmt.setString(1, this.mqInfo.getReadUdfName());
					ResultSet rs = stmt.executeQuery();
					if (rs.next()) {
						this.mqInfo.setReadUdfSpecificName((String) rs.getObject(1));
					}
					if (stmt != null) {
						stmt.close();
					}
					if (rs != null) {
						rs.close();
					}
				} catch (SQLException e) {
					SUBuilderPlugin
						.getPlugin()
						.writeLog(
							4,
							0,
							SUBuilderPlugin
								.getPlugin()
								.getResourceBundle()
								.getString("MQ_MSG_ERROR_FOUND"),
							e);
				}
			} else {
				// When the read function fails after the receive function was created, the receive
				// function is also reported as failed, in front of the read message, because
				// runBuild will roll back both on the shared connection.
				if (this.mqInfo.isBuildReceiveUDF())
					prepend(
						failMessage,
						this.mqInfo.getReceiveUdfName(),
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_UDF_VAR_FAIL"));
			}
		}

	}
	return rc;
}
/**
 *  Execute the DDL statement
 */
private int executeDDL(
	String object,
	String ddl,
	StringBuffer sbSuccessMessage,
	StringBuffer sbFailureMessage,
	String success_msg,
	String fail_msg) {
	// A null fail_msg suppresses failure text and a null success_msg suppresses success text,
	// which is how the comment statements run quietly. Each pattern receives the object name as
	// its {0} argument, and a new success line is separated from earlier ones by a blank line.
	int rc = SUCCESS;
	try {
		// sbFailureMessage is null for the quiet comment calls; getDBConnection writes to it only
		// when it has to open a new connection, and by then the preceding successful statement has
		// already cached one.
		DBMgr.executeDDL(ddl, getDBConnection(sbFailureMessage));
	} catch (SQLException e) {
		SUBuilderPlugin
			.getPlugin()
			.writeLog(
				4,
				0,
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString("MQ_MSG_ERROR_FOUND"),
				e);
		if (fail_msg != null) {
			sbFailureMessage
				.append(MessageFormat.format(fail_msg, object))
				.append(
					'\n')
				.append(
					'\n')
				.append(
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_ERROR_FOUND"))
				.append(
					'\n');
			sbFailureMessage.append(e.getMessage());
		}
		rc = ERROR;
	}

	if (rc != SUCCESS) {
		return rc;
	}

	if (success_msg != null) {
		if (sbSuccessMessage.length() != 0)
			sbSuccessMessage.append('\n').append('\n');
		sbSuccessMessage.append(MessageFormat.format(success_msg, object));
	}
	return rc;
}
/**
 *  Build the views
 *
 */
private int buildViews(MQUDFBuildInfo mqInfo, StringBuffer successMessage, StringBuffer failMessage) {

	// Creates a view over each function being built that has a view name; rc ends up holding the
	// result of the last view attempted.
	this.mqInfo = mqInfo;
	int rc = SUCCESS;

	// Create/Replace the view
	if (this.mqInfo.isBuildReceiveUDF()) {
		String view = this.mqInfo.getReceiveViewName();
		// A null or empty view name skips the view for this function without counting as a
		// failure.
		if (view != null && !view.equals("")) {

			rc =
				executeDDL(
					view,
					getCreateViewDDL(view, this.mqInfo.getReceiveUdfName()),
					successMessage,
					failMessage,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_VIEW_VAR_SUCC"),
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_VIEW_VAR_FAIL"));
			if (rc == SUCCESS) {
				// Save the view's comment
				String cmnt = this.mqInfo.getReceiveViewComment();
				// The view comment runs quietly like the function comments, so its failure is
				// neither reported nor fatal.
				if (valid(cmnt))
					executeDDL(
						view,
						getCommentOnViewDDL(view, cmnt).toString(),
						successMessage,
						null,
						null,
						null);
			} else {
				// On a receive-view failure the receive function is reported as failed too, ahead
				// of the view's own message, since the rollback will undo it as well.
				prepend(
					failMessage,
					this.mqInfo.getReceiveUdfName(),
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_UDF_VAR_FAIL"));
			}
		}
	}

	// Create/Replace the view
	if (this.mqInfo.isBuildReadUDF()) {
		String view = this.mqInfo.getReadViewName();
		if (view != null && !view.equals("")) {

			rc =
				executeDDL(
					view,
					getCreateViewDDL(view, this.mqInfo.getReadUdfName()),
					successMessage,
					failMessage,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_VIEW_VAR_SUCC"),
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_VIEW_VAR_FAIL"));
			if (rc == SUCCESS) {
				// Save the view's comment
				String cmnt = this.mqInfo.getReadViewComment();
				if (valid(cmnt))
					executeDDL(
						view,
						getCommentOnViewDDL(view, cmnt),
						successMessage,
						null,
						null,
						null);
			} else {
				// Each prepend inserts at the front, so after these three calls the text reads
				// receive function, read function, receive view, and finally the read view's own
				// error message that executeDDL appended earlier.
				if (this.mqInfo.isBuildReceiveUDF()) {
					prepend(
						failMessage,
						this.mqInfo.getReceiveViewName(),
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_UDF_VAR_FAIL"));
				}

				prepend(
					failMessage,
					this.mqInfo.getReadUdfName(),
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_UDF_VAR_FAIL"));
				if (this.mqInfo.isBuildReceiveUDF()) {
					prepend(
						failMessage,
						this.mqInfo.getReceiveUdfName(),
						SUBuilderPlugin
							.getPlugin()
							.getResourceBundle()
							.getString("MQ_MSG_UDF_VAR_FAIL"));
				}
			}
		}
	}
	return rc;
}
/**
 *  Determine if object's name is valid
 */
private boolean valid(String name) {
	// Null, empty and all-blank strings count as invalid, so a comment of three spaces, for
	// example, is never sent to the catalog.
	if (name == null) {
		return false;
	}
	if (name.trim().length() == 0) {
		return false;
	}
	return true;
}
/**
 *  Build a string containing the udf definitions to display at the user interface.
 *  If building both udfs, display the receive udf then display the read udf.
 */
protected String getUdfCreateStmtsForDisplay(MQUDFBuildInfo mqInfo) {
	// Receive DDL comes first and read DDL second, separated by a blank line; a part is left out
	// when its function is not being built, so building neither gives an empty string.
	this.mqInfo = mqInfo;
	StringBuffer ddl = new StringBuffer();

	if (this.mqInfo.isBuildReceiveUDF())
		ddl.append(getReceiveUdfddlForDisplay(this.mqInfo));
	if (this.mqInfo.isBuildReadUDF()) {
		if (ddl.length() != 0)
			ddl.append("\n").append("\n");
		ddl.append(getReadUdfddlForDisplay(this.mqInfo));
	}
	return ddl.toString();
}
/**
 *  Build the DDL, formatted for display, of the udf which will receive
 *  all messages in the MQ queue
 */
protected String getReceiveUdfddlForDisplay(MQUDFBuildInfo mqInfo) {

	this.mqInfo = mqInfo;
	StringBuffer ddl = new StringBuffer();

	// The name is set first because getDDLBodyForDisplay reads the function name from mqInfo.
	this.mqInfo.setName(this.mqInfo.getReceiveUdfName());
	ddl.append(getDDLBodyForDisplay(this.mqInfo));
	ddl.append(getReturnClause(true, false));
	return ddl.toString();
}
/**
 *  Build the DDL, formatted for display, of the udf which will read
 *  all messages in the MQ queue
 */
protected String getReadUdfddlForDisplay(MQUDFBuildInfo mqInfo) {
	this.mqInfo = mqInfo;
	StringBuffer ddl = new StringBuffer();

	// Same steps as the receive variant, except readMsg true makes the RETURN clause read from
	// DB2MQ.MQREADALL.
	mqInfo.setName(this.mqInfo.getReadUdfName());
	if (ddl.length() != 0) {
		ddl.append("\n").append("\n");
	}
	ddl.append(getDDLBodyForDisplay(this.mqInfo));
	ddl.append(getReturnClause(true, true));
	return ddl.toString();
}
/**
 *  Build the DDL of the udf which will receive all messages in the
 *  MQ queue
 */
protected String getReceiveUdfddl(MQUDFBuildInfo mqInfo) {
	this.mqInfo = mqInfo;
	// Produces the same single-line text that buildUDFs executes for the receive function.
	this.mqInfo.setName(this.mqInfo.getReceiveUdfName());
	StringBuffer ddl = new StringBuffer();

	ddl.append(getDDLBody(this.mqInfo)).append(getReturnClause(false, false));
	return ddl.toString();
}
/**
 *  Build the DDL of the udf which will read all messages in the
 *  MQ queue
 */
protected String getReadUdfddl(MQUDFBuildInfo mqInfo) {
	this.mqInfo = mqInfo;
	// Produces the same single-line text that buildUDFs executes for the read function.
	this.mqInfo.setName(this.mqInfo.getReadUdfName());

	StringBuffer ddl = new StringBuffer();
	ddl.append(getDDLBody(this.mqInfo)).append(getReturnClause(false, true));
	return ddl.toString();
}
/**
 *  Create a view against the udf
 */
private String getCreateViewDDL(String view, String udf) {
	// For view myview and function recv the result is CREATE VIEW MYVIEW AS SELECT * FROM TABLE
	// (RECV() ) AS T; both names are uppercased and the function carries no schema qualifier.
	StringBuffer ddl = new StringBuffer();
	ddl.append("CREATE VIEW ");
	ddl.append(view.toUpperCase());
	ddl.append(" AS SELECT * FROM TABLE (");
	ddl.append(udf.toUpperCase());
	ddl.append("() ) AS T");
	return ddl.toString();
}
/**
 *  Build a comment on a view
 */
private String getCommentOnViewDDL(String view, String cmnt) {
	// COMMENT ON TABLE is also used for views here; the view name is uppercased, and a comment
	// such as it's is written as 'it''s'.
	StringBuffer ddl = new StringBuffer();
	ddl.append("COMMENT ON TABLE ");
	ddl.append(view.toUpperCase());
	ddl.append(" IS '");
	// quotes inside the comment are doubled for the SQL string literal
	ddl.append(cmnt.replace("'", "''"));
	ddl.append("'");
	return ddl.toString();
}
/**
 *  Build a comment on a function
 */
private String getCommentOnUdfDDL(String udf, String cmnt) {
	// The function is named without schema or argument list, so recv with comment abc gives
	// COMMENT ON FUNCTION RECV IS 'abc'.
	StringBuffer ddl = new StringBuffer();
	ddl.append("COMMENT ON FUNCTION ");
	ddl.append(udf.toUpperCase());
	ddl.append(" IS '");
	// quotes inside the comment are doubled for the SQL string literal
	ddl.append(cmnt.replace("'", "''"));
	ddl.append("'");
	return ddl.toString();
}
/**
 *  Build the RETURN clause of the udf.
 */
private StringBuffer getReturnClause(boolean forUI, boolean readMsg) {

	// The display form starts RETURN on a new line indented four spaces to match
	// getDDLBodyForDisplay; the executable form keeps the whole statement on one line.
	StringBuffer returnClause = new StringBuffer();
	if (forUI)
		returnClause.append('\n').append("    RETURN ").append(getSelectClause(forUI, readMsg));
	else
		returnClause.append(" RETURN ").append(getSelectClause(forUI, readMsg));
	return returnClause;
}
/**
 *  Creates the body of the MQ UDF.
 */
private StringBuffer getSelectClause(boolean forUI, boolean readMsg) {

	// Generate the select and from clause.
	StringBuffer selectClause = new StringBuffer(500);
	// Builds SELECT items FROM TABLE (MQ function(params)) AS T, where each return-table column is
	// cut out of the message text T.MSG and cast to its declared type. A column description of 0
	// means delimited messages read by ordinal through DB2MQ.GETCOL; any other value means a fixed
	// layout read with SUBSTR at the stored start and length.
	final String BLANK = " ";
	String delimiterChar = null;
	boolean isDelimited = false;
	// Counts data columns only, so a metadata column between two data columns does not shift the
	// ordinal handed to GETCOL.
	int colCount = 1;

	// Save the column delimiter char value
	if(mqInfo.getColumnDesc() == 0)
	{
		// The delimiter is trimmed and then placed between single quotes inside the GETCOL call.
		delimiterChar = mqInfo.getDelimiterChar().trim();
		isDelimited = true;
	} 

	// Add Select Clause
	selectClause.append(" SELECT ");
	Vector rsltSetTab = mqInfo.getReturnTable();
	// Generate the columns; each column taken from the message buffer is
	// converted to its data type
	int maxIndex = rsltSetTab.size();
	for (int i = 0; i < maxIndex; i++) {
		RoutineParameter param = (RoutineParameter)rsltSetTab.elementAt(i);
		String strLen = "" + param.getLength();
		StringBuffer columnInfo = new StringBuffer();

		// Metadata columns are selected by name
		if (param.getMetadata()) {
			// Metadata columns are taken by SQL name straight from the MQ table function's own
			// result instead of being parsed out of T.MSG, and they are never cast.
			if (forUI)
				selectClause.append("\n").append("        ");
			selectClause.append(BLANK).append(param.getSqlName()).append(
				",");
			continue;
		}

		// Build the expression extracting the column from the message
		if (isDelimited) {
			// Example: delimiter ';' and the second data column give DB2MQ.GETCOL(T.MSG,';',2).
			columnInfo.append("DB2MQ.GETCOL(T.MSG,'").append(
				delimiterChar).append(
				"',").append(
				colCount).append(
				")");
			colCount++;
		} else {
			// Example: start position 11 and length 5 give SUBSTR(T.MSG,11,5); the start and
			// length come from the column, not from a running offset.
			columnInfo.append("SUBSTR(T.MSG,").append(
				param.getMqStartPosition()).append(
				",").append(
				param.getMqLength()).append(
				")");
		}
		
		if (forUI)
			selectClause.append("\n").append("        ");
		// String and graphic types are cast with the declared length, so a VARCHAR of length 20
		// from a comma-delimited first column becomes VARCHAR(DB2MQ.GETCOL(T.MSG,',',1),20), with
		// the trailing comma every item carries.
		if (param
			.getDatatype()
			.getSqlTypeName()
			.equalsIgnoreCase(VARCHAR)) {
			selectClause
				.append("VARCHAR(")
				.append(columnInfo)
				.append(
					",")
				.append(
					param.getLength())
				.append(
					"),");
		} else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				CHARACTER)
				|| param.getDatatype().getSqlTypeName().equalsIgnoreCase(CHAR)) {
			selectClause
				.append("CHAR(")
				.append(columnInfo)
				.append(
					",")
				.append(
					param.getLength())
				.append(
					"),");
		} else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(VARGRAPHIC)) {
			selectClause
				.append("VARGRAPHIC(")
				.append(columnInfo)
				.append(
					",")
				.append(
					param.getLength())
				.append(
					"),");
		} else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(GRAPHIC)) {
			selectClause
				.append("GRAPHIC(")
				.append(columnInfo)
				.append(
					",")
				.append(
					param.getLength())
				.append(
					"),");
		} 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(INTEGER)) {
			selectClause
				.append("INT(")
				.append(columnInfo)
				.append(
					"),");
		} 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(SMALLINT)) {
			selectClause
				.append("SMALLINT(")
				.append(columnInfo)
				.append(
					"),");
		} 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(BIGINT)) {
			selectClause
				.append("BIGINT(")
				.append(columnInfo)
				.append(
					"),");
		} 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(DOUBLE)) {
			selectClause
				.append("DOUBLE(")
				.append(columnInfo)
				.append(
					"),");
		} 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(REAL)) {
				// REAL is produced by converting the text to DOUBLE first and then to REAL, e.g.
				// REAL(DOUBLE(SUBSTR(T.MSG,1,8))).
				selectClause
					.append("REAL(")
					.append("DOUBLE(")
					.append(columnInfo)
					.append(
						")),");
		}

		// Explicitly convert date, time and timestamp fields 
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				DATE)) {
			selectClause
				.append("DATE(")
				.append(columnInfo)
				.append("),");
		} else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				TIME)) {
			selectClause
				.append("TIME(")
				.append(columnInfo)
				.append("),");
		} else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				TIMESTAMP)) {
			selectClause
				.append("TIMESTAMP(")
				.append(columnInfo)
				.append(")," );
		}	

		// Explicitly convert lob data types
		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				BLOB)) {
			selectClause
				.append("BLOB(")
				.append(columnInfo)
				.append(")," );
		}

		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				CLOB)) {
			selectClause
				.append("CLOB(")
				.append(columnInfo)
				.append(")," );
		}

		else if (
			param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				DECIMAL)) {
			// DECIMAL uses DEC with precision and scale, so precision 7 and scale 2 over
			// SUBSTR(T.MSG,1,8) give DEC(SUBSTR(T.MSG,1,8),7,2),.
			selectClause
				.append("DEC(")
				.append(
					columnInfo)
				.append(
					",")
				.append(
					param
						.getPrecision())
				.append(
					",")
				.append(
					param
						.getScale())
				.append(
					"),");
		} 
	}

	// Replace the trailing comma with a blank.
	selectClause.setCharAt(selectClause.length() - 1, ' ');

	// Add From Clause
	selectClause.append(" FROM TABLE (");
	// Every item above ends with a comma, so the last character was overwritten with a blank
	// before FROM. readMsg true selects from DB2MQ.MQREADALL and false from DB2MQ.MQRECEIVEALL,
	// followed by the getMQParameters list; the alias T is what the T.MSG references resolve to.
	if (readMsg) {
		selectClause.append("DB2MQ.MQREADALL");
	} else {
		selectClause.append("DB2MQ.MQRECEIVEALL");
	}
	selectClause.append(getMQParameters());
	selectClause.append(") AS T");

	return selectClause;
}
/**
 *  Display sample message to the user
 *
 */
protected void displaySampleMessage(MQUDFBuildInfo mqInfo) {
	// Reads one message through DB2MQ.MQREADALL with a row limit of 1 and shows its text. A
	// non-default source gives MQREADALL('SVC', 'POL',1) for service point svc and policy pol,
	// otherwise MQREADALL(1). A failed query is logged, shown and rolled back; a successful one is
	// committed.
	this.mqInfo = mqInfo;
	String sampleMsg = null;

	if (this.mqInfo != null) {
		ResultSet rs;
		StringBuffer failMessage = new StringBuffer();
		StringBuffer selectClause = new StringBuffer();
		selectClause.append("SELECT T.MSG FROM TABLE (");
		selectClause.append("DB2MQ.MQREADALL");
		selectClause.append("(");
		if (!mqInfo.isDefaultMQSource()) {
			selectClause.append("'").append(mqInfo.getServicePtName().toUpperCase()).append("'");
			String policy = mqInfo.getPolicyName().toUpperCase();
			if (policy != null && policy.length() > 0) {
				selectClause.append(", '").append(policy).append("'");
			}
			selectClause.append(",");
		}
		selectClause.append("1)");
		selectClause.append(" ) as T");
		try {
			rs =DBMgr.executeSQL(selectClause.toString(),getDBConnection(failMessage));
			if (rs.next()) {
				sampleMsg = rs.getString(1);
			}

			rs.close();
		} catch (SQLException x) {
			SUBuilderPlugin
				.getPlugin()
				.writeLog(
					4,
					0,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_MSG_ERROR_FOUND"),
					x);
			org.eclipse.jface.dialogs.MessageDialog.openError(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_UDF_ERROR_TITLE"),
				new StringBuffer()
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_SHOW_SAMPLE_FAIL"))
					.append("\n\n")
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_ERROR_FOUND"))
					.append("\n")
					.append(x.getMessage())
					.toString());

			DBMgr.executeRollback(getDBConnection(failMessage), failMessage);
			return;
		}
		DBMgr.executeCommit(getDBConnection(failMessage), failMessage);

		// An empty result shows the not-found text instead of an empty dialog.
		if (sampleMsg == null) {
			sampleMsg =
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MSG_NOT_FOUND");
		}

		CustomMessageDialog dialog =new CustomMessageDialog(wizard.getShell(), SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MESSAGE_TITLE"),sampleMsg);
		dialog.open();
	}
}
/**
 *  Display sampling data to the user
 *
 */
protected void displaySampleResult(MQUDFBuildInfo mqInfo) {
	// Runs the executable read-variant SELECT, so the sample uses the same column extraction,
	// message source and row limit as the read function, and only the first returned row is shown.
	this.mqInfo = mqInfo;

	if (this.mqInfo != null) {

		// Get the columns of the MQ Message
		Vector columns = wizard.getColumnPage().getTableElements();
		Vector rows = new Vector();

		ResultSet rs;
		int maxIndex = columns.size();
		boolean rowsFound = false;
		ColumnTableElement cte = null;
		StringBuffer failMessage = new StringBuffer();

		// Checking the connection first lets a failed open produce a dialog that includes the
		// reason getDBConnection wrote to failMessage.
		if (getDBConnection(failMessage) == null) {
			org.eclipse.jface.dialogs.MessageDialog.openError(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_UDF_ERROR_TITLE"),
				new StringBuffer()
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_SAMPLE_RESULT_FAIL"))
					.append(
					"\n")
					.append(
					"\n")
					.append(
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_MSG_ERROR_FOUND"))
					.append(
					"\n")
					.append(failMessage.toString())
					.toString());
			return;
		}
		
		try {

			rs =
				DBMgr.executeSQL(
					getSelectClause(false, true).toString(),
					getDBConnection(failMessage));

			if (rs.next()) {
				rowsFound = true;
				for (int j = 0; j < maxIndex; j++) {
					cte =
						new ColumnTableElement(
							(RoutineParameter) columns.elementAt(j));
					cte.addValue(rs.getString(j + 1));
					rows.add(cte);
				}
			}
			rs.close();

		} catch (SQLException x) {
			SUBuilderPlugin
				.getPlugin()
				.writeLog(
					4,
					0,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_MSG_ERROR_FOUND"),
					x);
			org.eclipse.jface.dialogs.MessageDialog.openError(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_UDF_ERROR_TITLE"),
				new StringBuffer()
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_SAMPLE_RESULT_FAIL"))
					.append("\n\n")
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_ERROR_FOUND"))
					.append("\n")
					.append(x.getMessage())
					.toString());
			DBMgr.executeRollback(getDBConnection(failMessage), failMessage);
			return;
		}

		if (!rowsFound) {
			org.eclipse.jface.dialogs.MessageDialog.openInformation(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_RESULT_TITLE"),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MSG_NOT_FOUND"));

		} else {
			CustomMessageDialog dialog =new CustomMessageDialog(wizard.getShell(), SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_RESULT_TITLE"), rows);
			dialog.open();

		}
		// The commit runs on both the rows-found and no-rows paths; only the SQL error path
		// returns early after its rollback.
		DBMgr.executeCommit(getDBConnection(failMessage), failMessage);
	}
}
/**
 *  Read the data and build a common data format, a vector containing
 *  Vectors.  Each inner Vector represents a MQ message column consisting
 * of its name, data type and value.
 *
 */
protected Vector readData(ResultSet rs, MQUDFBuildInfo mqInfo) {

	// Each inner Vector holds the SQL name, type name and string value of one return-table column,
	// taken from the first row only, with column i read from result column i+1. No row gives an
	// empty Vector; an SQL error is logged and shown, and whatever was collected so far is
	// returned.
	this.mqInfo = mqInfo;
	Vector data = new Vector(10);
	Vector rsltSetTab = this.mqInfo.getReturnTable();
	int maxIndex = rsltSetTab.size();
	try {

		// Does a result row exist for the execution of the query
		if (rs.next()) {
			for (int i = 0; i < maxIndex; i++) {
				RoutineParameter param = (RoutineParameter)rsltSetTab.elementAt(i);

				// Get the column's name, data type and value

				Vector oneRow = new Vector(3);
				oneRow.addElement(param.getSqlName());
				oneRow.addElement(param.getDatatype().getSqlTypeName());

				oneRow.addElement(rs.getString(i + 1));
				data.addElement(oneRow);
			}
		}
		rs.close();

	} catch (SQLException x) {
		SUBuilderPlugin
			.getPlugin()
			.writeLog(
				4,
				0,
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MSG_ERROR_FOUND"),
				x);
		org.eclipse.jface.dialogs.MessageDialog.openError(
			wizard.getShell(),
			SUBuilderPlugin
				.getPlugin()
				.getResourceBundle()
				.getString(
				"MQ_UDF_ERROR_TITLE"),
			x.toString());
	}
	return data;
}
/**
 *  Generate the statement reading one message.
 */
private String getReadMsgStmt() {

	// Produces a VALUES DB2MQ.MQREAD call with the same parameter list as the table functions,
	// e.g. VALUES DB2MQ.MQREAD() for the default source without a row limit.
	StringBuffer fromClause = new StringBuffer();
	fromClause.append(" VALUES DB2MQ.MQREAD");

	fromClause.append(getMQParameters());
	return fromClause.toString();
}
/**
 *  Save the column definitions to file for future use.
 */
private void saveColumnDefinitions(MQUDFBuildInfo mqInfo,String fileName, StringBuffer failMessage) {

	// Do we have something to work with?
	if (fileName == null || fileName.equals("")) {
		// A null or empty file name skips saving and leaves the message buffer unchanged.
		return;
	}

	// Save the following in the xml format
	StringBuffer xmlColumns = new StringBuffer();
	// The text is a flat sequence of tags with no single enclosing element, e.g.
	// <MESSAGE_FORMAT>DELIMITED</MESSAGE_FORMAT><DELIMITER>,</DELIMITER><COLUMN_LIST>...</COLUMN_LIST>;
	// the column description 0 again selects the delimited layout.
	boolean isFixed = false;
	this.mqInfo = mqInfo;

	// Document header
	xmlColumns.append("<MESSAGE_FORMAT>");

	// Column delimited?
	if (this.mqInfo.getColumnDesc() == 0) {
		
		xmlColumns
			.append("DELIMITED")
			.append("</MESSAGE_FORMAT>")
			.append("<DELIMITER>")
			.append(this.mqInfo.getDelimiterChar().trim())
			.append("</DELIMITER>");
	} else {
		isFixed = true;
		xmlColumns.append("FIXED").append(
			"</MESSAGE_FORMAT>");
	}
	xmlColumns.append("<COLUMN_LIST>");

	// Column definitions
	Vector columns = wizard.getColumnPage().getTableElements();
	// Columns come from the wizard's column page, not from mqInfo's return table.
	int tabSize = columns.size();
	for (int i = 0; i < tabSize; i++) {
		RoutineParameter param = (RoutineParameter)columns.elementAt(i);

		// Column Information
		xmlColumns.append("<COLUMN> ").append(
			"<NAME>").append(
			param.getSqlName()).append(
			"</NAME>");

		// Data type
		xmlColumns.append("<DATATYPE>").append(
			param.getDatatype().getSqlTypeName()).append(
			"</DATATYPE>");

		// Length
		if (param
			.getDatatype()
			.getSqlTypeName()
			.equalsIgnoreCase("BLOB")
			|| param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				"CHARACTER")
			|| param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				"VARCHAR")
			|| param
				.getDatatype()
				.getSqlTypeName()
				.equalsIgnoreCase("LONG VARCHAR")
			|| param.getDatatype().getSqlTypeName().equalsIgnoreCase(
				"CLOB"))
			xmlColumns
				.append(
					"<LENGTH>")
				.append(
					param.getLength())
				.append(
					"</LENGTH>");

		// Precision and scale are written only for DECIMAL; otherwise a type name ending in
		// uppercase LOB with a non-blank unit gets a MAGNITUDE tag holding that unit.
		if (param
			.getDatatype()
			.getSqlTypeName()
			.equalsIgnoreCase("DECIMAL")) {
			
			xmlColumns.append("<PRECISION>").append(
				param.getPrecision()).append(
				"</PRECISION>");
			xmlColumns.append("<SCALE>").append(
				param.getScale()).append(
				"</SCALE>");
		} 

		else if (
			param.getDatatype().getSqlTypeName().endsWith("LOB")
				&& !(param.getUnit().trim().equals(""))) {
			
			xmlColumns.append("<MAGNITUDE>").append(
				param.getUnit()).append(
				"</MAGNITUDE>");
		}

		// Position and length of field from start of message buffer
		if (isFixed == true) {
			// Start position and data length are written only for the fixed layout, matching the
			// SUBSTR arguments getSelectClause uses.
			xmlColumns.append("<START>").append(
				param.getMqStartPosition()).append(
				"</START>");
			xmlColumns.append("<DATALEN>").append(
				param.getMqLength()).append(
				"</DATALEN>");
		}

		// Is the value automatically generated by THE SYSTEM
		xmlColumns.append("<METADATA>").append(
			"FALSE").append(
			"</METADATA>");

		// Column End 
		xmlColumns.append("</COLUMN>");
	}

	// Document end
	xmlColumns.append("</COLUMN_LIST>");
	// The outcome goes into the caller's buffer, which runBuild passes as its success text, so a
	// failed write appears as a warning line in the information dialog and does not fail the
	// build; the detailed error text in failMsg is not shown.
	StringBuffer failMsg = new StringBuffer();
	Object[] boundArguments = { fileName };
	int rc = writeFile(fileName, xmlColumns.toString(), failMsg);
	if (rc == ERROR) {
		failMessage.append(
			'\n').append(
			'\n').append(
			SUBuilderPlugin
				.getPlugin()
				.getResourceBundle()
				.getString("MQ_UDF_WARNING_TITLE"))
			.append(" - ")
			.append(
				MessageFormat.format(
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString("MQ_MSG_SAVE_COLDEF_FAIL"),
					boundArguments));
	} else if (rc == SUCCESS) {
		failMessage.append(
			'\n').append(
			'\n').append(
			MessageFormat.format(
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString("MQ_MSG_SAVE_COLDEF_SUCC"),
				boundArguments));
	}
}
/**
 *  Create an output file and write the data to the file. 
 *
 */
private int writeFile(String fileName, String msg, StringBuffer failMessage) {
	// Writes msg to the file, replacing earlier contents, then refreshes the workspace folder at
	// the database's document path one level deep so the new file becomes visible. An IOException
	// or CoreException is logged, its message appended and ERROR returned.
	File file = new File(fileName);
	BufferedWriter outWriter = null;
	FileWriter fWriter = null;
	
	// Write to the file
	try {
		fWriter = new FileWriter(file);
		outWriter = new BufferedWriter(fWriter);
		outWriter.write(msg);
		// Closing the BufferedWriter flushes it and closes the underlying FileWriter as well.
		outWriter.close();
	} catch (IOException e) {
		SUBuilderPlugin
			.getPlugin()
			.writeLog(
				4,
				0,
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MSG_ERROR_FOUND"),
				e);
		failMessage.append(e.getMessage());
		return ERROR;
	}
	
	// Refresh the resource
	IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	// The folder is located by joining the workspace root location with the document path of the
	// database chosen on the wizard's database page.
	IResource refresh =
		root.getContainerForLocation(
			new Path(
				root.getLocation().toString()
					+ "/"
					+ (wizard.getDbPage().getRDBDatabase().getDocumentPath())));

	try {
		refresh.refreshLocal(
			IResource.DEPTH_ONE,
			new ProgressMonitorPart(
				wizard.getShell(),
				new GridLayout()));
	} catch (CoreException e) {
		SUBuilderPlugin
			.getPlugin()
			.writeLog(
				4,
				0,
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_MSG_ERROR_FOUND"),
				e);
		failMessage.append(e.getMessage());
		return ERROR;
	}
	return SUCCESS;
}
/**
 *  Generate the parameter list of the MQ table functions
 */
private StringBuffer getMQParameters() {

	// Example: a non-default source with service point svc, policy pol and a limit of 10 gives
	// ('SVC', 'POL',10); the default source with a limit of 10 gives (10); the default source with
	// no limit gives ().
	boolean paramPresent = false;
	StringBuffer parameter = new StringBuffer();
	parameter.append("(");

	// Is a server config and/or policy specified?
	if (!mqInfo.isDefaultMQSource()) {
		paramPresent = true;
		parameter.append("'").append(mqInfo.getServicePtName().toUpperCase()).append("'");
		String policy = mqInfo.getPolicyName().toUpperCase();
		if (policy != null && policy.length() > 0) {
			parameter.append(", '").append(policy).append("'");
		}
	}

	// Is the row return limit specified?
	if (mqInfo.isLimitNumrowsReturned()) {
		if (paramPresent)
			parameter.append(",").append(mqInfo.getNumRowsReturn());
		else
			parameter.append(mqInfo.getNumRowsReturn());
	}
	parameter.append(")");
	return parameter;
}
/**
 *  Connect to the database 
 *
 */
private Connection getDBConnection(StringBuffer failMessage) {
	// The first non-null source wins: the cached field, then the database page's connection, then
	// mqInfo's, and finally the first connection definition of mqInfo's database opened through
	// RDBConnectionAPI. A failed open is logged, written to failMessage and shown in a dialog, and
	// null is returned with the field still empty, so the next call tries again.
	if (connection == null)
		connection = wizard.getDbPage().getConnection();
	if (connection == null)
		connection = mqInfo.getConnection();
	if (connection == null) {
		// Only the first connection definition of the database is tried.
		RDBConnection conn = (RDBConnection)mqInfo.getDatabase().getConnection().iterator().next();

		RDBConnectionAPI rdbPlugin = RDBConnectionAPI.getInstance();
		try {
			rdbPlugin.openConnection(conn);
		} catch (Exception e) {
			SUBuilderPlugin
				.getPlugin()
				.writeLog(
					4,
					0,
					SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_MSG_ERROR_FOUND"),
					e);
			failMessage
				.append(SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString("MQ_DB_FAIL"))
				.append('\n')
				.append('\n')
				.append(e.getMessage());

			org.eclipse.jface.dialogs.MessageDialog.openError(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_UDF_ERROR_TITLE"),
				new StringBuffer()
					.append(SUBuilderPlugin
						.getPlugin()
						.getResourceBundle()
						.getString(
						"MQ_MSG_UDF_VAR_FAIL"))
					.append(
					"\n\n")
					.append(
					failMessage
						.toString())
					.toString());
			return null;
		}
		// The JDBC connection behind the opened definition is cached for all later calls.
		connection = ((RDBConnectionImpl)conn).getSQLConnection();
	}
	return connection;
}
/**
 *  Prepend the message to the String buffer 
 *
 */
private StringBuffer prepend(StringBuffer message, String param, String strWithParam) {
	// A null pattern leaves the buffer untouched; otherwise existing text x becomes the formatted
	// line, a blank line, then x, so later calls end up nearer the front.
	if (strWithParam != null) {
		Object[] boundArguments = { param };
		StringBuffer temp = new StringBuffer();
		temp
			.append(MessageFormat.format(strWithParam, boundArguments))
			.append('\n')
			.append('\n');
		message.insert(0, temp);
	}
	return message;
}
/**
 *
 * Build the UDFs and views then save the column definitions.
 */
protected int runBuild(MQUDFBuildInfo mqInfo) {
	// Each step runs only if the previous ones succeeded: functions, then views when isBuildView
	// is set, then the column file when isSaveColDefinitions is set. A null mqInfo skips
	// everything and returns SUCCESS without a dialog.
	this.mqInfo = mqInfo;
	int rc = SUCCESS;
	StringBuffer successMessage = new StringBuffer();
	StringBuffer failMessage = new StringBuffer();

	if (this.mqInfo != null) {

		// Validate the database connection
		if (getDBConnection(failMessage) == null) {
			// Without a connection nothing is built; when the open failed, getDBConnection has
			// already shown the error dialog.
			return ERROR;
		}

		// Create the UDFs
		rc = buildUDFs(this.mqInfo, successMessage, failMessage);
		if (rc == SUCCESS) {

			// Create views
			if (this.mqInfo.isBuildView()) {
				rc = buildViews(this.mqInfo, successMessage, failMessage);
			}

			// Save the column definitions for future use.
			if (rc == SUCCESS) {
				if (this.mqInfo.isSaveColDefinitions()) {
					saveColumnDefinitions(this.mqInfo,this.mqInfo.getColFormatFilename(),successMessage);
				}
			}

		}

		// Wrap up the build
		if (rc == SUCCESS) {
			// Commit only when every requested step succeeded, otherwise roll back; a failed
			// commit or rollback turns rc into ERROR so the error dialog is shown.
			if (!DBMgr.executeCommit(getDBConnection(failMessage), failMessage))
				rc = ERROR;
		} else {
			if (!DBMgr.executeRollback(getDBConnection(failMessage), failMessage))
				rc = ERROR;
		}
		// Auto-commit is switched off on the shared connection after the commit or rollback,
		// before the closing dialog is chosen from rc.
		DBMgr.executeSetAutoCommit(getDBConnection(failMessage), false);

		// Inform the user of the build sucess or failure
		if (rc == CANCEL) {
			org.eclipse.jface.dialogs.MessageDialog.openWarning(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
					"MQ_UDF_WARNING_TITLE"),
				new StringBuffer()
					.append(
					failMessage.toString())
					.append(
					"\n\n")
					.append(
					successMessage
						.toString())
					.toString());
		} else if (rc == ERROR) {
			org.eclipse.jface.dialogs.MessageDialog.openError(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
						"MQ_UDF_ERROR_TITLE"),
				failMessage.toString());
		} else if (rc == SUCCESS) {
			org.eclipse.jface.dialogs.MessageDialog.openInformation(
				wizard.getShell(),
				SUBuilderPlugin
					.getPlugin()
					.getResourceBundle()
					.getString(
						"MQ_UDF_INFO_TITLE"),
				successMessage.toString());
		}
	}
	return rc;
}
/**
 *  Drop the udf
 */
protected String dropUDF(Connection conn, String function, MQUDFBuildInfo mqInfo) {
	// Issues DROP FUNCTION name() for the parameterless signature. Null is returned when conn is
	// null, when the drop succeeds or when DB2 reports SQLSTATE 42883 (no matching function), so
	// callers treat null as nothing left in the way; any other SQL error returns its message.
	this.mqInfo = mqInfo;

	if (conn != null) {
		StringBuffer dropUDF = new StringBuffer(100);
		dropUDF.append("DROP FUNCTION ").append(function).append(
			"()");
		StringBuffer failMessage = new StringBuffer();
		try {
			DBMgr.executeDDL(dropUDF.toString(), conn);
		} catch (SQLException e) {

			// Was the udf found?
			if (e.getSQLState().trim().equals("42883")) {
				return null;
			} else {
				return e.getMessage();
			}
		}
	}
	return null;
}
/**
 *  Gets the DDL used to build a MQ Series table function for Read Message and Receive Message.
 *  The return clause is appended separately.
 */
protected StringBuffer getDDLBody(MQUDFBuildInfo mqUDFBuildInfo) {

	// Reads schema, name and return table from the mqInfo field, not from its parameter, so the
	// field must hold the build info and setName must already have run. Schema S, name recv and
	// one column ID INTEGER give CREATE FUNCTION S.RECV() RETURNS TABLE  ( ID INTEGER )  LANGUAGE
	// SQL NOT DETERMINISTIC EXTERNAL ACTION READS SQL DATA; only the name is uppercased, and
	// buildUDFs appends the RETURN clause.
	StringBuffer ddl = new StringBuffer();

	// Generate the ddl
	ddl
		.append("CREATE FUNCTION ")
		.append(mqInfo.getSchema())
		.append(".")
		.append(mqInfo.getName().toUpperCase())
		.append("()")
		.append(" RETURNS TABLE ")
		.append(getReturnTableDefinition(false));

	ddl.append(" LANGUAGE SQL");
	ddl.append(" NOT DETERMINISTIC");
	ddl.append(" EXTERNAL ACTION");
	ddl.append(" READS SQL DATA");

	return ddl;
}
/**
 *  Gets the DDL used to build a MQ Series table function for Read Message and Receive Message.
 */
protected StringBuffer getDDLBodyForDisplay(MQUDFBuildInfo mqInfo) {

	// Same clauses as getDDLBody, each on its own line indented four spaces, with the column list
	// wrapped one column per line; unlike getDDLBody it stores its argument in the field first.
	this.mqInfo = mqInfo;

	StringBuffer ddl = new StringBuffer();

	// Generate the ddl
	ddl
		.append("CREATE FUNCTION ")
		.append(mqInfo.getSchema())
		.append(".")
		.append(mqInfo.getName().toUpperCase())
		.append("()")
		.append('\n')
		.append("    RETURNS TABLE ")
		.append(getReturnTableDefinition(true));

	ddl.append('\n').append("    LANGUAGE SQL");
	ddl.append('\n').append("    NOT DETERMINISTIC");
	ddl.append('\n').append("    EXTERNAL ACTION");
	ddl.append('\n').append("    READS SQL DATA");
	return ddl;
}
/**
 *  Generate the return table data definition
 *
 */
private StringBuffer getReturnTableDefinition(boolean forUI) {
	// Every column but the last is followed by the separator and the last by nothing, so an empty
	// return table gives ' (  ) '. Length types get (length) with the unit appended directly, e.g.
	// 2 and M give (2M); types needing precision and scale get (p, s), e.g. (7, 2). For display
	// the separator starts each following column on a new padded line.
	StringBuffer pd = new StringBuffer();

	StringBuffer parmSeperator = new StringBuffer();
	parmSeperator.append(",");
	if (forUI)
		parmSeperator
			.append("\n")
			.append("                          ");

	pd.append(" ( ");

	// Columns of the returned table
	Vector rsltSetTab = mqInfo.getReturnTable();
	int maxIndex = rsltSetTab.size();

	for (int i = 0; i < maxIndex - 1; i++) {
		RoutineParameter param = (RoutineParameter)rsltSetTab.elementAt(i);

		pd.append(param.getSqlName());
		pd.append(" ");
		pd.append(param.getDatatype().getSqlTypeName());

		// Do we look for a length
		if (param.getDatatype().isLengthRequired()) {
			pd.append("(");
			pd.append(param.getLength());

			// Should we look for a magnitude
			if (param.getDatatype().isMagnitudeRequired())
				pd.append(param.getUnit());
			pd.append(")");
		}

		// Are we looking for a precision and scale
		else if (
			param.getDatatype().isPrecisionRequired()
				&& param.getDatatype().isScaleRequired()) {
			pd.append("(");
			pd.append(
				new StringBuffer()
					.append(param.getPrecision())
					.append(", ")
					.append(param.getScale())
					.toString());
			pd.append(")");
		}

		pd.append(parmSeperator);
	}

	// Get the last values
	if (maxIndex != 0) {
		RoutineParameter param = (RoutineParameter)rsltSetTab.elementAt(maxIndex - 1);

		pd.append(param.getSqlName());
		pd.append(" ");
		pd.append(param.getDatatype().getSqlTypeName());

		// Do we look for a length
		if (param.getDatatype().isLengthRequired()) {
			pd.append("(");
			pd.append(param.getLength());

			// Should we look for a magnitude
			if (param.getDatatype().isMagnitudeRequired())
				pd.append(param.getUnit());
			pd.append(")");
		}

		// Are we looking for a precision and scale
		else if (
			param.getDatatype().isPrecisionRequired()
				&& param.getDatatype().isScaleRequired()) {
			pd.append("(");
			pd.append(
				new StringBuffer()
					.append(param.getPrecision())
					.append(", ")
					.append(param.getScale())
					.toString());
			pd.append(")");
		}
	}

	pd.append(" ) ");

	return pd;
}
}
