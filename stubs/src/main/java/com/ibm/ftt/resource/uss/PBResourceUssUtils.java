/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resource.uss;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;
import java.util.HashMap;
import java.util.Map;

/** z/OS UNIX systems: here those whose file system root was registered (no host to reach). */
public class PBResourceUssUtils {
	private static final Map<String, IHFSRoot> ROOTS = new HashMap<String, IHFSRoot>();

	/** Makes the file system of a system known (what signing on to it does in the product). */
	public static void register(String systemName, IHFSRoot root) {
		ROOTS.put(systemName, root);
	}

	/** The system of that name; its root is null while no file system is known for it. */
	public static IOSImage findSystem(final String systemName) {
		return new IOSImage() {
			public String getName() {
				return systemName;
			}

			public boolean isConnected() {
				return ROOTS.containsKey(systemName);
			}

			public void connect() throws OperationFailedException {
				if (!isConnected())
					throw new OperationFailedException(systemName + ": no z/OS host is reachable here"); //-NLS-1$
			}

			public Object getRoot() {
				return ROOTS.get(systemName);
			}
		};
	}
}
