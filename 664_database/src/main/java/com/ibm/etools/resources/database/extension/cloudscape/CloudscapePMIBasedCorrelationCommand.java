/*
 * Correlates events through parent and current correlator context values. It keeps the inherited
 * statement flow and changes only which context rows are gathered and how they pair: a target
 * pairs with a source when its current correlator begins with the source's parent correlator.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

import java.util.Collection;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CloudscapePMIBasedCorrelationCommand extends CloudscapeAppIdBasedCorrelationCommand {
	
	
	public CloudscapePMIBasedCorrelationCommand(JDBCHelper helper, DBMap dbMap,
			CorrelationQuery query, ResourceSet targetResourceSet,
			WeakObjectCache cache, Collection entitiesWithoutPlugin) {
		super(helper, dbMap, query, targetResourceSet, cache,
				entitiesWithoutPlugin);
	}
	
	/**
	 * Gathers both PMI_Parent_Correlator and PMI_Current_Correlator rows and keeps contextType,
	 * which the pairing below needs to tell them apart.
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
								" AND A.\"objId\" = B.\"Source_Id\" AND B.\"Target_Id\" = C.\"id\" AND (C.\"type\" = 'PMI_Parent_Correlator' OR C.\"type\" = 'PMI_Current_Correlator')")
						.toString());
		return statement.toString();
	}
	
	/**
	 * Source rows must be parent correlators and target rows current ones, under the parent's
	 * agent/id ordering. The SUBSTR test is a prefix match: S value 'abc' and T value 'abcdef'
	 * give SUBSTR(T, 1, 3) = 'abc', so they pair; equal values pair as well.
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
				.append(
						"AND S.\"contextType\" = 'PMI_Parent_Correlator' AND T.\"contextType\" = 'PMI_Current_Correlator' ")
				.append("AND SUBSTR(T.\"contextValue\", 1, LENGTH(S.\"contextValue\")) = S.\"contextValue\"")
				.toString();
		return stmt;
	}
}
