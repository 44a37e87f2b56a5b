/*
 * Builds correlations between Common Base Events whose PMI parent and current correlator context
 * values match, and stores them under a newly allocated correlation container. createCorrelation
 * returns SQL text to run. It always includes the container setup statements, and it adds the
 * data-filling steps only when db2LoadProcExists is false. When the load procedure exists,
 * executeStoredProcedure does the same steps with DB2 LOAD from cursors instead. Both paths move
 * rows through Correlation_Temp and ContextValueTemp into CorrelationEntry and
 * CorrelationEntry_Value. The load path needs the container and Correlation_Params rows that the
 * statement list inserts to exist first.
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
 * Takes container allocation, the parameter insert, the load-procedure flag and
 * callStoredProcedure from the time-based command, and swaps in matching on correlator context
 * values.
 */
public class DB2PMIBasedCorrelationCommand extends DB2TimeBasedCorrelationCommand {

  public DB2PMIBasedCorrelationCommand(JDBCHelper helper, DBMap map, CorrelationQuery query, ResourceSet targetResourceSet,
        WeakObjectCache cache, Collection notLoadedClasses) {
    super(helper, map, query, targetResourceSet, cache, notLoadedClasses);
  }

  /**
   * Create Correlation
   */
  protected List createCorrelation() {
    StringBuffer statement = new StringBuffer();
    List statements = new ArrayList();
    // The container URI only feeds the RESOURCE_TABLE row below. Every other statement is keyed by
    // the numeric container id.
    String containerURI = query.getCorrelationContainerURI();
    // First update the id table to add in a new id
    this.updateCorrelationContainer();
    // Set the sequence to that new id for use in the following
    statement.append(new StringBuffer("ALTER SEQUENCE id_sequence RESTART WITH ").append((this.getCorrelationContainerID() + 1)).toString());
    // Restarting id_sequence one past the new container id makes the NEXTVAL ids drawn for
    // correlation entries start right after it. For example, container 500 gives entries 501, 502
    // and so on.
    statements.add(statement.toString());
    statement.setLength(0);
    // Add reference
    statement.append("INSERT INTO ");
    statement.append("RESOURCE_TABLE VALUES (");
    // The resource row holds the quoted container resource URI, the type name CorrelationContainer
    // and the container id. escapeLiteral stops a quote inside the URI from ending the SQL literal
    // early.
    statement.append(new StringBuffer("'").append(escapeLiteral(String.valueOf(this.getContainerResourceURI(containerURI)))).append("'").toString());
    statement.append(new StringBuffer(",'CorrelationContainer',").append(this.getCorrelationContainerID()).append(")").toString());
    statements.add(statement.toString());
    statement.setLength(0);
    statement.setLength(0);
    // The CORRELATIONCONTAINER insert depends on the table layout. With ids types it has one more
    // NULL column than without.
    if (dbMap.isUseIdsTypes()) {
      // Insert the container
      statement.append(new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(this.getCorrelationContainerID()).append(
          ",NULL,NULL,'0')").toString());
    } else {
      // Insert the container
      statement.append(new StringBuffer("INSERT INTO CORRELATIONCONTAINER VALUES ('/',").append(this.getCorrelationContainerID()).append(
          ",NULL,'0')").toString());
    }
    statements.add(statement.toString());
    statement.setLength(0);
    // Insert the basic parameters
    this.appendInsertParams(statement);
    // The selects below join Correlation_Params rows for this container on agentPath, and use
    // their deltaTime and agentIndex.
    statements.add(statement.toString());

    // When the load procedure exists, the data steps are left out here and done by
    // executeStoredProcedure instead. The list then holds only setup statements.
    if (!db2LoadProcExists) {

      statement.setLength(0);
      // Each event whose p_p equals an agent path gets one row with its creation time shifted by
      // that agent's deltaTime and tagged with the agentIndex.
      statement.append(new StringBuffer("INSERT INTO Correlation_Temp ").append(
          "SELECT ").append(this.getCorrelationContainerID()).append(",id, creationTime+B.deltaTime,B.agentIndex ").append(
          "FROM CBECommonBaseEvent AS A, Correlation_Params AS B ").append(
          "WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(this.getCorrelationContainerID()).toString());
      statements.add(statement.toString());

      // Fill ContextValueTemp
      statement.setLength(0);
      statement.append("INSERT INTO ContextValueTemp(correlationContainer, objId, agentIndex, contextValue, contextName, contextType) ");
      // Keeps only context elements typed as a PMI parent or current correlator, with one row per
      // event and element. This step reads the Correlation_Temp rows inserted just before it.
      statement.append(new StringBuffer("SELECT DISTINCT ").append(this.getCorrelationContainerID()).append(
          ", A.objId, A.agentIndex, C.contextValue, C.name, C.type").append(
              " FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C").append(
              " WHERE a.correlationContainer = ").append(this.getCorrelationContainerID()).append(
              " AND A.objId = B.Source_Id AND B.Target_Id = C.id AND (C.type = 'PMI_Parent_Correlator' OR C.type = 'PMI_Current_Correlator')").toString());
      statements.add(statement.toString());
      // Build the query
      statement.setLength(0);

      // A parent row S pairs with a current row T when T's value starts with S's value. For
      // example, S "ab" and T "abc" give SUBSTR(T,1,2)="ab". Events from different agents must
      // also differ, and within one agent S's id must be smaller.
      String stmt = new StringBuffer("SELECT DISTINCT S.objId as IdS, T.objId as IdT FROM ContextValueTemp AS S, ")
          .append("ContextValueTemp AS T WHERE S.correlationContainer = ")
          .append(this.getCorrelationContainerID())
          .append(" AND T.correlationContainer = ").append(this.getCorrelationContainerID())
          .append(" AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))")
          .append(" AND S.contextType = 'PMI_Parent_Correlator' AND T.contextType = 'PMI_Current_Correlator'")
          .append(" AND SUBSTR(T.contextValue, 1, LENGTH(S.contextValue)) = S.contextValue").toString();

      // Statement to insert new correlation entries
      statement.append("INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key) ");
      // One entry row per matched pair, with p_p set to the container id plus a slash (for example
      // "500/"), a fresh sequence id, the container id, and key set to the parent event id.
      statement.append(new StringBuffer(" SELECT ").append("'").append(this.getCorrelationContainerID()).append("/'").append(
          ", NEXTVAL FOR id_sequence").append("," + this.getCorrelationContainerID()).append(
              ",A.IdS FROM (").append(stmt).append(") as A").toString());
      statements.add(statement.toString());
      statement.setLength(0);

      // need to create connections between unique contexts and CBEs
      statement.append("INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)");
      // The pair query runs again so each entry can be joined back through its key to the matching
      // target event ids.
      statement.append(new StringBuffer(" SELECT CE.id, A.idT FROM CorrelationEntry as CE,(").append(stmt).append(
          ") as A where CE.key=A.idS and CE.correlationContainer=").append(this.getCorrelationContainerID()).toString());
      statements.add(statement.toString());
      statement.setLength(0);
      // The delete is filtered by container id, so Correlation_Temp rows that belong to other
      // containers stay in place.
      statement.append(new StringBuffer("DELETE FROM Correlation_Temp WHERE correlationContainer=").append(
          this.getCorrelationContainerID()).toString());
      statements.add(statement.toString());
      statement.setLength(0);
    }

    return statements;
  }

  /**
   * Doubles every single quote so the text can sit inside a SQL string literal. For example, a'b
   * becomes a''b.
   */
  private static String escapeLiteral(String value) {
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\'') {
        escaped.append('\'');
      }
      escaped.append(c);
    }
    return escaped.toString();
  }

