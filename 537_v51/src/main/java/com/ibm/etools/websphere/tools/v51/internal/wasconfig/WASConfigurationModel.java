package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The v5.1 server configuration as the editor pages and dialogs read it: the JAAS authentication
 * entries of its security settings and the names of the nodes of its cell.
 */
public class WASConfigurationModel {
	protected List jaasAuthEntries = new ArrayList();
	protected List nodeNames = new ArrayList();

	/** The JAAS authentication entries (JAASAuthData), live. */
	public List getJaasAuthEntries() {
		return jaasAuthEntries;
	}

	/** The aliases of the JAAS authentication entries, in order; entries without an alias are skipped. */
	public String[] getJaasAuthAliases() {
		List aliases = new ArrayList();
		for (Iterator it = jaasAuthEntries.iterator(); it.hasNext();) {
			String alias = ((JAASAuthData) it.next()).getAlias();
			if (alias != null)
				aliases.add(alias);
		}
		return (String[]) aliases.toArray(new String[aliases.size()]);
	}

	/** The names (String) of all nodes of the cell, live. */
	public List getAllNodeNames() {
		return nodeNames;
	}
}
