/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The z/OS categories and the property group container of each system (in memory).
 */
package com.ibm.ftt.properties.zos;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.impl.Category;
import com.ibm.ftt.properties.impl.PropertyGroupContainer;

public class ZOSPropertyGroupManager {

	private static final ZOSPropertyGroupManager INSTANCE = new ZOSPropertyGroupManager();

	private final Map<String, ICategory> categories = new LinkedHashMap<String, ICategory>();
	private final Map<String, String[][]> defaults = new HashMap<String, String[][]>();
	private final Map<String, IPropertyGroupContainer> containers = new HashMap<String, IPropertyGroupContainer>();

	private ZOSPropertyGroupManager() {
		define("COBOL_SETTINGS", new String[][] { { "COMPILE_OPTIONS", "" }, { "SYSLIB", "<HLQ>.COPYLIB" }, { "STEPLIB", "" } }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		define("PLI_SETTINGS", new String[][] { { "COMPILE_OPTIONS", "" }, { "SYSLIB", "<HLQ>.INCLUDE" }, { "STEPLIB", "" } }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		define("JCL_OPTIONS", new String[][] { { "JOB_CARD", "//<JOBNAME> JOB ,NOTIFY=<HLQ>" }, { "SYSTEM", "<SYSTEM>" } }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		define("LINK_OPTIONS", new String[][] { { "LINK_OPTIONS", "" }, { "SYSLIB", "" } }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	private void define(String name, String[][] props) {
		String[] names = new String[props.length];
		for (int i = 0; i < props.length; i++)
			names[i] = props[i][0];
		categories.put(name, new Category(name, names));
		defaults.put(name, props);
	}

	public static ZOSPropertyGroupManager getZOSPropertyGroupManager() {
		return INSTANCE;
	}

	/** The category of that name, or null. */
	public ICategory getCategory(String name) {
		return name == null ? null : categories.get(name);
	}

	/** Pairs of property name and default value of a category (none for an unknown one). */
	public String[][] getDefaults(String categoryName) {
		String[][] d = defaults.get(categoryName);
		return d == null ? new String[0][] : d;
	}

	/** The container of the system's property groups, made on first use; null for no system name. */
	public synchronized IPropertyGroupContainer getPropertyGroupContainer(String systemName) {
		if (systemName == null || systemName.length() == 0)
			return null;
		IPropertyGroupContainer c = containers.get(systemName.toUpperCase());
		if (c == null) {
			c = new PropertyGroupContainer(systemName);
			containers.put(systemName.toUpperCase(), c);
		}
		return c;
	}
}
