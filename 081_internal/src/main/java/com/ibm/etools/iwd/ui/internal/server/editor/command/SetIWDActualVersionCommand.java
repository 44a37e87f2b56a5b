/*
 * Editor command that writes a new actual version for the server into the shared metadata store
 * and saves it, keeping the previous value so undo can restore and save that instead.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import com.ibm.etools.iwd.core.internal.server.MetadataManager;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class SetIWDActualVersionCommand extends ServerCommand {
	
    protected String actualVersion;
    /**
     * Stays null until execute captures the previous value.
     */
    protected String oldactualVersion;
    protected IServerWorkingCopy curServer_;	
	
    public SetIWDActualVersionCommand (final IServerWorkingCopy curServer, final String version) {
	
    	super(curServer, "Set Workload Deployer Actual Version command"); //$NON-NLS-1$
    	curServer_ = curServer;		
    	actualVersion = version;
    }
	
    public void execute() {
    	// Must be read before the set below, or undo would restore the new version.
    	oldactualVersion = MetadataManager.getInstance().getServerVersion(curServer_.getId());
    	MetadataManager.getInstance().setServerVersion(curServer_.getId(), actualVersion);
    	MetadataManager.getInstance().saveMetadata();       	
    }
	
    public void undo() {
    	MetadataManager.getInstance().setServerVersion(curServer_.getId(), oldactualVersion);
        MetadataManager.getInstance().saveMetadata();
    }
}
