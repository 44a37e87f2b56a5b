package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.AccessClientSolutions;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;

/**
 * Context-menu action that opens a 5250 session for the selected subsystem's host, from the
 * connection's HOD file when usable, otherwise by host name.
 */
public class Launch5250EmulatorAction extends QSYSSystemBaseAction {

	public Launch5250EmulatorAction(Shell shell) {
		super(IBMiUIResources.ACTION_LAUNCH_5250_EMULATOR, shell);
		// A launch targets a single host, so the action is disabled when more than one subsystem
		// is selected.
		allowOnMultipleSelection(false);
		setContextMenuGroup("additions"); //$NON-NLS-1$
	}

	public void run() {
		//check to see if the subsystem for the host selected can provide a specific hod to use
		boolean hodenabled = false;		
		// Only set true once the path passes both the extension check and the existence check; any
		// failure falls back to the host-name launch.
		boolean usehod = false;

		IStructuredSelection selection = getSelection();
		
		if (selection != null) {
			
			// The cast relies on checkObjectType admitting only SubSystem objects.
			SubSystem subsystem = (SubSystem)selection.getFirstElement();
			
			// confirm we have a subsystem to work with
			if(subsystem == null) {
				RSEUIPlugin.logError(IBMiUIResources.RESID_LAUNCH_5250_MISSING_SBS); 		
				return;
			}
			
			// Look up the HOD settings of the host's connection
			IHost conn = subsystem.getHost();
			String hodpath = getConnectionHodPath(conn);
			hodenabled = getConnectionHodEnabled(conn);
						
			// Try and allocate a session using a user specified HOD file
			if(hodenabled && hodpath.trim().length() >=1) {
				// The extension check ignores case, so "Session.HOD" and "x.BCHX" are both
				// accepted.
				if( ! (hodpath.toLowerCase().endsWith(".hod") || hodpath.toLowerCase().endsWith(".bchx")) ) {
					RSEUIPlugin.logError(MessageFormat.format(IBMiUIResources.RESID_LAUNCH_5250_BAD_HOD_TYPE, hodpath)); 				
				}
				else {
					File hodfile = new File(hodpath);
					if (hodfile.exists()) {
						usehod = true;
					}
					else {
						RSEUIPlugin.logError(MessageFormat.format(IBMiUIResources.RESID_LAUNCH_5250_CONFIG_MISSING, hodpath));
					}
				}						
			}
			
			// set up and use a specific hod file
			if(usehod) {
				// The HOD path is passed as is, with true; the fallback passes a command string
				// with false.
				AccessClientSolutions.launch(hodpath, true);
			}
			else {
				// Used whenever the HOD file is disabled, blank, of the wrong type or missing,
				// after the error is logged.
				AccessClientSolutions.launch("/PLUGIN=5250 /SYSTEM=" + subsystem.getHostName(), false); //$NON-NLS-1$
			}
 		}
	}
	
	private String getConnectionHodPath(IHost host) {
		IBMiConnection connection = IBMiConnection.getConnection(host);
		return connection.getConnectionHodPath();		
	}

	private boolean getConnectionHodEnabled(IHost host) {	
		IBMiConnection connection = IBMiConnection.getConnection(host);
		return connection.getConnectionHodEnabled();
	}
		
	/**
	 * Return the validity of the input:
	 * <ul>
	 * <li>Passed in object is a SubSystem
	 * </ul>
	 * @return true if the given object matches these criteria
	 */
	public boolean checkObjectType(Object obj) {
		// select only a SubSystem
		if (!(obj instanceof SubSystem))
			return false;
		else
			return true;
	}
}
