/*
 * Runs SQL DDL against a JDBC connection. Input comes as an XMI name with a ResourceSet, model
 * objects, file paths, workspace files, a stream, a parser or a command array. The
 * buildStatementList overloads turn each into a list of DobSQLCommand objects: models go through
 * the DDL generator, and text goes through the shared parser. The private doExport runs each
 * command, logs one message per command, then commits and closes according to the commit mode. The
 * parser, the log and the close flag are fields shared by every call, so log entries pile up
 * across runs on one instance. A failed build step logs a FAIL entry and rethrows, and the public
 * overload then returns the log without touching the connection.
 */
package com.ibm.etools.rdbexport;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschemagen.RDBSchemaDDLGenerator;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.DobSQLCommand;
import com.ibm.etools.sqlparse.SqlParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class RDBExporter {

    public static final String copyright = "(c) Copyright Acme Works 2000, 2001, 2002."; //$NON-NLS-1$

	private Collection statements;
	private IProgressMonitor progressMonitor;
	
	private boolean drop = false;

	/**
	 * Shared by every text export on this instance: setParserDomain configures it, and
	 * buildStatementList(String) runs each new DDL string through it.
	 */
	private DOBSQLParser parser = new DOBSQLParser();

	/**
	 * Gathers entries from every run on this instance and is never cleared here, so each returned
	 * log also holds the entries of earlier runs.
	 */
	private RDBExportLog exportLog = new RDBExportLog();
	private RDBExportPreferences options = null ;

	/**
	 * Modes for commit; any other value takes the same path as NO_COMMIT in doExport.
	 */
	public final static int AUTO_COMMIT = 0;
	public final static int COMMIT_ON_SUCCESS = 1;
	public final static int NO_COMMIT = 2;
	private int commit = AUTO_COMMIT;
	/**
	 * When true, doExport closes the connection after committing. doExport clears this flag for
	 * NO_COMMIT and for a failed COMMIT_ON_SUCCESS run, and it stays false for later runs until
	 * setClose is called.
	 */
	private boolean close = true;

	public RDBExporter() {
		// Uses default preferences, which RDBSchemaDDLGenerator receives whenever a model is
		// exported.
		this(new RDBExportPreferences());
	}

	public RDBExporter(RDBExportPreferences options) {
		super();
		this.options = options;
		
	}

	/**
	 * Delegates to getPreferences, so both return the same object.
	 */
	public RDBExportPreferences getPrefernces(){
		return getPreferences();
	}

	public RDBExportPreferences getPreferences(){
		return options;
	}

	public void setDrop(boolean drop) {
		this.drop = drop;
	}
	
	public void setParserDomain(int parserDomain) {
		// A SqlParserException is dropped here, so the caller gets no sign that the domain was
		// refused.
		try {
			parser.setDBDomain(parserDomain);
		}catch (SqlParserException e) {
		}
	}

	public void setCommit(int commit) {
		this.commit = commit;
	}

	public int getCommit() {
		return commit;
	}

	public void setClose(boolean close) {
		this.close = close;
	}

	public boolean getClose() {
		return close;
	}

	public RDBExportLog doExport(String xmiFileName, ResourceSet context, Connection connection) {
		return doExport(xmiFileName, context, connection, null);
	}

	/**
	 * Generates DDL from the XMI document through the ResourceSet, parses it and runs it. If
	 * generation or parsing fails, the returned log holds the FAIL entry that buildStatementList
	 * recorded, and the connection is not used.
	 */
	public RDBExportLog doExport(String xmiFileName, ResourceSet context, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(xmiFileName, context, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(String fileName, Connection connection) {
		return doExport(new String[]{fileName}, connection);
	}

	public RDBExportLog doExport(String[] fileNames, Connection connection) {
		return doExport(fileNames, connection, null);
	}

	/**
	 * Parses the string that RDBExportUtil.getFilesData returns for the paths; a parse failure is
	 * already in exportLog when the catch returns it.
	 */
	public RDBExportLog doExport(String[] fileNames, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(fileNames, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(IFile file, Connection connection) {
		return doExport(new IFile[]{file}, connection);
	}

	public RDBExportLog doExport(IFile[] files, Connection connection) {
		return doExport(files, connection, null);
	}

	public RDBExportLog doExport(IFile[] files, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(files, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(EObject dataObj, Connection connection) {
		return doExport(new EObject[]{dataObj}, connection);
	}

	public RDBExportLog doExport(EObject[] dataObjs, Connection connection) {
		return doExport(dataObjs, connection, null);
	}

	/**
	 * The objects first pass through validateDataObjects, then go through DDL generation and
	 * parsing.
	 */
	public RDBExportLog doExport(EObject[] dataObjs, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(dataObjs, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(InputStream stream, Connection connection) {
		return doExport(stream, connection, null);	
	}

	/**
	 * The stream is read once by buildStatementList and is not closed here.
	 */
	public RDBExportLog doExport(InputStream stream, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(stream, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(DOBSQLParser parser, Connection connection) {
		return doExport(parser, connection, null);	
	}

	/**
	 * Runs the commands the given parser already holds; nothing passes through this exporter's own
	 * parser.
	 */
	public RDBExportLog doExport(DOBSQLParser parser, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		try {
			result = doExport(buildStatementList(parser, monitor), connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	public RDBExportLog doExport(DobSQLCommand[] commands, Connection connection) {
		return doExport(commands, connection, null);	
	}

	/**
	 * Copies the array into a list so the commands run in array order; a null array throws a
	 * NullPointerException before the try block.
	 */
	public RDBExportLog doExport(DobSQLCommand[] commands, Connection connection, IProgressMonitor monitor) {
		RDBExportLog result = null;
		Collection commandList = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			commandList.add(commands[i]);
		}
		try {
			result = doExport(commandList, connection, monitor);
		}catch (Exception e) {
			result = exportLog;
		}
		return result;
	}

	private Collection buildStatementList(String[] fileNames, IProgressMonitor monitor) throws Exception {
		return buildStatementList(RDBExportUtil.getFilesData(fileNames), monitor);
	}

	private Collection buildStatementList(IFile[] files, IProgressMonitor monitor) throws Exception {
		return buildStatementList(RDBExportUtil.getFilesData(files), monitor);
	}

	/**
	 * Renders DDL into an in-memory stream, decodes it with the platform default charset, and
	 * parses it. The task name of any FAIL entry includes the XMI document name.
	 */
	private Collection buildStatementList(String xmiDoc, ResourceSet context, IProgressMonitor monitor) throws Exception {
		Collection statements = new ArrayList();	
		ByteArrayOutputStream os  = new ByteArrayOutputStream();
		RDBSchemaDDLGenerator generator = new RDBSchemaDDLGenerator(options);
		generator.setOutputLocation(os);
		String ddl = "";		 //$NON-NLS-1$
		try {
			generator.generateDDL(xmiDoc, context); 
			ddl = os.toString();
			os.close(); 
			statements = buildStatementList(ddl, monitor);
		}catch (Exception e) {
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Generating from: " + xmiDoc); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			message.setMessage(e.getMessage());
			exportLog.addMessage(message);
			throw e;
		}
		return statements;
	}

	private Collection buildStatementList(EObject[] dataObjects, IProgressMonitor monitor) throws Exception {
		Collection statements = new ArrayList();	
		// May replace the input with tables; see validateDataObjects.
		dataObjects = validateDataObjects(dataObjects);
		EList refObjEList = new BasicEList();
		for(int i=0; i< dataObjects.length;i++){
			refObjEList.add(dataObjects[i]);
		}
		ByteArrayOutputStream os  = new ByteArrayOutputStream();
		RDBSchemaDDLGenerator generator = new RDBSchemaDDLGenerator(options);
		generator.setOutputLocation(os);
		String ddl = ""; //$NON-NLS-1$
		try {
			generator.generateDDL(refObjEList); 
			ddl = os.toString();
			os.close(); 
			statements = buildStatementList(ddl, monitor);
		}catch (Exception e) {
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Reading data from inputstream"); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			message.setMessage(e.getMessage());
			exportLog.addMessage(message);
			throw e;
		}
		return statements;
	}

	private Collection buildStatementList(InputStream stream, IProgressMonitor monitor) throws Exception {
		Collection statements = new ArrayList();	
		try {
			// Reads, in one call, only as many bytes as available() reports, and decodes them with
			// the platform default charset.
			int chunkSize = stream.available();
			byte buf[] = new byte[chunkSize];
	
			stream.read(buf);
			statements = buildStatementList(new String(buf), monitor);
		}catch (IOException ioe) {
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Reading data from inputstream"); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			message.setMessage(ioe.getMessage());
			exportLog.addMessage(message);
			throw ioe;
		}

		return statements;
	}

	/**
	 * Calls runString, loadSQLCommands and listSQLCommands on the shared parser in that order, and
	 * copies the listed commands into a new list.
	 */
	private Collection buildStatementList(String ddl, IProgressMonitor monitor) throws Exception {

		ArrayList statements = new ArrayList();
		try {
			parser.runString(ddl);

			parser.loadSQLCommands();
			statements.addAll(parser.listSQLCommands());
		}catch (SqlParserException sqlpe) {
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Retrieving statements from parser"); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			// Uses the parser's optional text when the exception message is empty, so the log
			// entry still carries a text.
			if(sqlpe.getMessage().length() != 0){
				message.setMessage(sqlpe.getMessage());
			}else{
				message.setMessage(sqlpe.optionalParserText());
			}
			exportLog.addMessage(message);
			throw sqlpe;
		}
		return statements;
	}

	private Collection buildStatementList(DOBSQLParser parser, IProgressMonitor monitor) throws Exception {

		ArrayList statements = new ArrayList();
		try {
			// The parameter hides the parser field here, so the caller's parser supplies the
			// commands.
			statements.addAll(parser.listSQLCommands());
		}catch (SqlParserException sqlpe) {
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Retrieving statements from parser"); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			if(sqlpe.getMessage().length() != 0){
				message.setMessage(sqlpe.getMessage());
			}else{
				message.setMessage(sqlpe.optionalParserText());
			}
			exportLog.addMessage(message);
			throw sqlpe;
		}
		return statements;
	}

	/**
	 * Runs each command on its own Statement, records the outcome, then commits and closes
	 * according to commit and close. It returns the shared exportLog rather than a log for this
	 * run alone.
	 */
	private RDBExportLog doExport(Collection statements, Connection connection, IProgressMonitor monitor) {

		Object[] stmts = statements.toArray();
		String taskPrefix = null;

		// Each statement is worth 10 work units: for 3 statements the task totals 30, and each
		// finished statement reports 10.
		int interval = 10;
		int totalWork = stmts.length * interval;

		if (monitor != null) {
			monitor.setTaskName(""); //$NON-NLS-1$
			monitor.beginTask("", totalWork); //$NON-NLS-1$
		}

		// Loaded once before the loop; this needs the plug-in instance, because getString reads
		// its resource bundle.
		taskPrefix = RDBExportPlugin.getString("RDBExporter.ExportTaskPrefix"); //$NON-NLS-1$

		DobSQLCommand stmt = null;
		for (int stmtIndex = 0; stmtIndex < stmts.length; stmtIndex++) {
			stmt = (DobSQLCommand)stmts[stmtIndex];
			if (monitor != null) {
				monitor.setTaskName(taskPrefix + stmt.getRenderString());
			}

			// The entry starts as PASS with the default success text and is logged before
			// execution. This keeps the log in statement order, one entry per statement, and only
			// an SQLException turns an entry to FAIL.
			RDBExportMessage message = new RDBExportMessage();
			exportLog.addMessage(message);
			message.setTaskName(stmt.getRenderString());
			try {
				// Only SQLException is caught; any other exception leaves the method and skips
				// commit, close and monitor.done.
				Statement statement = connection.createStatement();
				statement.execute(stmt.getCommand());
			}catch (SQLException sqle) {
				message.setStatus(RDBExportMessage.FAIL);
				message.setErrorCode(sqle.getErrorCode());
				message.setMessage(sqle.getMessage());
			}

			if (monitor != null) {
				monitor.worked(interval);
			}
		}

		try {
			// COMMIT_ON_SUCCESS checks the whole log, including build-step entries and earlier
			// runs on this instance, so any entry that is not PASS blocks the commit and leaves
			// the connection open.
			if(commit == AUTO_COMMIT) {
				connection.commit();
			}else if(commit == COMMIT_ON_SUCCESS) {
				if(exportLog.success()) {
					connection.commit();
				}else {
					close = false;
				}
			} else {
				// NO_COMMIT and unknown values leave the connection open, for the caller to finish
				// with commit(Connection) or close(Connection).
				close = false;
			}
			if(close) {
				connection.close();
			}
		}catch (SQLException sqle) {
			// A failed commit skips the close; the failure is logged rather than thrown.
			RDBExportMessage message = new RDBExportMessage();
			message.setTaskName("Commit/close connection"); //$NON-NLS-1$
			message.setStatus(RDBExportMessage.FAIL);
			message.setMessage(sqle.getMessage());
			exportLog.addMessage(message);
		}

		if (monitor != null) {
			monitor.done();
		}

		return exportLog;
	}

	public void commit(Connection connection) throws SQLException {
		// Lets a caller finish a run that left the connection open.
		connection.commit();
	}

	public void close(Connection connection) throws SQLException {
		connection.close();
	}

	/**
	 * Returns the exportLog.
	 * @return RDBExportLog
	 */
	public RDBExportLog getExportLog() {
		return exportLog;
	}
	
	
	/**
	 * Validate対象オブジェクトのList内のデータベース、スキーマをスキーマサポートが無効の
	 * Domainのデータベースがある場合は、そのスキーマは除外し、テーブルにおきかえる。
	 */
	private EObject[] validateDataObjects(EObject[] dataObjects) {
		// Example: for the input [database D whose domain disallows schema export, table T], the
		// result is D's table group only. For the input [table T] alone, the same array comes
		// back.
		ArrayList newList = new ArrayList();
		
		for (int i = 0; i < dataObjects.length; i++) {
			
			
			if(dataObjects[i] instanceof RDBDatabase){
				RDBDatabase database = (RDBDatabase) dataObjects[i];
				if(!database.getDomain().allowExportSchema()){
					newList.addAll(database.getTableGroup());
				}
				
			}else if(dataObjects[i] instanceof RDBSchema){
				RDBSchema schema = (RDBSchema) dataObjects[i];
				if(!schema.getDatabase().getDomain().allowExportSchema()){
					newList.addAll(schema.getTables());
				}
				
			}
			
		}
		
		// The replacement array is returned only when at least one table was collected. A database
		// or schema that disallows schema export but has no tables therefore leaves the whole
		// input unchanged.
		if(!newList.isEmpty()){
			//置き換えリストとする
			dataObjects = new EObject[newList.size()];
			for (int i = 0; i < newList.size(); i++) {
				dataObjects[i] = (EObject)newList.get(i);
			}
			return dataObjects;
		}
		
		return dataObjects;
	}
}
