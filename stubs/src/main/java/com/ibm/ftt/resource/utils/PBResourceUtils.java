/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resource.utils;

import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** Resource helpers. */
public class PBResourceUtils {
	/**
	 * Whether the workbench is connected to the system. There is no host to connect to: a system
	 * counts as connected when it is known (registered) and a user id is set for it.
	 */
	public static boolean isConnected(Object system) {
		return system instanceof IZOSSystemImage && ((IZOSSystemImage) system).getUserId() != null;
	}

	/**
	 * The system of that name and kind (2: z/OS) as a connectable image, or null when it is not
	 * known. There is no z/OS host here: connecting fails and the image stays disconnected.
	 */
	public static com.ibm.ftt.resources.core.physical.IOSImage findSystem(final String name, int kind) {
		if (kind != 2 || com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility.REGISTRY.findSystem(name) == null)
			return null;
		return new com.ibm.ftt.resources.core.physical.IOSImage() {
			public String getName() {
				return name;
			}

			public boolean isConnected() {
				return false;
			}

			/** The system's MVS files subsystem. */
			public Object getSystemImplementation() {
				return com.ibm.ftt.resources.zos.PBResourceMvsUtils.getFileSubSystem(
						com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility.REGISTRY.findSystem(name));
			}

			public void connect() throws com.ibm.ftt.resources.core.physical.util.OperationFailedException {
				throw new com.ibm.ftt.resources.core.physical.util.OperationFailedException("No z/OS host: cannot connect to " + name); //$NON-NLS-1$
			}
		};
	}

	/** The z/OS system a subsystem belongs to (by its connection's name); null for none. */
	public static com.ibm.ftt.resources.core.physical.IOSImage findSystem(org.eclipse.rse.core.subsystems.ISubSystem subSystem) {
		return subSystem == null ? null : findSystem(subSystem.getHostAliasName(), 2);
	}
}
