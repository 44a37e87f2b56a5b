/*
 * Adds a workbench action that, for one selected server module, fetches the application and
 * deployment descriptions from the server and shows them in a non-blocking information dialog.
 * selectionChanged stores the server and module array in shared fields. It enables the action only
 * for a started server with exactly one module that the server behaviour does not report as
 * removed, and run relies on that stored state. run resolves the two IDs, downloads both
 * descriptions as JSON strings on a forked, cancelable progress thread, and keeps them in fields.
 * The inner dialog creates empty read-only widgets when opened; the fill methods then parse the
 * JSON through version-specific property paths into them and convert UTC timestamps to local time.
 */
package com.ibm.etools.iwd.ui.internal.server.actions;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.GetApplicationDescriptionOperation;
import com.ibm.etools.iwd.core.internal.operations.core.GetDeploymentDescriptionOperation;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.IServerModule;

/**
 * Get module's application description and deployment description. 
 * Display information in dialog box.
 *
 */
public class GetModuleInformationAction implements IActionDelegate {

    /**
     * Server of the current selection; reset to null on every selection change and set when the
     * single selected element is an IServerModule. The dialog also reads it to look up the
     * connection and its version.
     */
    IServer server_;

    /**
     * Module path of the selected server module; run reads only element 0, which holds because the
     * action is enabled only when this array has exactly one element.
     */
    IModule[] modules_;
    
    /**
     * JSON text of the application description, written by the progress thread in run. It stays
     * null when the application ID is null, the request throws, or the response is missing or not
     * good; it is cleared at the start of each run so an earlier result is not shown again.
     */
    String appDescr_ = null;
    
    /**
     * JSON text of the deployment description, kept under the same rules as the application
     * description field.
     */
    String deployDescr_ = null;
    
    /**
     * GMT time format for date up to second
     */
    public static final String GMT_FORMAT_UP_TO_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'"; //$NON-NLS-1$
    
