/*
 * Imports an asset onto a server through the inherited delegate, using the path, storage type and
 * options stored in a BLAInfo, and maps the outcome to an IStatus. The constructor only keeps its
 * arguments. Nothing runs until execute, and each execute call issues a new import.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAEventHandler;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.ws.bla.management.core.BLACommandResult;
import com.ibm.ws.bla.management.core.CommandException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;

public class ImportAssetCommand extends AbstractBLACommand {

	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;

	public ImportAssetCommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}

	@Override
	public IStatus execute(){
		IStatus status = null;
		BLACommandResult result = null;
		boolean successful = false;
		try {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null, blaInfo.toString());
			}
			// No BLA or CU ID is passed; the asset is given only by its path, with the storage
			// type and options handed to the delegate unchanged.
			result = delegate.importAsset(server,
					blaInfo.getAssetPath(),
					blaInfo.getStorageType(),
					blaInfo.getAssetOptions(),
					blaInfo.isLocalCommandManager(),
					new BLAEventHandler(),
					monitor);
			
			if (result != null){
				if (Trace.BLA_COMMAND) {
					Activator.getTrace().trace(null,"BLA importAsset result: " + result.getResult());
				}
				// If the delegate returns null, successful stays false and the ERROR branch below
				// is taken.
				successful = result.isSuccessful();	
			}
			
			// The status messages name the asset by its name, while the trace in the catch uses
			// the asset ID.
			if (successful) {
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.IMPORT_ASSET_SUCCESS, blaInfo.getAssetName()));
			} else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.IMPORT_ASSET_ERROR, blaInfo.getAssetName()));
			}
		} catch (CommandException e) {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null,"Error while importing asset: "+blaInfo.getAssetID(), e);
			}
			// The CommandException is kept as the status cause instead of being thrown, so execute
			// never returns null.
			status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.IMPORT_ASSET_ERROR, blaInfo.getAssetName()), e);
		}

		return status;
	}

}
