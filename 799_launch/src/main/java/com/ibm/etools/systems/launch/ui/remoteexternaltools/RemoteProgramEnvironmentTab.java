/*
 * Extends the debug launch environment tab with a Select button that reads the environment
 * variables of the chosen remote host and lets the user add some of them to the table. The host
 * comes from setSystemConnection or, when none was set, from the profile and alias attributes read
 * in initializeFrom. activated reruns that lookup each time the tab is shown.
 * handleEnvSelectButtonSelected connects the command subsystem if needed and parses its NAME=VALUE
 * list with convertEnvListToMap. It then drops names already in the table and shows the rest,
 * sorted by name, through the two private provider factories. The Add, Edit and Remove handlers
 * change the same inherited environmentTable and then refresh the dialog state.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.internal.ui.MultipleInputDialog;
import org.eclipse.debug.internal.ui.launchConfigurations.EnvironmentVariable;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsMessages;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * EnvironmentTab that also lets the user pick variables from the
 * environment of the selected remote host.
 */

public class RemoteProgramEnvironmentTab extends EnvironmentTab implements IUniversalLaunchConstants {
/**
 * Host whose environment Select reads. It stays null until setSystemConnection or initializeFrom
 * finds one, and while it is null Select only shows a message.
 */
protected IHost currentSelectedConnection;

   /**
    * Serves both as the field label and as the key for reading the field back, so the add and edit
    * dialogs must pass the same constant to addTextField and getStringValue.
    */
   protected static final String NAME_LABEL = LaunchConfigurationsMessages.EnvironmentTab_8; //$NON-NLS-1$
   protected static final String VALUE_LABEL = LaunchConfigurationsMessages.EnvironmentTab_9; //$NON-NLS-1$


protected void handleEnvSelectButtonSelected()
{

	// Neither of these checks reaches the subsystem: a missing connection or an offline host shows
	// a message and returns with the table untouched.
	if (currentSelectedConnection==null)
	{
		SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(), RSEUIPlugin.getPluginMessage("RSEA0001")); //$NON-NLS-1$
		msgDlg.open();
		return;
	}
	if (currentSelectedConnection.isOffline())
	{
		SystemMessageDialog msgDlg = new SystemMessageDialog(getShell(), RSEUIPlugin.getPluginMessage("RSEC3001")); //$NON-NLS-1$
		msgDlg.open();
		return;
	}
	// get subsystem
	IRemoteCmdSubSystem cmdSS = RemoteCommandHelpers.getCmdSubSystem(currentSelectedConnection);
	// ****************** test if connected ******************
	if (!cmdSS.isConnected())
	{ // not connected...try to do it...
		// If connecting fails with any exception, the action ends silently without opening the
		// dialog.
		try
		{
			cmdSS.connect(new NullProgressMonitor(), false);
		}
		catch (Exception e)
		{
			return;
		}
	}
	// ****************** convert array list to hash map ******************
	Map hashMap = convertEnvListToMap(cmdSS.getHostEnvironmentVariables());
	
	// ******* remove current selection from hash map	
	TableItem[] currentItems = environmentTable.getTable().getItems();
	// Names already in the table are removed from the candidates, so the dialog never offers a
	// duplicate; with host entries PATH=/bin and HOME=/u and PATH already in the table, only HOME
	// is offered.
	for (int i=0; i<currentItems.length; i++)
	{
		EnvironmentVariable ev=(EnvironmentVariable) currentItems[i].getData();
		hashMap.remove(ev.getName());
	}
	// ****************** init dialog ******************
	ListSelectionDialog dialog = new ListSelectionDialog(
		getShell(), 
		hashMap, 
		createSelectionDialogContentProvider(), 
		createSelectionDialogLabelProvider(), 
		LaunchConfigurationsMessages.EnvironmentTab_19); //$NON-NLS-1$	
	dialog.setTitle(LaunchConfigurationsMessages.EnvironmentTab_20);		 //$NON-NLS-1$
	// ****************** open dialog ******************	
	if (dialog.open() == Window.OK) 
	{	
		// The results are the EnvironmentVariable values from the map, so they can go straight
		// into the table.
		Object[] results = dialog.getResult();
		for (int i = 0; i < results.length; i++) 
		{
			environmentTable.add(results[i]);
		}	
	}
	// Also runs after Cancel, which keeps the append/replace controls and the dialog state in step
	// with the table.
	updateAppendReplace();
	updateLaunchConfigurationDialog();
}