    /**
     * GMT time format for date up to millisecond
     */
    public static final String GMT_FORMAT_UP_TO_MILISECONDS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; //$NON-NLS-1$
    
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        
        // With no active workbench window there is no shell to parent the dialogs, so the action
        // does nothing.
        IWorkbenchWindow window = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();
        if (window != null) {
            final Shell shell = window.getShell();
            // Both IDs are resolved from the selected server and its single module; either may be
            // null, and a null ID skips its request below.
            final String appID = IWDServerUtil.getApplicationID(server_, modules_[0]);
            final String deployID = IWDServerUtil.getDeploymentID(server_, modules_[0]);
            // A missing application ID is reported, but execution continues so the deployment
            // description can still be fetched when a deployment ID exists.
            if (appID == null) {
                MessageDialog.openError(shell, Messages.GetModuleInformationAction_TITLE_ERROR, 
                            Messages.GetModuleInformationAction_APP_ID_NOT_AVAILABLE);
            } 
            
            // Clearing the results here makes the dialog check after the progress run reflect only
            // this invocation.
            appDescr_ = null;
            deployDescr_ = null;
            try {
                // fork=true runs the runnable off the UI thread and cancelable=true lets the user
                // stop it; the call blocks until the runnable ends, so the field checks after this
                // try see the final values.
                new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
                        // A total of -1 (IProgressMonitor.UNKNOWN) gives an indeterminate progress
                        // bar, since the work is not measured in units.
                        monitor.beginTask("", -1); //$NON-NLS-1$
                        
                        // One connection, looked up for the selected server, serves both requests.
                        IWDConnection connection = ConnectionManager.getInstance().getConnection(server_);
                        try {
                            // If application ID is not null, get application description
                            if (appID != null) {
                                GetApplicationDescriptionOperation getAppDescr = new GetApplicationDescriptionOperation(connection, appID);
                                // The operation runs with this dialog's monitor; only a non-null
                                // response flagged good has its content kept, so a failed request
                                // leaves the field null instead of holding an error body.
                                IWDUIUtil.getDefault().runIWDOperation(getAppDescr, monitor, null);
                                if (getAppDescr.getResponse() != null && getAppDescr.getResponse().isGood()) {
                                    appDescr_ = getAppDescr.getResponse().getContent();
                                }
                            }
                            // If deployment ID is not null, get deployment description
                            if (deployID != null) {
                                // The deployment request follows the application request inside
                                // the same try, so an ExecutionException from the first one skips
                                // it.
                                GetDeploymentDescriptionOperation getDeployDescr = new GetDeploymentDescriptionOperation(connection, deployID);
                                IWDUIUtil.getDefault().runIWDOperation(getDeployDescr, monitor, null);
                                if (getDeployDescr.getResponse() != null && getDeployDescr.getResponse().isGood()) {
                                    deployDescr_ = getDeployDescr.getResponse().getContent();
                                }
                            }
                        } catch (final ExecutionException ee) {
                            // The failure is logged, and because this code runs on the forked
                            // thread the error dialog is posted to the UI thread with asyncExec
                            // instead of being opened here.
                            CoreLogger.getDefault().logException(ee);
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", //$NON-NLS-1$
                                            ee, shell, Messages.ERROR_TITLE,
                                            Messages.GetModuleInformationAction_MSG_CANNOT_RETRIEVE_INFO);
                                }
                            });
                        } catch (InterruptedException e) {
                            // Cancellation is rethrown so ProgressMonitorDialog.run ends with
                            // InterruptedException, which the outer empty catch absorbs; a
                            // description fetched before cancellation can still be shown.
                            throw new InterruptedException();
                        }
                    }
                });
            }catch (InvocationTargetException e) {
                // InvocationTargetException wraps any other exception thrown by the runnable; the
                // message is queued with asyncExec, so it appears once this method returns to the
                // event loop.
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        MessageDialog.openError(shell,
                                Messages.GetModuleInformationAction_TITLE_ERROR,
                                Messages.GetModuleInformationAction_MSG_CANNOT_RETRIEVE_INFO);
                    }
                });
                CoreLogger.getDefault().logException(e);
            } catch (InterruptedException e) {
            }
            
            // Not create empty UI dialog if both application description and deployment description are null
            if (appDescr_ != null || deployDescr_ != null) {
                
                // The dialog opens only when at least one description arrived. Both IDs are passed
                // in so they can be shown even when one description is missing, and the single OK
                // button at index 0 is the default.
                MyMessageDialog dialog = new MyMessageDialog(shell, 
                        Messages.GetModuleInformationAction_TITLE, null,
                        Messages.GetModuleInformationAction_MESSAGE,
                        MessageDialog.INFORMATION, 
                        new String[] { Messages.GetModuleInformationAction_OK }, 0, appID, deployID); // ok
                
                // A non-blocking open returns as soon as the widgets exist, which the fill calls
                // below need: the Text fields they write are created only inside createCustomArea
                // during open, so filling before open would find them null.
                dialog.setBlockOnOpen(false);
                dialog.open();
                
                // Display application description and deployment description
                dialog.fillApplicationInfo(appDescr_);
                // A null description is allowed; each fill method then puts the not-available text
                // in its fields.
                dialog.fillDeploymentInfo(deployDescr_);
            }
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // State and enablement are reset first, so a selection that fails any check below leaves
        // the action disabled instead of keeping the previous server and module.
        server_ = null;
        modules_ = null;
        action.setEnabled(false);

        // Only a structured selection of exactly one element qualifies; selecting several modules
        // disables the action.
        if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection &&
                (((IStructuredSelection)selection).size() == 1)) {
            Object obj = ((IStructuredSelection)selection).getFirstElement();
            if (obj instanceof IServerModule ) {
                IServerModule serverModule = (IServerModule) obj;
                server_ = serverModule.getServer();
                // getModule returns the path from the root module down to the selected one, so a
                // child module gives a longer array and fails the length check below.
                modules_ = serverModule.getModule();
                
                // Only if server is started and one application module is selected
                if (server_ != null && server_.getServerState() == IServer.STATE_STARTED &&
                        modules_ != null && modules_.length == 1) { 
                    // The server's behaviour adapter decides whether the module is in the removed
                    // state; a module reported as removed keeps the action disabled.
                    IWDServerBehaviour iwdServerBehaviour = (IWDServerBehaviour)server_.loadAdapter(IWDServerBehaviour.class, null);
                    // Do not run action if module is in 'App has been removed' status
                    if (!iwdServerBehaviour.isApplicationModuleRemovedFromServer(modules_[0])) { 
                        action.setEnabled(true);
                    }
                }
                
            }
        }
    }

    
    /**
     * Information dialog whose custom area holds two two-column groups of label and value rows,
     * one for the application and one for the deployment. createCustomArea creates the widgets
     * empty, and fillApplicationInfo and fillDeploymentInfo fill them afterwards, so those methods
     * must run after open. As an inner class it reads the outer server_ field to pick the
     * connection and calls the outer getLocalTime to format times.
     */
    private class MyMessageDialog extends MessageDialog {
        
        // Application ID
        private String appID_;
        
        // Deployment ID
        private String deployID_;
        
        // Application name text
        private Text appNameText_;
        
        // Application description text
        private Text appDescriptionText_;
        
        // Application creator text
        private Text appCreatorText_;
        
        // Application created time text
        private Text appCreatedTimeText_;
        
        // Application last modifier text
        private Text appLastModifierText_;
        
        // Application last modified time text
        private Text appLastModifiedTimeText_;
        
        // Deployment name text
        private Text deployNameText_;
        
        // Deployment endpoint link composite
        private Composite deployEndpointComposite_;
        
        // Deployment creator text
        private Text deployCreatorText_;
        
        // Deployment created time text
        private Text deployCreatedTimeText_;
        
        // Deployment status text
        private Text deployStatusText_;
        
        // Deployment instance status text
        private Text deployInstancesStatusText_;
        
        // Pattern type and version text
        private Text appPatternTypeAndVersionText_;
        
        /**
         * Passes the standard MessageDialog arguments through and keeps the two IDs, which
         * createCustomArea writes at once because they are known before any request runs.
         */
        public MyMessageDialog(Shell parentShell, String dialogTitle,
                Image dialogTitleImage, String dialogMessage, int dialogImageType,
                String[] dialogButtonLabels, int defaultIndex, String appID, String deployID) {
            super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
                    dialogImageType, dialogButtonLabels, defaultIndex);
            
            appID_ = appID;
            deployID_ = deployID;
        }
        
        /**
         * MessageDialog calls this while the dialog is being created. Each row is a Label in
         * column one and a value widget in column two of the group's two-column GridLayout, so a
         * new row needs both widgets in that order or later rows shift columns. Only the ID rows
         * are filled here; the other values wait for the fill methods.
         */
        protected Control createCustomArea(Composite parent) {
            
            // Group for application description
            Group applicationGroup = new Group(parent, SWT.NONE);
            GridLayout gridLayout = new GridLayout();
            gridLayout.numColumns = 2;
            applicationGroup.setLayout(gridLayout);
            applicationGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
            applicationGroup.setText(Messages.GetModuleInformationAction_APPLICATION);
            
            // Application name
            Label appNameLabel = new Label(applicationGroup, SWT.NONE);
            appNameLabel.setText(Messages.GetModuleInformationAction_APPLICATION_NAME);
            appNameText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appNameText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Application ID
            Label appIDLabel = new Label(applicationGroup, SWT.NONE);
            appIDLabel.setText(Messages.GetModuleInformationAction_APPLICATION_ID);
            Text appIDText = new Text(applicationGroup, SWT.READ_ONLY);
            appIDText.setLayoutData(new GridData(GridData.FILL_BOTH));
            // Through setText, a null or empty ID shows the not-available message.
            setText(appIDText, appID_);
            
            // Application pattern type
            Label appPatternTypeAndVersionLabel = new Label(applicationGroup, SWT.NONE);
            appPatternTypeAndVersionLabel.setText(Messages.GetModuleInformationAction_PATTERN_TYPE);
            appPatternTypeAndVersionText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appPatternTypeAndVersionText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Application description
            Label appDescriptionLabel = new Label(applicationGroup, SWT.NONE);
            appDescriptionLabel.setText(Messages.GetModuleInformationAction_APPLICATION_DESCRIPTION);                
            // The description may be long, so it gets a wrapped, vertically scrolling multi-line
            // field with a 40 pixel height hint instead of a single-line field.
            appDescriptionText_ = new Text(applicationGroup, SWT.MULTI|SWT.V_SCROLL|SWT.WRAP|SWT.READ_ONLY|SWT.BORDER);
            GridData gridData = new GridData(GridData.FILL_BOTH);
            gridData.heightHint = 40;
            appDescriptionText_.setLayoutData(gridData);
            
            // Application creator
            Label appCreatorLabel = new Label(applicationGroup, SWT.NONE);
            appCreatorLabel.setText(Messages.GetModuleInformationAction_APPLICATION_CREATOR);             
            appCreatorText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appCreatorText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Application created time
            Label appCreatedTimeLabel = new Label(applicationGroup, SWT.NONE);
            appCreatedTimeLabel.setText(Messages.GetModuleInformationAction_APPLICATION_CREATED_TIME);
            appCreatedTimeText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appCreatedTimeText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Application last modifier
            Label appLastModifierLabel = new Label(applicationGroup, SWT.NONE);
            appLastModifierLabel.setText(Messages.GetModuleInformationAction_APPLICATION_LAST_MODIFIED_BY);   
            appLastModifierText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appLastModifierText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Application last modified time
            Label appLastModifiedTimeTimeLabel = new Label(applicationGroup, SWT.NONE);
            appLastModifiedTimeTimeLabel.setText(Messages.GetModuleInformationAction_APPLICATION_LAST_MODIFIED_TIME);            
            appLastModifiedTimeText_ = new Text(applicationGroup, SWT.READ_ONLY);
            appLastModifiedTimeText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Deployment group
            Group deploymentGroup = new Group(parent, SWT.NONE);
            gridLayout = new GridLayout();
            gridLayout.numColumns = 2;
            deploymentGroup.setLayout(gridLayout);
            deploymentGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
            deploymentGroup.setText(Messages.GetModuleInformationAction_DEPLOYMENT);
            
            // Deployment name
            Label deployNameLabel = new Label(deploymentGroup, SWT.NONE);
            deployNameLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_NAME);
            deployNameText_ = new Text(deploymentGroup, SWT.READ_ONLY);
            deployNameText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Deployment ID
            Label deployIDLabel = new Label(deploymentGroup, SWT.NONE);
            deployIDLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_ID);
            Text deployIDText = new Text(deploymentGroup, SWT.READ_ONLY);
            deployIDText.setLayoutData(new GridData(GridData.FILL_BOTH));
            setText(deployIDText, deployID_);
            
            // Deployment endpoint
            Label deployEndpointLabel = new Label(deploymentGroup, SWT.NONE);
            // Aligning the label to the top keeps it level with the first endpoint when the
            // endpoint box is taller than one line.
            gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
            deployEndpointLabel.setLayoutData(gridData);            
            deployEndpointLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_ENDPOINT);
            
            // Endpoints can be many, so they go in a vertically scrolling box held to a 40 pixel
            // height hint; ScrolledComposite does not size its content, which is why setLink sets
            // the inner composite's size itself.
            final ScrolledComposite scrollComposite = new ScrolledComposite(deploymentGroup, SWT.V_SCROLL|SWT.BORDER);
            scrollComposite.setLayout(new GridLayout());
            gridData = new GridData(GridData.FILL_BOTH);
            gridData.heightHint = 40;
            scrollComposite.setLayoutData(gridData);
            
            // Holds one Link per endpoint in a single column with zero margins and spacing so the
            // links stack tightly; setLink adds the children later.
            deployEndpointComposite_ = new Composite(scrollComposite, SWT.NONE);
            GridLayout layout = new GridLayout();
            layout.numColumns = 1;
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            layout.verticalSpacing = 0;
            layout.horizontalSpacing = 0;
            scrollComposite.setContent(deployEndpointComposite_);
            deployEndpointComposite_.setLayout(layout);
            gridData = new GridData(GridData.FILL_BOTH);
            deployEndpointComposite_.setLayoutData(gridData);
            scrollComposite.setAlwaysShowScrollBars(true);
            
            // Deployment status
            Label deployStatusLabel = new Label(deploymentGroup, SWT.NONE);
            deployStatusLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_STATUS);
            deployStatusText_ = new Text(deploymentGroup, SWT.READ_ONLY);
            deployStatusText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            // Deployment instances status
            Label deployInstancesStatusLabel = new Label(deploymentGroup, SWT.NONE);
            deployInstancesStatusLabel.setText(Messages.GetModuleInformationAction_INSTANCE_STATUS);
            deployInstancesStatusText_ = new Text(deploymentGroup, SWT.READ_ONLY);
            deployInstancesStatusText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Deployment creator
            Label deployCreatorLabel = new Label(deploymentGroup, SWT.NONE);
            deployCreatorLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_CREATOR);             
            deployCreatorText_ = new Text(deploymentGroup, SWT.READ_ONLY);
            deployCreatorText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            // Deployment created time
            Label deployCreatedTimeLabel = new Label(deploymentGroup, SWT.NONE);
            deployCreatedTimeLabel.setText(Messages.GetModuleInformationAction_DEPLOYMENT_CREATED_TIME);
            deployCreatedTimeText_ = new Text(deploymentGroup, SWT.READ_ONLY);
            deployCreatedTimeText_.setLayoutData(new GridData(GridData.FILL_BOTH));
            
            return parent;
        }
        
        /**
         * Parses the application JSON and writes each field. The JSON paths are not fixed: they
         * come from the property set registered for the connection's server version, so a key such
         * as paths/applicationName can map to different paths on different servers. With no
         * description, an empty one, or no property set for that version, every application field
         * shows the not-available text.
         */
        public void fillApplicationInfo(String appDescr) {
            // The connection is looked up again from the outer server_ to get its version, so
            // server_ must still point at the server the description came from.
            IWDConnection connection = ConnectionManager.getInstance().getConnection(server_);
            JSONModelProperties jProperties= IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
            if (appDescr != null && !appDescr.isEmpty() && jProperties != null) {
                IWDJSONModelHelper helper = new IWDJSONModelHelper(appDescr_);
                String appName = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationName"))); //$NON-NLS-1$
                setText(appNameText_, appName);
                String appPatternTypeName = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/modelPatterntype"))); //$NON-NLS-1$
                String appPatternTypeVersion = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/modelVersion"))); //$NON-NLS-1$
                // Pattern type name and version are joined with a space and shown in one field.
                setText(appPatternTypeAndVersionText_, (appPatternTypeName + " " + appPatternTypeVersion)); //$NON-NLS-1$
                String appDescription = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationDescription"))); //$NON-NLS-1$
                setText(appDescriptionText_, appDescription);
                String appCreator = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationCreator"))); //$NON-NLS-1$
                setText(appCreatorText_, appCreator);
                String appCreatedTime = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationCreationTime"))); //$NON-NLS-1$
                // Application times are parsed with the seconds-only pattern; a value that does
                // not match it is shown as received.
                setText(appCreatedTimeText_, getLocalTime(appCreatedTime, GMT_FORMAT_UP_TO_SECONDS));
                String appLastModifier = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationLastModifier"))); //$NON-NLS-1$
                setText(appLastModifierText_, appLastModifier);
                String appLastModifiedTime = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/applicationLastModified"))); //$NON-NLS-1$
                setText(appLastModifiedTimeText_, getLocalTime(appLastModifiedTime, GMT_FORMAT_UP_TO_SECONDS));
                
            } else {
                setText(appNameText_, null);
                setText(appPatternTypeAndVersionText_, null);
                setText(appDescriptionText_, null);
                setText(appCreatorText_, null);
                setText(appCreatedTimeText_, null);
                setText(appLastModifierText_, null);
                setText(appLastModifiedTimeText_, null);
            }
        }
        
        /**
         * Lets the user resize the dialog; the FILL_BOTH layout data on the groups and fields
         * makes them follow the new size.
         */
        protected boolean isResizable() {
            return true;
        }
        
        /**
         * Uses the same lookup scheme as fillApplicationInfo for the deployment JSON. The endpoint
         * lookup goes through getDeepStringValues and may return several values, each becoming its
         * own link, and both status values pass through IWDServerUtil.getTranslatedStatus before
         * display.
         */
        public void fillDeploymentInfo(String deployDescr) {
            IWDConnection connection = ConnectionManager.getInstance().getConnection(server_);
            JSONModelProperties jProperties= IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
            if (deployDescr != null && !deployDescr.isEmpty() && jProperties != null) {
                IWDJSONModelHelper helper = new IWDJSONModelHelper(deployDescr_);
                String deployName = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/deploymentName"))); //$NON-NLS-1$
                setText(deployNameText_, deployName);
                String[] endpoints = helper.getDeepStringValues(new Path(jProperties.getProperty("/instances_roles_externalURI_endpoint"))); //$NON-NLS-1$
                setLink(deployEndpointComposite_, endpoints);
                String deployCreator = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/creatorName"))); //$NON-NLS-1$
                setText(deployCreatorText_, deployCreator);
                String deployCreatedTime = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/startTime"))); //$NON-NLS-1$
                // The deployment start time uses the millisecond pattern, unlike the application
                // times; a value without the fraction part fails where the pattern expects the
                // dot, and getLocalTime then shows the raw string.
                setText(deployCreatedTimeText_, getLocalTime(deployCreatedTime, GMT_FORMAT_UP_TO_MILISECONDS));
                String deployStatus = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/status"))); //$NON-NLS-1$
                setText(deployStatusText_, IWDServerUtil.getTranslatedStatus(deployStatus));
                String deployInstancesStatus = helper.getDeepStringValue(new Path(jProperties.getProperty("paths/instances_status"))); //$NON-NLS-1$
                setText(deployInstancesStatusText_, IWDServerUtil.getTranslatedStatus(deployInstancesStatus));
            } else {
                setText(deployNameText_, null);
                // Passing null still makes setLink add its not-available text to the endpoint box.
                setLink(deployEndpointComposite_, null);
                setText(deployCreatorText_, null);
                setText(deployCreatedTimeText_, null);
                setText(deployStatusText_, null);
                setText(deployInstancesStatusText_, null);
            }
            
        }
       
        /**
         * The one place where a null or empty value becomes the not-available message, so a
         * missing value never leaves a field blank and null never reaches Text.setText.
         */
        private void setText(Text text, String value) {
            if (value != null && !value.isEmpty()) {
                text.setText(value);
            } else {
                text.setText(Messages.GetModuleInformationAction_NOT_AVAILABLE);
            }
            
        }
        
        /**
         * Adds one wrapped Link for each non-null, non-empty endpoint to linkComposite. If none
         * qualify, for example when links is null, empty or holds only empty strings, it adds a
         * single read-only not-available Text instead. Children are appended, not replaced, so a
         * second call on the same composite would add to the first set. Finally the composite is
         * sized to its preferred size so the ScrolledComposite knows how far to scroll.
         */
        private void setLink(Composite linkComposite, String[] links) {
            boolean linkCreated = false;
            if (links != null && links.length > 0) {
                for (final String link : links) {
                 // Display endpoints as hyper link
                    if (link != null && !link.isEmpty()) {
                        Link aLink = new Link(linkComposite, SWT.WRAP);
                        linkCreated = true;
                        // The anchor has no href, so the Link's selection event reports the anchor
                        // text, the endpoint itself, which the listener below opens as a URL.
                        aLink.setText("<a>" + link + "</a>");  //$NON-NLS-1$//$NON-NLS-2$
                        aLink.setLayoutData(new GridData(GridData.FILL_BOTH));
                        aLink.addSelectionListener(new SelectionListener() {
                            public void widgetSelected(SelectionEvent event) {
                                if (event.text != null) {
                                    
                                    IWorkbenchBrowserSupport browserSupport = 
                                        Activator.getDefault().getWorkbench().getBrowserSupport();
                                    // Without browser support the click is ignored.
                                    if (browserSupport == null)
                                        return;
                                    try {
                                        // The endpoint opens in the external browser; a malformed
                                        // endpoint makes new URL throw, and that or any browser
                                        // failure is reported through an exception dialog queued
                                        // on the UI thread.
                                        IWebBrowser extWebBrowser = browserSupport.getExternalBrowser();
                                        extWebBrowser.openURL(new URL(event.text));
                                    } catch (final Exception e) {
                                        Display.getDefault().asyncExec(new Runnable() {
                                            public void run() {
                                                IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", e, //$NON-NLS-1$
                                         Display.getCurrent().getActiveShell(), Messages.ERROR_TITLE, null);
                                            }
                                        });
                                    }
                                }
                            }
                            public void widgetDefaultSelected(SelectionEvent event) {
                            }

                        });
                    }
                }
            }
            // If no endpoint is available, display a "not available" text instead
            if (!linkCreated) {
                Text notAvailable = new Text(linkComposite, SWT.READ_ONLY);
                notAvailable.setText(Messages.GetModuleInformationAction_NOT_AVAILABLE);
                notAvailable.setLayoutData(new GridData(GridData.FILL_BOTH));
            }
            // refresh composite size and layout
            linkComposite.setSize(linkComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
            linkComposite.layout();
        }
        
    }
    
    /**
     * Convert GMT to local time
     * @param gmtDate input gmt date with fixed format
     * @param gmtFormat input gmt time format
     * @return local time with default formatter of Java
     */
    private String getLocalTime (String gmtDate, String gmtFormat) {
        // Null or empty input is returned unchanged so the caller's setText shows the
        // not-available text. Otherwise the input is parsed in UTC with the given pattern, and on
        // ParseException the original string is returned, so a mismatched value is still shown as
        // the server sent it. The parsed instant is formatted by a SimpleDateFormat with its
        // default pattern, which uses the default locale and time zone and so gives local time.
        if (gmtDate != null && !gmtDate.isEmpty()) {
            
            SimpleDateFormat sdf = new SimpleDateFormat(gmtFormat);
            // The Z in both patterns is a quoted literal, not a zone letter, so the zone must be
            // set here; without it the time would be read as local time and never shifted.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
            Date date = null;
            try {
                date = sdf.parse(gmtDate);
            } catch(ParseException e){
                return gmtDate;
            }
            SimpleDateFormat localSDF = new SimpleDateFormat();
            return localSDF.format(date);
        }
        return gmtDate;
    }
}
