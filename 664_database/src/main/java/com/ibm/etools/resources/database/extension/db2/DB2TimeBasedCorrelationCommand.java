/*
 * Creates time-based correlations of Common Base Events in a DB2 database and answers queries over
 * them. execute sends count queries to SimpleSearchCommand; a query without output elements
 * creates a correlation container, its per-agent time offsets in Correlation_Params and adjusted
 * times in Correlation_Temp, then groups events whose adjusted creation times are equal into
 * CorrelationEntry and CorrelationEntry_Value rows. Those rows are written either as batched
 * multi-row INSERT statements or as CSV files loaded through SYSPROC.DB2LOAD. Queries with one or
 * two output elements become SELECT text built by anonymous SimpleSearchQueryStatement subclasses
 * and come back as IndirectedList results, while the container id is cached in a field and entry
 * ids advance inside blocks taken from Id_Table by allocID.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.cbe.CBEPackage;
import org.eclipse.hyades.models.hierarchy.HierarchyPackage;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.models.hierarchy.extensions.ExtensionsFactory;
import org.eclipse.hyades.models.hierarchy.extensions.QueryResult;
import org.eclipse.hyades.models.hierarchy.extensions.ResultEntry;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleOperand;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.models.hierarchy.util.IntList;
import org.eclipse.hyades.models.hierarchy.util.ModelDebugger;
import org.eclipse.hyades.models.hierarchy.util.PerfUtil;
import org.eclipse.hyades.models.hierarchy.util.internal.IntListImpl;
import org.eclipse.hyades.resources.database.internal.DBCollectedExceptions;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.DBCommandFactory;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.DBHyadesResourceExtension;
import org.eclipse.hyades.resources.database.internal.impl.IndirectedList;
import org.eclipse.hyades.resources.database.internal.impl.SQLStatement;
import org.eclipse.hyades.resources.database.internal.impl.SimpleSearchCommand;
import org.eclipse.hyades.resources.database.internal.impl.SimpleSearchQueryStatement;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

/**
 * The counters, statement buffers, entry id and cached container id are set by the methods below
 * and are not reset by execute, so they carry over between calls on one instance.
 */
public class DB2TimeBasedCorrelationCommand extends DBCommand {
	protected CorrelationQuery query;
	protected ResourceSet resourceSet;
	protected WeakObjectCache cache;
	protected java.util.Collection notLoadedClasses;
	/**
	 * Number of finished multi-row INSERT strings held before a batch runs; with 10000 rows per
	 * string, one batch carries up to 1,000,000 rows.
	 */
	protected static final int STMT_BUFFER_SIZE = 100;
	/**
	 * Complete INSERT strings for CorrelationEntry and CorrelationEntry_Value, queued until
	 * executeInsertIntoCorrelationEntry or executeInsertIntoCorrelationEntry_Value sends them as
	 * one JDBC batch.
	 */
	protected List insertIntoCorrelationEntry = new ArrayList(STMT_BUFFER_SIZE);
	protected List insertIntoCorrelationEntry_Values = new ArrayList(STMT_BUFFER_SIZE);
	/**
	 * 64 KiB buffer for the CSV streams and the import script.
	 */
	public static final int FILE_BUFFER_SIZE = 64 * 1024;
	public static String ENCODING = "UTF8";
	/**
	 * Byte forms of the CSV pieces written by addToCSV and the write helpers; getBytes uses the
	 * platform default charset.
	 */
	protected static final byte[] NEWLINE = "\n".getBytes();
	protected byte[] QUOTES = "\"".getBytes();
	protected byte[] DELIMITER = ",".getBytes();
	/**
	 * Opened by createAndLoadCorrelationEntries and written by addToCSV, so they must be open
	 * before createCorrelationEntries(false) runs and closed before the files are loaded.
	 */
	protected OutputStream entriesOutputStream = null;
	protected OutputStream entry_ValuesOutputStream = null;
	/**
	 * Shared timer; each setMessageAndStart below is paired with a stopAndPrintStatus.
	 */
	protected PerfUtil p = PerfUtil.createInstance("DB2TimeBasedCorrelationCommand.execute()",
			false);

	/**
	 * Keys looked up in helper.getProperties() to find the database user, its location and its
	 * store type.
	 */
	public static final String LARGE_RESOURCE_SUPPORT_USERNAME = "user";
	public static final String LARGE_RESOURCE_SUPPORT_LOCATION = "location";
	public static final String LARGE_RESOURCE_SUPPORT_CURRENT_DBTYPE = "largeResourceSupportStoreType";

	/**
	 * Multi-row INSERT text being built for CorrelationEntry and CorrelationEntry_Value; every row
	 * is followed by a comma, and the close methods strip the last one.
	 */
	private StringBuffer entries = new StringBuffer();
	private StringBuffer entry_Values = new StringBuffer();
	/**
	 * Last id given to a CorrelationEntry row; it starts at the value allocID read and is
	 * pre-incremented for each new row.
	 */
	private int globalEntriesId = 0;
	/**
	 * -1 means not yet known, which makes getCorrelationContainerID look the id up by the
	 * container URI.
	 */
	private int correlationContainerID = -1;
	/**
	 * When true, Correlation_Temp is filled through a DB2LOAD cursor in execute and
	 * createCorrelation leaves out its own INSERT ... SELECT.
	 */
	protected boolean db2LoadProcExists = false;
	protected boolean db2AdminProcExists = false;
	/**
	 * Rows in the current entries statement (SQL path) or in the current id block (CSV path);
	 * reaching 10000 starts a new statement or block.
	 */
	private int nrOfEntries = 0;
	private int nrOfEntry_Values = 0;
	/**
	 * Finished statements queued in the two lists; reaching STMT_BUFFER_SIZE runs the batch and
	 * clears the list.
	 */
	private int nrOfEntryStmts = 0;
	private int nrOfEntry_ValueStmts = 0;
	private int db2TimeCorrelation = 0;
	/**
	 * Opened only in debug mode; logStatements writes to it when it is not null and
	 * createCorrelationEntries closes it.
	 */
	private FileWriter out = null;

	/**
	 * Constructor for DB2TimeBasedCorrelationCommand.
	 */
	public DB2TimeBasedCorrelationCommand(JDBCHelper helper, DBMap map, CorrelationQuery query,
			ResourceSet targetResourceSet, WeakObjectCache cache, Collection notLoadedClasses) {
		// cache and notLoadedClasses are only passed on to SimpleSearchCommand and IndirectedList.
		super(helper, map);
		this.query = query;
		this.resourceSet = targetResourceSet;
		this.cache = cache;
		this.notLoadedClasses = notLoadedClasses;
	}

