/*
 * An event value that PlatformExtension.configureOn builds with Kind.CONFIGURE and passes to a
 * handler. All three fields are final and set once. The constructor takes the extension before the
 * project, unlike the getter order.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

import org.eclipse.core.resources.IProject;

public class PlatformExtensionEvent implements IPlatformExtensionEvent {

	private final Kind kind;
	private final IProject project;
	private final IPlatformExtension platformExtension;
	
	public PlatformExtensionEvent(Kind kind, IPlatformExtension platformExtension, IProject project) {
		this.kind = kind;
		this.platformExtension = platformExtension;
		this.project = project;
	}
	public Kind getKind() {
		return kind;
	}

	public IProject getProject() {
		return project;
	}

	public IPlatformExtension getPlatformExtension() {
		return platformExtension;
	}
	
}
