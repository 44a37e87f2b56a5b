/*
 * Static helpers that classify server deployables and look at relational database connections. A
 * deployable counts as a WDO project only when it is a J2EEWebDeployable whose project has a
 * connections file. isAutoDeployChecked builds on that check and reads the project's connections
 * to see whether any runtime requests auto-deploy. The last two methods walk every connection from
 * RDBConnectionAPI and act on live ones whose database domain RSCConnectionsHelper classifies as
 * cloud: one reports whether such a connection exists, the other closes them.
 */
package com.ibm.etools.webtools.wdo.deploy.utils;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.util.DeployableProject;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.webtools.server.J2EEWebDeployable;
import com.ibm.etools.webtools.wdo.ui.relational.util.ConnectionsHelper;
import com.ibm.etools.webtools.wdo.ui.relational.util.RSCConnectionsHelper;
import com.ibm.websphere.wdo.connections.Connection;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.AbstractEnumerator;

public class WDODeployUtil
{
	
	public static final boolean isJ2EEWebDeployable(IDeployable dep)
	{
		boolean rc = dep instanceof J2EEWebDeployable;
		return rc;
	}
	
	public static final boolean isEnterpriseApplication(IDeployable dep)
	{
		boolean rc = dep instanceof IEnterpriseApplication;
		return rc;
	}
	
	public static final boolean isWDOProject(IDeployable dep)
	{
		boolean rc = false;
		if (isJ2EEWebDeployable(dep)) 
		{
			// The cast follows the instanceof check above; any other deployable type leaves the
			// result false.
			DeployableProject dp = (J2EEWebDeployable)dep;
			IProject project = dp.getProject();
			rc = ConnectionsHelper.isConnectionsFileExist(project);	
		}
		return rc;
	}
	
	public static final boolean isAutoDeployChecked(IDeployable dep)
	{
		boolean rc = false;
		// Deployables that are not WDO projects return false without reading any connections.
		if (isWDOProject(dep)) {
			try {
				J2EEWebDeployable webDeployable = (J2EEWebDeployable)dep;
				List conns = ConnectionsHelper.getConnections(webDeployable.getProject());
				rc = false;
				for (int i = 0; i < conns.size(); i++) {
					// Entries that are not Connection objects are skipped. The loop keeps scanning
					// after a match, so the result is true if any runtime is auto-deploy.
					if (conns.get(i) instanceof Connection) {
						Connection conn = (Connection)conns.get(i);
						if (conn.getRuntime().isAutoDeploy()) {
							rc = true;
						}
					}
				}
			}
			catch (IOException e) {
				// A connections list that cannot be read counts as not auto-deploy.
				rc = false;
				e.printStackTrace();
			}
		}

		return rc;
	}
	
	public static final boolean hasConnectedCloudscapeConnections()
	{
		boolean rc = false;
		RDBConnection[] conns = RDBConnectionAPI.getInstance().getConnections();
		// A null array from RDBConnectionAPI is treated as no connections and gives false.
		if (conns != null) {
			for (int i = 0; i < conns.length; i++) {
				List db = conns[i].getDatabase();
				for (int j = 0; j < db.size(); j++) {
					if (db.get(j) instanceof RDBDatabase) {
						RDBDatabase rdbDB = (RDBDatabase)db.get(j);
						// Returns at the first live connection with a cloud database; one matching
						// database is enough for a connection that has several.
						if (RSCConnectionsHelper.isCloudDatabase(((AbstractEnumerator)rdbDB.getDomain().getDomainType()).getValue()) && conns[i].isLive()) {
							rc = true;
							return rc;
						}
					}
				}
			}
		}

		return rc;
	}

	public static final boolean dissconnectAllCloudscapeConnections()
	{
		boolean rc = false;
		RDBConnection[] conns = RDBConnectionAPI.getInstance().getConnections();
		if (conns != null) {
			for (int i = 0; i < conns.length; i++) {
				List db = conns[i].getDatabase();
				for (int j = 0; j < db.size(); j++) {
					if (db.get(j) instanceof RDBDatabase) {
						RDBDatabase rdbDB = (RDBDatabase)db.get(j);
						if (RSCConnectionsHelper.isCloudDatabase(((AbstractEnumerator)rdbDB.getDomain().getDomainType()).getValue()) && conns[i].isLive()) {
							// A failed close is printed, and the loop goes on with the remaining
							// connections.
							try {
								RDBConnectionAPI.getInstance().closeConnection(conns[i]);
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}

		return rc;
	}

}
