// Stand-in for org.eclipse.wst.server.core.model.PublishControllerDelegate of Web Tools 3.x server
// core (Maven Central serves the 2.0 server core only, which has no publish controllers): a server
// type's judge of whether a workspace change needs a publish. The 2.0 server core never asks it;
// a caller may.
package org.eclipse.wst.server.core.model;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.wst.server.core.IServer;

public abstract class PublishControllerDelegate {

	/** Whether the change (delta) of a resource of the server's modules needs a publish. */
	public abstract boolean isPublishRequired(IServer server, IResourceDelta delta);
}
