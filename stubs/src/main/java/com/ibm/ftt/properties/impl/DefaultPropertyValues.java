/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The default values of the z/OS categories for a system.
 */
package com.ibm.ftt.properties.impl;

import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.UnregisteredPropertyException;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;

public class DefaultPropertyValues {

	/** Fills each property of the instance's category with its default, naming the system where one is asked for. */
	public void setDefaultValues(ICategoryInstance instance, String systemName) {
		if (instance == null || instance.getCategory() == null)
			return;
		String[][] defaults = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getDefaults(instance.getCategory().getName());
		for (int i = 0; i < defaults.length; i++) {
			try {
				instance.setValue(defaults[i][0], defaults[i][1].replace("<SYSTEM>", systemName == null ? "" : systemName)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (UnregisteredPropertyException e) {
				// defaults name registered properties only
			}
		}
	}
}