  /**
   * Runs the four data steps as cursor declarations loaded into their target tables. The order
   * matters because each cursor reads the table the step before it filled.
   */
  protected void executeStoredProcedure() throws SQLException {
    String cursorStatement = new StringBuffer("DECLARE CT_CURSOR CURSOR FOR SELECT ").append(
        this.getCorrelationContainerID())
        .append(",id, creationTime+B.deltaTime,B.agentIndex ")
        .append("FROM CBECommonBaseEvent AS A, Correlation_Params AS B ")
        .append("WHERE A.p_p=B.agentPath AND B.correlationContainer=").append(this.getCorrelationContainerID()).toString();

    String loadStatement = "LOAD FROM CT_CURSOR OF CURSOR INSERT INTO Correlation_Temp";

    // Each callStoredProcedure call receives the cursor declaration, the LOAD command that names
    // that cursor, and the target table.
    this.callStoredProcedure(cursorStatement, loadStatement, "Correlation_Temp");

    cursorStatement = new StringBuffer("DECLARE CONTEXT_CURSOR CURSOR FOR SELECT DISTINCT ").append(
        this.getCorrelationContainerID()).append(
        ", A.objId, A.agentIndex, C.contextValue, C.name, C.type")
            .append(
                " FROM Correlation_Temp AS A, CBECommonBaseEvent_contextDataElements AS B, CBEContextDataElement AS C").append(
                " WHERE a.correlationContainer = ").append(this.getCorrelationContainerID())
            .append(
                " AND A.objId = B.Source_Id AND B.Target_Id = C.id AND (C.type = 'PMI_Parent_Correlator' OR C.type = 'PMI_Current_Correlator')")
            .toString();

    loadStatement = "LOAD FROM CONTEXT_CURSOR OF CURSOR INSERT INTO ContextValueTemp(correlationContainer, objId, agentIndex, contextValue, contextName, contextType)";

    this.callStoredProcedure(cursorStatement, loadStatement, "ContextValueTemp");

    // Uses the same parent/current prefix pairing as in createCorrelation. The two texts must be
    // kept in step.
    String strStmt = new StringBuffer("SELECT DISTINCT S.objId as IdS, T.objId as IdT FROM ContextValueTemp AS S, ")
        .append("ContextValueTemp AS T WHERE S.correlationContainer = ")
        .append(this.getCorrelationContainerID())
        .append(" AND T.correlationContainer = ").append(this.getCorrelationContainerID())
        .append(" AND ((S.agentIndex<>T.agentIndex and S.objId<>T.objId) OR (S.agentIndex=T.agentIndex and S.objId<T.objId))")
        .append(" AND S.contextType = 'PMI_Parent_Correlator' AND T.contextType = 'PMI_Current_Correlator'")
        .append(" AND SUBSTR(T.contextValue, 1, LENGTH(S.contextValue)) = S.contextValue").toString();

    cursorStatement = new StringBuffer("DECLARE CE_CURSOR CURSOR FOR SELECT ").append(
        "'").append(this.getCorrelationContainerID()).append(
        "/', NEXTVAL FOR id_sequence")
            .append("," + this.getCorrelationContainerID()).append(
                ",A.IdS FROM (").append(strStmt).append(") as A").toString();

    loadStatement = "LOAD FROM CE_CURSOR OF CURSOR INSERT INTO CorrelationEntry (p_p,id,correlationContainer,key)";

    // The cursor draws entry ids from id_sequence, which the setup statements restarted after the
    // container id.
    this.callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry");

    cursorStatement = new StringBuffer("DECLARE CEV_CURSOR CURSOR FOR SELECT CE.id, A.idT ").append(
        "FROM CorrelationEntry as CE,(").append(strStmt).append(
        ") as A where CE.key=A.idS and CE.correlationContainer=").append(this.getCorrelationContainerID()).toString();

    loadStatement = "LOAD FROM CEV_CURSOR OF CURSOR INSERT INTO CorrelationEntry_Value (Source_Id,Target_Id)";

    this.callStoredProcedure(cursorStatement, loadStatement, "CorrelationEntry_Value");

    // Remove this container's rows from the temporary tables
    String deleteSQL = new StringBuffer("DELETE FROM Correlation_Temp WHERE correlationContainer=")
        .append(this.getCorrelationContainerID()).toString();
    // Unlike the statement-list path, this path clears both temporary tables for this container.
    Statement stmt = helper.getConnection().createStatement();
    stmt.execute(deleteSQL);

    deleteSQL = new StringBuffer("DELETE FROM ContextValueTemp WHERE correlationContainer=").append(this.getCorrelationContainerID())
        .toString();
    stmt = helper.getConnection().createStatement();
    stmt.execute(deleteSQL);
  }

}
