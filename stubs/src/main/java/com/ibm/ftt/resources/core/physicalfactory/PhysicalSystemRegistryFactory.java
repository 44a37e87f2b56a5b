/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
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
	};

	public static IPhysicalSystemRegistry getSingleton() {
		return SINGLETON;
	}
}
