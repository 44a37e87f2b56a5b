package com.ibm.etools.systems.pushtoclient.rdi.subsystems;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.EnvironmentVariable;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.Permission;
import com.ibm.as400.access.RootPermission;
import com.ibm.as400.access.UserPermission;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class RDiConfigurationSubSystem extends ConfigurationSubSystem {

	public RDiConfigurationSubSystem(IHost host, IConnectorService connectorService, String productID,
			String productVersion) {
		super(host, connectorService, productID, productVersion);
	}

	/**
	 * Look for the value of the environment variable QRDICONFIGFOLDER. If it
	 * exists and is an IFS (i.e. starts with "/") then use this as the main
	 * installation directory.
	 */
	public String getCustomRemoteLocation() {
		ToolboxConnectorService cs = (ToolboxConnectorService) this.getConnectorService();
		if (this.isConnected()) {
			AS400 sys = cs.getAS400();
			try {
				// Reads the system-level QRDICONFIGFOLDER variable. Any failure, including a
				// missing variable, falls through to null.
				EnvironmentVariable sysvar = new EnvironmentVariable(sys, "QRDICONFIGFOLDER"); //$NON-NLS-1$
				if (sysvar == null)
					return null;
				String value = sysvar.getValue();
				// Only absolute IFS paths count; any other value is ignored.
				if (!value.startsWith("/")) //$NON-NLS-1$
					return null;
				else
					return value;
			} catch (Exception e) {
			}
		}
		return null;
	}

	// For this to be meaningful, the path argument should be actual path where files were copied to
	// not simply /QIBM/UserData/RDi. That's OK if it's part of the default list, but if custom
	// it won't help)
	public boolean areFoldersAccessible(String path) {
		ToolboxConnectorService cs = (ToolboxConnectorService) this.getConnectorService();
		// Return false unless the connection is both offline and cancelled.
		IBMiConnection con = IBMiConnection.getConnection(cs.getHost());
		// A live connection (not offline, or not cancelled) returns false at once, so the
		// permission walk below runs only when the connection is offline and cancelled.
		if (con != null && (!con.isOffline() || !con.isCancelled()))
			return false;

		if (this.isConnected()) {
			AS400 sys = cs.getAS400();
			IFSFile file = new IFSFile(sys, path);
			boolean accessible = true;
			// Walks from path up to the root; every level whose *PUBLIC data authority lacks R
			// makes the result false. Errors reading a level's permission leave it counted as
			// accessible.
			while (file != null && accessible) {
				try {
					Permission p = new Permission(file);
					UserPermission up = p.getUserPermission("*PUBLIC"); //$NON-NLS-1$
					if (up instanceof RootPermission) {
						RootPermission rp = (RootPermission) up;
						String da = rp.getDataAuthority();
						accessible &= da.contains("R"); //$NON-NLS-1$
					}
				} catch (Exception e) {
				}
				file = file.getParentFile();
			}
			return accessible;
		}
		return false;
	}

	// Copy expects us to MAKE it accessible if it isn't! That is why this
	// should return false if any level is not accessible, and then go in and
	// make everything.
	// Parents are updated up to, but not including, the root.
	public void makeAccessible(IRemoteFile remoteFile, boolean updateParentPermissions, IProgressMonitor monitor) {
		if (this.isConnected()) {
			String filePath = remoteFile.getAbsolutePath();
			// update the remote file
			internalMakeAcessible(filePath, false, monitor);
			// optionally update parents
			if (updateParentPermissions) {
				IRemoteFile parent = remoteFile.getParentRemoteFile();
				// The root itself is never changed; each parent directory gets a+rx.
				while (parent != null && !parent.isRoot()) {
					String parentPath = parent.getAbsolutePath();
					internalMakeAcessible(parentPath, true, monitor);
					parent = parent.getParentRemoteFile();
				}
			}
		}
	}

	/**
	 * Used to make a file or directory accessible. QSH chmod 664 is used to
	 * update the permssion for the file.
	 * 
	 * @param path
	 *            The path of the file to update.
	 * @param isDirectory
	 *            If the passed in path is for a directory then the permission
	 *            must add "x" as well.
	 * @param monitor
	 *            A progress monitor.
	 */
	private void internalMakeAcessible(String path, boolean isDirectory, IProgressMonitor monitor) {
		try {
			// The file gets rw for owner and group and r for others; directories also need x to be
			// traversed.
			String chmodStr = "664"; //$NON-NLS-1$
			if (isDirectory) {
				chmodStr = "a+rx"; //$NON-NLS-1$
			}
			ToolboxConnectorService cs = (ToolboxConnectorService) this.getConnectorService();
			AS400 sys = cs.getAS400();
			CommandCall command = new CommandCall(sys);
			// quote the path for the shell, then double the quotes for the CL string
			String quotedPath = ("'" + path.replace("'", "'\\''") + "'").replace("'", "''"); //$NON-NLS-1$
			StringBuffer cmdBuf = new StringBuffer();
			cmdBuf.append("QSH CMD('chmod "); //$NON-NLS-1$
			cmdBuf.append(chmodStr);
			cmdBuf.append(" "); //$NON-NLS-1$
			cmdBuf.append(quotedPath);
			cmdBuf.append("')"); //$NON-NLS-1$
			// Command messages and failures are ignored; the caller gets no result.
			command.run(cmdBuf.toString());
		} catch (Exception e) {
			// If we get an error just keep going
		}
	}
	
	/**
	 * Connectable as soon as the underlying Toolbox file server is running.
	 */
	@Override
	protected boolean isConnectable(IRemoteFileSubSystem fileSubSystem)
	{
		IConnectorService[] services =  fileSubSystem.getHost().getConnectorServices();
		for (IConnectorService service : services){
			if (service instanceof ToolboxConnectorService){
				// The first Toolbox connector service decides; the superclass check is used only
				// when none exists.
				return ( (ToolboxConnectorService) service).isFileServerRunning();
			}
		}
		return super.isConnectable(fileSubSystem);
	}
}
