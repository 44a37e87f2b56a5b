/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.physical;

/** The systems the workbench knows. */
public interface IPhysicalSystemRegistry {
	/** The system of that name and kind (2: z/OS), or null. */
	Object find(String name, int kind);

	/** The systems of that kind (1, 2 = z/OS, 4, ...); none by default. */
	default Object[] getSystems(int kind) {
		return new Object[0];
	}
}
