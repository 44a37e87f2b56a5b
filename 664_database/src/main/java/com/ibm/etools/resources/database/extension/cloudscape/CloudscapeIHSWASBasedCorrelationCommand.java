/*
 * Builds request correlations entirely in SQL. Application-server events are copied into work
 * tables and cut into units, each running from a request-entry boundary to the matching exit on
 * the same agent path and thread. Each unit is labeled with the single file URL it contains and
 * paired with the HTTP-server event whose URL contains that value and whose shifted time is
 * nearest. execute handles only non-count queries with no output elements and sends all others to
 * the superclass; it creates the work tables, queues container rows, then passes the growing
 * statement list to executeTimeURLCorrelationStatements. That method runs its steps in a fixed
 * order, each reading what the previous one wrote, then writes CorrelationEntry and
 * CorrelationEntry_value rows, empties the work tables, updates Id_Table and commits.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.models.hierarchy.extensions.ExtensionsFactory;
import org.eclipse.hyades.models.hierarchy.extensions.QueryResult;
import org.eclipse.hyades.models.hierarchy.util.PerfUtil;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.extensions.cloudscape.CloudscapeTimeBaseCorrelationCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

/**
 * The container id, helper, dbMap, query and the count path come from the superclass; this class
 * replaces only the no-output-element case with pairing by URL and time.
 */
public class CloudscapeIHSWASBasedCorrelationCommand extends CloudscapeTimeBaseCorrelationCommand {

	// maximum time distance between an HTTP server event and a WAS unit start
	double threshold_delta = 60E6;

	public CloudscapeIHSWASBasedCorrelationCommand(JDBCHelper helper, DBMap dbMap,
			CorrelationQuery query, ResourceSet targetResourceSet, WeakObjectCache cache,
			Collection notLoadedClasses) {
		super(helper, dbMap, query, targetResourceSet, cache, notLoadedClasses);
	}
	
