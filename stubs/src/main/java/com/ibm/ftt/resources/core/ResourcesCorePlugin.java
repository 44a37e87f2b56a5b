/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core;

import java.util.HashMap;
import java.util.Map;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;

/** Hands out the physical resource finder of each kind of system ("zos", ...). */
public class ResourcesCorePlugin {
	private static final Map<String, IPhysicalResourceFinder> FINDERS = new HashMap<String, IPhysicalResourceFinder>();
	static {
		FINDERS.put("zos", ZOSResourceIdentifierUtility.REGISTRY); //$NON-NLS-1$
	}

	/** The logical projects registry (as LogicalProjectRegistryFactory holds it; added for the MFS editor). */
	public static IAbstractProjectRegistry getLogicalProjectRegistry() {
		final com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry registry = com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory.getSingleton();
		return new IAbstractProjectRegistry() {
			public Object[] getProjects() {
				return registry.getProjects();
			}

			public Object[] getSubProjects() {
				return registry.getSubProjects();
			}
		};
	}

	public static IPhysicalResourceFinder getPhysicalResourceFinder(String kind) {
		return FINDERS.get(kind);
	}

	/** The factory of logical resources of one kind of system ("zos"), or null for another kind. */
	public static Object getLogicalResourceFactory(String kind) {
		return "zos".equals(kind) ? com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory.getResourceFactory() : null; //$NON-NLS-1$
	}

	/** The factory of physical resources of one kind of system ("eclipse": the workspace; "zos": the in-memory catalog), or null. */
	public static com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory getPhysicalResourceFactory(String kind) {
		if ("zos".equals(kind)) //$NON-NLS-1$
			return ZOS_FACTORY;
		return "eclipse".equals(kind) ? com.ibm.ftt.resources.eclipse.eclipsefactory.impl.EclipsePhysicalResourceFactory.INSTANCE : null; //$NON-NLS-1$
	}

	/** The "zos" factory: members of the in-memory catalog's partitioned data sets. */
	private static final com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory ZOS_FACTORY = new com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory() {
	};
}
