package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class SelectConnectionDialog extends Dialog {
	public static final String copyright = "(c) Copyright Northwind Labs 2006, 2008.";
	
	/**
	 * System type of connection to select
	 */
	private String systemTypeId;
	
	/**
	 * Message used to give context for the prompt.
	 */
	private SystemMessage msg;
	
	/**
	 * Combo box for choosing the connection
	 */
	private SystemHostCombo connectionCombo;
		
	/**
	 * Result of the combo selection
	 */
	private IHost connection;
	
	/**
	 * Connections matching the host name, if supplied
	 */
	private IHost[] inputConnections;

	/**
	 * Constructor
	 * 
	 * @param parentShell		Parent shell of the dialog
	 * @param systemTypeId		System type ID for selection (e.g. org.eclipse.rse.systemtype.iseries) 
	 * @param connection		Connection specified in an annotation on a program
	 */
	public SelectConnectionDialog(Shell parentShell, String systemTypeId, String connection) {
		// The connection string is split as "profile.name" at the first dot.
		super(parentShell);
		String connectionName;
		String connectionProfile;
		// A null connection throws NullPointerException.
		int pos = connection.indexOf('.');
		// A leading dot (pos 0) or no dot means no profile, e.g. "SYS1" gives name "SYS1" and an
		// empty profile, and ".X" keeps ".X" as the name.
		if (pos > 0) {
			connectionProfile = connection.substring(0, pos);
			connectionName = connection.substring(pos+1);
		}
		else {
			connectionProfile = "";
			connectionName = connection;
		}
		this.systemTypeId = systemTypeId;
		
		String msgText = NLS.bind(ISeriesNavMessages.CONNECTION_NOT_FOUND, connectionName, connectionProfile);
		String msgDetails = null;
		this.msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", "INAVE2005", IStatus.WARNING, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
	}  
	
	/**
	 * Constructor using just a hostname
	 * 
	 * @param parentShell		Parent shell of the dialog
	 * @param hostName		Host name to use 
	 */
	public SelectConnectionDialog(Shell parentShell, String hostName) {
		super(parentShell);
		// The hostname constructors always offer only iSeries connections.
		this.systemTypeId = "org.eclipse.rse.systemtype.iseries"; //$NON-NLS-1$
		
		String msgText = NLS.bind(ISeriesNavMessages.CONNECTION_FOR_HOSTNAME_NOT_FOUND, hostName);
		String msgDetails = null;
		this.msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", "INAVE2008", IStatus.WARNING, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Constructor using a hostname and a list of matching connections 
	 * 
	 * @param parentShell		Parent shell of the dialog
	 * @param hostName			Host name used to find matching connections
	 * @param connections		Connections to choose from						 
	 */
	public SelectConnectionDialog(Shell parentShell, String hostName, IHost[] connections) {
		super(parentShell);
		this.systemTypeId = "org.eclipse.rse.systemtype.iseries"; //$NON-NLS-1$
		
		String msgText = NLS.bind(ISeriesNavMessages.MULTIPLE_CONNECTIONS_FOUND, hostName);
		String msgDetails = null;
		this.msg = new SimpleSystemMessage("com.ibm.etools.iseries.application.visual.editor.ext.", "INAVE2009", IStatus.WARNING, msgText, msgDetails); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Kept for the caller; the combo built in createDialogArea does not use these connections.
		this.inputConnections = connections;
	}
	
    /* (non-Javadoc)
     * Method declared on Dialog.
     */
    protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(ISeriesNavMessages.SelectConnectionTitle);
    }  
	
	/**
	 * Builds the message label and the connection combo.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
		Label text = new Label(composite, SWT.WRAP);
		text.setText(msg.getLevelOneText());
	    GridData gd = new GridData();
		gd.widthHint = 400;
	    text.setLayoutData(gd);
		
		// Lists connections of the given system type; an unknown ID passes null to the combo.
		connectionCombo = new SystemHostCombo(composite, 
				SWT.NONE, RSECorePlugin.getTheCoreRegistry().getSystemTypeById(systemTypeId), 
				null, true);
		
		// Set the Help context ID for the prompt
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(parent, "com.ibm.etools.iseries.application.visual.editor.ext.connectionPrompt"); //$NON-NLS-1$
	
		return composite;
	}
	
    /* (non-Javadoc)
     * Method declared on Dialog.
     */
    protected void okPressed() {
    	// Read before super.okPressed closes the dialog and disposes the combo.
    	connection = connectionCombo.getHost();
    	super.okPressed();
    }
    
    /**
     * Null if the dialog was cancelled.
     */
    public IHost getSystemConnection() {
    	return connection;
    }
    
}
