/*
 * Supplies the deployment tab of a remote Java launch configuration, with a manual-deploy
 * checkbox, a customize checkbox and a multi-line command field. initializeFrom reads the
 * configuration and builds a default java command line through determineDeploymentText and
 * createCmdString. It then shows either the stored custom command or that default. The default is
 * cached in defaultDeploymentText so that handleEvent can put it back when customization is
 * switched off. performApply writes both checkbox states to the configuration, plus the command
 * text when customizing. The three controls report to this object as their listener.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * This class implements and manipulates the attributes found in the
 * Universal Java Launch configuration page.
 */
public class UniversalJavaDebugTab extends AbstractLaunchConfigurationTab implements IUniversalJavaLaunchConstants, Listener 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2024  All Rights Reserved."; //$NON-NLS-1$
    
    // controls
    private Group  deploymentOptionsGroup;
    /**
     * When checked, handleEvent disables the customize checkbox.
     */
    private Button doManualDeployButton;
    /**
     * Controls whether deploymentCommand is editable and whether its text is saved as the custom
     * command.
     */
    private Button doCustomizeDeployment;
    /**
     * Shows either the generated command or the user's custom command.
     */
    private Text   deploymentCommand;

    /**
     * Last command built by determineDeploymentText. It is null before the first initializeFrom
     * and empty when no system connection was resolved.
     */
    private String defaultDeploymentText = null;
    
    /**
	 * Create controls for the deployment options and the command used to
     * run the java program remotely. 
     */
	public void createControl(Composite parent) 
	{
		Composite layoutComposite = new Composite(parent, SWT.NONE);
	     // The composite is registered as this tab's control before children are added, so the
	     // dialog owns the whole tree.
	     setControl(layoutComposite);
         GridLayout topLayout = new GridLayout();
         layoutComposite.setLayout(topLayout);
         
         createVerticalSpacer(layoutComposite, 3);
         
 		 deploymentOptionsGroup = SystemWidgetHelpers.createGroupComposite(
 				 layoutComposite, 1, RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT);

 		 doManualDeployButton = SystemWidgetHelpers.createCheckBox(
 				 deploymentOptionsGroup, RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT_MANUAL, this);
 		 
         doCustomizeDeployment = SystemWidgetHelpers.createCheckBox(
 				 deploymentOptionsGroup, RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_HOST_DEPLOYMENT_CUSTOM, this);

         // This tab is also the text field's listener, so its events reach handleEvent, which acts
         // only on the two checkboxes.
         deploymentCommand = SystemWidgetHelpers.createMultiLineTextField(layoutComposite, this, 80);

 		 SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_advanced"); //$NON-NLS-1$
	}
	
	/**
	 * System launch group does not need to represent state
	 */
	public boolean isValid(ILaunchConfiguration config) 
	{
		// The tab never blocks a launch. Clearing the messages here also removes any error shown
		// by initializeFrom.
		setErrorMessage(null);
		setMessage(null);
		return true;
	}	
	
	/**
	 * Set defaults for attributes in the Universal Java launch configuration.
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) 
	{	
		// Only the two flags get defaults. The custom command stays unset, and initializeFrom then
		// reads it as empty.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployManually", false); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployCustomized", false); //$NON-NLS-1$
	}	
	
	/**
	 * Initializes this tab from the given launch configuration.
	 */
	public void initializeFrom(ILaunchConfiguration configuration)
	{
		try
		{
			// Defaults to attach mode when the attribute is absent. The flag decides where
			// determineDeploymentText takes host and port from.
			boolean debugAttachMode = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteAttachMode", true); //$NON-NLS-1$
			
			boolean deployManually = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployManually", false); //$NON-NLS-1$
			doManualDeployButton.setSelection(deployManually);
			
			boolean customizeDeployment = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployCustomized", false); //$NON-NLS-1$
			doCustomizeDeployment.setSelection(customizeDeployment);
			// In non-custom mode the generated command is shown read-only.
			deploymentCommand.setEditable(customizeDeployment);
			
			// This runs before the branch even when a custom command will be shown, so
			// defaultDeploymentText is filled for handleEvent.
			String defaultDeployText = determineDeploymentText(configuration, debugAttachMode);
			String customCommand = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.Customization", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The stored command is shown only when customizing and non-empty. With customizing on
			// and an empty stored command, the generated default appears instead.
			if (customizeDeployment && !customCommand.isEmpty()) {
				deploymentCommand.setText(customCommand);
			}
			else {
				deploymentCommand.setText(defaultDeployText);
			}
		}
		catch (CoreException e)
		{
			setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
			RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Collects the connection, arguments and debug host and port, packs them into a
	 * VMRunnerConfiguration, and renders it with createCmdString using the remote path separator.
	 * It returns an empty string when no connection resolves, and null when reading the
	 * configuration throws.
	 */
	private String determineDeploymentText(ILaunchConfiguration configuration, boolean debugAttachMode) {

		try {
			String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			IHost systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
			String programArguments = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, ""); //$NON-NLS-1$
			String VMArguments = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, ""); //$NON-NLS-1$
			configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", (String)null); //$NON-NLS-1$
			String host = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenIP", "localhost");  //$NON-NLS-1$ //$NON-NLS-2$
			String port = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenPort", "8003"); //$NON-NLS-1$ //$NON-NLS-2$
            // In attach mode the host becomes the connection's host name when a connection exists,
            // and the port comes from HostJDWPPort. For example, with host "h" and no port
            // attribute the result is "h" and "9001". Otherwise the listen IP and port attributes
            // are used.
            if (debugAttachMode) {
            	try {
	            	if (systemConnection != null) {
	            		host = systemConnection.getHostName();
	            	}
					int portNumber = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", 9001); //$NON-NLS-1$
					port = String.valueOf(portNumber);
            	}
            	catch (CoreException e) {	}
            }
			boolean stopInMain = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true);
			String debugOptions = UniversalJavaLaunchUtil.getDebugOptions(host, port, "zos", stopInMain, debugAttachMode); //$NON-NLS-1$
			
			String mainType = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, (String)null);
			List<String> classpaths = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector<String>());
			VMRunnerConfiguration configurationParameters = new VMRunnerConfiguration(mainType, 
			classpaths.toArray(new String[classpaths.size()]));

			// The whole program-argument string goes in as one trimmed element, so createCmdString
			// emits it verbatim.
			String[] pgmArgArray = new String[1];
			pgmArgArray[0] = programArguments.trim();
			configurationParameters.setProgramArguments(pgmArgArray);

			// Debug options follow the user's VM arguments. The outer trim drops the leading space
			// when there are no user VM arguments, so "" plus "-Xd" becomes "-Xd".
			VMArguments = VMArguments.trim() + " " + debugOptions.trim(); //$NON-NLS-1$
			String[] VMArgArray = new String[1];
			VMArgArray[0] = VMArguments.trim();
			configurationParameters.setVMArguments(VMArgArray);
			
            String cmdString = ""; //$NON-NLS-1$
			// Classpath entries are joined with the remote host's path separator. Without a
			// connection the command stays empty.
			if (systemConnection != null) {
	            IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
	            cmdString = createCmdString(configurationParameters, fileSubSystem.getPathSeparator());
			}
			// Cached for handleEvent, which restores it when customization is unchecked.
			defaultDeploymentText = cmdString;
            return cmdString;
		}
		catch (CoreException e)
		{
			setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
			RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", e); //$NON-NLS-1$
		}
        return null;
	}

    /**
     * Builds "java -classpath <entries> <vm args> <main> <program args>". For example, classpath
     * [a,b] with separator ":", VM args ["-Xmx1g"], main "M" and program args [""] yield "java
     * -classpath a:b -Xmx1g M". An empty classpath omits the -classpath option entirely.
     */
    private String createCmdString(VMRunnerConfiguration configurationParameters, String pathSeperator) {
    	
	    //Create the javaString
	    String cmdString = "java";	 //$NON-NLS-1$
	    
	    for (int i = 0; i < configurationParameters.getClassPath().length; i++) {
	    	// The first entry carries the option name, and later entries are appended after the
	    	// separator with no spaces.
	    	if (i == 0) {
	    		cmdString += (" -classpath " + configurationParameters.getClassPath()[i]); //$NON-NLS-1$
	    	}
	    	else {
	    		cmdString += (pathSeperator+configurationParameters.getClassPath()[i]);
	    	}
	    }
	 
	    cmdString += " ";	 //$NON-NLS-1$
	    
	    for (int i = 0; i < configurationParameters.getVMArguments().length; i++) {
	    	cmdString += (configurationParameters.getVMArguments()[i]+" "); //$NON-NLS-1$
	    }
	    
	    // Trimming first removes the trailing space left by the VM-argument loop before the main
	    // class is added.
	    cmdString = cmdString.trim()+" "+configurationParameters.getClassToLaunch()+" "; //$NON-NLS-1$ //$NON-NLS-2$
	    
	    for (int i = 0; i < configurationParameters.getProgramArguments().length; i++) {
	    	cmdString += (configurationParameters.getProgramArguments()[i]+" "); //$NON-NLS-1$
	    }
	    
	    // Removes the trailing space left by the last program argument, or by the main class when
	    // there are none.
	    return cmdString.trim();
	}
    
	/**
	 * Retrieves the deployment options and deployment command, if provided, and applies
	 * them to the launch configuration.
	 */	
	public void performApply(ILaunchConfigurationWorkingCopy configuration) 
	{
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployManually", doManualDeployButton.getSelection()); //$NON-NLS-1$
		boolean doCustomize = doCustomizeDeployment.getSelection();
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployCustomized", doCustomize); //$NON-NLS-1$
		// The command is saved only when customizing. Otherwise it is cleared, so the next
		// initializeFrom falls back to the generated default.
		if (doCustomize) {
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.Customization", deploymentCommand.getText()); //$NON-NLS-1$
		}
		else {
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.Customization", "");  //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
	
	/**
	 * The name that will appear in the tab for this Debug Configuration page.
	 */
	public String getName() 
	{
		return RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG;
	}
	
	/**
	 * The image that will appear in the tab for the Debug configuration page.
	 */
    public Image getImage()
    {
        return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_adv.icon"); //$NON-NLS-1$
    }
    
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event evt) 
	{
		// Unchecking customize makes the text read-only and restores the cached default if that
		// default is non-empty. Checking it leaves the current text in place for editing.
		if (evt.widget == doCustomizeDeployment) {
			boolean customizeDeployment = doCustomizeDeployment.getSelection();
			deploymentCommand.setEditable(customizeDeployment);
			if (!customizeDeployment && 
				defaultDeploymentText != null && !defaultDeploymentText.isEmpty()) {
				deploymentCommand.setText(defaultDeploymentText);
			}
		}
		else if (evt.widget == doManualDeployButton) {
			// Manual deployment disables the customize checkbox, but its selection is left as it
			// is, and performApply still saves that selection.
			boolean manualDeployment = doManualDeployButton.getSelection();
			doCustomizeDeployment.setEnabled(!manualDeployment);
		}
	}
}
