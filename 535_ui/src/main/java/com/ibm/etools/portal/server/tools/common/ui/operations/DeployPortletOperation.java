/*
 * Deploys portlet modules from workspace components to a WebSphere Portal server. Both public
 * entry points lead to startDeploy, which takes either a single component or a collection, expands
 * each into its portlet modules and passes each module to deployXmlAccess with one progress slice
 * per component. deployXmlAccess may first check whether the portlet already exists and apply the
 * overwrite flags, prompting on the UI thread if needed. It then exports an EAR or WAR into the
 * plugin state's deploy directory, uploads it over a JMX connection or serves it from a local OSGi
 * HTTP context, and sends an XML access install request. The wpServer adapter is loaded per
 * component and shared by the helpers, while run() wraps the same flow in a background job that
 * records completion.
 */
package com.ibm.etools.portal.server.tools.common.ui.operations;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.InstallPredeployedPortletXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.InstallWebAppXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.LocateWebAppXmlRequest;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import com.ibm.ws.management.filetransfer.client.FileTransferOptionsImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.IServer;
import org.osgi.service.http.HttpContext;
import org.osgi.service.http.HttpService;
import org.osgi.service.http.NamespaceException;

/**
 * Deploy one or many portlet component from a Portlet project
 *
 */
public class DeployPortletOperation {

	/**
	 * Progress budget: one tick for preparation before any portlet, then three ticks for each
	 * portlet module.
	 */
	private final int TICKS_PREPARATION = 1;
	private final int TICKS_PER_PORTLET = 3;
	/**
	 * Name of the subdirectory under the UI plugin's state location that holds the exported
	 * archives.
	 */
	private final String DEPLOYDIR = "deploy";
	/**
	 * Alias under which the OSGi HTTP service exposes the deploy directory; getWarURL uses it as
	 * the path prefix of the URLs it builds.
	 */
	private final String CONTEXTROOT = "/rationalportlets";
	
	/**
	 * deployXmlAccess tests these modes as bit flags: ALL is bit 1, NONE is bit 2 and REMOVE is
	 * bit 4. PROMPT, and UPDATE which equals it, is zero, so neither ALL nor NONE is set and the
	 * user gets a dialog.
	 */
	public static final int OVERWRITE_PROMPT = 0;
	public static final int OVERWRITE_ALL = 1;
	public static final int OVERWRITE_NONE = 2;
	public static final int OVERWRITE_UPDATE = OVERWRITE_PROMPT;
	public static final int OVERWRITE_REMOVE = 4;
	
	/**
	 * Starts as OVERWRITE_ALL. Answering yes-to-all or no-to-all adds or clears the ALL and NONE
	 * bits, so the later portlets of the same run follow that answer without asking again.
	 */
	private int overwriteLogic;
	private boolean anonymousUserAccess = false;
	private Shell parentShell;
	private IVirtualComponent component;
	private Collection components;
	private IServer server;
	/**
	 * Loaded from server at the start of each deployPortlet call and read later by deployXmlAccess
	 * and getEarURL.
	 */
	private IWPServer wpServer;
	
	/**
	 * Passed to every XML access request's executeWithLogging; it stays null unless setLogFile was
	 * called.
	 */
	private File log;
	/**
	 * Only the job listener in run() sets this field.
	 */
	private boolean isComplete=false;
	
	/**
	 * Message box with yes, no, yes-all, no-all buttons for deploying with
	 * overwrite capability
	 */
	private class OverwriteMessageBox implements Runnable {
		/**
		 * These values are the indices of the buttons in the order given to MessageDialog, so they
		 * match yes, no, yes-to-all and no-to-all in the four-button layout; in the two-button
		 * layout, pressing a button can only give 0 or 1.
		 */
		public static final int RESULT_YES = 0;
		public static final int RESULT_NO = 1;
		public static final int RESULT_YESTOALL = 2;
		public static final int RESULT_NOTOALL = 3;
		/**
		 * Written on the UI thread by run and read by the worker after syncExec returns; syncExec
		 * orders the write before the read.
		 */
		private int result;
		private String portletTitle;
		private Shell parentShell;
		private boolean multiplePortlets;

		OverwriteMessageBox(String portletTitle, Shell shell, boolean multiplePortlets) {
			this.portletTitle = portletTitle;
			this.parentShell = shell;
			this.multiplePortlets = multiplePortlets;
		}

