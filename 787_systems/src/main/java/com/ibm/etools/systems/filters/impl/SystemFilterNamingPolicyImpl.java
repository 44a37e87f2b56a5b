package com.ibm.etools.systems.filters.impl;

import com.ibm.etools.systems.filters.SystemFilterNamingPolicy;

/**
 * The default names of the files and folders filter pool managers, pools and filters are saved in:
 * a prefix per kind and the object's name ("filterPool_Default.xmi").
 */
public class SystemFilterNamingPolicyImpl implements SystemFilterNamingPolicy {

	private static final SystemFilterNamingPolicyImpl INSTANCE = new SystemFilterNamingPolicyImpl();
	private static final String SUFFIX = ".xmi"; //$NON-NLS-1$

	public static SystemFilterNamingPolicy getNamingPolicy() {
		return INSTANCE;
	}

	public String getManagerSaveFileName(String managerName) {
		return "filterPools_" + managerName + SUFFIX; //$NON-NLS-1$
	}

	public String getReferenceManagerSaveFileName(String managerName) {
		return "filterPoolReferences_" + managerName + SUFFIX; //$NON-NLS-1$
	}

	public String getFilterPoolSaveFileName(String poolName) {
		return getFilterPoolSaveFileNamePrefix() + poolName + SUFFIX;
	}

	public String getFilterPoolSaveFileNamePrefix() {
		return "filterPool_"; //$NON-NLS-1$
	}

	public String getFilterPoolFolderName(String poolName) {
		return getFilterPoolFolderNamePrefix() + poolName;
	}

	public String getFilterPoolFolderNamePrefix() {
		return "FP."; //$NON-NLS-1$
	}

	public String getFilterSaveFileName(String filterName) {
		return getFilterSaveFileNamePrefix() + filterName + SUFFIX;
	}

	public String getFilterSaveFileNamePrefix() {
		return "filter_"; //$NON-NLS-1$
	}
}
