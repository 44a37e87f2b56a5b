package com.ibm.etools.references.events;

import org.eclipse.core.resources.IResource;

/**
 * A link container (a resource holding links) was opened for indexing or closed.
 */
public class LifecycleEvent {

	public static enum Kind {
		OPENED, CLOSED,
		/** The links indexer has started (container: the workspace root). */
		STARTUP
	}

	private final IResource container;

	private final Kind kind;

	public LifecycleEvent(IResource container, Kind kind) {
		this.container = container;
		this.kind = kind;
	}

	public IResource getContainer() {
		return container;
	}

	public Kind getKind() {
		return kind;
	}
}