public void setSystemConnection(IHost conn)
{
	currentSelectedConnection=conn;
}

/**
 * Splits each entry at its first '='; for 'A=b=c' the name is 'A' and the value is 'b=c'. Entries
 * must be Strings that contain '=', because without one substring throws. A null list yields an
 * empty map, and when a name repeats the last value wins.
 */
protected Map convertEnvListToMap(List environmentList)
{
	Map hashMap=new HashMap();
	if (environmentList==null)
	{
		return hashMap;
	}
	for (int i=0; i<environmentList.size(); i++)
	{
		String envVarAndValue = (String) environmentList.get(i);
		int index = envVarAndValue.indexOf("="); //$NON-NLS-1$
		String thisName = envVarAndValue.substring(0, index);
		String thisValue = envVarAndValue.substring(index + 1);  
		hashMap.put(thisName, new EnvironmentVariable(thisName, thisValue));
	}	
	return hashMap;
}

private IStructuredContentProvider createSelectionDialogContentProvider() {
	IStructuredContentProvider sp= new IStructuredContentProvider() {
		public Object[] getElements(Object inputElement) {
			EnvironmentVariable[] result = null;
			// Only a HashMap input gives elements, and any other input returns null. Copying into
			// a TreeMap orders the variables by name, so PATH, HOME and LANG are listed as HOME,
			// LANG, PATH.
			if (inputElement instanceof HashMap) {
				Comparator comparator = new Comparator() {
					public int compare(Object o1, Object o2) {
						return ((String)o1).compareTo((String)o2);
					} 
				};				
				TreeMap sortedTree = new TreeMap(comparator);
				sortedTree.putAll((Map)inputElement);
				result = new EnvironmentVariable[sortedTree.size()];
				Iterator keys = sortedTree.keySet().iterator();
				int i = 0;
				while (keys.hasNext()) {
					result[i++] = (EnvironmentVariable)sortedTree.get(keys.next());
				}
			}
			return result;
		}
		public void dispose() {
		}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {		
		}	
	};
	return sp;
}

private ILabelProvider createSelectionDialogLabelProvider() {
	ILabelProvider lp= new ILabelProvider() {
		public Image getImage(Object element) {
			return null;
		}
		// Shows the name followed by the value in brackets, for example PATH [/bin].
		public String getText(Object element) {
			EnvironmentVariable var = (EnvironmentVariable)element;
			StringBuffer buffer = new StringBuffer();
			buffer.append(var.getName());
			buffer.append(" ["); //$NON-NLS-1$
			buffer.append(var.getValue());
			buffer.append("]"); //$NON-NLS-1$
			return buffer.toString();
		}
		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		public void removeListener(ILabelProviderListener listener) {
		}
	};
	return lp;
}

   /**
    * Overriding to add "select" button
   */
   protected void createTableButtons(Composite parent) {
      // Create the widgets that manipulate the variables table.
      Composite rightComposite = new Composite(parent, SWT.NULL);
      // Lays out a single column with the buttons from top to bottom as Add, Select, Edit and
      // Remove; Select is wired to handleEnvSelectButtonSelected.
      GridLayout rightLayout = new GridLayout();
      rightLayout.marginHeight = 0;
      rightLayout.marginWidth = 0;
	  rightLayout.numColumns = 1;
      GridData gridData = new GridData(130);
      rightComposite.setLayout(rightLayout);
      rightComposite.setLayoutData(gridData);
      rightComposite.setFont(parent.getFont());
      
		createVerticalSpacer(rightComposite, 1);
      envAddButton= createPushButton(rightComposite, LaunchConfigurationsMessages.EnvironmentTab_Add_4, null); //$NON-NLS-1$
      envAddButton.addSelectionListener(new SelectionAdapter() {
         @Override
         public void widgetSelected(SelectionEvent event) {
            handleEnvAddButtonSelected();
         }
      });


      envSelectButton= createPushButton(rightComposite, LaunchConfigurationsMessages.EnvironmentTab_18, null); //$NON-NLS-1$
      envSelectButton.addSelectionListener(new SelectionAdapter() {
         @Override
         public void widgetSelected(SelectionEvent event) {
            handleEnvSelectButtonSelected();
         }
      });

      envEditButton= createPushButton(rightComposite, LaunchConfigurationsMessages.EnvironmentTab_Edit_5, null); //$NON-NLS-1$
      envEditButton.addSelectionListener(new SelectionAdapter() {
         @Override
         public void widgetSelected(SelectionEvent event) {
            handleEnvEditButtonSelected();
         }
      });
      // Edit and Remove start disabled because nothing is selected in the table yet.
      envEditButton.setEnabled(false);

      envRemoveButton= createPushButton(rightComposite, LaunchConfigurationsMessages.EnvironmentTab_Remove_6, null); //$NON-NLS-1$
      envRemoveButton.addSelectionListener(new SelectionAdapter() {
         @Override
         public void widgetSelected(SelectionEvent event) {
            handleEnvRemoveButtonSelected();
         }
      });
      envRemoveButton.setEnabled(false);


   }
   
