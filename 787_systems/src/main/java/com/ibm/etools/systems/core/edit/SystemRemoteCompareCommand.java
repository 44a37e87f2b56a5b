/*
 * Handles the remote form of the editor's compare command by reading its parameter string token by
 * token. The navigation keywords clear, refresh, next and previous go straight to the built-in
 * compare, and a lone prompt opens the interactive chooser action. Otherwise the first token names
 * a connection and the second a remote path. That file is found through the system registry,
 * downloaded and compared against. A false result marks parameters that could not be used,
 * including an unknown profile or connection.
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

public class SystemRemoteCompareCommand implements LpexCommand {

    public final static String Copyright = "(C) Copyright IBM Corp. 2002  " +
        "All Rights Reserved.";

    private LpexTextEditor editor;

    public SystemRemoteCompareCommand(LpexTextEditor editor) {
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

        if (tokenizer.hasMoreTokens()) {
            
            String token = tokenizer.nextToken();
            
            // The whole parameter string, not just the keyword, is passed on, so any further
            // tokens reach the built-in command unchanged.
            if (token.equals("clear") || token.equals("refresh") || token.equals("next") || token.equals("previous")) {
                lpexView.doDefaultCommand("compare " + paramString);
                
                return true;
            } else if (token.equals("prompt")) {

                // prompt takes no arguments; anything after it makes the command fail.
                if (tokenizer.hasMoreTokens()) return false; 

                SystemRemoteCompareAction getFileAction =
                    new SystemRemoteCompareAction(this.editor);
                getFileAction.doAction(lpexView);

                return true;
            }
            
            String qualifiedConnection = token;

            // A single token that is not a keyword falls through to the false at the end.
            if (tokenizer.hasMoreTokens()) {

                if (lpexView != null) {

                    boolean qualifiedName = false;
                    String profileName = null;
                    String connectionName = null;
                    
                    // Splits at the first dot only: 'dev.host.a' gives profile 'dev' and
                    // connection 'host.a'; with no dot the token is an alias searched across all
                    // connections.
                    int sepIndex = qualifiedConnection.indexOf('.');

                    if (sepIndex != -1)	{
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

					if (!qualifiedName) {
						SystemConnection[] connections =
						    registry.getConnections();

						for (int i = 0; i < connections.length; i++) {
						    String name =
						        connections[i].getAliasName();

						    // Exact, case-sensitive match; when several connections share the
						    // alias, the first one in the registry's list wins.
						    if (name.equals(connectionName)) {
						        connection = connections[i];
						        
						        break;
						    }
						}
					} else {
						SystemProfile profile =
						    registry.getSystemProfile(profileName);

						if (profile == null) return false;

						connection =
						    registry.getConnection(profile, connectionName);
					}

					if (connection == null) return false;

					// Tokens after the path are ignored.
					String remotePath = tokenizer.nextToken();
					
					RemoteFileSubSystem subsystem =
					    registry.getFileSubSystem(connection);

					try {
						IRemoteFile remoteFile =
						    subsystem.getRemoteFileObject(remotePath);
						SystemEditorCompareActionRemoteFile getFile =
						    new SystemEditorCompareActionRemoteFile(remoteFile);

						getFile.download(SystemBasePlugin.getActiveWorkbenchShell());
						// The built-in compare receives the local copy's absolute path, not the
						// remote one.
						lpexView.doDefaultCommand("compare " + getFile.getLocalResource().getAbsolutePath());
						
						return true;
					} catch (Exception e) {

						// Download errors are reported in a dialog and the command then returns
						// false.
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
        }
		
        return false;
    }
}
