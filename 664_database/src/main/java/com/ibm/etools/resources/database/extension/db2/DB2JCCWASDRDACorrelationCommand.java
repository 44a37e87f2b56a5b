/*
 * Builds and runs the DB2 SQL that links JCC, DRDA and WAS events sharing a DB2_Correlator context
 * value within one correlation container. createCorrelation returns an ordered list of statements.
 * It restarts id_sequence and registers the container. Only when db2LoadProcExists is false, it
 * then stages events in Correlation_Temp and their correlator values plus host, database, thread
 * and process in ContextValueTemp. A self-join of ContextValueTemp finds matching pairs, which
 * become CorrelationEntry and CorrelationEntry_Value rows, and the staging rows are deleted.
 * executeStoredProcedure does the same staging and matching itself, loading tables through DB2
 * cursors passed to callStoredProcedure and running the updates on the helper's connection.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

/**
 * Correlates JCC, DRDA and WAS events through their DB2_Correlator context values.
 */
public class DB2JCCWASDRDACorrelationCommand extends DB2TimeBasedCorrelationCommand {

	public DB2JCCWASDRDACorrelationCommand(JDBCHelper jdbcHelper, DBMap map, CorrelationQuery cq, ResourceSet rs,
			WeakObjectCache weakObjectCache, Collection listOfClasses) {
		super(jdbcHelper, map, cq, rs, weakObjectCache, listOfClasses);
	}

