/*
 * Picks the DB2 command that runs a correlation query. A query whose container proxy URI is the
 * ActAnalysis identifier gets a DB2AnalyzeCommand. Otherwise the proxy is loaded from the target
 * resource set, and its correlation engine id selects one of five DB2 correlation commands. Any
 * other id, or a failed lookup, falls back to the superclass command.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;
import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;

public class CorrelationDB2Extension extends DB2Extension {
	
	public CorrelationDB2Extension()
	{
		super();
	}

	public DBCommand createCorrelationCommand(JDBCHelper helper, DBMap map, CorrelationQuery query,
			ResourceSet targetResourceSet, WeakObjectCache cache, Collection notLoadedClasses) {

		String uri = query.getCorrelationContainerProxyURI();
		// The null check guards the equals call. The identifier is compared as an exact literal
		// string, and the analysis path needs neither the resource set nor the cache.
		if (uri != null && uri.equals("com.ibm.etools.ac.act.analysis.ActAnalysis")) { //$NON-NLS-1$
			return new DB2AnalyzeCommand(helper, map, query);
		}
		
		// Derive the type of correlation engine from the correlation container proxy.
		String operationID = ""; //$NON-NLS-1$
		// Any exception while resolving the proxy or its engine is swallowed, for example a failed
		// cast or a null engine. That leaves operationID empty, so no branch below matches and the
		// default command is returned.
		try {
			CorrelationContainerProxy proxy = (CorrelationContainerProxy) targetResourceSet.getEObject(URI
					.createURI(uri), true);
			operationID = proxy.getCorrelationEngine().getId();
		} catch (Exception e) {
			// Proceed
		}

		if (operationID.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeNAppOperation")) { //$NON-NLS-1$
			return new DB2AppIdBasedCorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
		} else if (operationID.equals("com.ibm.etools.ac.act.analysis.ActCorrelationPMIOperation")) { //$NON-NLS-1$
			return new DB2PMIBasedCorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
		} else if (operationID.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeNURLOperation")) { //$NON-NLS-1$
			return new DB2IHSWASBasedCorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
		} else if (operationID.equals("com.ibm.etools.ac.act.analysis.ActCorrelationJCCWASDRDAOperation")) { //$NON-NLS-1$
			return new DB2JCCWASDRDACorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
		} else if (operationID.equals("com.ibm.etools.ac.act.analysis.ActCorrelationTimeURLNAppOperation")) { //$NON-NLS-1$
			return new DB2TimeURLDB2CorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
		}

		// No specific engine, return default.
		return super.createCorrelationCommand(helper, map, query, targetResourceSet, cache, notLoadedClasses);
	}
}
