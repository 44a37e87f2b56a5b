package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.services.files.RemoteFileIOException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import org.eclipse.swt.widgets.Shell;

/**
 * The command for comparing the current editor contents with a file
 * from a remote system.
 */
public class SystemRemoteCompareCommand implements LpexCommand
{
    public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";
    
    private LpexTextEditor editor;
    
    /**
     * SystemRemoteCompareCommand constructor.
     * @param editor The LpexTextEditor for which this command applies.
     */
    public SystemRemoteCompareCommand(LpexTextEditor editor)
    {
        this.editor = editor;
    }

    /**
     * Runs the command: a compare subcommand, "prompt", or
     * "[profile.]connection remoteFile".
     */
    public boolean doCommand(LpexView view, String command)
    {
        String profileName = null;
        String systemAliasName = null;
        boolean fullyQualified = false;
        
        // the string tokenizer which takes the command and converts it
        // into a series of strings by putting white space between them.
        LpexStringTokenizer st = new LpexStringTokenizer(command);
        
        // An empty command returns false and does nothing.
        if(st.hasMoreTokens()) 
        {
            // the subcommand or the system name
            String str = st.nextToken();
            
            // subcommands handled by the default compare command
            if(str.equals("clear") || str.equals("refresh"))
            {
                view.doDefaultCommand("compare " + command);
                return true;
            }
            else if(str.equals("next") || str.equals("previous"))
            {
                view.doDefaultCommand("compare " + command);
                return true;
            }
            else if(str.equals("prompt"))
            {
                // bring up the file browser dialog so that the user can
                // select the file to compare the local edited version with.
                if(!st.hasMoreTokens())
                {
                    SystemRemoteCompareAction action = new SystemRemoteCompareAction(editor);
                    action.doAction(view);
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                // the next token is the remote file
                if(st.hasMoreTokens())
                {
                    String file = null;
                    
                    // A null view also falls through and returns false.
                    if(view != null)
                    {                        
                        // now parse and get the profile...
                        int iFirstDot = str.indexOf('.');
                        if(iFirstDot != -1)
                        {
                            // have a fully qualified system
                            fullyQualified = true;
                            profileName = str.substring(0, iFirstDot);
                            systemAliasName = str.substring(iFirstDot + 1);
                        }
                        else
                        {
                            systemAliasName = str;
                        }
                        
                        // Get the registry
                        ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
                        IHost conn = null;
                        
                        if(!fullyQualified)
                        {
                            // it is not fully qualified,
                            // therefore, take the first connection with this alias name
                            IHost[] conns = registry.getHosts();
                            // Without a profile the first connection in registry order with a
                            // matching alias wins; aliases are compared case-sensitively.
                            for(int i = 0; i < conns.length; i++)
                            {
                                String name = conns[i].getAliasName();
                                if(name.equals(systemAliasName))
                                {
                                    conn = conns[i];
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // we are fully qualified in which we just have to locate connection
                            ISystemProfile prof = registry.getSystemProfile(profileName);
                            // An unknown profile or connection makes the command fail silently,
                            // with no message shown.
                            if(prof == null)
                                return false;
                            
                            conn = registry.getHost(prof, systemAliasName);
                        }
                        
                        if(conn == null)
                        {
                            return false;
                        }
                        
                        // the file to compare
                        file = st.nextToken();
                        
                        // get the filesubsystem from the connection
                        IRemoteFileSubSystem subSys = RemoteFileUtility.getFileSubSystem(conn);
                             
                        // get the remote file
                        try
                        {
                            IRemoteFile remoteFile = subSys.getRemoteFileObject(file, null);
                            
                            // the shell for the download progress dialog
                            Shell shell = SystemPlugin.getActiveWorkbenchShell();
                            SystemEditorCompareActionRemoteFile remoteFile1
                                = new SystemEditorCompareActionRemoteFile(remoteFile);
                            remoteFile1.download(shell);
                            
                            // The path is quoted so spaces in the local path survive the Lpex
                            // command parsing.
                            view.doDefaultCommand("compare "+
                                LpexStringTokenizer.addQuotes(remoteFile1.getLocalResource().getAbsolutePath()));
                            return true;
                        }
                        catch(Exception e)
                        {
                            if(e instanceof SystemMessageException)
                            {
                                SystemMessageDialog d = new SystemMessageDialog(SystemPlugin.getActiveWorkbenchShell(),
                                        ((SystemMessageException)e).getSystemMessage());
                                d.open();
                            }
                            else
                            {
                                RemoteFileIOException e1 = new RemoteFileIOException(e);
                                SystemMessageDialog d = new SystemMessageDialog(SystemPlugin.getActiveWorkbenchShell(),
                                    e1.getSystemMessage());
                                d.open();
                            }
                            
                            // Errors are shown in a dialog and also reported through the false
                            // return value.
                            return false;
                        }
                    }
                }
            }
        }
        else
        {
            return false;
        }
        
        return false;
    }
}
