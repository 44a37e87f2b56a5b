package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.crawler.ftp.FTPConnectionParams;
import com.ibm.iwt.crawler.ftp.FTPURL;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;
import com.ibm.iwt.publish.api.FtpFirewall;
import com.ibm.iwt.util.PathConverter;
import com.ibm.iwt.util.UserMessages;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * The main importing command for importing from an FTP server.
 * @see AbstractCommand
 */
public class FtpImportOperationCommand  extends AbstractCommand{
      private String fFolderName = null;
      private String fContainerName = null;

      private int fConnectionTimeout;
      private int fDepth;

      // host name (either IP address or URL)
      private String fHostName = null;

      // The selection used for the Overwrite UI dialogs
      protected IStructuredSelection fCurrentSelection = null;
      private IOverwriteQuery fOverwriteImplementor;

      // new properties, set when the import operation is created
      private IResource fContainer;
      private FTPCrawlerSession fCrawlerSession;

      /**
       * Default connection timeout.
       */

      public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;

      private static final String FTP_PREFIX = "ftp://"; //$NON-NLS-1$
      private static final String FTP_PROTOCOL = "ftp"; //$NON-NLS-1$

      /* (non-Javadoc)
       * @see org.eclipse.emf.common.command.Command#execute()
       */
      public void execute() {
            executeImportOperation();
      }
   
      /* (non-Javadoc)
       * @see org.eclipse.emf.common.command.Command#redo()
       */
      public void redo() {
            // do nothing
      }

      /**
       * Actual execution code
       * @return whether the operation was successful
       */
      public boolean executeImportOperation(){

            boolean success = true;		//whether the operation was successful - initially true
            
        // set import properties
        if(fDepth < 0) {
            // A negative depth means no limit and is passed through unchanged.
            fCrawlerSession.setDepth(fDepth);
        } else
        {
            // The session counts depth from zero, so a requested depth of 3 becomes 2 here.
            fCrawlerSession.setDepth(fDepth - 1);
        }
		// Prompting is turned off because overwrites are decided through the overwrite query
		// handed to the import operation.
		fCrawlerSession.setPromptWhenOverwritingFile(false);
		fCrawlerSession.setFixLinks(true);
		fCrawlerSession.setLinkStyle(0);
		fCrawlerSession.setBuildProject(false);
		fCrawlerSession.setCreateCorrespondingContainerStructure(true);
		fCrawlerSession.setConnectionTimeout(fConnectionTimeout);

		// The session must be fully configured before this point, since the operation is built
		// around it.
		FtpImportOperation importOperation = 
            new FtpImportOperation(fContainer, fCrawlerSession,
                                   fOverwriteImplementor);
        
		try{
                  ImportProgressDialog progress = new ImportProgressDialog(getShell());
                  progress.create();
                  // Runs forked and not cancelable; exceptions thrown by the operation arrive
                  // wrapped in InvocationTargetException.
                  progress.run(true, false,  importOperation);
                  progress.close();
                  // A non-empty error string marks failure even when run returned normally.
                  String errorString = importOperation.getErrorString();
                  if (errorString != null && errorString.length() > 0) {
                        MessageDialog.openError(getShell(),
                                                "FTP Import Error", //$NON-NLS-1$
                                                errorString);
                        success = false;
                  } else if (importOperation.getStatsString() != null) {
                        // Statistics are shown only when there was no error.
                        new UserMessages((Shell) null, "FTP Import Statistics", importOperation.getStatsString()).display(); //$NON-NLS-1$
                  }
            } catch(InvocationTargetException ex){
                  success=false;
            } catch(InterruptedException ex){
                  success=false;
            } catch(Exception ex) {
                  // Only unexpected exceptions are logged; the two above just mark failure.
                  ServerAttachV5Plugin.getInstance().log(ex);
                  success=false;
            }
            
            return success;
      }
   