	/*
	 * @see DBCommand#execute()
	 */
	public Object execute() throws Exception {
		// The platform debug option wins over the system property; a value that does not parse is
		// printed and the field keeps 0.
		String value = ModelDebugger.INSTANCE
				.getPlatformDebugOption("com.ibm.etools.ac.resources.database/db2TimeCorrelation");
		if (value != null) {
			try {
				db2TimeCorrelation = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (System.getProperty("db2TimeCorrelation") != null) {
			try {
				db2TimeCorrelation = Integer.parseInt(System.getProperty("db2TimeCorrelation"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// In debug mode every batched statement is also logged to a temporary file that the JVM
		// deletes on exit.
		if (ModelDebugger.INSTANCE.debug) {
			File file = File.createTempFile("correlationStmts.sql", "");
			file.deleteOnExit();
			out = new FileWriter(file);
		}
		// The remainder of this method is rather complicated, use
		// another implementation of execute() if asked for a count
		// instead.
		if (query.isCount()) return new SimpleSearchCommand(helper, dbMap, query, resourceSet,
				cache, notLoadedClasses).execute();

		// In the creation branch this result is returned with no result entries; only query
		// branches add entries to it.
		QueryResult queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
		queryResult.setQuery(query);

		// no output elements: create the correlation for this container
		if (query.getOutputElements().size() == 0) {
			String s;
			// Both probes must run before createCorrelation, which reads db2LoadProcExists to
			// decide on the Correlation_Temp insert; db2AdminProcExists is read later by
			// updateStatistics after each load.
			db2LoadProcExists = db2LoadProcExists();
			db2AdminProcExists = db2AdminProcExists();
			// createCorrelation also sets correlationContainerID to the largest database id, so
			// every later getCorrelationContainerID call returns that value instead of a URI
			// lookup.
			List sts = createCorrelation();
			// Advances Id_Table by 10000; the returned start id is not kept here.
			allocID();
			try {
				// Order matters: the sequence restart, RESOURCE_TABLE and container rows come
				// first, and Correlation_Params must exist before the Correlation_Temp select that
				// joins on it.
				for (Iterator iter = sts.iterator(); iter.hasNext();) {
					s = (String) iter.next();
					p.setMessageAndStart(new StringBuffer(
							"DB2TimeBasedCorrelationCommand.execute() 1 statement=").append(s)
							.toString());
					// Execute the statement
					helper.executeUpdateStatement(s);
					p.stopAndPrintStatus();
				}

				if (db2LoadProcExists) {
					// Selects the same rows as the INSERT ... SELECT in createCorrelation
					// (container id, event id, creationTime plus the agent's deltaTime, agent
					// index), but DB2LOAD moves them into Correlation_Temp through this cursor.
					String cursorStatement = new StringBuffer("DECLARE CT_CURSOR CURSOR FOR ")
							.append("SELECT ").append(getCorrelationContainerID()).append(",id, ")
							.append("creationTime+B.deltaTime,B.agentIndex AS ct ").append(
									"FROM CBECommonBaseEvent AS A, Correlation_Params AS B ").append(
									"WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(
									getCorrelationContainerID()).toString();
					String loadStatement = "LOAD FROM CT_CURSOR OF CURSOR INSERT INTO Correlation_Temp";
					p
							.setMessageAndStart(new StringBuffer(
									"DB2TimeBasedCorrelationCommand.execute() 1 statement=").append(
									loadStatement).toString());
					callStoredProcedure(cursorStatement, loadStatement, "Correlation_Temp");
					p.stopAndPrintStatus();
				}
				// With no location property no correlation entries are built at all; only the
				// Correlation_Temp clean-up below runs.
				String dbLocation = (String) helper.getProperties().get(LARGE_RESOURCE_SUPPORT_LOCATION);

				if (dbLocation != null) {
					// if the DB is local: load the temp csv files into the
					// central DB
					if (isLocalDB(dbLocation)) {
						p
								.setMessageAndStart("DB2TimeBasedCorrelationCommand.execute() 1 statement=createAndLoadCorrelationEntries()");
						createAndLoadCorrelationEntries();
						p.stopAndPrintStatus();
					} else {
						//create the correlation entries using SQL statements
						p.setMessageAndStart("DB2TimeBasedCorrelationCommand.execute() 1 statement=createCorrelationEntries()");
						createCorrelationEntries(true);
						p.stopAndPrintStatus();
					}
				}

				// Removes only this container's rows from Correlation_Temp, leaving rows of other
				// containers in place.
				String deleteSQL = new StringBuffer("DELETE FROM ").append("Correlation_Temp ")
						.append("WHERE correlationContainer=").append(getCorrelationContainerID())
						.toString();

				Statement stmt = helper.getConnection().createStatement();
				p.setMessageAndStart(new StringBuffer(
						"DB2TimeBasedCorrelationCommand.execute() 1 statement=").append(deleteSQL)
						.toString());

				// clean up
				stmt.execute(deleteSQL);
				p.stopAndPrintStatus();
				helper.commitTransaction();
				return queryResult;
			} catch (Exception e) {
				// Rollback covers only work since the last commit;
				// executeInsertIntoCorrelationEntry and executeInsertIntoCorrelationEntry_Value
				// commit on their own during the SQL entry path.
				helper.rollbackTransaction();
				// Just rethow.
				throw e;
			}
		}

		// One output element of type CBECommonBaseEvent asks for correlated events; two elements
		// whose first feature is CorrelationEntry_Value or CorrelationEntry_Key ask for inbound or
		// outbound pairs. In the pair cases the operands are rewritten to plain CBECommonBaseEvent
		// types only after the SQL text is built, so the text reflects the original features.
		String s;
		if (query.getOutputElements().size() == 1
				&& ((SimpleOperand) query.getOutputElements().get(0)).getType() == CBEPackage.eINSTANCE
						.getCBECommonBaseEvent())
			// Normal query where a list of correlated events on output must be
			// returned
			s = getCorrelatedCBECommonBaseEventsNew();
		else if (query.getOutputElements().size() == 2
				&& ((SimpleOperand) query.getOutputElements().get(0)).getFeature() == HierarchyPackage.eINSTANCE
						.getCorrelationEntry_Value()) {
			// All correlation entries that have a given event as target
			s = getInboundCorrelationEntries();
			((SimpleOperand) (query.getOutputElements().get(0)))
					.setType(CBEPackage.eINSTANCE.getCBECommonBaseEvent());
			((SimpleOperand) (query.getOutputElements().get(0))).setFeature(null);
			((SimpleOperand) (query.getOutputElements().get(1)))
					.setType(CBEPackage.eINSTANCE.getCBECommonBaseEvent());
			((SimpleOperand) (query.getOutputElements().get(1))).setFeature(null);
		} else if (query.getOutputElements().size() == 2
				&& ((SimpleOperand) query.getOutputElements().get(0)).getFeature() == HierarchyPackage.eINSTANCE
						.getCorrelationEntry_Key()) {
			// All correlation entries that have a given event as source
			s = getOutboundCorrelationEntries();
			((SimpleOperand) (query.getOutputElements().get(0)))
					.setType(CBEPackage.eINSTANCE.getCBECommonBaseEvent());
			((SimpleOperand) (query.getOutputElements().get(0))).setFeature(null);
			((SimpleOperand) (query.getOutputElements().get(1)))
					.setType(CBEPackage.eINSTANCE.getCBECommonBaseEvent());
			((SimpleOperand) (query.getOutputElements().get(1))).setFeature(null);
		} else
			throw new IllegalArgumentException(new StringBuffer(
					"Illegal arguments in query ").append(query).toString());
		// Scroll-insensitive and read-only, so IndirectedList can position anywhere in the rows.
		Statement st = helper.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
		p.setMessageAndStart(new StringBuffer("DB2TimeBasedCorrelationCommand.execute() 2 statement=")
				.append(s).toString());
		helper.executeQuery(st, s);
		p.stopAndPrintStatus();
		ResultSet rs = st.getResultSet();
		// Each output element becomes one ResultEntry whose IndirectedList reads column i of the
		// same ResultSet; for an inbound pair column 0 is the target event and column 1 the
		// source.
		for (int i = 0; i < query.getOutputElements().size(); ++i) {
			Object o;
			if (query.isCount()) {
				o = new BasicEList();
				rs.absolute(1);
				Integer id = new Integer(rs.getInt(i + 1));
				((EList) o).add(id);
			} else
				o = new IndirectedList(helper, dbMap, cache, query, s, resourceSet, notLoadedClasses,
						rs, i);
			ResultEntry resultEntry = ExtensionsFactory.eINSTANCE.createResultEntry();
			resultEntry.setValue(o);
			queryResult.getResultEntries().add(resultEntry);
		}
		return queryResult;
	}

	/**
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	protected void createAndLoadCorrelationEntries() throws IOException, FileNotFoundException,
			SQLException {

		//create folder for the CSV files
		String dbType = (String) helper.getProperties().get(LARGE_RESOURCE_SUPPORT_CURRENT_DBTYPE);
		// The store type, location and user form a directory suffix; for example "DB2",
		// "localhost:50000" and "u" give "DB2_localhost_50000_u" after colons and slashes become
		// underscores.
		String dbLocation = (String) helper.getProperties().get(LARGE_RESOURCE_SUPPORT_LOCATION);
		String dbUsername = (String) helper.getProperties().get(LARGE_RESOURCE_SUPPORT_USERNAME);
		String postFix = new StringBuffer(String.valueOf(dbType)).append('_').append(dbLocation)
				.append('_').append(dbUsername).toString().replace(':', '_').replace('/', '_')
				.replace('\\', '_');
		// createTempFile only yields a unique name; the file is deleted and recreated as a
		// directory, and deleteOnExit removes that directory at exit only if it is empty then.
		File dir = File.createTempFile(new StringBuffer("CSVfiles_").append(postFix).append("-")
				.toString(), "");
		dir.delete();
		dir.mkdirs();
		dir.deleteOnExit();
		String dirPrefix = new StringBuffer(String.valueOf(dir.getAbsolutePath())).append(
				File.separator).toString();

		//create temp files
		File entriesOutputFile = new File(new StringBuffer(String.valueOf(dir.getAbsolutePath()))
				.append(File.separator).append("CORRELATIONENTRY").append(".CSV").toString());
		File entry_ValuesOutputFile = new File(new StringBuffer(String.valueOf(dir.getAbsolutePath()))
				.append(File.separator).append("CORRELATIONENTRY_VALUE").append(".CSV").toString());

		// Stored in fields so addToCSV can reach them during createCorrelationEntries(false).
		entriesOutputStream = new BufferedOutputStream(new FileOutputStream(entriesOutputFile),
				FILE_BUFFER_SIZE);
		entry_ValuesOutputStream = new BufferedOutputStream(new FileOutputStream(
				entry_ValuesOutputFile), FILE_BUFFER_SIZE);

		//create a new file to save the commands to import the CSV files into the central DB 
		String importScriptFileName = new StringBuffer(String.valueOf(dirPrefix)).append(
				File.separator).append("importCorrelationCSVsInto").append(dbType.replace('/', '_'))
				.append(".sql").toString();

		// The script lists the same LOAD commands run below so the CSV files can be imported again
		// into another database.
		File importScriptFile = new File(importScriptFileName);
		OutputStream importScriptOutputStream = new BufferedOutputStream(new FileOutputStream(
				importScriptFileName), FILE_BUFFER_SIZE);

		//create DB2 commands to be written to the import script
		//, i.e. to be called to import CSV files into the central DB
		String loadEntriesCommand = new StringBuffer("LOAD FROM \"").append(dirPrefix).append(
				"CORRELATIONENTRY").append(".CSV").append(
				"\" OF DEL MODIFIED BY DELPRIORITYCHAR INSERT INTO ").append(
				dbUsername.toUpperCase()).append(".CorrelationEntry (P_P, ID, ").append(
				"CORRELATIONCONTAINER, ").append("KEY").append(")").toString();
		String loadEntry_ValuesComand = new StringBuffer("LOAD FROM \"").append(dirPrefix).append(
				"CORRELATIONENTRY_VALUE").append(".CSV").append(
				"\" OF DEL MODIFIED BY DELPRIORITYCHAR INSERT INTO ").append(
				dbUsername.toUpperCase()).append(".CorrelationEntry_Value (Source_Id,").append(
				"Target_Id").append(")").toString();

		//get the entries and insert them into the CORRELATIONENTRY and CORRELATIONENTRY_VALUE tables

		//connect to the local DB and execute the statements
		Statement stmt = helper.getConnection().createStatement();

		// Same INSERT ... SELECT as createCorrelation issues when DB2LOAD is absent, filling
		// Correlation_Temp for this container.
		String insertSQL = new StringBuffer("INSERT INTO ").append("Correlation_Temp ").append(
				"SELECT ").append(getCorrelationContainerID()).append(",id, ").append(
				"creationTime+B.deltaTime,B.agentIndex AS ct ").append(
				"FROM CBECommonBaseEvent AS A, Correlation_Params AS B ").append(
				"WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(
				getCorrelationContainerID()).toString();

		stmt.execute(insertSQL);
		createCorrelationEntries(false);
		// Closing flushes the 64 KiB buffers, which must happen before DB2LOAD reads the files.
		entriesOutputStream.close();
		entry_ValuesOutputStream.close();

		//execute import commands on the local DB
		callStoredProcedure("", loadEntriesCommand, "CorrelationEntry");
		callStoredProcedure("", loadEntry_ValuesComand, "CorrelationEntry_value");

		//write import commands to the import script
		importScriptOutputStream.write(loadEntriesCommand.getBytes());
		importScriptOutputStream.write(';');
		importScriptOutputStream.write(NEWLINE);
		importScriptOutputStream.write(loadEntry_ValuesComand.getBytes());
		importScriptOutputStream.write(';');

		importScriptOutputStream.close();

		// The CSV files and the script are kept unless the debugDeleteCSVFiles flag is set.
		if (ModelDebugger.INSTANCE.debugDeleteCSVFiles) {
			entriesOutputFile.delete();
			entry_ValuesOutputFile.delete();
			importScriptFile.delete();
		}
	}

	/**
	 * Unions the outbound rows (key event as cbe_id) and the inbound rows (target event as
	 * cbe_id); DISTINCT keeps one row per event and adjusted time, and the result is sorted by
	 * that time.
	 */
	protected String getCorrelatedCBECommonBaseEventsNew() throws Exception {
		StringBuffer correlatedEvents = new StringBuffer();

		correlatedEvents.append("SELECT DISTINCT CBE.cbe_id, CBE.ct FROM (");
		correlatedEvents.append(getOutboundCorrelatedEventsHelper());
		correlatedEvents.append(" UNION ");
		correlatedEvents.append(getInboundCorrelatedEventsHelper());
		correlatedEvents.append(") AS CBE ").append(getSearchCriteria()).append(" ORDER BY CBE.ct");

		return correlatedEvents.toString();
	}

	/**
	 * Only the first sub-query is used; with no sub-query, or a null first entry, no extra filter
	 * is added.
	 */
	private String getSearchCriteria() {
		if (query.getSubQuery().isEmpty()) return "";
		SimpleSearchQuery simpleSearchQuery = (SimpleSearchQuery) query.getSubQuery().get(0);
		if (simpleSearchQuery == null) return "";

		SimpleSearchQueryStatement queryStatement = new SimpleSearchQueryStatement(helper, dbMap,
				simpleSearchQuery) {
			// Clears first before delegating, as the other overrides in this class do after their
			// own WHERE text.
			protected void processWhereExpressions() {
				first = false;
				super.processWhereExpressions();
			}

			// Builds only the WHERE part of the sub-query through createWhereClause(0) and keeps
			// it in statement, so a second call returns the same text.
			public String getStatement() {
				if (statement.length() > 0) return statement.toString();
				createWhereClause(0);
				return statement.toString();
			}
		};

		// Joins the CBECommonBaseEvent table to the derived CBE table on the event id, followed by
		// the sub-query's conditions.
		return new StringBuffer(", ").append(addQuotes("CBECommonBaseEvent")).append(" WHERE CBE.cbe_id=").append(
				addQuotes("CBECommonBaseEvent")).append(".").append(addQuotes("id")).append(" ").append(
				queryStatement.getStatement()).toString();

	}

	protected String getCorrelatedCBECommonBaseEvents() {
		SQLStatement st = new SimpleSearchQueryStatement(helper, dbMap, query) {
			protected void processOutputElementsInSelectFrom() {
				statement.append("SELECT DISTINCT ").append(
						"CBECommonBaseEvent.id, CBECommonBaseEvent.creationTime+P.deltaTime AS ct");
				first = false;
				all = false;
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(0)));
				super.processOutputElementsInSelectFrom();
			}

			protected void processFromSet() {
				statement.append(" FROM ").append(
						"CBECommonBaseEvent,CorrelationEntry AS K,CorrelationEntry_value AS V, "
								+ "Correlation_Params AS P");
				processedAlready.add("CBECommonBaseEvent");
				first = false;
				super.processFromSet();
			}

			protected void processWhereExpressions() {
				statement.append(new StringBuffer(" WHERE K.correlationContainer=").append(
						getCorrelationContainerID()).append(" AND K.id = V.Source_Id AND ").append(
						"(CBECommonBaseEvent.id = K.key OR ").append(
						"CBECommonBaseEvent.id = V.Target_Id ) AND ").append(
						"CBECommonBaseEvent.p_p=P.agentPath AND P.correlationContainer=").append(
						getCorrelationContainerID()).toString());
				first = false;
				super.processWhereExpressions();
			}

			protected void processOrderByExpressionsInOrderByClause() {
				statement.append(" ORDER BY ct");
				first = false;
				super.processOrderByExpressionsInOrderByClause();
			}

			protected void appendWhereClauseForSources() {
			}
		};
		return st.getStatement();
	}

	/**
	 * Lazy lookup by the container URI when the field is still -1; a failure is rethrown wrapped
	 * in DBCollectedExceptions, which must be unchecked since this method declares no exceptions.
	 */
	public int getCorrelationContainerID() {
		if (correlationContainerID == -1) { // get the ID from the metadata table
			DBCommand command = DBCommandFactory.INSTANCE.createGetIdByURICommand(helper, dbMap, query
					.getCorrelationContainerURI());
			try {
				correlationContainerID = ((Integer) command.execute()).intValue();
			} catch (Exception e) {
				throw new DBCollectedExceptions(e);
			}
		}
		return correlationContainerID;
	}

	/**
	 * Returns source/target pairs as target id (C2) then key id (C1); time offsets come from the
	 * target's agent, and rows are ordered by the target's adjusted creation time.
	 */
	protected String getInboundCorrelationEntries() {
		SQLStatement st = new SimpleSearchQueryStatement(helper, dbMap, query) {
			protected void processOutputElementsInSelectFrom() {
				statement.append("SELECT C2.id,C1.id");
				first = false;
				all = false;
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(0)));
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(1)));
				super.processOutputElementsInSelectFrom();
			}

			protected void processFromSet() {
				statement.append(" FROM ").append(
						"CBECommonBaseEvent AS C1,CBECommonBaseEvent AS C2,CorrelationEntry AS K,"
								+ "CorrelationEntry_value AS V, Correlation_Params AS P");
				processedAlready.add("CBECommonBaseEvent");

				first = false;
				super.processFromSet();
			}

			protected void processWhereExpressions() {
				statement.append(new StringBuffer(" WHERE K.correlationContainer=").append(
						getCorrelationContainerID()).append(" AND K.id = V.Source_Id AND ").append(
						"C1.id = K.key AND ").append("C2.id = V.Target_Id AND ").append(
						"P.correlationContainer=").append(getCorrelationContainerID()).append(
						" AND C2.p_p=P.agentPath").toString());
				first = false;
				// The base class's filter expressions are replaced by
				// DBHyadesResourceExtension.addDualFilterExpression on the same statement buffer.
				DBHyadesResourceExtension.addDualFilterExpression(this, statement);
			}

			// Maps an operand to a column: a feature to its value column, otherwise a type to its
			// primary key, otherwise an empty name; each mapped feature or type is recorded in
			// processedAlready.
			protected String addOperandName(SimpleOperand oe) {
				String columnName = "";
				if (oe.getFeature() != null) {
					processedAlready.add(oe.getFeature());
					DBMap.AttributeData data = (DBMap.AttributeData) dbMap.getDBRepresentation(oe
							.getFeature());
					columnName = data.getValueColumn().getName();
				} else if (oe.getType() != null) {
					processedAlready.add(oe.getType());
					columnName = dbMap.getClassMetadata(oe.getType()).getPrimaryKey().getName();
				}
				return columnName;
			}

			protected void processOrderByExpressionsInOrderByClause() {
				statement.append(" ORDER BY ").append("C2.creationTime+P.deltaTime");
				first = false;
				super.processOrderByExpressionsInOrderByClause();
			}

			// Overridden to append nothing.
			protected void appendWhereClauseForSources() {
			}
		};
		return st.getStatement();
	}