	/**
	 * Runs each string in list order as an update and times it through p. The first exception
	 * stops the loop and propagates, so later strings do not run. The list is not emptied, so
	 * callers clear it before reusing it, or earlier statements would run again.
	 */
	private void executeStatements(List statements, PerfUtil p) throws Exception {
		Iterator iter = statements.iterator();
		while (iter.hasNext()) {
			String s = (String) iter.next();
			p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=")
							.append(s).toString());
			helper.executeUpdateStatement(s);
			p.stopAndPrintStatus();
		}
	}
	
	/**
	 * Creates the three work tables: WEU_values holds application-server events, WEU_map holds one
	 * row per unit with its begin and end event indexes, and HEU_values holds HTTP-server events.
	 * Any exception, such as a table that already exists, is swallowed, and execute goes on; the
	 * DELETE statements run later empty any existing rows.
	 */
	protected void init(PerfUtil p) {
		try {
			List statements = new ArrayList();
			StringBuffer statement = new StringBuffer();
			// eventIndex is an identity column, so rows are numbered upward in insertion order;
			// later steps rely on this to treat index ranges as contiguous event spans.
			statement.append("CREATE TABLE \"WEU_values\" (\"correlationContainer\" INTEGER, \"eventIndex\" INTEGER GENERATED ALWAYS AS IDENTITY, \"p_p\" VARCHAR(255), \"threadId\" VARCHAR(255), \"objId\" INTEGER, \"isPotentialExecBoundary\" SMALLINT, \"category\" VARCHAR(20), \"file\" INTEGER)");
			statements.add(statement.toString());
			statement.setLength(0);
			statement.append("CREATE TABLE \"WEU_map\" (\"correlationContainer\" INTEGER, \"weuId\" INTEGER GENERATED ALWAYS AS IDENTITY, \"beginIndex\" INTEGER, \"endIndex\" INTEGER, \"url\" VARCHAR(255), \"startTime\" DOUBLE PRECISION DEFAULT 0.0, \"heuEventId\" INTEGER)");
			statements.add(statement.toString());
			statement.setLength(0);
			statement.append("CREATE TABLE \"HEU_values\" (\"correlationContainer\" INTEGER, \"objId\" INTEGER, \"url\" VARCHAR(255), \"creationTime\" DOUBLE PRECISION DEFAULT 0.0)");
			statements.add(statement.toString());

			executeStatements(statements, p);
		} catch (Exception e) {
			//Ignore
		}
	}

	/**
	 * The returned QueryResult carries only the query; the correlation itself is written to the
	 * database.
	 */
	public Object execute() throws Exception {
		// Only a non-count query with no output elements is handled here; count queries and
		// queries asking for output elements go to the superclass.
		if (query.isCount())
			return super.execute();
			
		QueryResult queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
		queryResult.setQuery(query);		
		PerfUtil p = PerfUtil.createInstance("CloudscapeTimeBaseCorrelationCommand.execute()",false);
		
		if (query.getOutputElements().size() == 0) {
			// init runs outside the try block below, but it swallows its own errors, so it never
			// triggers the rollback.
			init(p);
		}
		else
			return super.execute();
		
		try {
			List statements = new ArrayList();
			StringBuffer statement = new StringBuffer(); 
	
			String containerURI = query.getCorrelationContainerURI();
	
			updateCorrelationContainer();
			
			statement.append("INSERT INTO \"Resource_Table\" VALUES (");
			// Single quotes in the container resource URI are doubled so the literal stays valid
			// SQL; String.valueOf turns a null URI into the text null.
			statement.append(new StringBuffer("'").append(String.valueOf(getContainerResourceURI(containerURI)).replace("'", "''")).append("'").toString());
			statement.append(new StringBuffer(",'CorrelationContainer',").append(getCorrelationContainerID()).append(")").toString());
			statements.add(statement.toString());
			statement.setLength(0);
			
			// When dbMap uses id types, the CorrelationContainer row takes one extra NULL column,
			// so the VALUES list has to match that table layout.
			if(dbMap.isUseIdsTypes()){
				statement.append(new StringBuffer("INSERT INTO \"CorrelationContainer\" VALUES ('/',").append(getCorrelationContainerID()).append(",NULL,NULL,'0')").toString());
			}else{
				statement.append(new StringBuffer("INSERT INTO \"CorrelationContainer\" VALUES ('/',").append(getCorrelationContainerID()).append(",NULL,'0')").toString());
			}
			statements.add(statement.toString());
			statement.setLength(0);
			
			// appendInsertParams writes into the buffer that was just emptied, and its text is
			// queued as the third statement.
			appendInsertParams(statement);
			statements.add(statement.toString());
			
			// CorrelationEntry ids start one past the container id and go up by one for each entry
			// written later.
			int id = getCorrelationContainerID() + 1;
			executeTimeURLCorrelationStatements(p, statements, id);
		} catch (Exception e) {
			// Undoes every statement run so far, including the container rows, then rethrows so
			// the caller sees the failure.
			helper.rollbackTransaction();
			throw e;
		}
		return queryResult;
	}
	
	/**
	 * Statements already in the list run first, together with the work-table DELETEs. id is the
	 * next CorrelationEntry id and is incremented once for each entry inserted.
	 */
	protected void executeTimeURLCorrelationStatements(PerfUtil p, List statements, int id) throws Exception {
		StringBuffer statement = new StringBuffer();
		
		// The work tables are cleared first because several later steps match on eventIndex and
		// weuId without filtering by container.
		statement.append("DELETE FROM \"WEU_values\" ");
		statements.add(statement.toString());
		statement.setLength(0);
		statement.append("DELETE FROM \"WEU_map\" ");
		statements.add(statement.toString());
		statement.setLength(0);
		statement.append("DELETE FROM \"HEU_values\" ");
		statements.add(statement.toString());
		
		executeStatements(statements, p);
		statement.setLength(0);		

		// Selects application-server events from the agents registered for this container, ordered
		// by agent path, thread and id. Inserting them in this order gives each thread's events a
		// contiguous, rising run of eventIndex values.
		statement.append("SELECT A.\"id\", A.\"p_p\", C.\"threadId\", A.\"creationTime\", A.\"sequenceNumber\"");
		statement.append(" FROM \"CBECommonBaseEvent\" AS A, \"Correlation_Params\" AS B, \"CBEComponentIdentification\" AS C");
		statement.append(new StringBuffer(" WHERE A.\"p_p\"=B.\"agentPath\" AND B.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());
		statement.append("       AND A.\"sourceComponentId\"=C.\"id\" AND C.\"componentType\"='WebSphereApplicationServer'");
		statement.append(" ORDER BY A.\"p_p\", C.\"threadId\", A.\"id\"");

		Statement st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		ResultSet rs = st.getResultSet();
		PreparedStatement ps = helper.createPreparedStatement("INSERT INTO \"WEU_values\" (\"correlationContainer\", \"objId\", \"p_p\", \"threadId\")  VALUES (?,?,?,?)");
		p.setMessageAndStart("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=INSERT INTO \"WEU_values\" (\"correlationContainer\", \"objId\", \"p_p\", \"threadId\")  VALUES (?,?,?,?)");
		while (rs.next()) {
			ps.setInt(1, getCorrelationContainerID());
			ps.setInt(2, rs.getInt(1));
			ps.setString(3, rs.getString(2));
			ps.setString(4, rs.getString(3));
			ps.addBatch();
		}
		// The Statement is closed through the result set before the result set itself; the batch
		// is sent only after all rows have been read.
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();

		statements.clear();
		statement.setLength(0);
	
		// An event is marked as a boundary only when its message is READANDHANDLEREQUEST and its
		// source subcomponent contains HTTPCONNECTIO. When the subquery finds no row it yields
		// NULL, LIKE evaluates to unknown, and the row stays unmarked.
		statement.append("UPDATE \"WEU_values\" ");
		statement.append("SET \"isPotentialExecBoundary\"=1 ");
		statement.append("WHERE ");

		statement.append("(SELECT UPPER(B.\"subComponent\") FROM \"CBECommonBaseEvent\" AS A, \"CBEComponentIdentification\" AS B");
		statement.append(" WHERE A.\"id\"=\"WEU_values\".\"objId\" AND A.\"sourceComponentId\"=B.\"id\" AND UPPER(A.\"msg\")='READANDHANDLEREQUEST')");
		statement.append(" LIKE '%HTTPCONNECTIO%'");
		statements.add(statement.toString());
		statement.setLength(0);
		
		// For boundary rows, copies the upper-cased 'category' extended property, keeping only
		// ENTRY TO A METHOD or EXIT A METHOD; any other value, or no property, leaves category
		// NULL.
		statement.append("UPDATE \"WEU_values\" ");
		statement.append("SET \"category\"=(");
		statement.append(" SELECT UPPER(\"Value\") FROM \"CBEDefaultElement_values\"");
		statement.append(" WHERE \"Id\" IN ( SELECT \"id\" FROM \"CBEDefaultElement\"");
		statement.append("               WHERE \"id\" IN (SELECT \"Target_Id\" FROM \"CBEDefaultEvent_extendedProperties\" WHERE \"Source_Id\"=\"WEU_values\".\"objId\") AND \"name\"='category'");
		statement.append("             ) AND ( UPPER(\"Value\")='ENTRY TO A METHOD' OR UPPER(\"Value\")='EXIT A METHOD' )");
		statement.append(") ");
		statement.append("WHERE \"isPotentialExecBoundary\"=1");
		statements.add(statement.toString());
		
		executeStatements(statements, p);
		statement.setLength(0);

		// Each entry boundary opens a unit. Its eventIndex becomes beginIndex, and weuId
		// identities are handed out in rising eventIndex order.
		statement.append("SELECT \"eventIndex\" FROM \"WEU_values\" AS A ");
		statement.append("WHERE A.\"isPotentialExecBoundary\"=1 AND A.\"category\"='ENTRY TO A METHOD' ");
		statement.append("ORDER BY \"eventIndex\"");

		st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		rs = st.getResultSet();
		ps = helper.createPreparedStatement("INSERT INTO \"WEU_map\" (\"correlationContainer\", \"beginIndex\")  VALUES (?,?)");
		p.setMessageAndStart("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=INSERT INTO \"WEU_map\" (\"correlationContainer\", \"beginIndex\")  VALUES (?,?)");
		while (rs.next()) {
			ps.setInt(1, getCorrelationContainerID());
			ps.setInt(2, rs.getInt(1));
			ps.addBatch();
		}
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();	
		
		statements.clear();
		statement.setLength(0);

		// Each unit provisionally ends at the next unit's beginning. For begins 4, 9 and 15 this
		// gives ends 9, 15 and NULL; the next statement fills the NULL with the container's
		// largest eventIndex, for example 20.
		statement.append("UPDATE \"WEU_map\" ");
		statement.append("SET \"endIndex\"=(SELECT MIN(A.\"beginIndex\") FROM \"WEU_map\" AS A WHERE A.\"beginIndex\">\"WEU_map\".\"beginIndex\")");
		statements.add(statement.toString());
		statement.setLength(0);

		statement.append("UPDATE \"WEU_map\" ");
		statement.append(new StringBuffer("SET \"endIndex\"=(SELECT MAX(\"eventIndex\") FROM \"WEU_values\" WHERE \"correlationContainer\"=").append(getCorrelationContainerID()).append(") ").toString());
		statement.append("WHERE \"endIndex\" IS NULL");
		statements.add(statement.toString());
		
		executeStatements(statements, p);
		statements.clear();
		statement.setLength(0);
		
		// Finds exit boundaries strictly inside each unit's provisional range that share the agent
		// path and thread of the unit's entry event, so an exit on another thread cannot close the
		// unit.
		statement.append(" SELECT A.\"eventIndex\", C.\"weuId\" FROM \"WEU_values\" AS A, \"WEU_values\" AS B, \"WEU_map\" AS C");
		statement.append(" WHERE A.\"eventIndex\">C.\"beginIndex\" AND A.\"eventIndex\"<C.\"endIndex\"");
		statement.append("  AND A.\"isPotentialExecBoundary\"=1 AND A.\"category\"='EXIT A METHOD' AND B.\"eventIndex\"=C.\"beginIndex\" AND A.\"p_p\"=B.\"p_p\" AND A.\"threadId\"=B.\"threadId\"");

		st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		rs = st.getResultSet();
		ps = helper.createPreparedStatement("UPDATE \"WEU_map\" SET \"endIndex\" = (?) WHERE \"WEU_map\".\"weuId\"=?");
		p.setMessageAndStart("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=UPDATE \"WEU_map\" SET \"beginIndex\" = (?)");
		// beginIndex holds an exit event's index here. Only the first row of each run of equal
		// weuId values is used: rows (12,3), (15,3), (20,4) set unit 3's end to 12 and unit 4's
		// end to 20. Which exit comes first follows the order in which the database returns the
		// rows.
		int beginIndex, curId, prevId = -1;
		while (rs.next()) {
			beginIndex = rs.getInt(1);
			curId = rs.getInt(2);
			if (curId == prevId) {
				continue;
			}
			ps.setInt(1, beginIndex);
			ps.setInt(2, curId);
			prevId = curId;
			ps.addBatch();
		}
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();

		statement.setLength(0);
		// Drops units whose end is not an exit boundary. This removes units for which no exit was
		// found, unless their provisional end happened to be an exit already.
		statement.append("DELETE FROM \"WEU_map\" ");
		statement.append("WHERE \"endIndex\" NOT IN (SELECT \"eventIndex\" FROM \"WEU_values\" WHERE \"category\"='EXIT A METHOD')");
		statements.add(statement.toString());
		statement.setLength(0);
		
		// Discards events outside the inclusive range of every remaining unit, which shrinks the
		// later scans.
		statement.append("DELETE FROM \"WEU_values\" ");
		statement.append("WHERE \"eventIndex\" NOT IN (");
		statement.append("                         SELECT A.\"eventIndex\" FROM \"WEU_values\" AS A, \"WEU_map\" AS B");
		statement.append("                         WHERE A.\"eventIndex\" BETWEEN B.\"beginIndex\" AND B.\"endIndex\")");
		statements.add(statement.toString());
		statement.setLength(0);
		
		// file receives the id of the event's extended element named 'file', or NULL when the
		// event has none.
		statement.append("UPDATE \"WEU_values\" ");
		statement.append("SET \"file\"=(");
		statement.append(" SELECT \"id\" FROM \"CBEDefaultElement\" WHERE \"id\" IN (SELECT \"Target_Id\" FROM \"CBEDefaultEvent_extendedProperties\" WHERE \"Source_Id\"=\"WEU_values\".\"objId\") AND \"name\"='file'");
		statement.append(")");
		statements.add(statement.toString());
		statement.setLength(0);
				
		// Keeps only units with exactly one file-bearing event strictly between begin and end;
		// zero, two or more disqualify the unit, so each remaining unit takes its url from a
		// single element.
		statement.append("DELETE FROM \"WEU_map\" ");
		statement.append("WHERE (SELECT COUNT(*) FROM \"WEU_values\" AS A");
		statement.append("       WHERE A.\"eventIndex\">\"WEU_map\".\"beginIndex\" AND A.\"eventIndex\"<\"WEU_map\".\"endIndex\" AND A.\"file\" IS NOT NULL");
		statement.append("      )<>1");
		statements.add(statement.toString());
		statement.setLength(0);
		
		statement.append("UPDATE \"WEU_map\" ");
		statement.append("SET \"url\"=(");
		statement.append(" SELECT UPPER(\"Value\") FROM \"CBEDefaultElement_values\"");
		statement.append(" WHERE \"Id\" IN (SELECT \"file\" FROM \"WEU_values\" AS A");
		statement.append("              WHERE A.\"eventIndex\">\"WEU_map\".\"beginIndex\" AND A.\"eventIndex\"<\"WEU_map\".\"endIndex\" AND A.\"file\" IS NOT NULL )");
		statement.append(")");
		statements.add(statement.toString());
		statement.setLength(0);

		// A unit's start time is its entry event's creation time shifted by the agent's deltaTime
		// for this container. The HTTP events below get the same shift, so both servers are
		// compared on one time base.
		statement.append("UPDATE \"WEU_map\" ");
		statement.append("SET \"startTime\"=(");
		statement.append(" SELECT B.\"creationTime\"+C.\"deltaTime\" FROM \"WEU_values\" AS A, \"CBECommonBaseEvent\" AS B, \"Correlation_Params\" AS C");
		statement.append(new StringBuffer(" WHERE A.\"eventIndex\"=\"WEU_map\".\"beginIndex\" AND A.\"objId\"=B.\"id\" AND A.\"p_p\"=C.\"agentPath\" AND C.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());
		statement.append(")");
		statements.add(statement.toString());
		statement.setLength(0);

		// HTTP-server events from this container's agents are stored with their shifted time.
		// Their url is taken next from their own 'file' property and upper-cased like the unit
		// url, so matching ignores case.
		statement.append("INSERT INTO \"HEU_values\"(\"correlationContainer\", \"objId\", \"creationTime\") ");
		statement.append(new StringBuffer("SELECT ").append(getCorrelationContainerID()).append(", A.\"id\", A.\"creationTime\"+B.\"deltaTime\" ").toString());
		statement.append("FROM \"CBECommonBaseEvent\" AS A, \"Correlation_Params\" AS B, \"CBEComponentIdentification\" AS C ");
		statement.append(new StringBuffer("WHERE A.\"p_p\"=B.\"agentPath\" AND B.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());
		statement.append("      AND A.\"sourceComponentId\"=C.\"id\" AND C.\"componentType\"='HTTPServer'");
		statements.add(statement.toString());
		statement.setLength(0);

		statement.append("UPDATE \"HEU_values\" ");
		statement.append("SET \"url\"=(");
		statement.append(" SELECT UPPER(\"Value\") FROM \"CBEDefaultElement_values\"");
		statement.append(" WHERE \"Id\" IN (SELECT \"id\" FROM \"CBEDefaultElement\" WHERE \"id\" IN (SELECT \"Target_Id\" FROM \"CBEDefaultEvent_extendedProperties\" WHERE \"Source_Id\"=\"HEU_values\".\"objId\")");
		statement.append("              AND \"name\"='file')");
		statement.append(")");
		statements.add(statement.toString());
		statement.setLength(0);			
	
		executeStatements(statements, p);
		statement.setLength(0);

		// Pairs an HTTP event with a unit when three conditions hold. The unit's url must occur
		// inside the event's url; LOCATE returns a 1-based position, or 0 if absent. The gap must
		// be the smallest gap from that unit's start to any HTTP event, and it must be below
		// threshold_delta. For startTime 1000 and events at 900 and 1030, the smallest gap is 30,
		// so only the 1030 event can pair, and only if its url contains the unit's.
		statement.append("SELECT A.\"objId\", B.\"weuId\" FROM \"HEU_values\" AS A, \"WEU_map\" AS B ");
		statement.append(" WHERE LOCATE(B.\"url\", A.\"url\")>0");
		statement.append("       AND (ABS(A.\"creationTime\"-B.\"startTime\"))=(SELECT MIN(ABS(\"creationTime\"-B.\"startTime\")) FROM \"HEU_values\")");
		// threshold_delta is appended as a Java double, so 60E6 appears in the SQL as 6.0E7.
		statement.append(new StringBuffer("       AND (ABS(A.\"creationTime\"-B.\"startTime\"))<").append(threshold_delta).toString());
		statements.add(statement.toString());

		st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		rs = st.getResultSet();

		// If several HTTP events tie for one unit, each update overwrites the one before, so the
		// last row read wins.
		ps = helper.createPreparedStatement("UPDATE \"WEU_map\" SET \"heuEventId\"=(?) WHERE \"WEU_map\".\"weuId\" = ?");
		p.setMessageAndStart("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=UPDATE \"WEU_map\" SET \"heuEventId\"=(?) WHERE \"WEU_map\".\"weuId\" = ?");
		while (rs.next()) {
			ps.setInt(1, rs.getInt(1));
			ps.setInt(2, rs.getInt(2));
			ps.addBatch();
		}
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();
		statements.clear();
		statement.setLength(0);			

		// Units left without a paired HTTP event are dropped before any entries are written.
		statement.append("DELETE FROM \"WEU_map\" ");
		statement.append("WHERE \"heuEventId\" IS NULL");
		statements.add(statement.toString());
		
		executeStatements(statements, p);		
		statement.setLength(0);			

		// Writes one CorrelationEntry per unit, keyed by the paired HTTP event id, with p_p set to
		// the container id followed by a slash.
		statement.append("SELECT \"heuEventId\" FROM \"WEU_map\" AS WEU ");
		statement.append(new StringBuffer("WHERE WEU.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());			

		int corrId = getCorrelationContainerID();

		//CorrelationEntryBus
		st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		rs = st.getResultSet();
		ps = helper.createPreparedStatement(new StringBuffer("INSERT INTO \"CorrelationEntry\" (\"id\",\"p_p\",\"correlationContainer\",\"key\") VALUES (?,'").append(corrId).append("/',").append(corrId).append(",?)").toString());
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=INSERT INTO \"CorrelationEntry\" (\"id\",\"p_p\",\"correlationContainer\",\"key\") VALUES (?,'").append(corrId).append("/',").append(corrId).append(",?)").toString());
		while (rs.next()) {
			ps.setInt(1, id++);
			ps.setInt(2, rs.getInt(1));
			ps.addBatch();
		}
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();
		statement.setLength(0);			
		//CorrelationEntryCE
		statement.append("SELECT CE_objId FROM");
		// Writes one CorrelationEntry per distinct pair of unit and event, from the entry event up
		// to but not including the end event, keyed by the event id. An event that lies in two
		// units gets two entries. Ids continue from where the unit entries stopped.
		statement.append(" TABLE( SELECT DISTINCT B.\"weuId\", A.\"objId\" AS CE_objId FROM \"WEU_values\" AS A, \"WEU_map\" AS B");
		statement.append("        WHERE A.\"eventIndex\">=B.\"beginIndex\" AND A.\"eventIndex\"<B.\"endIndex\" AND A.\"correlationContainer\"=B.\"correlationContainer\"");
		statement.append(new StringBuffer("              AND A.\"correlationContainer\"=").append(getCorrelationContainerID()).append(" ) AS tt").toString());
			
		corrId = getCorrelationContainerID();

		st = helper.createStatement();
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=").append(statement.toString()).toString());
		helper.executeQuery(st, statement.toString());
		rs = st.getResultSet();
		ps = helper.createPreparedStatement(new StringBuffer("INSERT INTO \"CorrelationEntry\" (\"id\",\"p_p\",\"correlationContainer\",\"key\") VALUES (?,'").append(corrId).append("/',").append(corrId).append(",?)").toString());
		p.setMessageAndStart(new StringBuffer("CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=INSERT INTO \"CorrelationEntry\" (\"id\",\"p_p\",\"correlationContainer\",\"key\") VALUES (?,'").append(corrId).append("/',").append(corrId).append(",?)").toString());
		while (rs.next()) {
			ps.setInt(1, id++);
			ps.setInt(2, rs.getInt(1));
			ps.addBatch();
		}
		rs.getStatement().close();
		rs.close();
		helper.executeBatchedPreparedStatement(ps);
		ps.close();
		statements.clear();
		statement.setLength(0);			

		// Links each HTTP-event entry, found by its key, to the id of its unit's entry event, so
		// the HTTP request points at the start of the application-server work.
		statement.append("INSERT INTO \"CorrelationEntry_value\" (\"Source_Id\", \"Target_Id\") ");
		statement.append("SELECT CE.\"id\", tid FROM");
		statement.append(" \"CorrelationEntry\" AS CE,");
		statement.append(" TABLE (SELECT DISTINCT B.\"weuId\", B.\"heuEventId\" AS sid, A.\"objId\" AS tid FROM \"WEU_values\" AS A, \"WEU_map\" AS B");
		statement.append("        WHERE A.\"eventIndex\"=B.\"beginIndex\") AS tt");
		statement.append(new StringBuffer(" WHERE CE.\"key\"=tt.sid AND CE.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());
		statements.add(statement.toString());			
		statement.setLength(0);			
	
		// Links each event entry in a unit to every later event in the same unit, up to and
		// including the exit. For events 5, 6 and 7 in one unit this yields 5 to 6, 5 to 7 and 6
		// to 7.
		statement.append("INSERT INTO \"CorrelationEntry_value\" (\"Source_Id\", \"Target_Id\") ");
		statement.append("SELECT CE.\"id\", tid FROM");
		statement.append(" \"CorrelationEntry\" AS CE,");
		statement.append(" TABLE (SELECT DISTINCT c.\"weuId\", A.\"objId\" AS sid, B.\"objId\" AS tid FROM \"WEU_values\" AS A, \"WEU_values\" AS B, \"WEU_map\" AS C");
		statement.append("        WHERE A.\"eventIndex\">=C.\"beginIndex\" AND A.\"eventIndex\"<=C.\"endIndex\" AND B.\"eventIndex\">A.\"eventIndex\" AND B.\"eventIndex\"<=C.\"endIndex\") AS tt");
		statement.append(new StringBuffer(" WHERE CE.\"key\"=tt.sid AND CE.\"correlationContainer\"=").append(getCorrelationContainerID()).toString());
		statements.add(statement.toString());			
		statement.setLength(0);			
		
		// The work tables are emptied in the same run as the link inserts, after the statements
		// that read them.
		statement.append("DELETE FROM \"WEU_values\" ");
		statements.add(statement.toString());
		statement.setLength(0);			
		statement.append("DELETE FROM \"WEU_map\" ");
		statements.add(statement.toString());
		statement.setLength(0);	
		statement.append("DELETE FROM \"HEU_values\" ");
		statements.add(statement.toString());	
		statement.setLength(0);			

		executeStatements(statements, p);
		// When no entry was written for the container, the MAX subquery yields NULL. The commit
		// happens only if every earlier step succeeded; otherwise the exception skips it and
		// execute rolls back.
		helper.executeUpdateStatement(new StringBuffer("UPDATE \"Id_Table\" SET \"Id\" = (SELECT MAX(\"id\") FROM \"CorrelationEntry\" where \"correlationContainer\" = ").append(getCorrelationContainerID()).append(")").toString());
		helper.commitTransaction();
	}
}