/**
 * Edits only the first selected row; with no selection it returns at once.
 */
final void handleEnvEditButtonSelected() 
{
	IStructuredSelection selection= (IStructuredSelection)environmentTable.getSelection();
	EnvironmentVariable envVariable= (EnvironmentVariable)selection.getFirstElement();
	if (envVariable == null)
	{
		return;
	}
	String name= envVariable.getName();
	String value= envVariable.getValue();

	MultipleInputDialog dialog= new MultipleInputDialog(getShell(), LaunchConfigurationsMessages.EnvironmentTab_11); //$NON-NLS-1$
	dialog.addTextField(NAME_LABEL, name, false);
	dialog.addVariablesField(VALUE_LABEL, value, true);
	int res= dialog.open();
	if (res != IDialogConstants.OK_ID) {
		return;
	}

	name= dialog.getStringValue(NAME_LABEL);
	value= dialog.getStringValue(VALUE_LABEL);
	// A renamed variable is added as a new row, and the old row is removed only when addVariable
	// returns true. Otherwise the table keeps the original row unchanged.
	if (!envVariable.getName().equals(name))
	{
		// check if the name is already used
		if (addVariable(new EnvironmentVariable(name, value)))
		{
			environmentTable.remove(envVariable);		
		}
	}
	else
	{		
		// The name is unchanged, so the existing object's value is set in place and only that row
		// is repainted.
		envVariable.setValue(value);
		environmentTable.update(envVariable, null);
		updateLaunchConfigurationDialog();
	}	
}

final void handleEnvRemoveButtonSelected() {
	IStructuredSelection selection= (IStructuredSelection)environmentTable.getSelection();
	// Redraw is off during the loop so the table repaints once for the whole multi-selection
	// rather than once per removed row.
	environmentTable.getControl().setRedraw(false);
	for (Iterator iter= selection.iterator(); iter.hasNext();) {
		EnvironmentVariable var= (EnvironmentVariable)iter.next();
		environmentTable.remove(var);
	}
	environmentTable.getControl().setRedraw(true);
	updateAppendReplace();
	updateLaunchConfigurationDialog();
}

/**
 * Prompts for a new variable name and value and adds the variable to the table.
*/
protected void handleEnvAddButtonSelected()
{ 
	
	RemoteMultipleInputDialog inputDialog = new RemoteMultipleInputDialog(getShell(), 
						LaunchConfigurationsMessages.EnvironmentTab_22); //$NON-NLS-1$
	inputDialog.addTextField(NAME_LABEL, null, false);
	inputDialog.addVariablesField(VALUE_LABEL, null, true); 
	
	int returnCode = inputDialog.open();
	if (returnCode != IDialogConstants.OK_ID) {		
		return;
	}

	String name  = inputDialog.getStringValue(NAME_LABEL);
	String value = inputDialog.getStringValue(VALUE_LABEL); 
		
	// Both fields must be non-empty before anything is added. Name and value are trimmed when the
	// variable is built, so ' A ' becomes 'A'.
	if (name != null && value != null && name.length() > 0 && value.length() > 0) {		
		addVariable(new EnvironmentVariable(name.trim(), value.trim()));
		updateAppendReplace();
	}		
}

	public void initializeFrom(ILaunchConfiguration configuration) {
		super.initializeFrom(configuration);
		// A connection set earlier through setSystemConnection wins, and the attributes are read
		// only when none is held. Both attributes default to an empty string, and a CoreException
		// leaves the field null.
		if (currentSelectedConnection==null)
		{
			try 
			{
				String profileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
				String connName    = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
				currentSelectedConnection=UniversalLaunchUtil.getSystemConnection(profileName, connName);
			}
			catch (CoreException e) {
			}
		}
	}
	
	public void	activated(ILaunchConfigurationWorkingCopy workingCopy)
	{
		// Reloads the table and the connection from the working copy each time the tab is shown.
		this.initializeFrom(workingCopy);
	}
   
}