	/**
	 * Same join as the inbound query, but it returns key id (C1) then target id (C2), takes
	 * offsets from the key event's agent and orders by the key event's adjusted time.
	 */
	protected String getOutboundCorrelationEntries() {
		SQLStatement st = new SimpleSearchQueryStatement(helper, dbMap, query) {
			protected void processOutputElementsInSelectFrom() {
				statement.append("SELECT C1.id,C2.id");
				first = false;
				all = false;
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(0)));
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(1)));
				super.processOutputElementsInSelectFrom();
			}

			protected void processFromSet() {
				statement.append(" FROM ").append(
						"CBECommonBaseEvent AS C1,CBECommonBaseEvent AS C2,CorrelationEntry AS K,"
								+ "CorrelationEntry_value AS V, Correlation_Params AS P");
				processedAlready.add("CBECommonBaseEvent");
				first = false;
				super.processFromSet();
			}

			protected void processWhereExpressions() {
				statement.append(new StringBuffer(" WHERE K.correlationContainer=").append(
						getCorrelationContainerID()).append(" AND K.id = V.Source_Id AND ").append(
						"C1.id = K.key AND ").append("C2.id = V.Target_Id AND ").append(
						"P.correlationContainer=").append(getCorrelationContainerID()).append(
						" AND C1.p_p=P.agentPath").toString());
				first = false;
				DBHyadesResourceExtension.addDualFilterExpression(this, statement);
			}

			protected String addOperandName(SimpleOperand oe) {
				String columnName = "";
				if (oe.getFeature() != null) {
					processedAlready.add(oe.getFeature());
					DBMap.AttributeData data = (DBMap.AttributeData) dbMap.getDBRepresentation(oe
							.getFeature());
					columnName = data.getValueColumn().getName();
				} else if (oe.getType() != null) {
					processedAlready.add(oe.getType());
					columnName = dbMap.getClassMetadata(oe.getType()).getPrimaryKey().getName();
				}
				return columnName;
			}

			protected void processOrderByExpressionsInOrderByClause() {
				statement.append(" ORDER BY ").append("C1.creationTime+P.deltaTime");
				first = false;
				super.processOrderByExpressionsInOrderByClause();
			}

			protected void appendWhereClauseForSources() {
			}
		};
		return st.getStatement();
	}

	/**
	 * Builds the statements that create the correlation container represented
	 * by the query, its parameters and the temporary correlation data.
	 */
	protected List createCorrelation() {
		StringBuffer statement = new StringBuffer();
		List statements = new ArrayList();
		// The resource URI is the container URI without any '#' fragment.
		String containerURI = query.getCorrelationContainerURI();
		//get the largest database id as container id
		updateCorrelationContainer();

		// set the id_sequence
		statement.append(new StringBuffer("ALTER SEQUENCE id_sequence RESTART WITH ").append(
				getCorrelationContainerID() + 1).toString());
		statements.add(statement.toString());
		statement.setLength(0);

		// populate the resource table
		statement.append("INSERT INTO ");
		statement.append("RESOURCE_TABLE VALUES (");
		statement.append(new StringBuffer("'").append(
				escapeLiteral(getContainerResourceURI(containerURI))).append("'").toString());
		// Registers the container resource as type CorrelationContainer under the container id.
		statement.append(new StringBuffer(",'").append("CorrelationContainer").append("',")
				.append(getCorrelationContainerID()).append(")").toString());
		statements.add(statement.toString());
		statement.setLength(0);

		// populate the CorrelationContainer table
		if (dbMap.isUseIdsTypes()) {
			statement.append(new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('")
					.append("/").append("',").append(getCorrelationContainerID()).append(
							",NULL,NULL,'0')").toString());
		} else {
			statement.append(new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('")
					.append("/").append("',").append(getCorrelationContainerID())
					.append(",NULL,'0')").toString());
		}
		statements.add(statement.toString());
		statement.setLength(0);

		// Correlation_Params
		appendInsertParams(statement);
		statements.add(statement.toString());
		statement.setLength(0);

		// Without DB2LOAD, Correlation_Temp is filled by this INSERT ... SELECT in the same
		// statement list.
		if (!db2LoadProcExists) {
			// Correlation_Temp
			statement.append(new StringBuffer("INSERT INTO Correlation_Temp ").append("SELECT ")
					.append(getCorrelationContainerID()).append(",id, ").append(
							"creationTime+B.deltaTime,B.agentIndex AS ct ").append(
							"FROM CBECommonBaseEvent AS A, Correlation_Params AS B ").append(
							"WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(
							getCorrelationContainerID()).toString());
			statements.add(statement.toString());
			statement.setLength(0);
		}
		return statements;
	}

	protected void createCorrelationEntries(boolean useSQL) {
		// Rows come sorted by adjusted time, then agent index, then sequence number, so events
		// with the same adjusted time are adjacent.
		String sql = new StringBuffer("SELECT id, creationTime+B.deltaTime as ct, sequenceNumber, ")
				.append("B.agentIndex AS index FROM CBECommonBaseEvent AS A, ").append(
						"Correlation_Params AS B ").append("WHERE A.p_p=B.agentPath AND ").append(
						"B.correlationContainer=").append(getCorrelationContainerID()).append(
						" ORDER  BY ct, index, sequenceNumber").toString();

		try {
			Statement st = helper.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			int currentEventId;
			int previousEventId;
			double currentEventCt;
			double previousEventCt;

			// Entry ids for this run start after the value read from Id_Table.
			globalEntriesId = allocID();

			ResultSet result = st.executeQuery(sql);
			currentEventId = -1;
			previousEventId = -1;
			previousEventCt = -1;
			currentEventCt = -1;
			boolean groupIdentified = false;
			IntList correlatedEvents = new IntListImpl();
			// Consecutive equal times form a group, which is emitted when the time changes or
			// after the last row. For times 5,5,7,8,8,8 on events a to f the groups are [a,b] and
			// [d,e,f]; c stands alone and produces no entry. The previousEventCt >= 0 test keeps
			// the first row, and any negative time, from starting a group.
			while (result.next()) {
				currentEventId = result.getInt("id");
				currentEventCt = result.getDouble("ct");
				if (previousEventCt >= 0 && currentEventCt == previousEventCt) {
					correlatedEvents.add(previousEventId);
					groupIdentified = true;
				} else {
					if (groupIdentified) {
						correlatedEvents.add(previousEventId);
						groupIdentified = false;
						if (useSQL)
							addToCorrelationStatements(correlatedEvents);
						else
							addToCSV(correlatedEvents);
						correlatedEvents.clear();
					}
				}
				previousEventId = currentEventId;
				previousEventCt = currentEventCt;
			}

			// Emits a group still open at the end of the rows.
			if (groupIdentified) {
				correlatedEvents.add(previousEventId);
				if (useSQL)
					addToCorrelationStatements(correlatedEvents);
				else
					addToCSV(correlatedEvents);
				groupIdentified = false;
			}
			// Trailing partial statements are closed and sent; entries are flushed before entry
			// values.
			if (useSQL) {
				closeCurrentCorrelationEntryStmt();
				executeInsertIntoCorrelationEntry();

				closeCurrentCorrelationEntry_ValueStmt();
				executeInsertIntoCorrelationEntry_Value();
			}

			if (ModelDebugger.INSTANCE.debug) out.close();

		} catch (Exception e) {
			// Errors are printed and not rethrown, so execute continues with the clean-up.
			e.printStackTrace();
		}

	}

	/**
	 * Sends all queued CorrelationEntry INSERT strings in one batch and then commits; a batch
	 * failure is printed, and the commit is still attempted.
	 */
	protected void executeInsertIntoCorrelationEntry() {
		int s = insertIntoCorrelationEntry.size();
		String sqlStmt = null;
		if (ModelDebugger.INSTANCE.debug) logStatements(insertIntoCorrelationEntry);
		try {
			Statement st = helper.createStatement();
			for (int i = 0; i < s; ++i) {
				sqlStmt = (String) insertIntoCorrelationEntry.get(i);
				st.addBatch(sqlStmt);
			}
			st.executeBatch();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			helper.commitTransaction();
		} catch (Exception e) {
		}
	}

	/**
	 * Same as executeInsertIntoCorrelationEntry for the CorrelationEntry_Value statements; commit
	 * failures are printed here.
	 */
	protected void executeInsertIntoCorrelationEntry_Value() {
		int s = insertIntoCorrelationEntry_Values.size();
		String sqlStmt = null;
		if (ModelDebugger.INSTANCE.debug) logStatements(insertIntoCorrelationEntry_Values);
		try {
			Statement st = helper.createStatement();
			for (int i = 0; i < s; ++i) {
				sqlStmt = (String) insertIntoCorrelationEntry_Values.get(i);
				st.addBatch(sqlStmt);
			}
			st.executeBatch();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			helper.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks Id_Table, reads the current id and adds 10000, so the caller owns the ids after the
	 * returned value up to that value plus 10000. Errors are printed and -1 is returned.
	 */
	protected int allocID() {
		String sqlID = "SELECT id FROM Id_Table";
		int id = -1;
		String sqlUpdateId = "UPDATE Id_Table SET id = id + 10000";
		String lockStmt = "LOCK TABLE ID_TABLE IN EXCLUSIVE MODE";
		Statement st = null;
		try {
			st = helper.createStatement();
			st.execute(lockStmt);
			st = helper.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			ResultSet result = st.executeQuery(sqlID);
			if (result.next()) {
				id = result.getInt(1);
			}
			helper.executeStatement(sqlUpdateId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Removes the comma left after the last row and queues the statement text.
	 */
	protected void closeCurrentCorrelationEntryStmt() {
		// if needed, close "VALUES" childclause
		if (entries.length() > 0 && entries.charAt(entries.length() - 1) == ',')
			entries.deleteCharAt(entries.length() - 1);

		insertIntoCorrelationEntry.add(entries.toString());
	}

	protected void closeCurrentCorrelationEntry_ValueStmt() {
		// if needed, close "VALUES" childclause
		if (entry_Values.length() > 0 && entry_Values.charAt(entry_Values.length() - 1) == ',')
			entry_Values.deleteCharAt(entry_Values.length() - 1);

		insertIntoCorrelationEntry_Values.add(entry_Values.toString());
	}

	/**
	 * Each group of s events yields s-1 entries, one per event but the last, keyed on that event
	 * and linked to every later event, so s(s-1)/2 value rows. For [10,11,12] with globalEntriesId
	 * g this gives entries g+1 key 10 and g+2 key 11, and values (g+1,11), (g+1,12) and (g+2,12).
	 */
	protected void addToCorrelationStatements(IntList correlatedEvents) {
		// The indexOf test keeps the header from being added twice when nrOfEntries is 0 because a
		// new statement was just started below.
		if (nrOfEntries == 0
				&& entries.indexOf("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) "
						+ "VALUES ") == -1)
			entries.append("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) "
					+ "VALUES ");

		if (nrOfEntry_Values == 0
				&& entry_Values.indexOf("INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id) "
						+ "VALUES ") == -1)
			entry_Values.append("INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id) "
					+ "VALUES ");

		int s = correlatedEvents.size();
		for (int i = 0; i < s - 1; ++i) {
			// append values to the CorrelationEntry table
			entries.append('(').append("'").append(getCorrelationContainerID()).append('/').append(
					"'").append(',');
			entries.append(++globalEntriesId).append(',');
			entries.append(getCorrelationContainerID()).append(',').append(correlatedEvents.get(i))
					.append(')');
			nrOfEntries++;

			// At 10000 rows the statement is queued without a trailing comma, a new header is
			// started, and a new id block is taken; otherwise a comma separates the next row.
			if (nrOfEntries >= 10000) {
				nrOfEntries = 0;
				insertIntoCorrelationEntry.add(entries.toString());
				nrOfEntryStmts++;

				if (nrOfEntryStmts == STMT_BUFFER_SIZE) {

					// execute the buffered INSERT statements
					executeInsertIntoCorrelationEntry();
					insertIntoCorrelationEntry.clear();
					nrOfEntryStmts = 0;
				}
				// create a new INSERT statement
				entries.setLength(0);
				globalEntriesId = allocID();
				entries
						.append("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) "
								+ "VALUES ");

			} else
				entries.append(',');

			// append values to the CorrelationEntry_value table
			for (int j = i + 1; j < s; ++j) {
				entry_Values.append('(').append(globalEntriesId).append(',').append(
						correlatedEvents.get(j)).append(')');
				nrOfEntry_Values++;

				// Value rows follow the same 10000-row and 100-statement limits as entry rows.
				if (nrOfEntry_Values >= 10000) {
					nrOfEntry_Values = 0;
					insertIntoCorrelationEntry_Values.add(entry_Values.toString());
					nrOfEntry_ValueStmts++;

					if (nrOfEntry_ValueStmts == STMT_BUFFER_SIZE) {
						executeInsertIntoCorrelationEntry_Value();
						insertIntoCorrelationEntry_Values.clear();
						nrOfEntry_ValueStmts = 0;
					}
					entry_Values.setLength(0);
					entry_Values.append("INSERT INTO CorrelationEntry_Value "
							+ "(Source_Id,Target_Id) VALUES ");
				} else
					entry_Values.append(',');
			}
		}
	}

	/**
	 * Writes the same entry and value pairs as addToCorrelationStatements, one CSV line each. With
	 * container 500, id 1001 and key 10 the entry line is "500/",1001,500,10, and a value line is
	 * 1001,11.
	 */
	protected void addToCSV(IntList correlatedEvents) {
		int s = correlatedEvents.size();
		for (int i = 0; i < s - 1; ++i) {
			write(entriesOutputStream, QUOTES);
			write(entriesOutputStream, getCorrelationContainerID());
			write(entriesOutputStream, "/".getBytes());
			write(entriesOutputStream, QUOTES);
			write(entriesOutputStream, DELIMITER);
			write(entriesOutputStream, ++globalEntriesId);
			write(entriesOutputStream, DELIMITER);
			write(entriesOutputStream, getCorrelationContainerID());
			write(entriesOutputStream, DELIMITER);
			writeNL(entriesOutputStream, correlatedEvents.get(i));

			nrOfEntries++;

			// Every 10000 entries a fresh block of ids is taken from Id_Table.
			if (nrOfEntries >= 10000) {
				nrOfEntries = 0;
				// allocate a new block of ids
				globalEntriesId = allocID();
			}

			// append values to the CorrelationEntry_value table
			for (int j = i + 1; j < s; ++j) {
				write(entry_ValuesOutputStream, globalEntriesId);
				write(entry_ValuesOutputStream, DELIMITER);
				writeNL(entry_ValuesOutputStream, correlatedEvents.get(j));
			}
		}
	}

	/**
	 * For example "res#frag" becomes "res"; a URI without '#' is returned unchanged.
	 */
	protected String getContainerResourceURI(String uri) {
		int i = uri.indexOf('#');
		if (i != -1) uri = uri.substring(0, i);
		return uri;
	}

	/**
	 * A failure is not propagated, and correlationContainerID then keeps its previous value.
	 */
	protected void updateCorrelationContainer() {
		try {
			DBCommand command = DBCommandFactory.INSTANCE.createGetLargestDatabaseId(helper, dbMap);
			Integer id = (Integer) command.execute();
			correlationContainerID = (id == null) ? -1 : id.intValue();
		} catch (Exception e) {
			new DBCollectedExceptions(e);
		}
	}

	/**
	 * Appends one row per source as (container id, 'compressed agent path', delta time, source
	 * index); with two sources and deltas [1.5] the rows are (500,'p0',1.5,0),(500,'p1',0.0,1).
	 * The index is later used as agentIndex to order events with equal times.
	 */
	protected void appendInsertParams(StringBuffer statement) {
		String currentAgentPath;
		double currentDeltaTime;
		boolean first = true;
		for (int i = 0; i < query.getSources().size(); ++i) {
			String element = (String) query.getSources().get(i);
			currentAgentPath = getObjectCompressedURIFragment(element);
			currentDeltaTime = getDeltaTime(i);
			if (first) {
				statement.append("INSERT INTO Correlation_Params VALUES ");
				first = false;
			} else
				statement.append(',');
			statement.append(new StringBuffer("(").append(getCorrelationContainerID()).append(",'")
					.append(escapeLiteral(currentAgentPath)).append("',").append(currentDeltaTime).append(",")
					.append(i).append(")").toString());

		}
	}

	/**
	 * Doubles single quotes for SQL string literals, so "a'b" becomes "a''b"; null stays null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) return null;
		return value.replace("'", "''");
	}

	/**
	 * Sources with no matching delta time get an offset of 0.
	 */
	private double getDeltaTime(int i) {
		if (query.getDeltaTime().size() > i) return ((Double) query.getDeltaTime().get(i))
				.doubleValue();
		return 0D;
	}

	/**
	 * Returns the compressed path found for the source URI, or "" if the lookup fails.
	 */
	protected String getObjectCompressedURIFragment(String source) {
		DBCommand command = DBCommandFactory.INSTANCE.createGetCommpressedPathByURICommand(helper,
				dbMap, source);
		String s = ""; //$NON-NLS-1$
		try {
			s = (String) command.execute();
		} catch (Exception e) {
			new DBCollectedExceptions(e);
		}
		return s;
	}

	/**
	 * @return SQL to get correlated CBECommonBaseEvents
	 */
	private String getOutboundCorrelatedEventsHelper() {
		// Rows name the key event (C1) cbe_id and its adjusted time ct, the names read by
		// getCorrelatedCBECommonBaseEventsNew; there is no ORDER BY here because the outer query
		// sorts.
		SQLStatement st = new SimpleSearchQueryStatement(helper, dbMap, query) {
			protected void processOutputElementsInSelectFrom() {
				statement.append("SELECT C1.id cbe_id,C2.id,").append(
						"C1.creationTime+P.deltaTime as ct ");
				first = false;
				all = false;
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(0)));
				super.processOutputElementsInSelectFrom();
			}

			protected void processFromSet() {
				statement.append(" FROM ").append(
						"CBECommonBaseEvent AS C1,CBECommonBaseEvent AS C2,CorrelationEntry AS K,"
								+ "CorrelationEntry_value AS V, Correlation_Params AS P");
				processedAlready.add("CBECommonBaseEvent");
				first = false;
				super.processFromSet();
			}

			protected void processWhereExpressions() {
				statement.append(new StringBuffer(" WHERE K.correlationContainer=").append(
						getCorrelationContainerID()).append(" AND K.id = V.Source_Id AND ").append(
						"C1.id = K.key AND ").append("C2.id = V.Target_Id AND ").append(
						"P.correlationContainer=").append(getCorrelationContainerID()).append(
						" AND C1.p_p=P.agentPath").toString());
				first = false;
				DBHyadesResourceExtension.addDualFilterExpression(this, statement);
			}

			protected String addOperandName(SimpleOperand oe) {
				String columnName = "";
				if (oe.getFeature() != null) {
					processedAlready.add(oe.getFeature());
					DBMap.AttributeData data = (DBMap.AttributeData) dbMap.getDBRepresentation(oe
							.getFeature());
					columnName = data.getValueColumn().getName();
				} else if (oe.getType() != null) {
					processedAlready.add(oe.getType());
					columnName = dbMap.getClassMetadata(oe.getType()).getPrimaryKey().getName();
				}
				return columnName;
			}

			protected void processOrderByExpressionsInOrderByClause() {
			}

			protected void appendWhereClauseForSources() {
			}

		};
		return st.getStatement();
	}

	/**
	 * @return SQL to get correlated CBECommonBaseEvents
	 */
	private String getInboundCorrelatedEventsHelper() {
		// Mirror of the outbound helper: the target event (C2) is cbe_id and its agent's offset
		// gives ct.
		SQLStatement st = new SimpleSearchQueryStatement(helper, dbMap, query) {
			protected void processOutputElementsInSelectFrom() {
				statement.append("SELECT ").append("C2.id as cbe_id,C1.id,").append(
						"C2.creationTime+P.deltaTime as ct ");
				first = false;
				all = false;
				processedAlready.add(getOperandType((SimpleOperand) query.getOutputElements().get(0)));
				super.processOutputElementsInSelectFrom();
			}

			protected void processFromSet() {
				statement.append(" FROM ").append(
						"CBECommonBaseEvent AS C1,CBECommonBaseEvent AS C2,CorrelationEntry AS K,"
								+ "CorrelationEntry_value AS V, Correlation_Params AS P");
				processedAlready.add("CBECommonBaseEvent");
				first = false;
				super.processFromSet();
			}

			protected void processWhereExpressions() {
				statement.append(new StringBuffer(" WHERE K.correlationContainer=").append(
						getCorrelationContainerID()).append(" AND K.id = V.Source_Id AND ").append(
						"C1.id = K.key AND ").append("C2.id = V.Target_Id AND ").append(
						"P.correlationContainer=").append(getCorrelationContainerID()).append(
						" AND C2.p_p=P.agentPath").toString());
				first = false;
				DBHyadesResourceExtension.addDualFilterExpression(this, statement);
			}

			protected String addOperandName(SimpleOperand oe) {
				String columnName = "";
				if (oe.getFeature() != null) {
					processedAlready.add(oe.getFeature());
					DBMap.AttributeData data = (DBMap.AttributeData) dbMap.getDBRepresentation(oe
							.getFeature());
					columnName = data.getValueColumn().getName();
				} else if (oe.getType() != null) {
					processedAlready.add(oe.getType());
					columnName = dbMap.getClassMetadata(oe.getType()).getPrimaryKey().getName();
				}
				return columnName;
			}

			protected void processOrderByExpressionsInOrderByClause() {
			}

			protected void appendWhereClauseForSources() {
			}
		};
		return st.getStatement();
	}

	/**
	 * Calls the DB2LOAD stored procedure; if the load fails, it is called again
	 * to terminate the load.
	 * 
	 * @throws SQLException
	 */
	protected void callStoredProcedure(String cursorStatement, String loadStatement, String table)
			throws SQLException {

		// Parameter 1 is set to 1, 2 and 3 carry the cursor and load statements, 4 returns an
		// integer code, 5 and 15 are passed empty and read back as message text, and 6 to 14 are
		// registered as BIGINT outputs.
		p.setMessageAndStart(new StringBuffer(String.valueOf(getClass().getName())).append(
				".callStoredProcedure cursorStatement=").append(cursorStatement).append(
				" loadStatement=").append(loadStatement).toString());

		try {
			CallableStatement proc = helper.getConnection().prepareCall(
					"{ call SYSPROC.DB2LOAD(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");
			proc.setInt(1, 1);
			proc.setString(2, cursorStatement);
			proc.setString(3, loadStatement);
			proc.registerOutParameter(4, java.sql.Types.INTEGER);
			proc.setString(5, "");
			proc.registerOutParameter(6, java.sql.Types.BIGINT);
			proc.registerOutParameter(7, java.sql.Types.BIGINT);
			proc.registerOutParameter(8, java.sql.Types.BIGINT);
			proc.registerOutParameter(9, java.sql.Types.BIGINT);
			proc.registerOutParameter(10, java.sql.Types.BIGINT);
			proc.registerOutParameter(11, java.sql.Types.BIGINT);
			proc.registerOutParameter(12, java.sql.Types.BIGINT);
			proc.registerOutParameter(13, java.sql.Types.BIGINT);
			proc.registerOutParameter(14, java.sql.Types.BIGINT);
			proc.setString(15, "");

			proc.execute();

			// A negative code makes the load be repeated with the first INSERT turned into
			// TERMINATE; for example "... OF CURSOR INSERT INTO Correlation_Temp" becomes "... OF
			// CURSOR TERMINATE INTO Correlation_Temp".
			if (proc.getInt(4) < 0) {

				loadStatement = loadStatement.replaceFirst("INSERT", "TERMINATE");

				// Now call db2load again with the "terminate" param
				proc = helper.getConnection().prepareCall(
						"{ call SYSPROC.DB2LOAD(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");
				proc.setInt(1, 1);
				proc.setString(2, cursorStatement);
				proc.setString(3, loadStatement);

				proc.registerOutParameter(4, java.sql.Types.INTEGER);
				proc.setString(5, "");
				proc.registerOutParameter(6, java.sql.Types.BIGINT);
				proc.registerOutParameter(7, java.sql.Types.BIGINT);
				proc.registerOutParameter(8, java.sql.Types.BIGINT);
				proc.registerOutParameter(9, java.sql.Types.BIGINT);
				proc.registerOutParameter(10, java.sql.Types.BIGINT);
				proc.registerOutParameter(11, java.sql.Types.BIGINT);
				proc.registerOutParameter(12, java.sql.Types.BIGINT);
				proc.registerOutParameter(13, java.sql.Types.BIGINT);
				proc.registerOutParameter(14, java.sql.Types.BIGINT);
				proc.setString(15, "");

				proc.execute();
				// Both branches below throw an SQLException with the message from parameter 5;
				// only the debug printing differs.
				int sqlcode = proc.getInt(4);

				if (!(sqlcode == -3805 || sqlcode == -27902)) { // -3805 if the
																// DB2LOAD stored
																// proc has not been
																// created and -27902
																// if the proc was
																// called in a wrong
																// way
					String sqlMessage = proc.getString(5);
					throw new java.sql.SQLException(sqlMessage);
				} else {
					if (ModelDebugger.INSTANCE.debug) {
						System.out.println(proc.getString(5));
						System.out.println(proc.getString(15));
					}
					throw new java.sql.SQLException(proc.getString(5));
				}
			} else if (ModelDebugger.INSTANCE.debug) {
				System.out.println(proc.getString(5));
				System.out.println(proc.getString(15));
				System.out.println(cursorStatement);
				System.out.println(loadStatement);
			}
			// Statistics are refreshed only after a load that returned a non-negative code.
			updateStatistics(table);

		} catch (SQLException e) {
			throw e;
		}
		p.stopAndPrintStatus();
	}

	/**
	 * Runs RUNSTATS through SYSPROC.ADMIN_CMD only when that procedure was found; the schema is
	 * the upper-cased user property, or DB2ADMIN when it is missing, and errors are printed.
	 */
	protected void updateStatistics(String table) {
		if (db2AdminProcExists) {
			CallableStatement runstats;
			try {
				String user = (helper.getProperties() != null) ? helper.getProperties().getProperty(
						"user")
						: null;
				String schema = user != null ? user.toUpperCase() : "DB2ADMIN";
				StringBuffer runstatsCmd = new StringBuffer();
				runstatsCmd.append("{ call ADMIN_CMD(");
				runstatsCmd.append("'");
				runstatsCmd.append("RUNSTATS ON TABLE ");
				runstatsCmd.append(schema);
				runstatsCmd.append(".");
				runstatsCmd.append(table);
				runstatsCmd.append(" ");
				runstatsCmd
						.append("ON ALL COLUMNS WITH DISTRIBUTION AND DETAILED INDEXES ALL ALLOW WRITE ACCESS");
				runstatsCmd.append("'");
				runstatsCmd.append(")");
				runstatsCmd.append(" }");
				runstats = helper.getConnection().prepareCall(runstatsCmd.toString());
				if (ModelDebugger.INSTANCE.debug) System.out.println(runstatsCmd.toString());
				runstats.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Sets the id directly, so getCorrelationContainerID skips its URI lookup.
	 */
	protected void setCorrelationContainerID(int ID) {
		this.correlationContainerID = ID;
	}

	/**
	 * Returns true only when SYSPROC.DB2LOAD is listed in SYSCAT.PROCEDURES and the
	 * debugLoadCSVFiles flag is set; query errors count as not found.
	 */
	protected boolean db2LoadProcExists() {
		boolean result = false;
		try {
			String sql = "SELECT COUNT(*) FROM SYSCAT.PROCEDURES WHERE "
					+ "PROCSCHEMA='SYSPROC' AND PROCNAME='DB2LOAD'";

			Statement stmt = helper.getConnection().createStatement();

			stmt.execute(sql);

			ResultSet rs = stmt.getResultSet();
			if (rs.next()) {
				if (rs.getInt(1) > 0) result = true;
			}

			if (rs != null) rs.close();
			if (stmt != null) stmt.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result && ModelDebugger.INSTANCE.debugLoadCSVFiles) return true;
		return false;
	}

	/**
	 * Counts SYSPROC.ADMIN_CMD in SYSCAT.PROCEDURES; query errors count as not found.
	 */
	protected boolean db2AdminProcExists() {
		boolean result = false;
		try {
			String sql = "SELECT COUNT(*) FROM SYSCAT.PROCEDURES WHERE "
					+ "PROCSCHEMA='SYSPROC' AND PROCNAME='ADMIN_CMD'";

			Statement stmt = helper.getConnection().createStatement();

			stmt.execute(sql);

			ResultSet rs = stmt.getResultSet();
			if (rs.next()) {
				if (rs.getInt(1) > 0) result = true;
			}

			if (rs != null) rs.close();
			if (stmt != null) stmt.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The write helpers wrap I/O errors in RuntimeException, so addToCSV needs no throws clause
	 * and a failure reaches the catch in createCorrelationEntries.
	 */
	protected void writeNL(OutputStream outputStream, byte[] data) {
		try {
			outputStream.write(data);
			outputStream.write(NEWLINE);
		} catch (Exception e) {
			throw new RuntimeException(e.fillInStackTrace());
		}
	}

	protected void writeDL(OutputStream outputStream, byte[] data) {
		try {
			outputStream.write(data);
			outputStream.write(DELIMITER);
		} catch (Exception e) {
			throw new RuntimeException(e.fillInStackTrace());
		}
	}

	protected void write(OutputStream outputStream, byte[] data) {
		try {
			outputStream.write(data);
		} catch (Exception e) {
			throw new RuntimeException(e.fillInStackTrace());
		}
	}

	/**
	 * Writes the number as decimal digits, so 1001 becomes the four bytes "1001".
	 */
	protected void write(OutputStream outputStream, int data) {
		try {
			outputStream.write(Integer.toString(data).getBytes());
		} catch (Exception e) {
			throw new RuntimeException(e.fillInStackTrace());
		}
	}

	protected void writeNL(OutputStream outputStream, int data) {
		try {
			outputStream.write(Integer.toString(data).getBytes());
			outputStream.write(NEWLINE);
		} catch (Exception e) {
			throw new RuntimeException(e.fillInStackTrace());
		}
	}

	protected boolean isLocalDB(String dbLocation) {
		if (dbLocation.length() == 0) {
			return true;
		} else if (dbLocation.startsWith("127.0.0.1:"))
			return true;
		else if (dbLocation.startsWith("localhost:")) return true;
		return false;
	}

	/**
	 * Writes each statement on its own line to the debug file; without debug mode out is null and
	 * nothing is written.
	 */
	protected void logStatements(java.util.List statements) {
		int s = statements.size();
		if (out == null) return;
		try {
			for (int i = 0; i < s; ++i) {
				out.write((String) statements.get(i));
				out.write("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
