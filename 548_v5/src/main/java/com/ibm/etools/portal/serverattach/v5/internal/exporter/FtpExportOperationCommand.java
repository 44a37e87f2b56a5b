/*
 * Publishes workspace content to an FTP server as an EMF command whose execute runs the upload.
 * The constructors capture connection settings either one by one or from an existing
 * PublishServerInfo. executePublishOperation then builds a fresh PublishServerInfo from those
 * settings, taking host and port from a seed URL that getSeedUrl assembles out of the server name
 * and target folder. The upload itself is an FtpExportOperation, run inside an
 * ExportProgressDialog over the workspace resource that getSpecifiedContainer resolves. Afterwards
 * any errors or statistics from the operation are shown to the user, and executePublishOperation
 * rewrites rawPath in place along the way.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.publish.api.FtpFirewall;
import com.ibm.iwt.publish.api.PublishServerInfo;
import com.ibm.iwt.util.PathConverter;
import com.ibm.iwt.util.UserMessages;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class FtpExportOperationCommand extends AbstractCommand
{
    /**
     * Sent to the server as the FTP folder once executePublishOperation has stripped its
     * surrounding double quotes.
     */
    private String rawPath = null;
    private FtpFirewall fFirewallData;
    private boolean fPassiveMode = false;
    private boolean fUseFirewall = false;
    private int fConnectionTimeout;
    private String fUserLogin;
    private String fPasswordText;
    private IStructuredSelection fCurrentSelection = null;
    private String fServerName;
    /**
     * Used only to build the seed URL, joined after the server name; the upload folder comes from
     * rawPath instead.
     */
    private String fTargetFolder;
    
    /** Full name of container in workspace - e.g. "/WebSphere Portal Project (V5.0)/Portal Pages". */
    private String fContainerName;

    

    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
    
    private static final String FTP_PREFIX = "ftp://";
    private static final String FTP_PROTOCOL = "ftp";    


    /**
     * Runs the upload and discards its success flag, so callers of the command see no result.
     */
    public void execute()
    {
        executePublishOperation();
    }

    public void redo()
    {
    }

/**
 * Method executePublishOperation.
 */
public boolean executePublishOperation()
{
    // Stays true unless a catch block below clears it; the error-dialog path returns false
    // directly.
    boolean success = true;
    PublishServerInfo info = new PublishServerInfo();

    URL seedUrl = getSeedUrl();
    // An unparsable or non-FTP server name yields an empty server path here.
    info.setServerPath(seedUrl==null ? "" : seedUrl.toExternalForm());
    
    info.setServerName(seedUrl.getHost());
    
    // Strips one leading and one trailing double quote, e.g. "\"/pub/site\"" becomes "/pub/site";
    // the length checks leave a lone quote character untouched.
    if (rawPath.startsWith("\"")&&rawPath.length()>=2)
    {
        rawPath = rawPath.substring(1);
    }
    if (rawPath.endsWith("\"")&&rawPath.length()>=2)
    {
        rawPath = rawPath.substring(0,rawPath.length()-1);
    }
    info.setFtpFolder( rawPath );
    
    int port = seedUrl.getPort();
    if (port==-1)
    {
        port = 21; // default
    }
    
    info.setFtpPort( (new Integer(port)).toString() );
  
    info.setPassiveMode(fPassiveMode);
    info.setFirewallData(fFirewallData);
    info.setUseFirewall(fUseFirewall);
    info.setConnectionTimeout( fConnectionTimeout);
    info.setUserLogin(fUserLogin);
    info.setPassword(fPasswordText);
    
    info.setFtpPort("21");

    String label = Messages.getString("_UI_FtpExportManager.0");

    // The resolved container is null when fContainerName does not name an existing workspace
    // resource; the same name is also passed on as a Path.
    FtpExportOperation operation = new FtpExportOperation(getSpecifiedContainer(), fCurrentSelection, info,
            label, true,
            new Path (fContainerName), null);
    try
    {
        ExportProgressDialog dialog = new ExportProgressDialog(getShell());
        dialog.create();
        // The dialog is created before run and closed afterwards, and the operation's error and
        // statistics strings are read only after run returns.
        dialog.run(true, false, operation);
        dialog.close();
        String errors = operation.getErrorString();

        // Any non-empty error text is shown in an error dialog and ends the method with false, so
        // statistics are not displayed.
        if (errors != null && errors.length() > 0)
        {
            MessageDialog.openError(getShell(), "FTP Export Error", errors);
            return false;
        }
        
        if (operation.getStatsString()!= null)
        {
            // Statistics are shown with a null parent shell.
            new UserMessages((Shell) null,"FTP Export Statistics",operation.getStatsString()).display();
        }        
    }
    catch (InvocationTargetException e)
    {
        // A failure inside the operation ends the export with false, without a message or a log
        // entry.
        success = false;
    }
    catch (InterruptedException e)
    {
        // export operation cancelled ...do not show failure message
        success = false;
    }
    catch (final Exception e)
    {
        // Only unexpected exceptions reach the plug-in log.
        ServerAttachV5Plugin.getInstance().log(e);
        success = false;
    }

    return success;
}