		/**
		 * Builds the message from the portlet title plus a follow-up line, shows a modal question
		 * dialog whose default button is index 0, and stores which button closed it.
		 */
		public void run() {

			String msg = MessageFormat.format(Messages._UI_WpsPortletConfigurator_8, new Object[] { portletTitle });
			MessageDialog dlg;
			if (multiplePortlets) {
				dlg = new MessageDialog(parentShell, Messages._UI_WpsPortletConfigurator_7, null, msg
						+ System.getProperty("line.separator") + Messages._UI_WpsPortletConfigurator_11, MessageDialog.QUESTION, new String[] {
						Messages.WpsPortletConfigurator_2, Messages.WpsPortletConfigurator_3, Messages.WpsPortletConfigurator_4,
						Messages.WpsPortletConfigurator_5 }, 0);
			} else {
				dlg = new MessageDialog(parentShell, Messages._UI_WpsPortletConfigurator_7, null, msg
						+ System.getProperty("line.separator") + Messages._UI_WpsPortletConfigurator_11, MessageDialog.QUESTION, new String[] {
						Messages.WpsPortletConfigurator_6, Messages.WpsPortletConfigurator_7 }, 0);
			}
			// open blocks until the dialog closes and returns the index of the chosen button.
			result = dlg.open();
		}

		public int getResult() {
			return result;
		}
	}

	/**
	 * Shared by both public constructors. The default OVERWRITE_ALL means no existence lookup runs
	 * unless setOverwriteLogic changes it.
	 */
	private DeployPortletOperation(IServer server, Shell parentShell) {
		super();
		this.server = server;
		this.parentShell = parentShell;
		this.overwriteLogic = OVERWRITE_ALL;
	}

	/**
	 * Single-component form; components stays null, so startDeploy takes its single-component
	 * branch.
	 */
	public DeployPortletOperation(IServer server, IVirtualComponent component, Shell parentShell) {
		this(server, parentShell);
		this.component = component;
	}

	/**
	 * Collection form; when components is non-null, startDeploy uses it instead of component.
	 */
	public DeployPortletOperation(IServer server, Collection components, Shell parentShell) {
		this(server, parentShell);
		this.components = components;
	}

    /**
     * Executes the deployment in the calling thread.
     */
    public void run( IProgressMonitor monitor)
        throws InvocationTargetException
    {
        startDeploy(monitor);
    }

