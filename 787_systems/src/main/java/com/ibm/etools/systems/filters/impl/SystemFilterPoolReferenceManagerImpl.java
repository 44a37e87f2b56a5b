package com.ibm.etools.systems.filters.impl;

import org.eclipse.core.resources.IFolder;

import com.ibm.etools.systems.filters.SystemFilterNamingPolicy;
import com.ibm.etools.systems.filters.SystemFilterPoolManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.gen.impl.SystemFilterPoolReferenceManagerGenImpl;

/**
 * The references of one owner (a subsystem) to the filter pools it shows, from the pool managers of
 * a pool manager provider (its subsystem factory); kept in its folder under the naming policy's name.
 */
public class SystemFilterPoolReferenceManagerImpl extends SystemFilterPoolReferenceManagerGenImpl implements SystemFilterPoolReferenceManager {

	private SystemFilterPoolReferenceManagerProvider caller;
	private SystemFilterPoolManagerProvider poolManagerProvider;
	private IFolder folder;
	private SystemFilterNamingPolicy namingPolicy;
	private int savePolicy;

	protected SystemFilterPoolReferenceManagerImpl() {
		super();
	}

	public static SystemFilterPoolReferenceManager createSystemFilterPoolReferenceManager(SystemFilterPoolReferenceManagerProvider caller,
			SystemFilterPoolManagerProvider relatedPoolManagerProvider, IFolder mgrFolder, String name, int savePolicy,
			SystemFilterNamingPolicy namingPolicy) {
		SystemFilterPoolReferenceManagerImpl mgr = (SystemFilterPoolReferenceManagerImpl) SystemFilterContainerHelper.factory()
				.createSystemFilterPoolReferenceManager();
		mgr.caller = caller;
		mgr.poolManagerProvider = relatedPoolManagerProvider;
		mgr.folder = mgrFolder;
		mgr.setName(name);
		mgr.savePolicy = savePolicy;
		mgr.namingPolicy = namingPolicy != null ? namingPolicy : SystemFilterNamingPolicyImpl.getNamingPolicy();
		return mgr;
	}

	/** The owner told of each change of the references. */
	public SystemFilterPoolReferenceManagerProvider getProvider() {
		return caller;
	}

	/** The provider of the pool managers whose pools are referenced. */
	public SystemFilterPoolManagerProvider getSystemFilterPoolManagerProvider() {
		return poolManagerProvider;
	}

	/** Writes the referenced pools' names to the folder (unless the save policy is none). */
	public void save() throws Exception {
		if (folder != null && savePolicy != com.ibm.etools.systems.filters.SystemFilterSavePolicies.SAVE_POLICY_NONE)
			save(folder, namingPolicy.getReferenceManagerSaveFileName(getName()));
	}
}
