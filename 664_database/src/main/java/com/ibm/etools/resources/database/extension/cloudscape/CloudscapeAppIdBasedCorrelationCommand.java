/*
 * Correlates Common Base Events by shared context values. prepareCorrelation builds SQL that
 * registers a correlation container, copies the events of the queried agents into
 * Correlation_Temp, and collects their DB2_Correlator context data into a session temporary table.
 * getCommonStatement self-joins that table into source/target event id pairs.
 * getCorrelationResultSet reads those pairs, and createCorrelation writes them as correlation
 * entry values, then clears the temporary rows and drops the table. Each statement list must run
 * in order, and subclasses change the pairing by overriding getContextValueStatement and
 * getCommonStatement.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.extensions.cloudscape.CloudscapeTimeBaseCorrelationCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CloudscapeAppIdBasedCorrelationCommand extends
		CloudscapeTimeBaseCorrelationCommand {
	
	public CloudscapeAppIdBasedCorrelationCommand(JDBCHelper helper, DBMap dbMap,
			CorrelationQuery query, ResourceSet targetResourceSet,
			WeakObjectCache cache,
			Collection entitiesWithoutPlugin) {
		super(helper, dbMap, query, targetResourceSet, cache,
				entitiesWithoutPlugin);
	}
	
	/**
	 * Returns the statements in execution order. updateCorrelationContainer is called before
	 * getCorrelationContainerID is first used here. The temporary table must be declared before
	 * getContextValueStatement's insert, which also reads the Correlation_Temp rows inserted just
	 * before it.
	 */
	protected List prepareCorrelation() {
		StringBuffer statement = new StringBuffer();
		List statements = new ArrayList();
		String containerURI = query.getCorrelationContainerURI();
		
		updateCorrelationContainer();
		
		statement.append("INSERT INTO ");
		statement.append("\"Resource_Table\" VALUES (");
		statement.append(new StringBuffer("'").append(
				getContainerResourceURI(containerURI)).append("'").toString());
		statement.append(new StringBuffer(",'CorrelationContainer',").append(
				getCorrelationContainerID()).append(")").toString());
		statements.add(statement.toString());
		
		// insert the correlation container into correlation container table
		statement.setLength(0);
		// The IDs-types layout has one more column, so its row carries an extra NULL; the '/' and
		// the trailing '0' are the same in both forms.
		if (dbMap.isUseIdsTypes())
			statement
					.append(new StringBuffer(
							"INSERT INTO \"CorrelationContainer\" VALUES ('/',")
							.append(getCorrelationContainerID()).append(
									",NULL,NULL,'0')").toString());
		else
			statement
					.append(new StringBuffer(
							"INSERT INTO \"CorrelationContainer\" VALUES ('/',")
							.append(getCorrelationContainerID()).append(
									",NULL,'0')").toString());
		statements.add(statement.toString());
		
		// insert the correlation parameter into the correlation parameter table
		statement.setLength(0);
		appendInsertParams(statement);
		statements.add(statement.toString());
		
		// create the temporary table ContextValueTemp
		statement.setLength(0);
		// A declared global temporary table lives in the SESSION schema, which is why later
		// statements name it SESSION."ContextValueTemp". The host, database, threadId and
		// processId columns are left empty here; the JCC/DRDA subclass fills them.
		statement.append("DECLARE GLOBAL TEMPORARY TABLE \"ContextValueTemp\"");
		statement
				.append(" (\"correlationContainer\" INT, \"objId\" INTEGER, \"agentIndex\" INTEGER, \"contextValue\" VARCHAR(8000), \"contextName\" VARCHAR(225), \"contextType\" VARCHAR(225), \"host\" VARCHAR(225), \"database\" VARCHAR(225), \"threadId\" VARCHAR(225), \"processId\" VARCHAR(255))");
		statement.append(" NOT LOGGED");
		statements.add(statement.toString());
		
		// create the partial result in the temporary table [Correlation_Temp]
		statement.setLength(0);
		// Each event whose p_p matches a parameter's agentPath gets a row with its id, its
		// creationTime shifted by that parameter's deltaTime, and the parameter's agentIndex; an
		// event matched by two parameter rows gets two rows.
		statement
				.append(new StringBuffer("INSERT INTO \"Correlation_Temp\" ")
						.append("SELECT ").append(getCorrelationContainerID())
						.append(",\"id\", ").append(
								"\"creationTime\"+B.\"deltaTime\"")
						.append(",B.\"agentIndex\" AS ct ").append(
								"FROM \"CBECommonBaseEvent\" AS A, ").append(
								"\"Correlation_Params\" AS B ").append(
								"WHERE A.\"p_p\"=B.\"agentPath\" AND ").append(
								"B.\"correlationContainer\"=").append(
								getCorrelationContainerID()).toString());
		statements.add(statement.toString());
		
		// fill the ContextValueTemp table to improve the performance of the
		// correlation query
		statements.add(getContextValueStatement());
		
		return statements;
	}
	
	/**
	 * Keeps only context elements of type DB2_Correlator, one DISTINCT row per event, agent,
	 * value, name and type, tagged with the container ID so the self-join can filter on it.
	 */
	protected String getContextValueStatement() {
		StringBuffer statement = new StringBuffer();
		
		statement
				.append("INSERT INTO SESSION.\"ContextValueTemp\"(\"correlationContainer\", \"objId\", \"agentIndex\", \"contextValue\", \"contextName\", \"contextType\") ");
		statement.append(new StringBuffer("SELECT DISTINCT ").append(
				getCorrelationContainerID()).append(
				", A.\"objId\", A.\"agentIndex\", C.\"contextValue\", C.\"name\", C.\"type\" ")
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
	 * Only the source id column IdS is selected from the pairs; the result set is read back from
	 * the helper's statement after executeQuery.
	 */
	protected ResultSet getCorrelationResultSet() throws Exception {
		Statement st = helper.createStatement();
		helper.executeQuery(st,
				new StringBuffer("SELECT A.\"IdS\" FROM (")
						.append(getCommonStatement()).append(") as A")
						.toString());
		ResultSet rs = st.getResultSet();
		return rs;
	}
	
	/**
	 * Pairs two rows with equal contextValue. Rows from different agents pair whenever the event
	 * ids differ, in both directions; within one agent only the lower id is the source, so ids 5
	 * and 9 give only (5, 9). Names match when equal, when T is JCC, when T is DB2_UDB and S is
	 * not JCC, or when T contains WAS and S is neither; so S=DB2_UDB with T=JCC pairs, but S=JCC
	 * with T=DB2_UDB does not.
	 */
	protected String getCommonStatement() {
		String stmt = new StringBuffer(
				"SELECT DISTINCT S.\"objId\" as \"IdS\", ")
				.append("T.\"objId\" as \"IdT\" ")
				.append("FROM SESSION.\"ContextValueTemp\" AS S, ")
				.append("SESSION.\"ContextValueTemp\" AS T ")
				.append("WHERE S.\"correlationContainer\" = ").append(
						getCorrelationContainerID()).append(
						" AND T.\"correlationContainer\" = ").append(
						getCorrelationContainerID()).append(" ").append(
						"AND ((S.\"agentIndex\"<>T.\"agentIndex\" and S.\"objId\"<>T.\"objId\") OR (S.\"agentIndex\"=T.\"agentIndex\" and S.\"objId\"<T.\"objId\")) ")
				.append("AND S.\"contextValue\" = T.\"contextValue\" ").append(
						"AND (").append("T.\"contextName\" = S.\"contextName\" ")
				.append("OR T.\"contextName\" = 'JCC' ").append(
						"OR (T.\"contextName\" = 'DB2_UDB' ")
				.append("AND S.\"contextName\" <> 'JCC') ").append(
						"OR (T.\"contextName\" LIKE '%WAS%' ")
				.append("AND S.\"contextName\" <> 'DB2_UDB' ").append(
						"AND S.\"contextName\" <> 'JCC'))").toString();
		return stmt;
	}
	
	/**
	 * Links each CorrelationEntry of this container whose key is a source id to every target id of
	 * that source, so the entries must already exist. The temporary table is dropped last, so
	 * getCommonStatement queries cannot run once these statements have executed.
	 */
	protected List createCorrelation() {
		StringBuffer statement = new StringBuffer();
		List statements = new ArrayList();
		
		statement
				.append("INSERT INTO \"CorrelationEntry_value\" (\"Source_Id\",\"Target_Id\")");
		statement.append(new StringBuffer(" SELECT CE.\"id\", A.\"IdT\" FROM ")
				.append("\"CorrelationEntry\" as CE,").append("(").append(
						getCommonStatement()).append(") as A ").append(
						"where CE.\"key\"=A.\"IdS\" and ").append(
						"CE.\"correlationContainer\"=").append(
						getCorrelationContainerID()).toString());
		statements.add(statement.toString());
		
		statement.setLength(0);
		statement.append(new StringBuffer(
				"DELETE FROM \"Correlation_Temp\" ").append("WHERE ").append(
				"\"correlationContainer\"=").append(
				getCorrelationContainerID()).toString());
		statements.add(statement.toString());
		
		statement.setLength(0);
		statement.append("DROP TABLE SESSION.\"ContextValueTemp\"");
		statements.add(statement.toString());
		
		statement.setLength(0);
		return statements;
	}
	
}
