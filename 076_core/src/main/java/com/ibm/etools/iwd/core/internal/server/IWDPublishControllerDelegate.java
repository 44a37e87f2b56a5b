package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.PublishControllerDelegate;

/**
 * Used to determine whether a publish is required. Resource changes that the server marked to be
 * skipped once do not require a publish.
 */
public class IWDPublishControllerDelegate extends PublishControllerDelegate {
	/**
	 * A missing delta or path always needs a publish, and false is returned only for a path the
	 * server marked with canSkipResourceChangeOnce.
	 */
	@Override
	public boolean isPublishRequired(IServer server, IResourceDelta delta) {
		// see if we should ignore the publish
		if(delta == null || delta.getFullPath() == null || !IWDServerUtil.canSkipResourceChangeOnce(server, delta.getFullPath()))
			return true;
		
		return false;
	}
}