	/**
	 * With a collection, the outer monitor gets one tick per component, and each deployPortlet
	 * call receives a one-tick SubProgressMonitor in which deployPortlet starts its own task
	 * scaled to that tick. Without a collection the monitor is passed straight through. A null
	 * monitor is accepted at every step.
	 */
	public void startDeploy(IProgressMonitor monitor) throws InvocationTargetException {
		if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "startDeploy()", "Entering in start Deploy" );
        }
		if (components != null) {
			if (monitor != null) {
				monitor.beginTask(Messages.DeployPortletOperation_8, components.size() );
			}
			for (Iterator it = components.iterator(); it.hasNext();) {

				SubProgressMonitor monitor1 = null;
				if (monitor != null) {
					monitor1 = new SubProgressMonitor(monitor, 1);
				}
				if (Logger.INFO)
                {
                    Logger.println( "/debug/info", this, "startDeploy()", "Calling deploy portlet" );
                }
				// Each element is cast to IVirtualComponent; an element of any other type throws
				// ClassCastException here.
				deployPortlet(monitor1, (IVirtualComponent) it.next());
			}
		} else {
            if (component != null && Logger.INFO) {
                Logger.println( "/debug/info", this, "startDeploy()", "Calling deploy portlet" );
            }
			deployPortlet(monitor, component);
		}
		if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "startDeploy()", "Exiting from start Deploy" );
        }
	}


    /**
     * Loads the portal adapter, expands the component into portlet modules, chooses between the
     * EAR and WAR paths and then deploys each module in turn. A failure in one module is logged
     * and shown to the user, and the loop goes on to the next module.
     */
    @SuppressWarnings( "boxing" )
	private void deployPortlet(IProgressMonitor monitor, IVirtualComponent component) {
        if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "deployPortlet()", "Entering in deployPortlet" );
        }
		
        wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		// A server that has no portal adapter deploys nothing for this component, and no message
		// is shown.
		if (wpServer == null) return;

		IVirtualComponent ear = null;
		// A portlet module yields a one-element list; any other component yields the portlet
		// modules it contains.
		List portlets = getPortletComponents(component);

        try
        {
            // If the component is itself an EAR, each portlet goes through the EAR
            // upload-and-install path. For a web module ear stays null, which selects the WAR
            // path.
            if (EARArtifactEdit.isValidEARModule(component))
            {
                ear = component;
            }
        }
        catch (UnresolveableURIException uurie)
        {
            if (Logger.WARNING) Logger.println( "/debug/warning", this, "deployPortlet()", uurie.getMessage(), uurie );
            ear = null;
        }

        /**
		 * Set how many ticks to show for the progress
		 */
		if (ear != null) {
			// Example: two portlet modules give 1 + 2*3 = 7 ticks, and the preparation tick is
			// reported just below.
			if (monitor != null)
				monitor.beginTask("", TICKS_PREPARATION + (portlets.size()) * TICKS_PER_PORTLET);
		} else {
			if (monitor != null)
				monitor.beginTask("", TICKS_PREPARATION + (portlets.size()) * TICKS_PER_PORTLET);
		}
		if (monitor != null)
			monitor.worked(TICKS_PREPARATION);

		for (int i = 0; i < portlets.size(); i++) {
			IVirtualComponent portlet = (IVirtualComponent) portlets.get(i);

			try {
                if (Logger.INFO)
                {
                    Logger.println( "/debug/info", this, "deployPortlet()", "Calling deploy XmlAccess" );
                }
				// The flag is true only for the final module; deployXmlAccess uses it to pick the
				// dialog's button layout (four buttons when true, two when false).
				deployXmlAccess(portlet, ear, monitor, i == portlets.size() - 1);

			} catch (XMLAccessException xmle) {
                if (Logger.ERROR)
                {
                    Logger.println( "/debug/error", this, "deployPortlet()", xmle.getMessage() );
                }
				
				xmle.log();
				// The error box is shown on the shell's display thread, and syncExec makes this
				// worker wait until it is dismissed before moving on to the next module. With no
				// shell the error is only logged.
				if (parentShell != null) {
					final String msg = portlet.getName() + System.getProperty("line.separator") + xmle.getDescription();
					parentShell.getDisplay().syncExec(new Runnable() {
						public void run() {
							MessageBox msgBox = new MessageBox(parentShell, SWT.ICON_ERROR);
							msgBox.setText("");
							msgBox.setMessage(msg);
							msgBox.open();
						}
					});
				}
			} catch (ExecutionException ee) {
				WPSCommonUIPlugin.log(IStatus.ERROR, ee.getMessage(), ee);

				if (parentShell != null) {
					final String msg = portlet.getName() + System.getProperty("line.separator") + ee.getLocalizedMessage();
					parentShell.getDisplay().syncExec(new Runnable() {
						public void run() {
							MessageBox msgBox = new MessageBox(parentShell, SWT.ICON_ERROR);
							msgBox.setText("");
							msgBox.setMessage(msg);
							msgBox.open();
						}
					});
				}
			}
		}
		if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "deployPortlet()", "Exiting from deployPortlet" );
        }
	}

	/**
	 * Deploys one portlet module: an optional existence check and overwrite decision, export of
	 * the archive, transfer to the server, and an XML access install request. If the portlet
	 * exists and is not to be overwritten, it returns early and reports the whole per-portlet
	 * budget.
	 */
	@SuppressWarnings( "boxing" )
	private void deployXmlAccess(IVirtualComponent portlet, IVirtualComponent ear, IProgressMonitor monitor,
			boolean lastPortlet) throws XMLAccessException, ExecutionException {
        if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "deployXmlAccess()", "Entering in deployXmlAccess" );
        }
		
		/**
		 * Check for existing portlet
		 */
		if (overwriteLogic != OVERWRITE_ALL) {
			// This block runs for every mode except exactly OVERWRITE_ALL. For example, ALL
			// combined with REMOVE (value 5) still looks the portlet up, and then overwrites it.
			if (monitor != null) {
				monitor.setTaskName(portlet.getName());
			}

            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Creating locate XmlAcces request" );
            }
            LocateWebAppXmlRequest locate = null;
            {
                locate = new LocateWebAppXmlRequest(wpServer.getSchemaVersion());
                locate.init(wpServer);
                locate.setComponent(portlet);
            }

            // Runs the lookup against the server and writes to log; isOnServer then reports what
            // the lookup found.
            locate.executeWithLogging( log );
            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Executing locate XmlAcces request" );
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Checking availability of portlet on server" );
            }

            if (locate.isOnServer()) {
                if (Logger.INFO)
                {
                    Logger.println( "/debug/info", this, "deployXmlAccess()", "Portlet is existing on server." );
                }

				boolean overwritePortlet = true;

				// ALL is checked first, so it wins if both bits are set. With neither bit set
				// (PROMPT with value 0, or REMOVE alone with value 4), the user is asked.
				if ((overwriteLogic & OVERWRITE_ALL) != 0) {
					overwritePortlet = true;
				} else if ((overwriteLogic & OVERWRITE_NONE) != 0) {
					overwritePortlet = false;
				} else {

                    if (Logger.INFO)
                    {
                        Logger.println( "/debug/info", this, "deployXmlAccess()", "Prompting OverwriteMessageBox " );
                    }

					OverwriteMessageBox prompt = new OverwriteMessageBox(portlet.getName(), parentShell, lastPortlet);
					// The dialog has to run on the UI thread; syncExec blocks until the answer is
					// stored, so getResult reads a finished value.
					Display.getDefault().syncExec(prompt);
					int result = prompt.getResult();
                    if (Logger.INFO)
                    {
                        Logger.println( "/debug/info", this, "deployXmlAccess()", "User input on Prompting OverwriteMessageBox ="+result );
                    }

					// A result that matches no case leaves overwritePortlet at its initial value
					// of true.
					switch (result) {
					case OverwriteMessageBox.RESULT_YES:
						overwritePortlet = true;
						break;
					case OverwriteMessageBox.RESULT_NO:
						overwritePortlet = false;
						break;
					// Setting ALL and clearing NONE makes later portlets in this run overwrite
					// without a prompt; no-to-all below does the reverse.
					case OverwriteMessageBox.RESULT_YESTOALL:
						overwritePortlet = true;
						overwriteLogic |= OVERWRITE_ALL;
						overwriteLogic &= ~OVERWRITE_NONE;
						break;
					case OverwriteMessageBox.RESULT_NOTOALL:
						overwritePortlet = false;
						overwriteLogic &= ~OVERWRITE_ALL;
						overwriteLogic |= OVERWRITE_NONE;
						break;
					}
				}

				if (!overwritePortlet) {

                    if (Logger.INFO)
                    {
                        Logger.println( "/debug/info", this, "deployXmlAccess()", "Return as user input is not to overwrite" );
                    }

					if (monitor != null) {
						// Reports the full per-portlet budget at once, because no export or
						// install follows.
						monitor.worked(TICKS_PER_PORTLET);
					}
					return;
				}
				// When the remove bit is set, the monitor's task name gets the removal message
				// appended before the install below.
				if ((overwriteLogic & OVERWRITE_REMOVE) != 0) {

                    if (Logger.INFO)
                    {
                        Logger.println( "/debug/info", this, "deployXmlAccess()", "Removing portlet prior to deployment" );
                    }

					if (monitor != null)
						monitor.setTaskName(portlet.getName() + Messages._UI_WpsPortletConfigurator_37);

				}

			}
		}
		if (monitor != null)
			monitor.worked(1);

        if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "deployXmlAccess()", "Creating JmxConnection to install the portlet" );
        }
        // The connection and the overwrite-enabled transfer options are used by both the EAR
        // upload and the WAR upload below.
        WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection( wpServer );
        FileTransferOptions options = new FileTransferOptionsImpl();
        options.setOverwrite( true );

		if (ear != null) {
            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Installing EAR approach to deploy portlet" );
            }

			// The export writes to state-location/deploy/<ear name>.ear and replaces any earlier
			// file there.
			IPath earPath = getEarPath(ear);
            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Exporting EAR to workspace metadata" );
            }
			
            exportEar(ear, earPath);
			
            String remoteLocation = null;
            
            try
            {
                // The remote name includes the current time in milliseconds (upload/<ear
                // name>.<millis>.ear), so each upload gets its own file. If the upload fails, the
                // exception is logged and remoteLocation stays null.
                remoteLocation = connection.uploadFile( earPath.toFile(), "upload/"+ear.getName()+"."+System.currentTimeMillis()+".ear", options, false );
            }
            catch ( UnknownHostException uhe )
            {
                if (Logger.ERROR)
                {
                    Logger.println( "/debug/error", this, "deployXmlAccess()", uhe.getMessage(), uhe );
                }
                uhe.printStackTrace();
            }
            catch ( TransferFailedException tfe )
            {
                if (Logger.ERROR)
                {
                    Logger.println( "/debug/error", this, "deployXmlAccess()", tfe.getMessage(), tfe );
                }
                tfe.printStackTrace();
            }
            
            try
            {
                if (Logger.INFO)
                {
                    Logger.println( "/debug/info", this, "deployXmlAccess()", "Updating the EAR if it's has not already been updated" );
                }

                // Installs or updates the enterprise application from the uploaded file. A
                // CoreException is rethrown as ExecutionException, which deployPortlet reports for
                // this portlet.
                WPSCommonUtil.updateOrInstallApplication( ear.getName(), remoteLocation, wpServer, true, false );
            }
            catch (CoreException ce)
            {
                if (Logger.ERROR)
                {
                    Logger.println( "/debug/error", this, "deployXmlAccess()", ce.getMessage(), ce );
                }

                throw new ExecutionException( ce.getLocalizedMessage(), ce );
            }

            if (monitor != null)
                monitor.setTaskName(portlet.getName());
            
            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "XmlAccess to install portlet in the portal" );
            }
        	
			// Registers the portlet from the already installed application, located by the file
			// URL that getEarURL builds inside the server profile.
			InstallPredeployedPortletXmlRequest install = new InstallPredeployedPortletXmlRequest(wpServer.getSchemaVersion());
			install.init(wpServer, portlet, ear, null, null, null);
			install.setUrl(getEarURL(ear, portlet));
			install.setPublished(false);
			install.executeWithLogging( log );
		} else {

			// We are not installing an EAR

			if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Installing WAR approach to deploy portlet" );
            }
			
            if (monitor != null)
				monitor.setTaskName(portlet.getName());

            if (Logger.INFO)
            {
                Logger.println( "/debug/info", this, "deployXmlAccess()", "Exporting WAR to workspace metadata" );
            }
            // The WAR goes to state-location/deploy/<portlet name>.war, the same directory that is
            // served over HTTP when the upload is skipped or fails.
            IPath warPath = getWarPath(portlet);
			
            exportWar(portlet, warPath);
			
            String warURL = null;
            // An upload is tried only when the target portal version is 6.0 or later; older
            // targets go straight to the local HTTP fallback.
            if (VersionUtil.isGreaterThanOrEqualTo(wpServer.getTargetPortalVersion(), "6.0"))
            {
                // first try uploading the war to the server
                if (Logger.INFO)
                {
                    Logger.println( "/debug/info", this, "deployXmlAccess()", "Getting warURL to upload WAR on server" );
                }
                
                String remoteFilename = new StringBuilder().append( portlet.getName() ).append( "." ).append(System.currentTimeMillis()).append( ".war" ).toString();
                try
                {
                    warURL = connection.uploadFile( warPath.toFile(), "upload/"+remoteFilename, options, true );
                }
                catch ( UnknownHostException uhe )
                {
                    if (Logger.ERROR)
                    {
                        Logger.println( "/debug/error", this, "deployXmlAccess()", uhe.getMessage(), uhe );
                    }
                    uhe.printStackTrace();
                }
                catch ( TransferFailedException tfe )
                {
                    if (Logger.ERROR)
                    {
                        Logger.println( "/debug/error", this, "deployXmlAccess()", tfe.getMessage(), tfe );
                    }
                    tfe.printStackTrace();
                }
            }

            // warURL is null here if the version is below 6.0 or if either upload exception was
            // caught. In that case the portal fetches the WAR from this workbench through the OSGi
            // HTTP service.
            if ( warURL == null )
            {
                // upload was not successful, so fallback to old web server hack
				servePortletWarDirectory();
                warURL = getWarURL(portlet).toString();
            }
            
            if (Logger.ERROR)
            {
                Logger.println( "/debug/error", this, "deployXmlAccess()", "installing portlet from WAR file" );
            }
        	
            // The install always grants access to all authenticated users, and grants anonymous
            // access according to the anonymousUserAccess setting.
            InstallWebAppXmlRequest install = new InstallWebAppXmlRequest(warURL.toString(), wpServer.getSchemaVersion());
			install.init(wpServer, portlet, ear, null, null, null);
			install.setBooleanAttribute("anonymousAccess", isAnonymousUserAccess());
			install.setBooleanAttribute("allAuthenticatedUsers", true);
			install.executeWithLogging( log );

			/**
			 * Delete the temporal WAR file.
			 */
            if (Logger.ERROR)
            {
                Logger.println( "/debug/error", this, "deployXmlAccess()", "Deleting temporary WAR file" );
            }

			// Deletes the exported WAR after the install request returns normally.
			warPath.toFile().delete();
		}
		if (monitor != null)
			monitor.worked(1);

        if (Logger.ERROR)
        {
            Logger.println( "/debug/error", this, "deployXmlAccess()", "Exinting from deployXmlAccess" );
        }
	}

	/**
	 * Get a list of portlet child components for a component
	 * 
	 * @param component
	 * @return a list of portlet child components or the parameter component if
	 *         it is a portlet
	 */
	private List getPortletComponents(IVirtualComponent component) {
		// Returns a new mutable list holding the component when it is a portlet module; otherwise
		// the lookup is delegated to WPSCommonUtil.
		if (PortletArtifactEdit.isValidPortletModule(component)) {
			// if the selected component is a portlet module, return it
			List list = new ArrayList();
			list.add(component);
			return list;
		} else
			return WPSCommonUtil.getPortletModules(component);
	}

	/**
	 * Enable the WAR directory where the exported WAR file is created to be
	 * accessible to portal via HTTP
	 * 
	 * @return whether the activation of the direcotry was successful
	 */
	private boolean servePortletWarDirectory() {
		// Exposes the deploy directory over the OSGi HTTP service under CONTEXTROOT. Every
		// resource is reported as a zip, every request passes handleSecurity, and getResource
		// resolves only paths inside the deploy directory.
		HttpContext context = new HttpContext() {
			@Override
			public String getMimeType(String arg0) {
				return "application/zip";
			}

			@Override
			public URL getResource(String resPath) {
				// A path outside the deploy directory returns null, so it resolves to no resource.
				if (!isInDeployTempDirectory(resPath)) {
					return null;
				}
				try {
					// resPath is the registered directory name joined with the requested path, and
					// it is turned into a file URL on localhost.
					return new URL("file://localhost/" + resPath);
				} catch (MalformedURLException e) {
					return null;
				}
			}

			@Override
			public boolean handleSecurity(HttpServletRequest arg0, HttpServletResponse arg1) throws IOException {
				return true;
			}

		};
		HttpService http = WPSCommonUIPlugin.getInstance().getHttpService();
		// Without an HTTP service nothing is registered and the method returns false.
		if (http == null) return false;
		try {
			// A NamespaceException, for example when the alias is already registered from an
			// earlier deployment, is ignored and true is still returned.
			http.registerResources(CONTEXTROOT, getDeployTempDirectoryPath().toString(), context);
		} catch (NamespaceException e) {
		}

		return true;
	}

	/**
	 * Whether the given resource path lies within the deploy directory
	 * 
	 * @param resPath
	 * @return boolean
	 */
	private boolean isInDeployTempDirectory(String resPath) {
		// Both paths are canonicalized, which resolves "..", symbolic links and relative forms
		// before comparing. Path.startsWith compares whole name elements, so a sibling such as
		// deploy2 does not match deploy.
		if (resPath == null) {
			return false;
		}
		try {
			// Calling getDeployTempDirectoryPath also creates the deploy directory if it is
			// missing.
			File base = getDeployTempDirectoryPath().toFile().getCanonicalFile();
			File target = new File(resPath).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Get the WAR URL to be used with XML Access
	 * 
	 * @param component
	 * @return URL
	 */
	private URL getWarURL(IVirtualComponent component) {

		// Attempt to resolve the local machine's primary IP address
		String hostName = null;
		// First tries the address that the local host name resolves to.
		try {
			InetAddress addr;
			addr = InetAddress.getLocalHost();
			hostName = addr.getHostAddress();
		} catch (UnknownHostException ex) {
			if (Logger.ERROR)
			{
				Logger.println( "/debug/error", this, "getWarURL()", ex.getMessage() );
			}
		}

		if (hostName == null || hostName.equals("127.0.0.1")) {
			try {
				for (Enumeration interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements()
						&& (hostName == null || hostName.equals("127.0.0.1"));) {
					NetworkInterface netInterface = (NetworkInterface) interfaces.nextElement();
					for (Enumeration addresses = netInterface.getInetAddresses(); addresses.hasMoreElements();) {
						InetAddress address = (InetAddress) addresses.nextElement();
						if (!address.getHostAddress().equals("127.0.0.1") && address.getHostAddress().indexOf(":") == -1) {
							hostName = address.getHostAddress();
							break;
						}
					}
				}
			} catch (SocketException ex) {
			}
		}

		// Retrieve the HTTP port used by OSGi
		int port = 80;
		// The port comes from the OSGi HTTP port system property and falls back to 80 when the
		// property is absent or not a number.
		String portProperty = System.getProperty("org.osgi.service.http.port");
		if (portProperty != null) {
			try {
				port = Integer.parseInt(portProperty);
			} catch (NumberFormatException e) {
				port = 80;
			}
		}
		URL url = null;
		try {
			url = new URL("http", hostName, port, CONTEXTROOT + "/" + component.getName().concat(".war"));
		} catch (MalformedURLException e) {
		}
		return url;
	}

	/**
	 * Get the URL for an installed application on the server.
	 * 
	 * @param ear
	 * @param portlet
	 * @return URL
	 */
	private String getEarURL(IVirtualComponent ear, IVirtualComponent portlet) {
		String cell = wpServer.getHost();
		cell = WPSRemoteAdmin.getInstance().getCell( wpServer );
		EARArtifactEdit earAE = null;
		// Builds profile/installedApps/<cell>/<ear name>.ear/<module URI>, the location of the
		// deployed module inside the server profile, using the cell name from WPSRemoteAdmin.
		IPath path = new Path(wpServer.getPortalProfileLocation());
		path = path.append("installedApps");
		path = path.append(cell);
		path = path.append(ear.getName().concat(".ear"));
		try {
			// Opens the EAR artifact edit for reading to map the portlet to its URI within the
			// EAR; the finally block disposes it even if the lookup throws.
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			path = path.append(earAE.getModuleURI(portlet));
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}

		if (path.toString().startsWith("/")) {
			return "file://localhost" + path.toString();
		} else {
			return "file://localhost/" + path.toString();
		}
	}

	/**
	 * WAR Packaging of a portlet
	 * 
	 * @param component
	 * @param warPath
	 * @throws ExecutionException
	 */
	private void exportWar(IVirtualComponent component, IPath warPath) throws ExecutionException {
		// Runs the WTP web export without source files and overwrites any existing archive at
		// warPath. An ExecutionException from the operation propagates up to deployPortlet.
		IDataModel model = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
		model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", component.getProject().getName());
		model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", warPath.toString());
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", false);
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);
		model.getDefaultOperation().execute(null, null);
	}

	/**
	 * EAR Packaging of a portlet
	 * 
	 * @param component
	 * @param earPath
	 * @throws ExecutionException
	 */
	private void exportEar(IVirtualComponent component, IPath earPath) throws ExecutionException {
		// Uses the same settings as exportWar but with the EAR export provider, so it packages the
		// whole EAR project.
		IDataModel model = DataModelFactory.createDataModel(new EARComponentExportDataModelProvider());
		model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", component.getProject().getName());
		model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", earPath.toString());
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", false);
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);
		model.getDefaultOperation().execute(null, null);
	}

	/**
	 * Get the path for the WAR that will temporarily be saved in the local file
	 * system while getting deployed.
	 * 
	 * @param component
	 * @return IPath the path to the WAR file
	 */
	private IPath getWarPath(IVirtualComponent component) {
		return getDeployTempDirectoryPath().append(component.getName() + ".war");
	}

	/**
	 * Get the path for the EAR that will temporarily be saved in the local file
	 * system while getting deployed.
	 * 
	 * @param component
	 * @return IPath the path to the EAR file
	 */
	private IPath getEarPath(IVirtualComponent component) {
		return getDeployTempDirectoryPath().append(component.getName() + ".ear");
	}

	/**
	 * Obtain the path to the directory where the temporary WAR component during
	 * the deployment process.
	 * 
	 * @return IPath the path to the directory
	 */
	private IPath getDeployTempDirectoryPath() {
		// Points at the deploy directory under the UI plugin's state location. On every call, a
		// plain file with that name is deleted and the directory is created if it does not exist.
		IPath path = WPSCommonUIPlugin.getInstance().getStateLocation();
		path = path.append(DEPLOYDIR);
		File file = path.toFile();
		if (file.exists() && !file.isDirectory())
			file.delete();
		if (!file.exists())
			file.mkdir();
		return path;
	}

	/**
	 * Execute the deploy with an eclipse Job (background).
	 * <p>
	 * Use run(IProgressMonitor) for executing synchronously
	 */
	public void run() {
        if (Logger.INFO)
        {
            Logger.println( "/debug/info", this, "run()", "Entering in Job run of Deploy Portlet" );
        }
		
		// The job runs startDeploy with the job's monitor and always returns OK; an
		// InvocationTargetException is only logged.
		Job deployJob = new Job("Deploy Portlet") {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					startDeploy(monitor);
				} catch (InvocationTargetException itException) {
					WPSCommonUIPlugin.log(IStatus.ERROR, itException.getMessage(), itException);
				} finally {
					// Calling done in finally closes the monitor's task even when deployment
					// throws.
					monitor.done();
				}
				return Status.OK_STATUS;
			}
		};
		deployJob.addJobChangeListener(new IJobChangeListener() {
			public void aboutToRun(IJobChangeEvent arg0) {
			}

			public void awake(IJobChangeEvent arg0) {
			}

			// Marks the deployment complete whenever the job finishes, whether it succeeded or
			// not; isDeployComplete reads this flag.
			public void done(IJobChangeEvent arg0) {
				updateDeployStatus(true);
				
			}

			public void running(IJobChangeEvent arg0) {
			}

			public void scheduled(IJobChangeEvent arg0) {
			}

			public void sleeping(IJobChangeEvent arg0) {
			}
			
		});
		// Combining the workspace root with the server stops other jobs on the workspace or on
		// this server from running at the same time. The cast requires the IServer instance to
		// implement ISchedulingRule; otherwise it throws ClassCastException before the job is
		// scheduled.
		ISchedulingRule rule = MultiRule.combine(ResourcesPlugin.getWorkspace().getRoot(), (ISchedulingRule) server);
		deployJob.setRule(rule);
		deployJob.schedule();
	}

	/**
	 * Set the overwrite logic
	 * 
	 * @param overwriteLogic
	 *            - one of
	 *            <ul>
	 *            <li>OVERWRITE_PROMPT - an overwrite portlet response dialog
	 *            fires to intervene for each portlet
	 *            <li>OVERWRITE_ALL - ovewrite all
	 *            <li>OVERWRITE_NONE - overwrite none
	 *            <li>OVERWRITE_UPDATE - update the existing portlet
	 *            <li>OVERWRITE_REMOVE - remove the portlet first before
	 *            deploying the new one
	 *            </ul>
	 */
	public void setOverwriteLogic(int overwriteLogic) {
		// Stores any int without checking it; deployXmlAccess interprets the value bit by bit.
		this.overwriteLogic = overwriteLogic;
	}

	/**
	 * Whether anonymous user should be granted access to the portlet
	 * 
	 * @return boolean
	 */
	public boolean isAnonymousUserAccess() {
		return anonymousUserAccess;
	}

	/**
	 * Set whether anonymous user should be granted access to the portlet
	 * 
	 * @param anonymousUserAccess
	 */
	public void setAnonymousUserAccess(boolean anonymousUserAccess) {
		this.anonymousUserAccess = anonymousUserAccess;
	}

	/**
	 * Any XML access request issued after this call writes to the given file.
	 */
	public void setLogFile(File log) {
		this.log = log;
	}
	
	/**
	 * Stays false when deployment runs through run(IProgressMonitor); only the background run()
	 * sets it to true.
	 */
	public boolean isDeployComplete(){
		return isComplete;
	}
	
	private void updateDeployStatus(boolean status){
		isComplete = status;
	}
}
