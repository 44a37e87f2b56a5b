package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

/**
 * <p>
 * This command downloads a remote file and passes the local copy
 * to the default "get" command.
 * </p><p>
 * "get prompt" runs the SystemRemoteGetFileAction to select the remote file.
 * </p><p>
 * Inputs: "prompt"
 * </p><p>
 * Inputs: <i>connection</i> <i>pathname</i>
 * </p><p>
 * where <i>connection</i> is a connection name, optionally prefixed by its profile name and a dot,
 * and <i>pathname</i> is the fully qualified name of the remote file.
 * e.g. "MyProfile.MyConnection /home/user/bookinfo.docx"
 * </p>
 * @see com.ibm.etools.systems.editor.SystemRemoteGetFileAction
 */
public class SystemRemoteGetFileCommand implements LpexCommand
{
    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    private LpexTextEditor editor;
    

   /**
    * Constructor for our specialized command. Just save the editor as we need this
    * when running the action (if running get prompt command).
    */
    public SystemRemoteGetFileCommand(LpexTextEditor editor)
    {
    	this.editor = editor;            
    }
    
    /**
     * Returns false when the parameters are malformed, the connection cannot be resolved, or the
     * download fails. On a download failure the message is shown in a dialog before returning.
     */
    public boolean doCommand(LpexView view, String command) {

        int pos = 0;
        String connectionAndProfileName = null;
        
        LpexStringTokenizer st = new LpexStringTokenizer(command);
        
        if (!st.hasMoreTokens()){
        	// No parameters: run the default get command
        	view.doDefaultCommand("get " + command);
        }
        
        // The first token is either the keyword "prompt" or a connection name, which may be
        // qualified by a profile name.
        connectionAndProfileName = st.nextToken();
        
        // "prompt" takes no further parameters. Any extra token makes the whole command fail
        // rather than being ignored.
        if (connectionAndProfileName.equals("prompt")) {
        	// The get prompt command
        	if (st.hasMoreTokens()) return false; // No additional parameters.
        	
        	// The editor saved by the constructor is used here, so a command built without one
        	// cannot run the prompt form.
        	SystemRemoteGetFileAction action = new SystemRemoteGetFileAction(this.editor);
        	action.doAction(view);
        	return true;
        }
        
        // A connection name on its own is rejected; the path name must be the second token.
        if (!st.hasMoreTokens()) return false; // The path name must follow the connection.
                
        if (view == null) {
       		return false;
        }

        String connectionName = null;
        String profileName = null;
        boolean hasProfile = false;
        SystemConnection connection = null;

        // Try to separate the name into two parts - profile and connection
        pos = connectionAndProfileName.indexOf('.');
        // Only the first dot splits the name. For example, "A.B.C" gives profile "A" and
        // connection "B.C", so a profile name can never contain a dot.
        if (pos != -1 ) {
            // seperate the name into two parts
            hasProfile = true;
            profileName = connectionAndProfileName.substring(0, pos);
            connectionName = connectionAndProfileName.substring(pos + 1);
        } else {
            // There is no profile name in this case
            connectionName = connectionAndProfileName;
        }
        
        // Get the registry to find the connection
        SystemRegistry registry = SystemPlugin.getTheSystemRegistry();

        // Without a profile, the first connection in registry order whose alias matches exactly
        // wins. Matching aliases in other profiles are never reached.
        if (hasProfile == false) {
            // No profile provided, connection name is in the variable connectionName
            
            SystemConnection[] connections = registry.getConnections();
            for (int i = 0; i < connections.length; i++) {
                if ((connections[i].getAliasName()).equals(connectionName)) {
                    connection = connections[i];
                    break;
                }
            }
        } else {

            // An unknown profile ends the command with no message shown.
            SystemProfile profile = registry.getSystemProfile(profileName);
            if (profile == null) {
                // No such profile
                return false; // cannot find connection
            }

            // Try to locate the connection
            connection = registry.getConnection(profile, connectionName);
        }
        
        // No connection matched by alias, or by profile and name; the command fails with no
        // message shown.
        if (connection == null) {
            return false;
        } 
        
        // Found connection!
        
        String pathname = st.nextToken();
        RemoteFileSubSystem subsystem = registry.getFileSubSystem(connection);
        try {
        	// Any failure from lookup through download, or in the default get, lands in the single
        	// catch below.
        	IRemoteFile remote = subsystem.getRemoteFileObject(pathname);
        	SystemEditorGetFileActionRemoteFile localfile = new SystemEditorGetFileActionRemoteFile(remote);
        	
        	// Download the file
        	localfile.download(SystemPlugin.getActiveWorkbenchShell());
        	
			// The local path is quoted so that a path containing blanks reaches the default "get"
			// as one argument.
			view.doDefaultCommand("get " + LpexStringTokenizer.addQuotes(localfile.getLocalResource().getAbsolutePath()));

        } catch (Exception e)  {
        	// show error dialog
        	if (e instanceof SystemMessageException) {
        		SystemMessageDialog msgDlg = new SystemMessageDialog(SystemPlugin.getActiveWorkbenchShell(), ((SystemMessageException)e).getSystemMessage());
        		msgDlg.open();
        	} else {
            	// Exceptions that carry no system message are wrapped so the same dialog can show
            	// them.
            	RemoteFileIOException wrapperException = new RemoteFileIOException(e);
        		SystemMessageDialog msgDlg = new SystemMessageDialog(SystemPlugin.getActiveWorkbenchShell(), wrapperException.getSystemMessage());
        		msgDlg.open();
        	}
        	
        	return false;
        }
        
        return true;
    }
}
