/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.physicalfactory;

import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

/** The registry of systems: the z/OS systems registered with the "zos" finder. */
public class PhysicalSystemRegistryFactory {
	private static final IPhysicalSystemRegistry SINGLETON = new IPhysicalSystemRegistry() {
		public Object find(String name, int kind) {
			return kind == 2 ? ZOSResourceIdentifierUtility.REGISTRY.findSystem(name) : null;
		}

		/** The z/OS systems known to the resource registry, as systems of the remote systems model. */
		public Object[] getSystems(int kind) {
			if (kind != 2)
				return new Object[0];
			java.util.List<Object> systems = new java.util.ArrayList<Object>();
			for (String systemName : ZOSResourceIdentifierUtility.REGISTRY.systemNames())
				systems.add(com.ibm.ftt.resource.utils.PBResourceUtils.findSystem(systemName, 2));
			return systems.toArray();
		}
	};

	public static IPhysicalSystemRegistry getSingleton() {
		return SINGLETON;
	}
}
