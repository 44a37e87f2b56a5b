/*
 * Reports that a module needs no publishing work. It reads the main module from the wrapper,
 * traces its name when publish tracing is on, and returns an OK status whose message is
 * NO_CHANGE_NEEDED bound to that name. The server, the caller's MultiStatus and the progress
 * monitor are never touched, so nothing is recorded in the shared status and no progress is
 * reported.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.publish.ModuleWrapper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/**
 * The implementation of a no-change publisher.
 *
 */

public class PublishNoChange implements IPublish {

	/*\ ____________________________________________________________________
	|*| DECLARED-IPUBLISH INTERFACE
	\**/

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.server.websphere.core.publish.command.IPublish#publish(IServer, ModuleWrapper, MultiStatus, IProgressMonitor)
	 */
	@Override
	public IStatus publish(IServer server, ModuleWrapper moduleWrapper, 
			MultiStatus status, IProgressMonitor monitor) {
		IModule module = moduleWrapper.getMainModule();
		if ( Trace.PUBLISH_KIND )
			Activator.getTrace().trace(null, "No changed needed for module: " 
					+ module.getName()); //$NON-NLS-1$
		
		// The module name is bound into the message, and this status is returned without being
		// added to the MultiStatus passed in.
		String msg = NLS.bind(Messages.NO_CHANGE_NEEDED, module.getName());
		return new Status(IStatus.OK,  "com.ibm.etools.sca.server.websphere.core", msg); //$NON-NLS-1$
	}

}
