/*
 * Builds the correlation for the application-id engine, linking events whose DB2_Correlator
 * context data elements carry the same value as correlation entries. createCorrelation returns an
 * ordered list of SQL statements that restarts the id sequence, registers the correlation
 * container and inserts the engine parameters. When the inherited db2LoadProcExists flag is false,
 * the list also runs the whole pipeline as INSERT ... SELECT statements through two temporary
 * tables, then deletes their rows. executeStoredProcedure holds the same pipeline as cursors fed
 * to DB2 LOAD. In both, each step reads the table filled by the step before it.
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

public class DB2AppIdBasedCorrelationCommand extends DB2TimeBasedCorrelationCommand {

  	public DB2AppIdBasedCorrelationCommand(JDBCHelper helper, DBMap map, CorrelationQuery query, ResourceSet targetResourceSet, WeakObjectCache cache, Collection notLoadedClasses) {
  		super(helper, map, query, targetResourceSet, cache, notLoadedClasses);
	}

	protected List createCorrelation() {
		StringBuffer statement = new StringBuffer();
		List statements = new ArrayList();
		String containerURI = query.getCorrelationContainerURI();
		updateCorrelationContainer();
		statement.append(
		new StringBuffer()
	  		.append("ALTER SEQUENCE id_sequence RESTART WITH ") //$NON-NLS-1$
	  		.append((getCorrelationContainerID()+1)).toString());
		statements.add(statement.toString());
		statement.setLength(0);
		statement.append("INSERT INTO "); //$NON-NLS-1$
		statement.append("RESOURCE_TABLE VALUES ("); //$NON-NLS-1$
		// Registers the container in RESOURCE_TABLE as the row (resource URI,
		// 'CorrelationContainer', container id).
		statement.append(new StringBuffer().append("'").append(getContainerResourceURI(containerURI)).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		statement.append(new StringBuffer().append(",'").append("CorrelationContainer").append("',").append(getCorrelationContainerID()).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		statements.add(statement.toString());
		statement.setLength(0);
		// When dbMap.isUseIdsTypes() is true, the table has one more column, so one more NULL is
		// inserted.
		if (dbMap.isUseIdsTypes()) {
          statement.append(new StringBuffer().append("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(getCorrelationContainerID()).append(",").append("NULL,NULL,'0')").toString()); //$NON-NLS-1$ //$NON-NLS-2$			
		}		
		else {
          statement.append(new StringBuffer().append("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(getCorrelationContainerID()).append(",").append("NULL,'0')").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		statements.add(statement.toString());
		statement.setLength(0);
		// The statement appended by appendInsertParams goes into the list before the pipeline,
		// which reads Correlation_Params for this container.
		appendInsertParams(statement);
		statements.add(statement.toString());
		// Without the load procedure, the pipeline runs here as plain SQL. With it, the list ends
		// after the parameters, and executeStoredProcedure holds the LOAD-based counterpart.
		if (!db2LoadProcExists) {
			statement.setLength(0);
			// Copies every event whose p_p equals a parameter row's agentPath for this container.
			// Each copy has creationTime shifted by that row's deltaTime and is tagged with the
			// row's agentIndex.
			statement.append(new StringBuffer().append("INSERT INTO Correlation_Temp SELECT ").append(getCorrelationContainerID()).append(",id, creationTime+B.deltaTime,B.agentIndex FROM CBECommonBaseEvent AS A, Correlation_Params AS B WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(getCorrelationContainerID()).toString());  //$NON-NLS-1$ //$NON-NLS-2$ 
			statements.add(statement.toString());
			
			
			statement.setLength(0);
			// Keeps, for each event in Correlation_Temp, only its context elements of type
			// DB2_Correlator, with their value and name. DISTINCT drops repeated rows.
			statement.append("INSERT INTO ContextValueTemp(correlationContainer, objId, agentIndex, contextValue, contextName, contextType) ");  //$NON-NLS-1$
			statement.append(
								new StringBuffer()
									.append("SELECT DISTINCT ")  //$NON-NLS-1$
									.append(getCorrelationContainerID()) 
									.append(", A.objId, A.agentIndex, C.contextValue, C.name, C.type ").toString()); //$NON-NLS-1$
			statement.append(
								new StringBuffer()
									.append("FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C WHERE a.correlationContainer = ") //$NON-NLS-1$
									.append(getCorrelationContainerID())
									.append(" AND A.objId = B.Source_Id AND B.Target_Id = C.id AND C.type = 'DB2_Correlator'").toString()); //$NON-NLS-1$
				statements.add(statement.toString());  
			statement.setLength(0);
			// Pairs events with equal context values. Across agents, any two distinct events pair
			// in both directions; within one agent only S.objId<T.objId passes, so each pair
			// appears once. The name test is directional: S=DB2_UDB with T=JCC passes because T is
			// JCC, but S=JCC with T=DB2_UDB fails because DB2_UDB needs S not to be JCC. A T name
			// containing WAS matches only an S named neither DB2_UDB nor JCC, unless the names are
			// equal.
			String stmt = new StringBuffer()
							.append("SELECT DISTINCT S.objId as IdS, T.objId as IdT FROM ContextValueTemp AS S, ContextValueTemp AS T WHERE S.correlationContainer = ") //$NON-NLS-1$
							.append(getCorrelationContainerID())										
							.append(" AND T.correlationContainer = ")  //$NON-NLS-1$		
							.append(getCorrelationContainerID())										   
							.append(" AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))") //$NON-NLS-1$
							.append(" AND S.contextValue = T.contextValue") //$NON-NLS-1$
							.append(" AND (T.contextName = S.contextName OR T.contextName = 'JCC' OR (T.contextName = 'DB2_UDB' AND S.contextName <> 'JCC') OR (T.contextName LIKE '%WAS%' AND S.contextName <> 'DB2_UDB' AND S.contextName <> 'JCC'))").toString();  //$NON-NLS-1$
			
			// Adds one CorrelationEntry per pair, with p_p set to '<container id>/', id drawn from
			// the sequence restarted above and key set to the source event IdS.
			statement.append("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) "); //$NON-NLS-1$
			statement.append(
							new StringBuffer()
								.append(" SELECT '")  //$NON-NLS-1$
								.append(getCorrelationContainerID()).append("/', NEXTVAL FOR id_sequence,")  //$NON-NLS-1$
								.append(getCorrelationContainerID())
								.append(",A.IdS FROM (").append(stmt).append(") as A").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			statements.add(statement.toString());
			
			
			statement.setLength(0);
			// Links each entry of this container to the target events of pairs whose IdS equals
			// its key, re-running the pair query.
			statement.append("INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)"); //$NON-NLS-1$
			statement.append(
							new StringBuffer()
								.append(" SELECT CE.id, A.idT FROM CorrelationEntry as CE,(").append(stmt).append(") as A" //$NON-NLS-1$ //$NON-NLS-2$
								+" where CE.key=A.idS and CE.correlationContainer=")  //$NON-NLS-1$
								.append(getCorrelationContainerID()).toString());
			statements.add(statement.toString());
			statement.setLength(0);
			
			// Both deletes clear only this container's rows from the temporary tables, leaving
			// rows of other containers in place.
			statement.append(
					new StringBuffer()
						.append("DELETE FROM Correlation_Temp") //$NON-NLS-1$
						.append(" WHERE correlationContainer=")  //$NON-NLS-1$
						.append(getCorrelationContainerID()).toString());
			statements.add(statement.toString());
			statement.setLength(0);

			statement.append(
					new StringBuffer()
						.append("DELETE FROM ContextValueTemp WHERE correlationContainer=")  //$NON-NLS-1$
						.append(getCorrelationContainerID()).toString());
			statements.add(statement.toString());
			statement.setLength(0);
			
                  }

		return statements;
	}

	/**
	 * Runs the same pipeline as the non-procedure branch of createCorrelation. It hands each
	 * DECLARE CURSOR statement, its LOAD command and the target table name to callStoredProcedure.
	 * The order is Correlation_Temp, ContextValueTemp, CorrelationEntry, then
	 * CorrelationEntry_Value, since each cursor reads the table loaded before it.
	 */
	protected void executeStoredProcedure() throws SQLException {
                   
               //execute the first statement to populate the Correlation_Temp table
               String cursorStatement = new StringBuffer().append("DECLARE CT_CURSOR CURSOR FOR SELECT ").append(getCorrelationContainerID()).append(",id, creationTime+B.deltaTime,B.agentIndex FROM CBECommonBaseEvent AS A, Correlation_Params AS B WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(getCorrelationContainerID()).toString();  //$NON-NLS-1$ //$NON-NLS-2$
               String loadStatement = "LOAD FROM CT_CURSOR OF CURSOR INSERT INTO Correlation_Temp"; //$NON-NLS-1$
               callStoredProcedure(cursorStatement, loadStatement, "Correlation_Temp"); //$NON-NLS-1$
               
               
               //execute the next statement to populate the ContextValueTemp table
               cursorStatement = new StringBuffer().append("DECLARE CONTEXT_CURSOR CURSOR FOR SELECT DISTINCT ").append(getCorrelationContainerID()).append(", A.objId, A.agentIndex, C.contextValue, C.name, C.type FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C WHERE a.correlationContainer = ").append(getCorrelationContainerID()).append(" AND A.objId = B.Source_Id AND B.Target_Id = C.id AND C.type = 'DB2_Correlator'").toString();   //$NON-NLS-1$ //$NON-NLS-2$
               loadStatement = "LOAD FROM CONTEXT_CURSOR OF CURSOR INSERT INTO ContextValueTemp(correlationContainer, objId, agentIndex, contextValue, contextName, contextType)";  //$NON-NLS-1$
               callStoredProcedure(cursorStatement, loadStatement, "ContextValueTemp");		 //$NON-NLS-1$               
               
               
               //execute the next statement to populate the CorrelationEntry table
               String strStmt = new StringBuffer()
         					.append("SELECT DISTINCT S.objId as IdS, T.objId as IdT FROM ContextValueTemp AS S, ContextValueTemp AS T WHERE S.correlationContainer = ") //$NON-NLS-1$
         					.append(getCorrelationContainerID())										
         					.append(" AND T.correlationContainer = ")  //$NON-NLS-1$
         					.append(getCorrelationContainerID())									   
         					.append(" AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))") //$NON-NLS-1$
         					.append(" AND S.contextValue = T.contextValue") //$NON-NLS-1$
         					.append(" AND (T.contextName = S.contextName OR T.contextName = 'JCC' OR (T.contextName = 'DB2_UDB' AND S.contextName <> 'JCC') OR (T.contextName LIKE '%WAS%' AND S.contextName <> 'DB2_UDB' AND S.contextName <> 'JCC'))").toString();  //$NON-NLS-1$

               // The entry ids come from id_sequence, which the first statement of
               // createCorrelation restarts.
               cursorStatement = new StringBuffer().append("DECLARE CE_CURSOR CURSOR FOR SELECT '").append(getCorrelationContainerID()).append("/', NEXTVAL FOR id_sequence,").append(getCorrelationContainerID()).append(",A.IdS FROM (").append(strStmt).append(") as A").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
               loadStatement = "LOAD FROM CE_CURSOR OF CURSOR INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key)"; //$NON-NLS-1$
               callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry"); //$NON-NLS-1$
               
               //execute the next statement to populate the CorrelationEntry_Value table
               cursorStatement = new StringBuffer().append("DECLARE CEV_CURSOR OF CURSOR FOR SELECT CE.id, A.idT FROM CorrelationEntry as CE,(").append(strStmt).append(") as A where CE.key=A.idS and CE.correlationContainer=").append(getCorrelationContainerID()).toString();  //$NON-NLS-1$ //$NON-NLS-2$
               loadStatement = "LOAD FROM CEV_CURSOR OF CURSOR INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)"; //$NON-NLS-1$
               callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry_Value"); //$NON-NLS-1$
              
               
               //clean up the temporary Correlation_Temp table 
               String deleteSQL = new StringBuffer().append("DELETE FROM Correlation_Temp").append(" WHERE correlationContainer=").append(getCorrelationContainerID()).toString();  //$NON-NLS-1$ //$NON-NLS-2$
               // After the loads, this container's temporary rows are deleted directly over the
               // helper's connection rather than through a cursor.
               java.sql.Statement stmt = helper.getConnection().createStatement();
            
               stmt.execute(deleteSQL);
               
               deleteSQL = new StringBuffer().append("DELETE FROM ContextValueTemp WHERE correlationContainer=").append(getCorrelationContainerID()).toString();  //$NON-NLS-1$
               stmt = helper.getConnection().createStatement();		            
               stmt.execute(deleteSQL);            
            
   }
	
}