	/**
	 * Returns SQL text only and executes nothing; the caller must run the list in order, because
	 * each later statement reads rows written by an earlier one.
	 */
	protected List createCorrelation() {
		StringBuffer sb = new StringBuffer();
		List returnedStatements = new ArrayList();

		// Get the correlation container context URI from the query object
		String containerURI = query.getCorrelationContainerURI();

		// Called before any statement embeds getCorrelationContainerID(), so every statement below
		// uses the ID as it stands after this call.
		updateCorrelationContainer();
		// Restart the id sequence right after the correlation container id
		sb.append(new StringBuffer("ALTER SEQUENCE id_sequence RESTART WITH ")
				.append(getCorrelationContainerID() + 1).toString());
		// Entry IDs drawn later with NEXTVAL follow straight after the container's own ID; with
		// container ID 100 the first CorrelationEntry gets 101.
		returnedStatements.add(sb.toString());

		// Populate the resource table
		sb.setLength(0);
		sb.append("INSERT INTO ").append("RESOURCE_TABLE VALUES (");
		// The resource row ties the container's resource URI to its type name and numeric ID.
		sb.append(new StringBuffer("'").append(getContainerResourceURI(containerURI)).append("'").toString());
		sb.append(
				new StringBuffer(",'CorrelationContainer',").append(getCorrelationContainerID()).append(")").toString());
		returnedStatements.add(sb.toString());

		// Populate the CorrelationContainer table
		sb.setLength(0);
		// The CORRELATIONCONTAINER insert has one extra NULL column when isUseIdsTypes() is set,
		// so the value count must match the table layout chosen for the database.
		if (dbMap.isUseIdsTypes()) {
			sb.append(
					new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(getCorrelationContainerID())
							.append(",NULL,NULL,'0')").toString());
		} else {
			sb.append(
					new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(getCorrelationContainerID())
							.append(",NULL,'0')").toString());
		}
		returnedStatements.add(sb.toString());

		sb.setLength(0);
		// appendInsertParams writes into the cleared buffer, and its text is queued after the
		// container rows and before the event queries.
		appendInsertParams(sb);
		returnedStatements.add(sb.toString());

		if (!db2LoadProcExists) {
			// Populate Correlation_Temp with the events of the agents given in Correlation_Params
			sb.setLength(0);
			// Copies each event whose p_p equals an agentPath registered for this container,
			// shifting creationTime by that agent's deltaTime and tagging it with the agent's
			// index.
			sb.append(new StringBuffer(
					"INSERT INTO Correlation_Temp SELECT ").append(getCorrelationContainerID()).append(
							",id, creationTime+B.deltaTime,B.agentIndex FROM CBECommonBaseEvent AS A, Correlation_Params AS B WHERE A.p_p=B.agentPath AND B.correlationContainer=")
					.append(getCorrelationContainerID()).toString());
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			// One row per staged event and DB2_Correlator context element; DISTINCT drops repeated
			// value and name pairs for the same event.
			sb.append(
					"INSERT INTO ContextValueTemp (correlationContainer, objId, agentIndex, contextValue, contextName)");
			sb.append(new StringBuffer(" SELECT DISTINCT ").append(getCorrelationContainerID())
					.append(", A.objId, A.agentIndex, C.contextValue, C.name").toString());
			sb.append(
					" FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C");
			sb.append(new StringBuffer(" WHERE a.correlationContainer=").append(getCorrelationContainerID())
					.toString());
			sb.append("       AND A.objId=B.Source_Id AND B.Target_Id=C.id AND C.type='DB2_Correlator'");
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append("UPDATE ContextValueTemp ");
			// UPPER makes the later host equality in the match case-insensitive; a scalar subquery
			// that finds no row leaves host NULL.
			sb.append("SET host=UPPER((");
			sb.append(" SELECT Value FROM CBEDefaultElement_values");
			sb.append(" WHERE Id IN (SELECT id FROM CBEDefaultElement");
			sb.append(
					"              WHERE id IN (SELECT Target_Id FROM CBEDefaultEvent_extendedProperties WHERE Source_Id=ContextValueTemp.objId)");
			sb.append("                    AND name='DRDA_trace_client')");
			sb.append("))");
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append("UPDATE ContextValueTemp ");
			sb.append("SET host=UPPER((");
			sb.append(" SELECT B.location FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
			sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
			sb.append("))");
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append("UPDATE ContextValueTemp ");
			// The database comes from the event's extended property named 'Database', upper-cased
			// so the JCC to DRDA match ignores case.
			sb.append("SET database=UPPER((");
			sb.append(" SELECT Value FROM CBEDefaultElement_values");
			sb.append(" WHERE Id IN (SELECT id FROM CBEDefaultElement");
			sb.append(
					"              WHERE id IN (SELECT Target_Id FROM CBEDefaultEvent_extendedProperties WHERE Source_Id=ContextValueTemp.objId)");
			sb.append("                    AND name='Database')");
			sb.append("))");
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append("UPDATE ContextValueTemp ");
			// threadId and processId are copied from the event's source component; a NULL here
			// lets the DRDA to WAS rule accept the pair anyway.
			sb.append("SET threadId=UPPER((");
			sb.append(" SELECT B.threadId FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
			sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
			sb.append("))");
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append("UPDATE ContextValueTemp ");
			sb.append("SET processId=UPPER((");
			sb.append(" SELECT B.processId FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
			sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
			sb.append("))");
			returnedStatements.add(sb.toString());

			// use "ContextValueTemp" to generate the matching criteria
			// valid criterias are:
			// 1. JCC <-> DRDA (or EXCSAT EXTNAME) on the same host and database
			// 2. DRDA (or EXCSAT EXTNAME) <-> WAS on the same thread and process, where known
			// 3. JCC <-> WAS
			// 4. equal context names
			sb.setLength(0);
			sb.append("SELECT DISTINCT S.objId AS Ids, T.objId AS IdT ");
			sb.append("FROM ContextValueTemp AS S, ContextValueTemp AS T ");
			sb.append(new StringBuffer("WHERE S.correlationContainer = ").append(getCorrelationContainerID()).append(
					" AND T.correlationContainer = ").append(getCorrelationContainerID()).toString());
			// Pairs from different agents are kept in both directions, while pairs from the same
			// agent are kept once; events 5 and 9 give (5,9) and (9,5) across agents but only
			// (5,9) within one agent.
			sb.append("      AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))");
			sb.append("      AND S.contextValue=T.contextValue");
			sb.append(
					"      AND ((S.contextName LIKE '%JCC%' AND (T.contextName LIKE '%DRDA%' OR T.contextName LIKE '%EXCSAT EXTNAME%') AND S.host=T.host AND S.database=T.database)");
			sb.append(
					"           OR ((S.contextName LIKE '%DRDA%' OR S.contextName LIKE '%EXCSAT EXTNAME%') AND T.contextName LIKE '%WAS%' AND (S.threadId=T.threadId OR S.threadId IS NULL OR T.threadId IS NULL) AND (S.processId=T.processId OR S.processId IS NULL OR T.processId IS NULL))");
			sb.append("           OR (S.contextName LIKE '%JCC%' AND T.contextName LIKE '%WAS%')");
			sb.append("           OR (S.contextName=T.contextName))");
			// The match query is kept as text and embedded twice below, so it is evaluated once
			// for each insert.
			String stmt = sb.toString();

			// Update the CorrelationEntry values
			sb.setLength(0);
			sb.append("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) ");
			// Each matched source event gets an entry whose p_p is the container ID followed by
			// '/', a fresh sequence ID and its own objId as key.
			sb.append(new StringBuffer(" SELECT '").append(getCorrelationContainerID())
					.append("/', NEXTVAL FOR id_sequence,").append(getCorrelationContainerID()).append(",A.IdS FROM (")
					.append(stmt).append(") as A").toString());
			returnedStatements.add(sb.toString());

			// Update the CorrelationEntryValue values
			sb.setLength(0);
			sb.append("INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)");
			// Joining on key equal to IdS attaches every matched target event to the entry created
			// for its source.
			sb.append(new StringBuffer(" SELECT CE.id, A.idT FROM CorrelationEntry as CE,(").append(stmt)
					.append(") as A where CE.key=A.idS and CE.correlationContainer=")
					.append(getCorrelationContainerID()).toString());
			returnedStatements.add(sb.toString());

			// clean up "Correlation_Temp" and "ContextValueTemp" tables
			sb.setLength(0);
			// Only this container's staging rows are deleted, so staging rows of other containers
			// stay intact.
			sb.append(new StringBuffer("DELETE FROM Correlation_Temp WHERE correlationContainer=")
					.append(getCorrelationContainerID()).toString());
			returnedStatements.add(sb.toString());

			sb.setLength(0);
			sb.append(new StringBuffer("DELETE FROM ContextValueTemp WHERE correlationContainer=")
					.append(getCorrelationContainerID()).toString());
			returnedStatements.add(sb.toString());

			sb.setLength(0);
		}

		// Holds only the sequence, container and parameter statements when db2LoadProcExists is
		// true.
		return returnedStatements;
	}

	// correlate the events by loading the temporary tables from cursors
	protected void executeStoredProcedure() throws SQLException {
		// Mirrors the SQL in createCorrelation, but runs each step immediately, so its order is
		// the execution order.
		String cursorStatement = null;
		String loadStatement = null;

		// Same selection as the Correlation_Temp insert, declared as a cursor so the rows can be
		// bulk loaded.
		cursorStatement = new StringBuffer(
				"DECLARE CT_CURSOR CURSOR FOR SELECT ").append(getCorrelationContainerID()).append(
						",id, creationTime+B.deltaTime,B.agentIndex FROM CBECommonBaseEvent AS A, Correlation_Params AS B WHERE A.p_p=B.agentPath AND B.correlationContainer=")
				.append(getCorrelationContainerID()).toString();
		loadStatement = "LOAD FROM CT_CURSOR OF CURSOR INSERT INTO Correlation_Temp";

		// The table name identifies which table the declared cursor and load statement fill.
		callStoredProcedure(cursorStatement, loadStatement, "Correlation_Temp");

		cursorStatement = new StringBuffer("DECLARE CONTEXT_CURSOR CURSOR FOR SELECT DISTINCT ")
				.append(getCorrelationContainerID()).append(", A.objId, A.agentIndex, C.contextValue, C.name").append(
						" FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C WHERE a.correlationContainer = ")
				.append(getCorrelationContainerID()).append(" AND A.objId = B.Source_Id AND B.Target_Id = C.id AND C.type = 'DB2_Correlator'")
				.toString();
		loadStatement = "LOAD FROM CONTEXT_CURSOR OF CURSOR INSERT INTO ContextValueTemp(correlationContainer, objId, agentIndex, contextValue, contextName)";

		callStoredProcedure(cursorStatement, loadStatement, "ContextValueTemp");

		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE ContextValueTemp ");
		sb.append("SET host=UPPER((");
		sb.append(" SELECT Value FROM CBEDefaultElement_values");
		sb.append(" WHERE Id IN (SELECT id FROM CBEDefaultElement");
		sb.append(
				"              WHERE id IN (SELECT Target_Id FROM CBEDefaultEvent_extendedProperties WHERE Source_Id=ContextValueTemp.objId)");
		sb.append("                    AND name='DRDA_trace_client')");
		sb.append("))");
		// Each update runs on the helper's connection right after the ContextValueTemp load,
		// before the match query reads these columns.
		Statement stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());

		sb.setLength(0);
		sb.append("UPDATE ContextValueTemp ");
		sb.append("SET host=UPPER((");
		sb.append(" SELECT B.location FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
		sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
		sb.append("))");
		stmt1 = helper.getConnection().createStatement();
		// Sets host from the source component location, as the second host statement in
		// createCorrelation does.
		stmt1.execute(sb.toString());

		sb.setLength(0);
		sb.append("UPDATE ContextValueTemp ");
		sb.append("SET database=UPPER((");
		sb.append(" SELECT Value FROM CBEDefaultElement_values");
		sb.append(" WHERE Id IN (SELECT id FROM CBEDefaultElement");
		sb.append(
				"              WHERE id IN (SELECT Target_Id FROM CBEDefaultEvent_extendedProperties WHERE Source_Id=ContextValueTemp.objId)");
		sb.append("                    AND name='Database')");
		sb.append("))");
		stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());

		sb.setLength(0);
		sb.append("UPDATE ContextValueTemp ");
		sb.append("SET threadId=UPPER((");
		sb.append(" SELECT B.threadId FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
		sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
		sb.append("))");
		stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());

		sb.setLength(0);
		sb.append("UPDATE ContextValueTemp ");
		sb.append("SET processId=UPPER((");
		sb.append(" SELECT B.processId FROM CBECommonBaseEvent AS A, CBEComponentIdentification AS B");
		sb.append(" WHERE A.id=ContextValueTemp.objId AND A.sourceComponentId=B.id");
		sb.append("))");
		stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());

		// use "ContextValueTemp" to generate the matching criteria
		// valid criterias are:
		// 1. JCC <-> DRDA (or EXCSAT EXTNAME) on the same host and database
		// 2. DRDA (or EXCSAT EXTNAME) <-> WAS on the same thread and process, where known
		// 3. JCC <-> WAS
		// 4. equal context names
		sb.setLength(0);
		sb.append("SELECT DISTINCT S.objId AS Ids, T.objId AS IdT ");
		sb.append("FROM ContextValueTemp AS S, ContextValueTemp AS T ");
		sb.append(new StringBuffer("WHERE S.correlationContainer = ").append(getCorrelationContainerID()).append(
				" AND T.correlationContainer = ").append(getCorrelationContainerID()).toString());
		sb.append("      AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))");
		sb.append("      AND S.contextValue=T.contextValue");
		sb.append(
				"      AND ((S.contextName LIKE '%JCC%' AND (T.contextName LIKE '%DRDA%' OR T.contextName LIKE '%EXCSAT EXTNAME%') AND S.host=T.host AND S.database=T.database)");
		sb.append(
				"           OR ((S.contextName LIKE '%DRDA%' OR S.contextName LIKE '%EXCSAT EXTNAME%') AND T.contextName LIKE '%WAS%' AND (S.threadId=T.threadId OR S.threadId IS NULL OR T.threadId IS NULL) AND (S.processId=T.processId OR S.processId IS NULL OR T.processId IS NULL))");
		sb.append("           OR (S.contextName LIKE '%JCC%' AND T.contextName LIKE '%WAS%')");
		sb.append("           OR (S.contextName=T.contextName))");
		// The same match query as in createCorrelation, embedded in both cursors below.
		String strStmt = sb.toString();

		// Update the CorrelationEntry values
		cursorStatement = new StringBuffer("DECLARE CE_CURSOR CURSOR FOR SELECT '").append(getCorrelationContainerID())
				.append("/', NEXTVAL FOR id_sequence,").append(getCorrelationContainerID()).append(",A.IdS FROM (")
				.append(strStmt).append(") as A").toString();
		// Entry IDs come from id_sequence, restarted by the statement list that createCorrelation
		// returns.
		loadStatement = "LOAD FROM CE_CURSOR OF CURSOR INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key)";
		callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry");

		// Update the CorrelationEntryValue values
		cursorStatement = new StringBuffer("DECLARE CEV_CURSOR CURSOR FOR SELECT CE.id, A.idT FROM CorrelationEntry as CE,(").append(
				strStmt).append(") as A where CE.key=A.idS and CE.correlationContainer=").append(
						getCorrelationContainerID()).toString();
		loadStatement = "LOAD FROM CEV_CURSOR OF CURSOR INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)";
		// Must follow the CorrelationEntry load, because this cursor joins on the entries it just
		// created.
		callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry_Value");

		// clean up "Correlation_Temp" and "ContextValueTemp" tables
		sb.setLength(0);
		// Deletes this container's staging rows with direct statements.
		sb.append(new StringBuffer("DELETE FROM Correlation_Temp WHERE correlationContainer=").append(
				getCorrelationContainerID()).toString());
		stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());

		sb.setLength(0);
		sb.append(new StringBuffer("DELETE FROM ContextValueTemp WHERE correlationContainer=").append(
				getCorrelationContainerID()).toString());
		stmt1 = helper.getConnection().createStatement();
		stmt1.execute(sb.toString());
	}
}
