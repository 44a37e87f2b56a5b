/*
 * Picks the correlation command for a query. The ActAnalysis proxy URI always gets the analysis
 * command; otherwise the correlation engine id of the proxy at that URI selects one of five
 * Cloudscape commands, and anything else falls back to the inherited choice.
 */
package com.ibm.etools.resources.database.extension.cloudscape;

import com.ibm.etools.resources.database.extension.db2.DB2AnalyzeCommand;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.extensions.cloudscape.CloudscapeExtension;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CorrelationCloudscapeExtension
		extends
		CloudscapeExtension {
	/*
	 * create the right correlation query
	 */
	public DBCommand createCorrelationCommand(
			JDBCHelper helper,
			DBMap dbMap,
			CorrelationQuery query,
			ResourceSet targetResourceSet,
			WeakObjectCache cache,
			Collection entitiesWithoutPlugin) {
		String uri = query.getCorrelationContainerProxyURI();
		if (uri != null
				&& uri
						.equals("com.ibm.etools.ac.act.analysis.ActAnalysis")) {
			return new DB2AnalyzeCommand(
					helper, dbMap, query);
		}
		// Starts empty, so a failed lookup matches none of the ids below and reaches the inherited
		// command.
		String operationID = "";
		try {
			// Loads the proxy from the target resource set by URI; if no proxy or engine is found,
			// the resulting exception lands in the catch.
			CorrelationContainerProxy proxy = (CorrelationContainerProxy) targetResourceSet
					.getEObject(URI.createURI(uri), true);
			operationID = proxy.getCorrelationEngine().getId();
		} catch (Exception e) {
			// no plugin dependences -> just return the def command
		}
		// Comparisons are exact and case-sensitive; the ActCorrelationTimeURLNAppOperation id gets
		// the command that runs the app-id pass before the time-URL pass.
		if (operationID
				.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeNAppOperation")) {
			return new CloudscapeAppIdBasedCorrelationCommand(helper, dbMap,
					query, targetResourceSet, cache, entitiesWithoutPlugin);
		} else if (operationID
				.equals("com.ibm.etools.ac.act.analysis.ActCorrelationPMIOperation")) {
			return new CloudscapePMIBasedCorrelationCommand(helper, dbMap,
					query, targetResourceSet, cache, entitiesWithoutPlugin);
		} else if (operationID
				.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeNURLOperation")) {
			return new CloudscapeIHSWASBasedCorrelationCommand(helper, dbMap,
					query, targetResourceSet, cache, entitiesWithoutPlugin);
		} else if (operationID
				.equals("com.ibm.etools.ac.act.analysis.ActCorrelationJCCWASDRDAOperation")) {
			return new CloudscapeJCCWASDRDACorrelationCommand(helper, dbMap,
					query, targetResourceSet, cache, entitiesWithoutPlugin);
		} else if (operationID
				.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeURLNAppOperation")) {
			return new CloudscapeTimeURLDB2CorrelationCommand(helper, dbMap,
					query, targetResourceSet, cache, entitiesWithoutPlugin);
		}
		// Reached for an empty or unrecognised engine id.
		return super.createCorrelationCommand(helper, dbMap, query,
				targetResourceSet, cache, entitiesWithoutPlugin);
	}
}