private URL getSeedUrl ()
{
    URL url = null;
    String serverName = fServerName.trim();
    if (serverName.length()==0)
    {
        return null;
    }
    String path = fTargetFolder.trim();
    
    // Same quote stripping as applied to rawPath, e.g. "\"dir\"" becomes "dir".
    if (path.startsWith("\"")&&path.length()>=2)
    {
        path = path.substring(1);
    }
    if (path.endsWith("\"")&&path.length()>=2)
    {
        path = path.substring(0,path.length()-1);
    }
    
    // Handle a "/" landing either at the end of of serverName or the beginning of path
    if (serverName.endsWith("/") && path.startsWith("/"))  //$NON-NLS-1$ //$NON-NLS-2$
    {
        serverName = serverName.substring(0,serverName.length()-1);
    }
    // Exactly one slash ends up joining the parts: "host/" with "/dir" becomes "host/dir", and
    // "host" with "dir" becomes "host/dir".
    if (!serverName.endsWith("/") && !path.startsWith("/"))  //$NON-NLS-1$ //$NON-NLS-2$
    {
        // Append a / to the end of serverName
        serverName = serverName+"/"; //$NON-NLS-1$
    }
    
    String fullUrl = serverName + path;
    
    try
    {
        url = new URL(fullUrl);
    }
    catch (MalformedURLException x)
    {
        // Try prefixing ftp:// and see what happens
        String fakeFullUrl = FTP_PREFIX + fullUrl;
        try
        {
            url = new URL(fakeFullUrl);
        }
        catch (MalformedURLException x2)
        {
            // Ok still not working.
            ServerAttachV5Plugin.getInstance().log(x2);
        }       
    }
    if (url != null)
    {
        String protocol = url.getProtocol();
        if (!protocol.equalsIgnoreCase(FTP_PROTOCOL))
        {
            url = null;
        }
    }
    if (url != null)
    {
        String host = url.getHost();
        if (host.length() == 0)
        {
            url = null;
        }
    }
    return url;
}

/**
 * Resolves fContainerName to an existing workspace project, folder or file. Returns null when the
 * converted path is invalid for those resource types or when nothing exists there.
 */
private IResource getSpecifiedContainer()
{
    IResource container = null;
    
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    String containerNameWithProject = PathConverter.toAbsolutePath(fContainerName);
    // The bitmask lets the path validate as a project, folder or file, so a one-segment project
    // path and deeper paths both pass.
    IStatus status = workspace.validatePath(containerNameWithProject, IResource.PROJECT | IResource.FOLDER | IResource.FILE);
    if (status.isOK())
    {

        Path path = new Path(containerNameWithProject);
        if (workspace.getRoot().exists(path))
        {
            container = workspace.getRoot().findMember(path);
        }
        else
        {
            container = null;
        }
    }
    return container;
}

    /**
     * Prefers the current thread's display and falls back to the default display; getActiveShell
     * may return null when none of that display's shells is active.
     */
    private Shell getShell()
    {
       Display display = Display.getCurrent();
       if (display == null)
         display = Display.getDefault();
       return display.getActiveShell();
    }
/**
 * Constructor for FtpExportOperationCommand.
 */
public FtpExportOperationCommand(String rawPath, FtpFirewall firewallData, boolean passiveMode, boolean useFirewall,
        int connectionTimeout, String userLogin, String passwordText, IStructuredSelection currentSelection,
        String serverName, String targetFolder, String containerName)
{
    super();
    this.rawPath = rawPath;
    fFirewallData = firewallData;
    fPassiveMode = passiveMode;
    fUseFirewall = useFirewall;
    fConnectionTimeout = connectionTimeout;
    fUserLogin = userLogin;
    fPasswordText = passwordText;
    fCurrentSelection = currentSelection;
    fServerName = serverName;
    fTargetFolder = targetFolder;
    fContainerName = containerName;
}


/**
 * Copies the connection settings from an existing PublishServerInfo, whose server name and FTP
 * folder become the seed URL parts.
 */
public FtpExportOperationCommand(PublishServerInfo serverInfo, String rawPath,
        IStructuredSelection selection, String wharfContainerName)
{
    super();
    this.rawPath = rawPath;
    fFirewallData = serverInfo.getFirewallData();
    fPassiveMode = serverInfo.getPassiveMode();
    fUseFirewall = serverInfo.getUseFirewall();
    fConnectionTimeout = serverInfo.getConnectionTimeout();
    fUserLogin = serverInfo.getUserLogin();
    fPasswordText = serverInfo.getPassword();
    fCurrentSelection = selection;
    fServerName = serverInfo.getServerName();
    fTargetFolder = serverInfo.getFtpFolder();
    fContainerName = wharfContainerName;
    
}

/**
 * Takes the same settings from serverInfo as the constructor above.
 */
public FtpExportOperationCommand(PublishServerInfo serverInfo,
                    IProject project, String rawPath,
                    IStructuredSelection selection, String wharfContainerName)
{
    super();
    fFirewallData = serverInfo.getFirewallData();
    fPassiveMode = serverInfo.getPassiveMode();
    fUseFirewall = serverInfo.getUseFirewall();
    fConnectionTimeout = serverInfo.getConnectionTimeout();
    fUserLogin = serverInfo.getUserLogin();
    fPasswordText = serverInfo.getPassword();
    fCurrentSelection = selection;
    fServerName = serverInfo.getServerName();
    fTargetFolder = serverInfo.getFtpFolder();    
    this.rawPath = rawPath;
    fContainerName = wharfContainerName;
}

}
