/*
 * Runs app-id correlation and the inherited IHS/WAS-based correlation into one shared container,
 * or reads back correlation results. A query with no output elements builds correlations. It runs
 * the statements of the app-id command (appCommand), then copies that command's container id into
 * this one and runs the superclass statements against the same container. Both commands use the
 * same load-procedure flags, so their stored-procedure steps run only when the procedure exists. A
 * query with output elements is turned into a scrollable result set that is exposed through one
 * IndirectedList per output element.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.sql.ResultSet;
import java.sql.Statement;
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
import org.eclipse.hyades.models.hierarchy.util.PerfUtil;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.IndirectedList;
import org.eclipse.hyades.resources.database.internal.impl.SimpleSearchCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class DB2TimeURLDB2CorrelationCommand extends DB2IHSWASBasedCorrelationCommand {

  /**
   * Holds the app-id command that allocates the container and fills the first correlations. Its
   * container id is later handed to this command.
   */
  DB2AppIdBasedCorrelationCommand appCommand;

  public DB2TimeURLDB2CorrelationCommand(JDBCHelper helper, DBMap map, CorrelationQuery query, ResourceSet targetResourceSet,
      WeakObjectCache cache, Collection notLoadedClasses) {
    super(helper, map, query, targetResourceSet, cache, notLoadedClasses);
    this.appCommand = new DB2AppIdBasedCorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);

  }

  /** {@inheritDoc} */
  public Object execute() throws Exception {
    // Count queries go to a plain search and skip both building and reading correlations.
    if (query.isCount())
      return new SimpleSearchCommand(helper, dbMap, query, resourceSet, cache, notLoadedClasses).execute();

    QueryResult queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
    queryResult.setQuery(query);

    PerfUtil p = PerfUtil.createInstance(new StringBuffer(getClass().getName()).append(".execute()").toString(), false);

    if (query.getOutputElements().size() == 0) {
      this.db2LoadProcExists = this.db2LoadProcExists();
      this.db2AdminProcExists = this.db2AdminProcExists();
      // Copying the flags keeps appCommand's choice between statement-list and LOAD paths the same
      // as this command's.
      appCommand.db2LoadProcExists = this.db2LoadProcExists;
      appCommand.db2AdminProcExists = this.db2AdminProcExists;
      List sts = appCommand.createCorrelation();
      try {
        for (Iterator iter = sts.iterator(); iter.hasNext();) {
          String s = (String) iter.next();
          p.setMessageAndStart(new StringBuffer("DB2TimeBasedCorrelationCommand.execute() 1 statement=").append(s).toString());
          helper.executeUpdateStatement(s);
          p.stopAndPrintStatus();
        }

        if (this.db2LoadProcExists) {
          appCommand.executeStoredProcedure();
        }

        // now continue with the TimeBased Correlations
        sts.clear();
        // Reusing appCommand's container id makes the superclass statements add their correlations
        // to the container just built instead of allocating a new one.
        this.setCorrelationContainerID(appCommand.getCorrelationContainerID());

        super.addSQLStatements(sts);

        for (Iterator iter = sts.iterator(); iter.hasNext();) {
          String s = (String) iter.next();
          p.setMessageAndStart(new StringBuffer(getClass().getName()).append("execute() 1 statement=").append(s).toString());
          helper.executeUpdateStatement(s);
          p.stopAndPrintStatus();

        }

        if (this.db2LoadProcExists) {
          super.executeStoredProcedure();
        }

        // Update the Id_Table with the current state of the sequence
        helper.executeUpdateStatement("UPDATE Id_Table SET id = (NEXTVAL FOR id_sequence)");
        helper.commitTransaction();
        return queryResult;
      } catch (Exception e) {
        // Any failure rolls back every statement in this build and rethrows the exception to the
        // caller.
        e.printStackTrace();
        helper.rollbackTransaction();
        throw e;
      }
    }

    String s;
    // A single CBE output asks for the correlated events themselves.
    if (query.getOutputElements().size() == 1
        && ((SimpleOperand) query.getOutputElements().get(0)).getType() == CBEPackage.eINSTANCE.getCBECommonBaseEvent()) {
      s = this.getCorrelatedCBECommonBaseEventsNew();
    } else if (query.getOutputElements().size() == 2
        && ((SimpleOperand) query.getOutputElements().get(0)).getFeature() == HierarchyPackage.eINSTANCE
            .getCorrelationEntry_Value()) {
      // Inbound and outbound reads both rewrite their two outputs to plain CBE type with no
      // feature, so the result lists load events rather than entry features.
      s = this.getInboundCorrelationEntries();
      // set the outputs to be CBECommonBaseEvents
      ((SimpleOperand) query.getOutputElements().get(0)).setType((CBEPackage.eINSTANCE.getCBECommonBaseEvent()));
      ((SimpleOperand) query.getOutputElements().get(0)).setFeature(null);
      ((SimpleOperand) query.getOutputElements().get(1)).setType((CBEPackage.eINSTANCE.getCBECommonBaseEvent()));
      ((SimpleOperand) query.getOutputElements().get(1)).setFeature(null);
    } else if (query.getOutputElements().size() == 2
        && ((SimpleOperand) query.getOutputElements().get(0)).getFeature() == HierarchyPackage.eINSTANCE
            .getCorrelationEntry_Key()) {
      s = this.getOutboundCorrelationEntries();
      ((SimpleOperand) query.getOutputElements().get(0)).setType((CBEPackage.eINSTANCE.getCBECommonBaseEvent()));
      ((SimpleOperand) query.getOutputElements().get(0)).setFeature(null);
      ((SimpleOperand) query.getOutputElements().get(1)).setType((CBEPackage.eINSTANCE.getCBECommonBaseEvent()));
      ((SimpleOperand) query.getOutputElements().get(1)).setFeature(null);
    } else {
      // Any other shape of output elements is rejected.
      throw new IllegalArgumentException(new StringBuffer("Illegal arguments in query ").append(query).toString());
    }

    // Do the rest of the query
    Statement st = helper.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    p.setMessageAndStart(new StringBuffer("DB2TimeBasedCorrelationCommand.execute() 2 statement=").append(s).toString());
    helper.executeQuery(st, s);
    p.stopAndPrintStatus();
    ResultSet rs = st.getResultSet();

    for (int i = 0; i < query.getOutputElements().size(); i++) {
      Object o;
      if (query.isCount()) { // TODO may not be needed
        o = new BasicEList();
        rs.absolute(1);
        Integer ii = new Integer(rs.getInt(i + 1));
        ((EList) o).add(ii);
      } else {
        // Each IndirectedList reads result column i from the same result set.
        o = new IndirectedList(helper, dbMap, cache, query, s, resourceSet, notLoadedClasses, rs, i);
      }

      ResultEntry resultEntry = ExtensionsFactory.eINSTANCE.createResultEntry();
      resultEntry.setValue(o);
      queryResult.getResultEntries().add(resultEntry);
    }

    return queryResult;
  }

}