      /**
       * Forms a URL to connect to.
       * @return A URL that can be used for the FTP connection
       */
      private URL getSeedUrl() {
            URL result = null;
            // A null host name throws here; an empty or blank one yields null.
            String hostNameCpy = fHostName.trim();
    
            if (hostNameCpy.length() <= 0) {
                  return null;
            }

            String folderName = fFolderName.trim();

            // Surrounding quotes are stripped one at a time, so "\"/a\"" becomes "/a"; a lone
            // quote is left alone.
            if (folderName.startsWith("\"") && folderName.length() >= 2) { //$NON-NLS-1$
                  folderName = folderName.substring(1);
            }

            if (folderName.endsWith("\"") && folderName.length() >= 2) { //$NON-NLS-1$
                  folderName = folderName.substring( 0, folderName.length() - 1 );
            }

            // first trim off the trailing slash of the host if any to avoid duplicates
            if (hostNameCpy.endsWith("/") && folderName.startsWith("/")) { //$NON-NLS-1$ //$NON-NLS-2$
                  // Host "h/" plus folder "/a" becomes "h/a" rather than "h//a".
                  hostNameCpy = hostNameCpy.substring(0, hostNameCpy.length() - 1);
            }

            // second make sure some separator is present between the parts...
            if(! (hostNameCpy.endsWith("/") || folderName.startsWith("/"))) { //$NON-NLS-1$ //$NON-NLS-2$
                  // Host "h" plus folder "a" becomes "h/a".
                  hostNameCpy += "/"; //$NON-NLS-1$
            }

            // third concatenate the strings
            String externalForm = hostNameCpy + folderName;

            try {
                  result = new URL(externalForm);
            } catch (MalformedURLException ex) {
                  // try to stick the ftp protocol onto the beginning
        	        externalForm = FTP_PREFIX + externalForm;
                  try {
        	              result = new URL(externalForm);
                  } catch (MalformedURLException ex1) {
                      ServerAttachV5Plugin.getInstance().log(ex1);
                  }
            }

            // now some other very specific sanity checks
            if (result != null) {
                  // make sure the protocol is ftp:
                  if (!result.getProtocol().equalsIgnoreCase(FTP_PROTOCOL)) {
                        // Any other protocol, such as http, is rejected even when the URL parsed.
                        result = null;
                  }

                  // make sure the host is not null
                  if (result != null && result.getHost().length() <= 0) {
                        result = null;
                  }
            }

            // Null means the host and folder could not form a usable ftp URL.
            return result;
      }

      /**
       * @return The Folder represented by the container path, if it does not exist return null
       */
      private IResource getSpecifiedContainer() 
      {
          IWorkspace workspace = ResourcesPlugin.getWorkspace();
        
          // Check the path and ensure that it does not equal the workspace root.
          //
          String containerName = 
          	PathConverter.toAbsolutePath(fContainerName);

          // The path must be valid for a project, folder or file; the workspace root alone is not
          // accepted.
          IStatus status = 
          	workspace.validatePath(
          		containerName,
				IResource.PROJECT|IResource.FOLDER|IResource.FILE);

          boolean validPath = status.isOK();

          if(validPath)
          {
              IPath containerPath = new Path(containerName);
              
              // A valid path that does not exist returns null instead of a handle.
              if (!workspace.getRoot().exists(containerPath)) {
                  return null;
              }
              return workspace.getRoot().findMember(containerPath);
          }

          return null;
      }   
       
      private Shell getShell() {
            Display display = Display.getCurrent();
    
            // Off the UI thread there is no current display, so the default one is used.
            if (display == null) {
                  display = Display.getDefault();
            }
    
            // May return null when no shell is active.
            return display.getActiveShell();
      }      

