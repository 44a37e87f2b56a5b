package com.ibm.etools.webservice.rt.util;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * GroupContent
 * One web service group folder (WEB-INF/classes/groups/<name>): whether it holds its
 * group.properties, and the service documents (.dadx, .isd) it holds, read again on
 * updateGroupContent().
 */
public class GroupContent {

	public static final String GROUP_PROPERTIES = "group.properties"; //$NON-NLS-1$

	private File folder;
	private String name;
	private boolean properties;
	private String[] services = new String[0];

	public GroupContent(String groupPath) {
		folder = new File(groupPath);
		name = folder.getName();
		updateGroupContent();
	}

	public String getName() {
		return name;
	}

	public boolean hasProperties() {
		return properties;
	}

	/**
	 * The names of the group's service documents, sorted.
	 */
	public String[] getGroupContent() {
		return services;
	}

	public void updateGroupContent() {
		properties = new File(folder, GROUP_PROPERTIES).isFile();
		Vector found = new Vector();
		String[] names = folder.list();
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				String lower = names[i].toLowerCase();
				if ((lower.endsWith(".dadx") || lower.endsWith(".isd")) && new File(folder, names[i]).isFile()) //$NON-NLS-1$ //$NON-NLS-2$
					found.add(names[i]);
			}
		}
		String[] result = (String[]) found.toArray(new String[found.size()]);
		Arrays.sort(result);
		services = result;
	}
}
