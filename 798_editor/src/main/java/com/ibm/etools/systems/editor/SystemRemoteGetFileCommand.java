package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * This command is executed by the get command.
If no parameters are supplied, the default get command is issued.
If prompt is supplied, then the get action is executed with a prompt.
If a connection and a remote filename are supplied, the remote file is
downloaded and the local file's path is passed to the default get command.
 * The parameters are <code>[profile.]connection remotePath</code>,
where the optional <code>profile</code> is the name of the connection profile,
<code>connection</code> is the name of the connection,
and <code>remotePath</code> is the qualified filename on the remote system.
 */
public class SystemRemoteGetFileCommand implements LpexCommand 
{
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

    private LpexTextEditor editor;

    /**
     * Constructor for SystemRemoteGetFileCommand
     */
    public SystemRemoteGetFileCommand(LpexTextEditor editor) {
        super();
        this.editor = editor;
    }

    /**
     * Perform FileGet command
     * @see com.ibm.lpex.core.LpexCommand#doCommand(LpexView,String)
     */
    public boolean doCommand(LpexView lpexView, String parameters) {
        LpexStringTokenizer st = new LpexStringTokenizer(parameters);
        if (!st.hasMoreTokens())
        {
            // Blank or empty parameters are passed through unchanged, so a plain "get" behaves
            // like the default command.
            lpexView.doDefaultCommand("get "+parameters); // pass command to the default get
            return true;
        }
        String token = st.nextToken();
        if (token.equals("prompt")) 
        {  // prompt for the remote file
            // "prompt" must stand alone. Any extra token makes the command fail rather than being
            // ignored.
            if (st.hasMoreTokens())
                return false;
            SystemRemoteGetFileAction getAction = new SystemRemoteGetFileAction(editor);
            getAction.doAction(lpexView);
            return true;
        }
        String qualifiedConnection = token;
        // A connection without a remote path is rejected before the registry is searched.
        if (!st.hasMoreTokens()) // missing remote filename
            return false;

        // With a null view, the command always returns false, even when the parameters are well
        // formed.
        if (lpexView != null)
        {
            boolean qualifiedName  = false;
            String profileName = null; 
            String connectionName = null;

            // parse out connection name
            int sepIndex = qualifiedConnection.indexOf('.');
            // The split is at the first dot only. For example, "dev.host.a" gives profile "dev"
            // and connection "host.a". A connection name that contains a dot can therefore be
            // reached only by giving its profile as a prefix.
            if (sepIndex != -1) {
                qualifiedName = true;
                profileName = qualifiedConnection.substring(0,sepIndex);
                connectionName = qualifiedConnection.substring(sepIndex+1);
            }
            else {
                qualifiedName = false; // user specified connection name only
                connectionName = qualifiedConnection;
            }

            ISystemRegistry registry = RSECorePlugin.getDefault().getSystemRegistry();

            // find the connection
            IHost connection = null;
            // The first host whose alias matches exactly, with case counting, wins. A host with
            // the same alias in a later profile needs the profile prefix.
            if (!qualifiedName) { // just connection name specified.
                // search across all profiles and return the first one that matches
                IHost[] connections = registry.getHosts();
                for (int i=0; i<connections.length; i++) {
                    String name = connections[i].getAliasName();
                    if (name.equals(connectionName)) {
                        connection = connections[i];
                        break;
                    }
                }
            }
            else {
                // An unknown profile fails at once. A known profile without that connection fails
                // at the null check below.
                ISystemProfile profile = registry.getSystemProfile(profileName);
                if (profile != null) 
                    connection = registry.getHost(profile, connectionName);
                else
                    return false;
            }

            if (connection == null) 
            {
                return false;
            }

            // Only the token after the connection is used as the remote path. Any further tokens
            // are ignored.
            String remotePath = st.nextToken();

            // check to see if File subsystem has been configured
            IFileServiceSubSystem subsystem = null;
            ISubSystem[] ss = registry.getServiceSubSystems(connection, IFileService.class);
            // If more than one subsystem qualifies, the last one in the array is used.
            for (int i = 0; i < ss.length; i++)
            {
                if (ss[i] instanceof IFileServiceSubSystem)
                    subsystem = (IFileServiceSubSystem)ss[i];
            }
            if (subsystem == null) // No File subsystem defined
            {
                return false;
            }

            try {
                // Resolving the path and the download both run inside the try, so a bad path is
                // reported through the same dialog as a failed transfer.
                IRemoteFile remoteFile = subsystem.getRemoteFileObject(remotePath, new NullProgressMonitor());

                SystemEditorGetFileActionRemoteFile getFile = new SystemEditorGetFileActionRemoteFile(remoteFile);
                getFile.download(SystemBasePlugin.getActiveWorkbenchShell());
                lpexView.doDefaultCommand("get "+LpexStringTokenizer.addQuotes(getFile.getLocalResource().getAbsolutePath()));
                return true;
            } catch (Exception e) {
                if (e instanceof SystemMessageException) {
                    SystemMessageDialog dialog = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), ((SystemMessageException)e).getSystemMessage());
                    dialog.open();
                }
                else {
                    RemoteFileIOException exc = new RemoteFileIOException(e);
                    SystemMessageDialog dialog = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), exc.getSystemMessage());
                    dialog.open();
                }
                // The error has already been shown to the user, and false still signals that the
                // command failed.
                return false;
            }
        }
        return false;
    }

}