      /**
       * Constructor
       */
    public FtpImportOperationCommand(String containerFullPath,
	 				 String hostname,
					 String relFolderName,
					 String userName,
					 String password,
					 boolean passive,
					 boolean firewall,
					 FtpFirewall firewallData, 
                     int timeout) {

        // set up the container
        fContainerName = containerFullPath;
        // A null result here makes the getProject call below throw, so the container must already
        // exist.
        fContainer = getSpecifiedContainer();
        fConnectionTimeout = timeout;
        
        // don't set it to null - it interferes with the seedURL
        fFolderName = relFolderName;
        fHostName = hostname;

        // no limit on the depth
        fDepth = -1;

        // set up the crawler
        fCrawlerSession = new FTPCrawlerSession(fContainer.getProject());
        // The cast requires the path to name a project or folder, not a file.
        fCrawlerSession.setLocalFolder((IContainer)fContainer);

        // set up the connection parameters
        FTPConnectionParams params = new FTPConnectionParams();
        // getSeedUrl returns null for an unusable host or folder, so this and the next line then
        // fail; it is computed twice from the same fields.
        FTPURL hostUrl = new FTPURL(getSeedUrl(), true);
        fCrawlerSession.setSeedUrl(getSeedUrl().toExternalForm());
        
        params.setHostUrl(hostUrl);
        params.setUserName(userName);
        params.setPassword(password);
        params.setPasvMode(passive);
        params.setFirewallData(firewallData);
        params.setUseFirewall(firewall);
        fCrawlerSession.setFtpConnectionParams(params);
    }
   /**
    * Constructor with depth
    *
    * @param depth -- depth of the content hierarchy to be retrieved
    */
   public FtpImportOperationCommand(String containerFullPath,
	 				 String hostname,
					 String relFolderName,
					 String userName,
					 String password,
					 boolean passive,
					 boolean firewall,
					 FtpFirewall firewallData, 
                     int timeout,
                     int depth) {
      // The depth is set after delegation, overriding the unlimited default.
      this(containerFullPath, hostname, relFolderName, userName, password, passive,
           firewall, firewallData, timeout);

      fDepth = depth;
   }

   /**
    * Constructor
    */
   public FtpImportOperationCommand(String containerFullPath,
	 				 String hostname,
					 String relFolderName,
					 String userName,
					 String password,
					 boolean passive,
					 boolean firewall,
					 int timeout,
                     int firewallType, 
                     String firewallHostName,
                     int firewallPort,
                     String firewallUserID,
                     String firewallPwd,
                     boolean performAutoLogin,
                     boolean usingSocks,
                     String socksHostName,
                     int socksPortNumber) {

      // set up the container
      fContainerName = containerFullPath;
      // The container must already exist, as in the first constructor.
      fContainer = getSpecifiedContainer();
      // timeout - this applies only to the crawler sessions
      fConnectionTimeout = timeout;
      
      // don't set it to null - interferes with SeedURL
      fFolderName = relFolderName;
      fHostName = hostname;

      // no limit on the depth
      fDepth = -1;

      // set up the crawler
      fCrawlerSession = new FTPCrawlerSession(fContainer.getProject());
      fCrawlerSession.setLocalFolder((IContainer)fContainer);

      // create the new params and set them up
      FTPConnectionParams params = new FTPConnectionParams();
      // Firewall settings are assembled here from separate arguments instead of being passed in.
      FtpFirewall firewallData = new FtpFirewall();

      firewallData.setHostname(firewallHostName);
      firewallData.setType(firewallType);
      firewallData.setPort(firewallPort);
      firewallData.setUserID(firewallUserID);
      firewallData.setPassword(firewallPwd);
      firewallData.setSavePassword(performAutoLogin);
      firewallData.setUseSocks(usingSocks);
      firewallData.setSocksHostName(socksHostName);
      firewallData.setSocksPort(socksPortNumber);

      FTPURL hostUrl = new FTPURL(getSeedUrl(), true);
      fCrawlerSession.setSeedUrl(getSeedUrl().toExternalForm());

      params.setHostUrl(hostUrl);
      params.setUserName(userName);
      params.setPassword(password);
      params.setPasvMode(passive);
      params.setFirewallData(firewallData);
      params.setUseFirewall(firewall);
      fCrawlerSession.setFtpConnectionParams(params);
   }
}
