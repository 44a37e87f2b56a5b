/*
 * When the query names no output elements, runs two correlation passes into one container. The
 * embedded app-id command's statements run first, then this class's time and URL statements, and
 * the whole run is committed together or rolled back on any exception. With output elements it
 * leaves everything to the inherited execute.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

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
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CloudscapeTimeURLDB2CorrelationCommand extends
		CloudscapeIHSWASBasedCorrelationCommand {
	
	/**
	 * Built with the same helper, so its statements run in this command's transaction.
	 */
	CloudscapeAppIdBasedCorrelationCommand appCommand;
	
	public CloudscapeTimeURLDB2CorrelationCommand(JDBCHelper helper, DBMap dbMap,
			CorrelationQuery query, ResourceSet targetResourceSet,
			WeakObjectCache cache, Collection entitiesWithoutPlugin) {

    super(helper, dbMap, query, targetResourceSet, cache,
				entitiesWithoutPlugin);
    appCommand = new CloudscapeAppIdBasedCorrelationCommand(helper, dbMap,
				query, targetResourceSet, cache, entitiesWithoutPlugin);
	}
	
	/**
	 * Executes this Command
	 */
	public Object execute() throws Exception {
    QueryResult queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
		
    queryResult.setQuery(query);
    
    PerfUtil p = PerfUtil.createInstance(
					"CloudscapeTimeBaseCorrelationCommand.execute()", false);
    
    if (query.getOutputElements().size() == 0) {
			try {
        List sts = appCommand.prepareCorrelation();
				Iterator iter = sts.iterator();
        
        while (iter.hasNext()) {
          String s = (String) iter.next();
          p.setMessageAndStart(new StringBuffer(
							"CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=")
							.append(s).toString());
          helper.executeUpdateStatement(s);
          p.stopAndPrintStatus();
        }
        
        // Called between prepare and create because createCorrelation joins on CorrelationEntry
        // rows; the returned id is passed on to the time-URL statements.
        int id = appCommand.insertCorrelationEntrys();
				
        List statements = appCommand.createCorrelation();
				
        Iterator iter1 = statements.iterator();
        while (iter1.hasNext()) {
          String s = (String) iter1.next();
          p.setMessageAndStart(new StringBuffer(
							"CloudscapeTimeBaseCorrelationCommand.execute() 1 statement=")
							.append(s).toString());
          helper.executeUpdateStatement(s);
          p.stopAndPrintStatus();
        }
        
        // Copies the app-id pass's container ID before init, so the second pass writes into the
        // same container.
        setCorrelationContainerID(appCommand.getCorrelationContainerID());
        super.init(p);
				ArrayList statementsStartingPoint = new ArrayList();
        executeTimeURLCorrelationStatements(p, statementsStartingPoint, id);
        // After both passes, Id_Table's Id is set to the largest CorrelationEntry id of this
        // container.
        helper.executeUpdateStatement(new StringBuffer(
						"UPDATE \"Id_Table\" SET \"Id\" = (SELECT MAX(\"id\") FROM \"CorrelationEntry\" where \"correlationContainer\" = ")
						.append(getCorrelationContainerID()).append(")").toString());
        helper.commitTransaction();
      } catch (Exception e) {
        helper.rollbackTransaction();
        throw e;
      }
      return queryResult;
    } else
			return super.execute();
	}
	
}
