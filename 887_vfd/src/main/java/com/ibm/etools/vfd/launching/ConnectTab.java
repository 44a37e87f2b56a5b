/*
 * Provides a launch configuration tab that gathers an agent controller port, a set of checked
 * workspace projects, a host name and a flow engine name, and stores them as launch configuration
 * attributes. createControl builds the widgets, initializeFrom copies stored attributes into them,
 * performApply writes them back, and setDefaults seeds a new configuration. Text edits, check
 * changes and button presses all end in updateLaunchConfigurationDialog, which makes the launch
 * dialog re-run isValid. isValid parses the port, requires a host and a checked project, then
 * connects to the host and requires an engine name. The engine helpers read the port and host text
 * fields, so they need createControl to have run first.
 */
package com.ibm.etools.vfd.launching;

import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ConnectTab extends AbstractLaunchConfigurationTab
		implements ICheckStateListener {
	protected Label fAgentControllerPort;
	protected Text fAgentControllerPortText;
	protected Label fProjectLabel;
	protected CheckboxTableViewer fListViewer;
	/**
	 * Set to true only when the host-name dialog returned OK with a name that differs, ignoring
	 * case, from the one shown. The reset button reads it to decide whether to replace the engine
	 * name.
	 */
	private boolean fHostNameChanged = false;

	protected Label fHostNameLabel;
	protected Text fHostNameText;
	protected Button fHostNameResetButton;
	protected Label fFlowEngineLabel;
	protected Text fFlowEngineText;
	protected Button fFlowEngineBrowseButton;
	/**
	 * Holds the host name that was shown just before the last OK from the host-name dialog.
	 */
	private String fPreviousHostName = "";
	
	
	public Image getImage() {
		return DebugUITools.getImage("IMG_LCL_DISCONNECT");
	}
	
	/**
	 * Stacks the rows in one column with empty spacer labels between them: the port row, the
	 * project checklist, then a two-column host row that also receives the flow engine label, text
	 * field and refresh button.
	 */
	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		setControl(comp);
		GridLayout topLayout = new GridLayout();
		topLayout.marginWidth = 0;
		topLayout.marginHeight = 0;
		topLayout.numColumns = 1;

		comp.setLayout(topLayout);

		createVerticalSpacer(comp, 1);

		Composite rowcomp = new Composite(comp, SWT.NONE);
		GridLayout rowLayout = new GridLayout();
		rowLayout.marginWidth = 0;
		rowLayout.marginHeight = 0;
		rowLayout.numColumns = 2;
		rowcomp.setLayout(rowLayout);
		rowcomp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fAgentControllerPort = createLabel(
			rowcomp,
			VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.racPortLabel"));
		GridData data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.grabExcessHorizontalSpace = false;
		data.horizontalSpan = 1;
		fAgentControllerPort.setLayoutData(data);
		
		// Built through createText so that every edit to the port revalidates the tab.
		fAgentControllerPortText=createText(rowcomp);
		GridData data1 = new GridData();
		data1.horizontalAlignment = GridData.FILL;
		data1.horizontalSpan = 1;
		fAgentControllerPortText.setLayoutData(data1);
		fAgentControllerPortText.setText("");
		
		createVerticalSpacer(comp, 1);

		// create the checkbox list showing the available project resources
		Composite treecomp = new Composite(comp, SWT.NONE);
		GridLayout treeLayout = new GridLayout();
		treeLayout.numColumns = 2;
		treeLayout.makeColumnsEqualWidth = true;
		treeLayout.marginHeight = 0;
		treeLayout.marginWidth=0;
		treecomp.setLayout(treeLayout);
		treecomp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		fProjectLabel =
			createLabel(
				treecomp,
				VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.projectLabel"));
		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.BEGINNING;
		data2.grabExcessHorizontalSpace = false;
		data2.horizontalSpan = 2;
		fProjectLabel.setLayoutData(data2);

		// The checklist shows only the projects chosen by populateListViewer; the checked ones
		// become the project-name attribute in performApply.
		fListViewer =
			CheckboxTableViewer.newCheckList(
				treecomp,
				SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_BOTH);
		data3.horizontalSpan = 1;
		data3.heightHint = 200;
		fListViewer.getTable().setLayoutData(data3);
		fListViewer.setContentProvider(getResourceProvider());
		fListViewer.setLabelProvider(new WorkbenchLabelProvider());
		fListViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {

				fListViewer.getCheckedElements();	

				// Refreshing makes isValid run again, and isValid rejects a list with nothing
				// checked.
				updateLaunchConfigurationDialog();
			}
		});
		
		populateListViewer();
		
		createVerticalSpacer(comp, 1);

		Composite rowcompHostName = new Composite(comp, SWT.NONE);
		GridLayout rowLayoutHostName = new GridLayout();
		rowLayoutHostName.marginWidth = 0;
		rowLayoutHostName.marginHeight = 0;
		rowLayoutHostName.numColumns = 2;
		rowcompHostName.setLayout(rowLayoutHostName);
		GridData data4 = new GridData();
		data4.horizontalAlignment = GridData.FILL;
		data4.grabExcessHorizontalSpace = true;
		rowcompHostName.setLayoutData(data4);

		fHostNameLabel = createLabel(
			rowcompHostName,
			VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.hostNameLabel"));
		GridData data5 = new GridData();
		data5.horizontalAlignment = GridData.BEGINNING;
		data5.grabExcessHorizontalSpace = true;
		data5.horizontalSpan = 2;
		fHostNameLabel.setLayoutData(data5);
		
		// Created directly rather than through createText, so it needs its own modify listener to
		// trigger revalidation.
		fHostNameText = new Text(rowcompHostName, SWT.SINGLE|SWT.BORDER);
		fHostNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
			 updateLaunchConfigurationDialog();
			}
		});
		GridData data6 = new GridData();
		data6.horizontalSpan = 1;
		data6.horizontalAlignment = GridData.FILL;
		data6.grabExcessHorizontalSpace = true;
		fHostNameText.setLayoutData(data6);
		fHostNameText.setBackground(new Color(Display.getDefault(),new RGB(255,255,255)));
		fHostNameText.setText("");
			// The field is disabled, so the user changes the host name only through the dialog
			// opened by the reset button; initializeFrom can still set it.
			fHostNameText.setEnabled(false);
		
		fHostNameResetButton = createButton(
			rowcompHostName,
			SWT.PUSH,
			VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.hostNameResetButton"));
	

			GridData data7 = new GridData();
			data7.grabExcessHorizontalSpace = false;
			data7.horizontalSpan = 1;
			fHostNameResetButton.setLayoutData(data7);
		
			// A default selection always picks a new default engine. A normal click does so only
			// when the dialog actually changed the host; otherwise it writes the current engine
			// text back unchanged. changeControlPressed runs first, so fHostNameChanged already
			// reflects the dialog result.
			fHostNameResetButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent evt){
				changeControlPressed(evt.getSource());   
					fFlowEngineText.setText(chooseDefaultEngine());
			}
			public void widgetSelected(SelectionEvent evt){
				changeControlPressed(evt.getSource());   
				String tempEngineName=fFlowEngineText.getText();
				if(fHostNameChanged==false)
				{
				
					fFlowEngineText.setText(tempEngineName);
				}
				else
				{
					fFlowEngineText.setText(chooseDefaultEngine());
				}
			}
			});
		
		createVerticalSpacer(comp, 1);

				// Placed in the host row composite, so each line of that two-column grid holds a
				// text field followed by its button.
				fFlowEngineLabel = createLabel(
					rowcompHostName,
					VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.flowEngineLabel"));
				GridData data11 = new GridData();
				data11.horizontalAlignment = GridData.BEGINNING;
				data11.grabExcessHorizontalSpace = true;
				data11.horizontalSpan = 2;
				fFlowEngineLabel.setLayoutData(data11);

				fFlowEngineText = createText(rowcompHostName);
				GridData data12 = new GridData();
				data12.horizontalAlignment = GridData.FILL;
				data12.grabExcessHorizontalSpace = true;
				data12.horizontalSpan = 1;
				fFlowEngineText.setLayoutData(data12);

				fFlowEngineBrowseButton = createButton(
					rowcompHostName,
					SWT.PUSH,
					VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.flowEngineRefreshButton"));
					GridData data13 = new GridData();
					data13.horizontalAlignment = GridData.BEGINNING;
					data13.grabExcessHorizontalSpace = false;
					data13.horizontalSpan = 1;
					fFlowEngineBrowseButton.setLayoutData(data13);

				// Both kinds of selection go through changeControlPressed, which opens the engine
				// selection dialog and then revalidates.
				fFlowEngineBrowseButton.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent evt){
						changeControlPressed(evt.getSource());    
					}
					public void widgetSelected(SelectionEvent evt){
						changeControlPressed(evt.getSource());         
					}
					});
			
			createVerticalSpacer(comp, 1);
			
			fHostNameText.setFocus();
	
	}

	/**
	 * Gathers the projects for the checklist, replacing any earlier input.
	 */
	protected void populateListViewer()
	{
		// populate the list viewer with the open flow and node projects
		IProject[] resIps = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		ArrayList<IProject> projList = new ArrayList<IProject>();
		for (int i = 0; i < resIps.length; i++)
		{
			try
			{
				// isOpen is tested first, so hasNature is called only on open projects. A project
				// whose nature check throws is logged and left out, and the loop goes on to the
				// rest.
				if (resIps[i].isOpen() && (resIps[i].hasNature("com.ibm.etools.mft.flow.messageflownature") || resIps[i].hasNature("com.ibm.etools.mft.node.messageNodeNature")))
					projList.add (resIps[i]);
			}
			catch(CoreException ce)
			{	
				VFDUtils.logError(0, "ConnectTab::chooseFlowProject; exception when executing projects[i].hasNature().", ce);
			}
		}
		// ResourceContentProvider expands this ArrayList into its elements. Callers set check
		// marks after this call, as updateProjectNameFromConfig does.
		fListViewer.setInput(projList);
	}

	/**
	 * Required by ICheckStateListener but empty; the anonymous listener added in createControl
	 * handles check changes.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
	}

	private IStructuredContentProvider getResourceProvider() {
		return new ResourceContentProvider();
	}
	
	protected Label createLabel(Composite parent, String text) {
		Label l = new Label(parent, SWT.LEFT);
		l.setText(text);
		return l;
	}
	
	/**
	 * Each field made here starts empty and enabled and revalidates on every keystroke.
	 */
	protected Text createText(Composite parent) {
		Text t = new Text(parent, SWT.SINGLE | SWT.BORDER);
		t.setText("");
		t.setEnabled(true);
		t.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
		
		return t;
	}
	
	protected Button createButton(Composite parent, int style, String text) {
		Button b = new Button(parent, style);
		b.setText(text);		
		return b;
	}
	
	/**
	 * An empty label spanning colSpan columns, used only to add vertical space between rows.
	 */
	protected void createVerticalSpacer(Composite comp, int colSpan) {
		Label label = new Label(comp, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = colSpan;
		label.setLayoutData(gd);
	}
	
	//Processing the button actions
	public void changeControlPressed(Object source) {
		 // Chooses the handler by object identity. Any other source only refreshes the dialog.
		 if( source == fFlowEngineBrowseButton ) {
			handleEngineSelectButtonPushed();
		} else if(source==fHostNameResetButton)
		{
			handleHostNameChangeButtonPushed(); 		
		}
		
		updateLaunchConfigurationDialog();
	}
	
	public String getName() {
		return VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.pageName");
	}

	/**
	 * Each helper logs and falls back to a default value when its attribute cannot be read, so one
	 * failed read does not stop the others.
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		updateRacPortFromConfig(config);
		updateProjectNameFromConfig(config);
		updateHostNameFromConfig(config);
		updateFlowEngineNameFromConfig(config);

	}
	
	public void performApply(ILaunchConfigurationWorkingCopy config) {
		// Stored as trimmed text; isValid does the numeric parsing.
		config.setAttribute("com.ibm.etools.mft.vfd.attr_racport", fAgentControllerPortText.getText().trim());
		
		Object[] selectedObjects = fListViewer.getCheckedElements();
		List<String> projectList = new ArrayList<String>(selectedObjects.length);
		// Each checked element is an IProject because the viewer input holds only IProject
		// objects. Only the names are stored, and updateProjectNameFromConfig resolves them back.
		for (int i = 0; i < fListViewer.getCheckedElements().length; i++) {
			 IProject testProject = ((IProject) selectedObjects[i]);
			 projectList.add (testProject.getProject().getName());
		}
		config.setAttribute("com.ibm.etools.mft.vfd.attr_projectname", projectList);

		config.setAttribute("com.ibm.etools.mft.vfd.attr_hostname", fHostNameText.getText().trim());
		config.setAttribute("com.ibm.etools.mft.vfd.attr_flowenginename", fFlowEngineText.getText().trim());
				
	}	
	
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
				// The port default comes from AttachUtils. The three Java-related attributes
				// written here are not read anywhere in this tab.
				config.setAttribute("com.ibm.etools.mft.vfd.attr_racport", AttachUtils.getDefaultPortNumber());
				config.setAttribute("com.ibm.etools.mft.vfd.attr_hostname", "localhost");
				config.setAttribute("com.ibm.etools.mft.vfd.attr_flowenginename","");
				config.setAttribute("com.ibm.etools.mft.vfd.attr_DebugJava", false);
				config.setAttribute("com.ibm.etools.mft.vfd.attr_javaportname", "");
				config.setAttribute("com.ibm.etools.mft.vfd.attr_javaprojectname", "");
	}
/**
 * Compares names exactly and case-sensitively over every workspace project, open or closed. It
 * stops at the first match; a null name never matches.
 */
private boolean projectExists(String checkProject)
{
	boolean validProject=false;
	IProject[] resIps = null;
	resIps = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	 for (int i = 0; i < resIps.length; i++)
	{
		String projName=resIps[i].getName();
	
		if(projName.equals(checkProject))
		{
			validProject=true;
			break;
		}
	}
	return validProject;
}

/**
 * Scans the agents reported over an existing connection for an exact engine-name match. Each list
 * element must be an EngineDetails.
 */
private boolean engineExists(String checkEngine,Node connection)
{
	
	boolean validEngine=false;
	ArrayList<?> engineAgentList= AttachUtils.retriveAgents(connection);
	for (int j=0;j<engineAgentList.size();j++)
	{
		EngineDetails engineObj=(EngineDetails)engineAgentList.get(j);
		String enginName=engineObj.getEngineName();
		if((enginName.equals(checkEngine)))
		{	
			validEngine=true;
			break;
		}
	}
	
	return validEngine;
}

/**
 * Same scan as the connection variant, but it queries agents by the port in the text field and the
 * given host name.
 */
private boolean engineExists(String checkEngine,String hostName)
{
	
	boolean validEngine=false;
	
	String portString=fAgentControllerPortText.getText().trim();
	List<?> engineAgentList= AttachUtils.retriveAgents(portString,hostName);

	
	for (int j=0;j<engineAgentList.size();j++)
	{
		EngineDetails engineObj=(EngineDetails)engineAgentList.get(j);
		String enginName=engineObj.getEngineName();
		if((enginName.equals(checkEngine)))
		{	
			validEngine=true;
			break;
		}
	}
	
	return validEngine;
}

	
	/**
	 * Checks in order: port, host, checked projects, then a live connection and an engine name.
	 * The first two failures return at once, while the later ones only set an error message that
	 * the final test reads.
	 */
	public boolean isValid(ILaunchConfiguration config) 
	{
		int invalidFields=1;		 
		setErrorMessage(null);
		setMessage(null);
		// check the agent controller port
		String RACPort=fAgentControllerPortText.getText().trim();

		try {
				// For example, "10002" passes; "0" and "-5" fail the sign test; "", "abc" and
				// values beyond the int range throw NumberFormatException.
				int tcpPort = Integer.valueOf(RACPort).intValue();
				if (tcpPort<=0)
				{
					setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.errorMessage.racPortInError"));
					return false;
				}
			}
			catch(NumberFormatException nfex) 
			{
				setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.errorMessage.racPortInError"));
				return false;
			}
		
		//Validate the Host Name
		final String RACPort1=fAgentControllerPortText.getText().trim();
		final String HostName=fHostNameText.getText().trim();
		
		// An empty host sets an error but does not return. The project and connection checks are
		// skipped, and the final test returns false.
		if(HostName.equals(""))
		{
			setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.hostNameNotExist"));
			invalidFields=0;			
		}
		else
		{			
			if(fListViewer.getCheckedElements().length==0)
			{
				setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.projectNotSelected"));
				return false;
			}	
			// showWhile runs the runnable before it returns, showing a busy cursor. Any error
			// message set inside is therefore already in place for the test below.
			BusyIndicator.showWhile(null, new Runnable(){
					public void run() {				
				// This connects to the host on every validation, and every keystroke in any field
				// triggers one.
				Node connection=AttachUtils.connectToHostWithoutDialog(RACPort1,HostName);
				
				if(connection==null)
				{
					setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.hostCanNotBeConnectted"));
					return;
				}
				else
				{	

					String engineName=fFlowEngineText.getText();
					if(engineName.equals(""))
					{
						setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.engineNotSelected"));
						return;
					}
				}
			}
			});	
		}
		
		// Validity comes down only to whether some step set an error message.
		if(getErrorMessage()==null)			
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
	
	/**
	 * Opens the host-name dialog seeded with the current host.
	 */
	protected void handleHostNameChangeButtonPushed() {

		HostNameChangeDialog dialog=new HostNameChangeDialog(
			getShell(),
			VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.HostNameChangeDialog.title"),
			VFDPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.HostNameChangeDialog.message"),
			fHostNameText.getText());

		int open=dialog.open();
		// Cleared before the result is checked, so Cancel leaves the flag false.
		fHostNameChanged=false;
		if(open==Window.OK)
		{
			
			fPreviousHostName =fHostNameText.getText();
		
			String newHostName=dialog.getValue();
			// The comparison ignores case: changing "Host" to "host" keeps the old text and leaves
			// the flag false.
			if(fPreviousHostName.equalsIgnoreCase(newHostName)==false)
			{
				
			fHostNameText.setText(newHostName);
			fHostNameChanged=true;
			}
			else
			{
				fHostNameChanged=false;
			}

		}
	}


	/**
	 * A null from chooseEngine, meaning no host or no agent list, clears the engine field.
	 */
	protected void handleEngineSelectButtonPushed() 
	{
		String result = chooseEngine();
		if (result == null)
		{
			result = "";
		}
		fFlowEngineText.setText(result);
		
	}

	/**
	 * Returns "" without any query when the host field is empty. Otherwise it asks AttachUtils for
	 * the agents at the port and host and returns the name of the first engine after sorting.
	 */
	protected String chooseDefaultEngine() 
	{
		String result = "";
		String defaultReturn = "0";
		List<EngineDetails> instancesList=null;
		
		Object testObject = null;

		String tempHostName="";
		if ((fHostNameText.getText( )!= null) && !fHostNameText.getText( ).equals(""))
		{
			tempHostName=fHostNameText.getText().trim();
			String portString=fAgentControllerPortText.getText().trim();
			instancesList= AttachUtils.retriveAgents(portString,tempHostName);
		}
		else
			return result;
			
		
		// A null or empty agent list also yields "".
		if(instancesList != null && instancesList.size()>0)
		{
			// take the first engine of the sorted list
			List<EngineDetails> sortedInstancesList=FlowUtils.sortEngineList(1, instancesList);
			testObject = sortedInstancesList.get(0);
			result=((EngineDetails)testObject).getEngineName();
			((EngineDetails)testObject).getEngineProcessID();
		}
		else
		{

			result="";
		}	
		
		return result;
		
	}

	/**
	 * Allows the User to select the engine for this launch configuration
	 */
	protected String chooseEngine() 
	{
		
		  String result = "";
		 String defaultReturn = "0";
		Object testObject=null;
		String tempHostName="";

		// Returns null when the host is empty, so no query is made.
		if ((fHostNameText.getText( )!= null) && !fHostNameText.getText( ).equals(""))
		{
			tempHostName=fHostNameText.getText().trim();
		}
		else
			return null;
		
		String portString=fAgentControllerPortText.getText().trim();
		List<?> engineAgentList= AttachUtils.retriveAgents(portString, tempHostName);
		// A null agent list also returns null, so handleEngineSelectButtonPushed clears the field.
		if(engineAgentList==null)
			return null;
		EngineSelectionDialog engineDlg = new EngineSelectionDialog(getShell(),portString, tempHostName);

		List<EngineDetails> sortedInstancesList=FlowUtils.sortEngineList(1, (List<EngineDetails>)engineAgentList);
		engineDlg.setEngineList(sortedInstancesList);
		// On OK, the result is the selected engine's name, or "" if nothing was selected.
		if (engineDlg.open() == IDialogConstants.OK_ID)
		{
			if (engineDlg.getSelectedEngine() != null)
			{
				testObject = engineDlg.getSelectedEngine();
				result=((EngineDetails)testObject).getEngineName();
				((EngineDetails)testObject).getEngineProcessID();
			}
			else
				result="";
			return result;
		}

		// On cancel, the current engine text is returned, and the caller writes it back unchanged.
		return fFlowEngineText.getText();
			
	}


/**
 * Rebuilds the checklist, then checks the stored project names that FlowUtils can still resolve,
 * skipping those that give null.
 */
protected void updateProjectNameFromConfig(ILaunchConfiguration config) {
	
	try {
		populateListViewer();
		
		List<IProject> projectList=null; 
		List<?> selectedProjectList = config.getAttribute("com.ibm.etools.mft.vfd.attr_projectname", new ArrayList<String>());
		projectList=new ArrayList<IProject>();
		for(int i=0;i<selectedProjectList.size();i++)
		{
			IProject testProject = FlowUtils.getProjectResource((String)selectedProjectList.get(i));
					
			if(testProject != null)
			{
				projectList.add(testProject);
			}
		}
		
		// Only projects that are in the viewer's input show as checked. A stored project that is
		// now closed or lacks both natures stays unchecked.
		fListViewer.setCheckedElements (projectList.toArray());
	} catch (CoreException ce)
	{
		VFDUtils.logError(0, "can not get the project name from launch configuration.", ce);
	}
}

protected void updateHostNameFromConfig(ILaunchConfiguration config) {
	
	try {
		// A missing attribute gives an empty host, which isValid then rejects.
		fHostNameText.setText(config.getAttribute("com.ibm.etools.mft.vfd.attr_hostname", ""));
	} catch (CoreException ce)
	{
		VFDUtils.logError(0, "can not get the host name from launch configuration.", ce);
		fHostNameText.setText("");
	}
}

protected void updateRacPortFromConfig(ILaunchConfiguration config) {
	
	try {
		// A missing attribute gives "", which fails the port check in isValid. Only a failed read
		// falls back to "10002".
		fAgentControllerPortText.setText(config.getAttribute("com.ibm.etools.mft.vfd.attr_racport", ""));
	} catch (CoreException ce)
	{
		VFDUtils.logError(0, "can not get the RAC port from launch configuration.", ce);
		fAgentControllerPortText.setText("10002");
	}
}

protected void updateFlowEngineNameFromConfig(ILaunchConfiguration config) {
	
	try {
		String engineName = config.getAttribute("com.ibm.etools.mft.vfd.attr_flowenginename", "");
		// An empty name here makes isValid report that no engine is selected once the host
		// connects.
		fFlowEngineText.setText(engineName);
	} catch (CoreException ce)
	{
		VFDUtils.logError(0, "can not get the flow engine name from launch configuration.", ce);
		fFlowEngineText.setText("");
	}
}

}
