package com.ibm.etools.portal.internal.model;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.util.TopologyResourceFactoryImpl;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;

/**
 * Readies the portal model before a topology file is loaded: the topology and base packages are
 * built and registered under their namespace URIs, and ibm-portal-topology.xml gets the topology
 * resource factory in the component resource factory registry that the portal resource sets use.
 */
public final class ModelInit {
	public static final String TOPOLOGY_FILE_NAME = "ibm-portal-topology.xml"; //$NON-NLS-1$

	private static boolean initialized = false;

	private ModelInit() {
	}

	/**
	 * Does the work once; later calls return at once.
	 */
	public static synchronized void init() {
		if (initialized)
			return;
		initialized = true;
		TopologyPackage.eINSTANCE.eClass();
		BasePackage.eINSTANCE.eClass();
		Resource.Factory factory = new TopologyResourceFactoryImpl();
		WTPResourceFactoryRegistry.INSTANCE.registerLastFileSegment(TOPOLOGY_FILE_NAME, factory);
	}
}
