/*
 * Correlates events that share a DB2 correlator value across context names containing JCC, DRDA or
 * EXCSAT EXTNAME, and WAS, reusing the parent's statement flow. Context rows are collected without
 * their type. prepareCorrelation then appends updates that fill the host, database, thread and
 * process columns of the session table after the parent has filled it. getCommonStatement pairs
 * rows on equal values plus per-name checks on those columns, and the inherited createCorrelation
 * and result-set query use this override.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CloudscapeJCCWASDRDACorrelationCommand extends CloudscapeAppIdBasedCorrelationCommand {
	
	public CloudscapeJCCWASDRDACorrelationCommand(JDBCHelper helper, DBMap dbMap,
			CorrelationQuery query, ResourceSet targetResourceSet,
			WeakObjectCache cache, Collection entitiesWithoutPlugin) {
		super(helper, dbMap, query, targetResourceSet, cache,
				entitiesWithoutPlugin);
	}
	
	/**
	 * Same filter as the parent, but contextType is not inserted and stays NULL; the pairing here
	 * matches on contextName alone.
	 */
	protected String getContextValueStatement() {
		StringBuffer statement = new StringBuffer();
		
		statement
				.append("INSERT INTO SESSION.\"ContextValueTemp\"(\"correlationContainer\", \"objId\", \"agentIndex\", \"contextValue\", \"contextName\") ");
		statement.append(new StringBuffer("SELECT DISTINCT ").append(
				getCorrelationContainerID()).append(
				", A.\"objId\", A.\"agentIndex\", C.\"contextValue\", C.\"name\" ")
				.toString());
		statement
				.append(new StringBuffer(
						"FROM \"Correlation_Temp\" AS A, ")
						.append(
								"\"CBECommonBaseEvent_contextDataElements\" AS B, ")
						.append("\"CBEContextDataElement\" AS C ")
						.append("WHERE a.\"correlationContainer\" = ").append(
								getCorrelationContainerID())
						.append(
								" AND A.\"objId\" = B.\"Source_Id\" AND B.\"Target_Id\" = C.\"id\" AND C.\"type\" = 'DB2_Correlator'")
						.toString());
		return statement.toString();
	}
	
	/**
	 * The updates come after the parent's list, so they run once ContextValueTemp has rows. Each
	 * correlated subquery is keyed on the row's objId. UPPER makes the later host, database,
	 * thread and process comparisons case-insensitive, and a subquery with no match leaves the
	 * column NULL.
	 */
	protected List prepareCorrelation() {
		StringBuffer statement = new StringBuffer();
		List statements = super.prepareCorrelation();
		
		// complete the ContextValueTemp table
		statement.append("UPDATE SESSION.\"ContextValueTemp\" ");
		statement.append("SET \"host\"=UPPER((");
		statement.append(" SELECT \"Value\" FROM \"CBEDefaultElement_values\"");
		statement
				.append(" WHERE \"Id\" IN (SELECT \"id\" FROM \"CBEDefaultElement\"");
		statement
				.append("              WHERE \"id\" IN (SELECT \"Target_Id\" FROM \"CBEDefaultEvent_extendedProperties\" WHERE \"Source_Id\"=SESSION.\"ContextValueTemp\".\"objId\")");
		statement
				.append("                    AND \"name\"='DRDA_trace_client')");
		statement.append("))");
		statements.add(statement.toString());
		
		// Applies to every row after the DRDA_trace_client update, so the host value left is this
		// one: the uppercased location of the event's source component, or NULL if the event has
		// none.
		statement.setLength(0);
		statement.append("UPDATE SESSION.\"ContextValueTemp\" ");
		statement.append("SET \"host\"=UPPER((");
		statement
				.append(" SELECT B.\"location\" FROM \"CBECommonBaseEvent\" AS A, \"CBEComponentIdentification\" AS B");
		statement
				.append(" WHERE A.\"id\"=SESSION.\"ContextValueTemp\".\"objId\" AND A.\"sourceComponentId\"=B.\"id\"");
		statement.append("))");
		statements.add(statement.toString());
		
		statement.setLength(0);
		// The database value comes from the event's extended property named Database, through the
		// same join chain as the first host update.
		statement.append("UPDATE SESSION.\"ContextValueTemp\" ");
		statement.append("SET \"database\"=UPPER((");
		statement.append(" SELECT \"Value\" FROM \"CBEDefaultElement_values\"");
		statement
				.append(" WHERE \"Id\" IN (SELECT \"id\" FROM \"CBEDefaultElement\"");
		statement
				.append("              WHERE \"id\" IN (SELECT \"Target_Id\" FROM \"CBEDefaultEvent_extendedProperties\" WHERE \"Source_Id\"=SESSION.\"ContextValueTemp\".\"objId\")");
		statement.append("                    AND \"name\"='Database')");
		statement.append("))");
		statements.add(statement.toString());
		
		// Thread and process ids come from the event's source component identification, uppercased
		// like the other columns.
		statement.setLength(0);
		statement.append("UPDATE SESSION.\"ContextValueTemp\" ");
		statement.append("SET \"threadId\"=UPPER((");
		statement
				.append(" SELECT B.\"threadId\" FROM \"CBECommonBaseEvent\" AS A, \"CBEComponentIdentification\" AS B");
		statement
				.append(" WHERE A.\"id\"=SESSION.\"ContextValueTemp\".\"objId\" AND A.\"sourceComponentId\"=B.\"id\"");
		statement.append("))");
		statements.add(statement.toString());
		
		statement.setLength(0);
		statement.append("UPDATE SESSION.\"ContextValueTemp\" ");
		statement.append("SET \"processId\"=UPPER((");
		statement
				.append(" SELECT B.\"processId\" FROM \"CBECommonBaseEvent\" AS A, \"CBEComponentIdentification\" AS B");
		statement
				.append(" WHERE A.\"id\"=SESSION.\"ContextValueTemp\".\"objId\" AND A.\"sourceComponentId\"=B.\"id\"");
		statement.append("))");
		statements.add(statement.toString());
		
		return statements;
	}
	
	/**
	 * Keeps the parent's agent/id ordering and equal-value rule but replaces the name rules with
	 * four alternatives. JCC to DRDA or EXCSAT EXTNAME needs equal host and database. DRDA or
	 * EXCSAT EXTNAME to WAS needs threadId and processId each equal or NULL on either side, so
	 * thread '12' against NULL passes. JCC to WAS needs nothing more, and equal names always pair.
	 */
	protected String getCommonStatement() {
		StringBuffer statement = new StringBuffer();
		
		statement.append("SELECT DISTINCT S.\"objId\" as \"IdS\", ");
		statement.append("T.\"objId\" as \"IdT\" ");
		statement.append("FROM SESSION.\"ContextValueTemp\" AS S, ");
		statement.append("SESSION.\"ContextValueTemp\" AS T ");
		statement
				.append(new StringBuffer("WHERE S.\"correlationContainer\" = ")
						.append(getCorrelationContainerID()).append(
								" AND T.\"correlationContainer\" = ").append(
								getCorrelationContainerID()).toString());
		statement
				.append("      AND ((S.\"agentIndex\"<>T.\"agentIndex\" and S.\"objId\"<>T.\"objId\") OR (S.\"agentIndex\"=T.\"agentIndex\" and S.\"objId\"<T.\"objId\"))");
		statement.append("      AND S.\"contextValue\"=T.\"contextValue\"");
		statement
				.append("      AND ((S.\"contextName\" LIKE '%JCC%' AND (T.\"contextName\" LIKE '%DRDA%' OR T.\"contextName\" LIKE '%EXCSAT EXTNAME%') AND S.\"host\"=T.\"host\" AND S.\"database\"=T.\"database\")");
		statement
				.append("           OR ((S.\"contextName\" LIKE '%DRDA%' OR S.\"contextName\" LIKE '%EXCSAT EXTNAME%') AND T.\"contextName\" LIKE '%WAS%' AND (S.\"threadId\"=T.\"threadId\" OR S.\"threadId\" IS NULL OR T.\"threadId\" IS NULL) AND (S.\"processId\"=T.\"processId\" OR S.\"processId\" IS NULL OR T.\"processId\" IS NULL))");
		statement
				.append("           OR (S.\"contextName\" LIKE '%JCC%' AND T.\"contextName\" LIKE '%WAS%')");
		statement
				.append("           OR (S.\"contextName\"=T.\"contextName\"))");
		
		return statement.toString();
	}
}
