/*
 * Handles the remote form of the editor's get command. With no tokens the parameters go unchanged
 * to the built-in get, and a lone prompt opens the chooser action. Otherwise the first token names
 * a connection and the second a remote path. That file is found through the system registry,
 * downloaded to a local copy and inserted by the built-in get. False is returned for parameters it
 * cannot use and after a failed download.
 */
package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileIOException;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

public class SystemRemoteGetFileCommand implements LpexCommand {

    public final static String Copyright = "(C) Copyright IBM Corp. 2002  " +
        "All Rights Reserved.";

    private LpexTextEditor editor;

    /**
     * Constructor for SystemRemoteGetFileCommand object.
     * @param editor Remote File editor
     */
    public SystemRemoteGetFileCommand(LpexTextEditor editor) {
        this.editor = editor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.lpex.core.LpexCommand#doCommand(com.ibm.lpex.core.LpexView,
     *      java.lang.String)
     *  
     */
    public boolean doCommand(LpexView lpexView, String paramString) {

        LpexStringTokenizer tokenizer = new LpexStringTokenizer(paramString);

        // An empty or blank parameter string is passed to the built-in get as is.
        if (!tokenizer.hasMoreTokens()) {
            lpexView.doDefaultCommand("get " + paramString);
            return true;
        }

		String token = tokenizer.nextToken();

		if (token.equals("prompt")) {
			if (tokenizer.hasMoreTokens()) return false; // More than 1 parm: Error

			SystemRemoteGetFileAction getFileAction = new SystemRemoteGetFileAction(editor);
			getFileAction.doAction(lpexView);

			return true;
		}

        String qualifiedConnection = token;

        // A lone token other than prompt is treated as unusable and reaches the false at the end.
        if (tokenizer.hasMoreTokens()) {

            if (lpexView != null) {

                boolean qualifiedName = false;
                String profileName = null;
                String connectionName = null;
                
                // 'dev.host' gives profile 'dev' and connection 'host'; 'dev.host.a' keeps
                // 'host.a' as the connection name, since only the first dot splits.
                int sepIndex = qualifiedConnection.indexOf('.');

                if (sepIndex != -1) {
                    qualifiedName = true;
                    profileName =
                        qualifiedConnection.substring(0, sepIndex);
                    connectionName =
                        qualifiedConnection.substring(sepIndex + 1);
                } else {
                    qualifiedName = false;
                    connectionName = qualifiedConnection;
                }
                
				SystemRegistry registry =
				    SystemPlugin.getTheSystemRegistry();
				    
				SystemConnection connection = null;

				// Without a profile, the first connection whose alias equals the name exactly is
				// used.
				if (!qualifiedName) {
					SystemConnection[] connections =
					    registry.getConnections();

					for (int i = 0; i < connections.length; i++) {
					    String name =
					        connections[i].getAliasName();

					    if (name.equals(connectionName)) {
					        connection = connections[i];
					        
					        break;
					    }
					}
				} else {
					SystemProfile profile =
					    registry.getSystemProfile(profileName);

					// An unknown profile or connection is reported only through the false result,
					// with no dialog.
					if (profile == null) return false;

					connection =
					    registry.getConnection(profile, connectionName);
				}

				if (connection == null) return false;

				// Anything after the path is ignored.
				String remotePath = tokenizer.nextToken();
				
				RemoteFileSubSystem subsystem =
				    registry.getFileSubSystem(connection);

				try {
					IRemoteFile remoteFile =
					    subsystem.getRemoteFileObject(remotePath);
					SystemEditorGetFileActionRemoteFile getFile =
					    new SystemEditorGetFileActionRemoteFile(remoteFile);

					// Blocks until the download ends; get only sees the local absolute path.
					getFile.download(SystemBasePlugin.getActiveWorkbenchShell());
					lpexView.doDefaultCommand("get " + getFile.getLocalResource().getAbsolutePath());
					
					return true;
				} catch (Exception e) {

					// SystemMessageException messages are shown directly; other exceptions are
					// wrapped so they carry a system message too.
					if (e instanceof SystemMessageException) {

						SystemMessageException exc =
						    (SystemMessageException) e;
						SystemMessageDialog dialog =
						    new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), exc.getSystemMessage());

						dialog.open();
					} else {
						RemoteFileIOException exc =
						    new RemoteFileIOException(e);
						SystemMessageDialog dialog =
						    new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), exc.getSystemMessage());

						dialog.open();
					}
				}
            }
        }
		
        return false;
    }
}
