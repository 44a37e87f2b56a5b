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

/**
 * Deletes an asset from the repository, optionally forcing the delete according to the BLA info.
 */
public class DeleteAssetCommand extends AbstractBLACommand {
	
	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;
	
	/**
	 * Create a new instance of DeleteAssetCommand.
	 * 
	 * @param server the IServer for the command
	 * @param blaInfo the blaInfo that contains the data to be used by the WAS BLA API
	 * @param monitor the monitor use to show command's progress
	 */
	public DeleteAssetCommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException{
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}
	
	/**
	 * Executes the delete of an asset from the repository using 
	 * the WAS BLA API and the BLA info.
	 * 
	 * @return a IStatus that represents the command's result
	 */
	@Override
	public IStatus execute() {
			
		try {
			if (Trace.BLA_COMMAND) 
				Activator.getTrace().trace(null, blaInfo.toString());
			// The force-delete flag from the BLA info is passed straight to the delegate.
			BLACommandResult result = delegate.deleteAsset(server, blaInfo.getAssetID(),
					blaInfo.isForceDelete(), blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			boolean successful = false;
			// A null result counts as failure.
			if (result != null) {
				if (Trace.BLA_COMMAND){
				    Activator.getTrace().trace(null, 	"BLA deleteAsset result: " + result.getResult());
				}
				successful = result.isSuccessful();
			}	
			IStatus status = null;
			if (successful){
				// Messages show the asset name, while traces use the asset ID.
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.DELETE_ASSET_SUCCESS, blaInfo.getAssetName()));
			} else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.DELETE_ASSET_ERROR, blaInfo.getAssetName()));
			}
			return status;
		}catch (CommandException e){
			if (Trace.BLA_COMMAND){
			    Activator.getTrace().trace(null, "Error while deleting asset: " + blaInfo.getAssetID(), e);
			} 
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.DELETE_ASSET_ERROR, blaInfo.getAssetName()), e);
			return status;
		}
	}
	
}
