/*
 * Supplies no launchable object for attach servers. It returns null for servers that do not adapt
 * to AttachServer, for artifacts other than NullModuleArtifact, and for modules that are not
 * enterprise applications.
 */
package com.ibm.etools.serverattach;

import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.NullModuleArtifact;

public class EarAttachLaunchableAdapterDelegate extends LaunchableAdapterDelegate {

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.LaunchableAdapterDelegate#getLaunchable(org.eclipse.wst.server.core.IServer, org.eclipse.wst.server.core.IModuleArtifact)
	 */
	public Object getLaunchable(IServer server, IModuleArtifact deployableObject)	throws CoreException {
		AttachServer attachServer = (AttachServer) server.getAdapter(AttachServer.class);
		if( attachServer == null )
			return null;
		
		if( !(deployableObject  instanceof NullModuleArtifact ))
			return null;

		if( !( deployableObject.getModule() instanceof IEnterpriseApplication))
			return null;
		
		// The one remaining case, an EAR given as a null artifact on an attach server, ends in a
		// CoreException with WARNING severity instead of a launchable.
		IStatus status = new Status(IStatus.WARNING, "com.ibm.ws.ast.st.core", 0, "Method: getLaunchable - " + WebSphereCorePlugin.getResourceStr("E-ValidationUnknownErr"), null);

		throw new CoreException(status);		
	}

}
