// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.core.sourcelocator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainer;

/**
 * Source container for source that the remote debug engine sends. Without an engine it finds
 * nothing.
 */
public class RemoteEngineContainer extends AbstractSourceContainer {

	public static final String TYPE_ID = "com.ibm.debug.pdt.core.sourceContainer.RemoteEngine"; //$NON-NLS-1$

	public Object[] findSourceElements(String name) throws CoreException {
		return EMPTY;
	}

	public String getName() {
		return "Remote debug engine"; //$NON-NLS-1$
	}

	public ISourceContainerType getType() {
		return DebugPlugin.getDefault() == null ? null
				: DebugPlugin.getDefault().getLaunchManager().getSourceContainerType(TYPE_ID);
	}

	public boolean equals(Object obj) {
		return obj instanceof RemoteEngineContainer;
	}

	public int hashCode() {
		return TYPE_ID.hashCode();
	}
}
