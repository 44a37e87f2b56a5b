package com.ibm.etools.iseries.rse.internal.objects.ui.view;

import com.ibm.etools.iseries.rse.internal.ui.view.IBMiBaseSubSystemConfigurationAdapter;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSAddLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangePasswordAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChgCurLibAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewLibraryFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewLibraryListFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewMemberFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewObjectFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSOpenMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSReleaseInteractiveJob;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDQAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerDebugRouterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerFileAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteServerWebFacingAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRunRemoteCommandOnSubsystemAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSShowMessageLogAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSUpdateFileFilterAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSVerifyConnectionAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewDataAreaAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewDataQAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMsgFileAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewSourceFileAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesShowObjTableViewAction;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.uda.NFSUDActionSubsystem;
import com.ibm.etools.iseries.rse.ui.wizards.IBMiConnectionConfigurationPage;
import com.ibm.etools.iseries.rse.ui.wizards.IBMiNewConnectionWizardPage;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.comm.QSYSCommunicationsDiagnostic;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystemConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.useractions.api.ui.compile.SystemWorkWithCompileCommandsAction;
import org.eclipse.rse.internal.useractions.ui.uda.actions.SystemWorkWithFileTypesAction;
import org.eclipse.rse.internal.useractions.ui.uda.actions.SystemWorkWithUDAsAction;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.filters.actions.SystemChangeFilterAction;
import org.eclipse.rse.ui.filters.actions.SystemNewFilterAction;
import org.eclipse.rse.ui.filters.dialogs.SystemChangeFilterDialog;
import org.eclipse.rse.ui.propertypages.SystemChangeFilterPropertyPage;
import org.eclipse.rse.ui.wizards.newconnection.ISystemNewConnectionWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This class provides features for the iSeries object subsystem such as actions for the local menus
 * invoked from a Toolbox subsystem or any of its descendent objects.
 * Add-ons include:
 * 1) Additional popup menu actions for: 
 *     Each iseries filter pool
 *     Each iseries filter
 *     The iseries subsystem and its descendent objects
 * 2) Create custom library, object and member filters at runtime
 */
public class QSYSObjectSubSystemConfigurationAdapter 
       extends IBMiBaseSubSystemConfigurationAdapter
       implements ISystemResourceChangeListener
{	
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	// ---------------------
	// FILTER ACTION FIELDS
	// ---------------------
	private Vector<IAction> filterActions1 = null;
	private Vector<IAction> filterActions2 = null;
	private Vector<IAction> filterActions3 = null;
	
	private QSYSAddLiblEntryAction addLiblAction = null;
	private QSYSChgCurLibAction chgCurLibAction = null;
	private QSYSNewLibraryAction newLibAction = null;
	private QSYSNewSourceFileAction newSrcFAction = null;
	private QSYSNewMsgFileAction newMsgFAction = null;
	private QSYSNewDataQAction newDtaQAction = null;
	private QSYSNewDataAreaAction newDtaAraAction = null;	
	private QSYSNewMemberAction newMbrAction = null;		
	private ISeriesShowObjTableViewAction tableViewAction = null;
	private ISeriesSearchAction searchAction = null;
	
	/**
	 * Constructor
	 */
	public QSYSObjectSubSystemConfigurationAdapter() 
	{
		// Register the adapter as a listener for the object event caused by the connect subsystem test
		if (!RSECorePlugin.getTheSystemRegistry().isRegisteredSystemResourceChangeListener(this)) {
			RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
		}		
	}
	
	/**
	 * Return the additional actions for the given filter, depending on its type and on whether there is a current connection
	 */
	protected Vector<IAction> getAdditionalFilterActions(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell)
	{
		// Promptable filters get no additional actions at all, not even the change action appended
		// below.
		if (selectedFilter.isPromptable())
		  return null;
		  
		// Actions common to all the different filter types
		if (tableViewAction == null) tableViewAction = new ISeriesShowObjTableViewAction(shell);
		if (searchAction == null) searchAction = new ISeriesSearchAction(shell);
		
		Vector<IAction> output = null;  
		// get current iSeries connection
		IHost currentConnection = ((QSYSObjectSubSystemConfiguration)config).getCurrentConnection();
		    
		// With a connection, the "LibraryList" type gets its own cached set; the branch order
		// matters, because the general connected branch below would otherwise take this type too.
		if (currentConnection != null && selectedFilter.getType().equals("LibraryList"))
		{
		  // Set up the actions appropriate for the Library List (CPPN) filter type
			
          if (filterActions3 == null) 
          {
            // These actions are created only together with filterActions3, so they are never null
            // when the connection is set below.
            addLiblAction = new QSYSAddLiblEntryAction(shell);
            chgCurLibAction = new QSYSChgCurLibAction(shell); 
            // Both library list actions are placed in the same context menu group so they appear
            // together.
            addLiblAction.setContextMenuGroup(chgCurLibAction.getContextMenuGroup());
            
            filterActions3 = new Vector<IAction>();
            filterActions3.addElement(tableViewAction);
            filterActions3.addElement(addLiblAction);
            filterActions3.addElement(chgCurLibAction);
            filterActions3.addElement(searchAction);
          }
          addLiblAction.setConnection(currentConnection);
          chgCurLibAction.setConnection(currentConnection);
          
		  output = filterActions3;
		}
		else
		if (currentConnection != null)   // if we are connected
		{
		  // Set up the actions appropriate for all filter types except Library List (CPPN)
		  
		  if (filterActions2 == null) {
		  	filterActions2 = new Vector<IAction>();
		  	filterActions2.addElement(tableViewAction);
		  	filterActions2.addElement(searchAction);
		  }
		  
		  boolean hasNewLibAction, hasNewMbrAction, hasNewObjActions;
		  
		  // if New Lib action is not present and the selected filter is a Library filter, then
		  // add it to the list
		  if (newLibAction == null) newLibAction = new QSYSNewLibraryAction(shell);
		  else newLibAction.reset();
		  // The action instances are cached and reused across calls, so presence in the shared
		  // vector is checked before adding or removing; this keeps filterActions2 free of
		  // duplicates while it is reshaped for each filter type.
		  hasNewLibAction = filterActions2.contains(newLibAction);
		  if (selectedFilter.getType().equals("Library"))
		  {
		    if (!hasNewLibAction) filterActions2.addElement(newLibAction);
		  }
		  else // No New Lib action is needed
		  if (hasNewLibAction) filterActions2.remove(newLibAction);

		  // if New Mbr action is not present and the selected filter is a Member filter, then
		  // add it to the list
		  if (newMbrAction == null) newMbrAction = new QSYSNewMemberAction(shell);
		  else newMbrAction.reset();
		  hasNewMbrAction = filterActions2.contains(newMbrAction);		  		    
		  if (selectedFilter.getType().equals("Member"))
		  {
		    if (!hasNewMbrAction) filterActions2.addElement(newMbrAction);
		  }
		  else // No New Mbr action is needed
		  if (hasNewMbrAction) filterActions2.remove(newMbrAction);
		  
		  // if the New Object actions are not present and the selected filter is an Object filter, then
		  // add them to the list
		  hasNewObjActions = filterActions2.contains(newSrcFAction);		  		    
		  if (selectedFilter.getType().equals("Object"))
		  {
		    if (!hasNewObjActions)
		    {
		      if (newSrcFAction == null) newSrcFAction = new QSYSNewSourceFileAction(shell);
		      else newSrcFAction.reset();
		      filterActions2.addElement(newSrcFAction);
		      
		      if (newMsgFAction == null) newMsgFAction = new QSYSNewMsgFileAction(shell);
		      else newMsgFAction.reset();
		      filterActions2.addElement(newMsgFAction);
		      
		      if (newDtaQAction == null) newDtaQAction = new QSYSNewDataQAction(shell);
		      else newDtaQAction.reset();
		      filterActions2.addElement(newDtaQAction);
		      
		      if (newDtaAraAction == null) newDtaAraAction = new QSYSNewDataAreaAction(shell);
		      else newDtaAraAction.reset();
		      filterActions2.addElement(newDtaAraAction);
		    }
		  }
		  else // No New Object actions are needed
		  {
		    if (hasNewObjActions) 
		    {
		      filterActions2.remove(newSrcFAction);
		      filterActions2.remove(newMsgFAction);
		      filterActions2.remove(newDtaQAction);
		      filterActions2.remove(newDtaAraAction);
		    }
		  }
		  
		  output = filterActions2;
		}
		else 
		{     
		  // Without a connection only the table view and search actions are offered.
		  if (filterActions1 == null)
		  {
		    filterActions1 = new Vector<IAction>();
		    filterActions1.addElement(tableViewAction);
		    filterActions1.addElement(searchAction);
		  }
		    
		  output = filterActions1;
		}

		IAction changeAction = getChangeFilterAction(config, selectedFilter,shell);
		if (changeAction != null) {
			// The cached vectors are shared across calls, so a copy is made before adding the
			// change action; adding it to the cached vector directly would pile up one more change
			// action on every menu request.
			if (output == null)
				output = new Vector<IAction>();
			else
				output = new Vector<IAction>(output);
			output.add(changeAction);
		}
		
        // Every element must implement ISystemAction, or this cast throws ClassCastException.
        if (output != null) // setShell called for these actions because it is not done when they run
        {
          for (int idx = 0; idx < output.size(); idx++)
            ((ISystemAction)output.elementAt(idx)).setShell(shell);
        }
        return output;
	}

	
	/**
	 * Override of superclass method
	 * Specify the filter pool actions
	 */
	protected IAction[] getNewFilterPoolFilterActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup, ISubSystemConfiguration config, ISystemFilterPool selectedPool)
	{				
		// The order of this array follows the order of the new filter actions the pool offers:
		// library list, library, object, member.
		IAction[] actions = new IAction[4];
		actions[0] = new QSYSNewLibraryListFilterAction(shell, selectedPool);
		actions[1] = new QSYSNewLibraryFilterAction(shell, selectedPool);
		actions[2] = new QSYSNewObjectFilterAction(shell, selectedPool);
		actions[3] = new QSYSNewMemberFilterAction(shell, selectedPool);
	
		return  actions;
	}

	/**
	 * Return the action to change the given filter, or null for "Prompt" filters
	 */
	protected IAction getChangeFilterAction(ISubSystemConfiguration config, ISystemFilter selectedFilter, Shell shell) {
		// don't fetch this for "Prompt" filters. Only "real" filters
		
		String type = selectedFilter.getType();

		// Every promptable type ends in ".Prompt", for example "Library.Prompt", and none of them
		// can be changed.
		if (type.endsWith(".Prompt"))
			return null;
		return new QSYSUpdateFileFilterAction(shell, selectedFilter);
	}

	/**
	 * Provide a personalized icon for each type of filter
	 */
	public ImageDescriptor getSystemFilterImage(ISystemFilter filter) {
		String sFilterType = filter.getType();
		
		if (sFilterType.equals("LibraryList"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_FILTER_LIBLIST_ID);
		else if (sFilterType.equals("Library"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_FILTER_LIBRARY_ID);
		else if (sFilterType.equals("Object"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_FILTER_OBJECT_ID);
		else if (sFilterType.equals("Member"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_FILTER_MEMBER_ID);
		else if (sFilterType.equals("Library.Prompt"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_FILTER_WWLIBS_ID);
		else if (sFilterType.equals("Object.Prompt"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_FILTER_WWOBJS_ID);
		else if (sFilterType.equals("Member.Prompt"))
			return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_FILTER_WWMBRS_ID);
                
		// Any filter type not listed above falls back to the generic filter icon.
		return RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemfilterIcon");
	}
	
	/**
	 * Launch the new filter action matching the type of the promptable filter, to prompt for
	 * the filter name and strings, and return the new filter.
	 * The new filter is created in the connection-private filter pool if there is one,
	 * otherwise in the parent pool of the promptable filter.
     * @param referenceToPromptableFilter the promptable filter
	 */
	public ISystemFilter createFilterByPrompting(ISubSystemConfiguration config, ISystemFilterReference referenceToPromptableFilter, Shell shell) throws Exception
	{
		// retrieving the referencedFilter gives access to its type and parent pool
		ISystemFilter filterPrompt = referenceToPromptableFilter.getReferencedFilter();    
		// Passing true to the pool lookup presumably allows a connection-private pool to be
		// created; the parent pool of the promptable filter is used only when none is returned.
		ISystemFilterPool parentPool = ((SubSystem)referenceToPromptableFilter.getSubSystem()).getConnectionPrivateFilterPool(true); 
		if (parentPool == null) parentPool = filterPrompt.getParentFilterPool();

        SystemNewFilterAction action = null;
        String filterType = filterPrompt.getType();
        // Only the three ".Prompt" types are handled; any other type leaves action null, and the
        // call to setCallBackConfigurator below then throws NullPointerException.
        if (filterType.equals("Library.Prompt"))
        	action = new QSYSNewLibraryFilterAction(shell, parentPool);
        else if (filterType.equals("Object.Prompt"))
        	action = new QSYSNewObjectFilterAction(shell, parentPool);
        else if (filterType.equals("Member.Prompt"))
        	action = new QSYSNewMemberFilterAction(shell, parentPool);
		
        Object simulatedSelectedParent = null;
        // When filter pools are hidden, the subsystem acts as the selected parent; otherwise the
        // reference pool is the selection while the subsystem stays the callback target.
        if (!config.showFilterPools())
		{
		  simulatedSelectedParent = referenceToPromptableFilter.getProvider();
		  action.setCallBackConfigurator(this, simulatedSelectedParent);
		}
		else
		{
		  simulatedSelectedParent = referenceToPromptableFilter.getParentSystemFilterReferencePool();
		  action.setCallBackConfigurator(this, referenceToPromptableFilter.getProvider());
		}
		action.setSelection(new StructuredSelection(simulatedSelectedParent));		

		// run opens the new filter dialog; getNewFilter returns null if no filter was created.
		action.run();

		// the new filter will be part of the chosen parent pool, not necessarily the promptable filter's parent filter pool:
		ISystemFilter newFilter = action.getNewFilter();

		return newFilter;
	}

	/**
	 * Overridden to return no filter reference actions
	 */
	public IAction[] getFilterReferenceActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup, ISubSystemConfiguration config, ISystemFilterReference selectedFilterRef)
	{
		return null;
	}

	/**
	 * Overridden to set up the property page from the change filter dialog of the filter
	 */
	public void customizeChangeFilterPropertyPage(ISubSystemConfiguration config, SystemChangeFilterPropertyPage page, ISystemFilter selectedFilter, Shell shell)
	{
		// The change filter dialog is built only to copy its labels, validator and edit pane onto
		// the property page; the dialog is never opened.
		IAction changeAction = getChangeFilterAction(config, selectedFilter, shell);
		if (changeAction instanceof SystemChangeFilterAction)
		{
			SystemChangeFilterAction changeFilterAction = (SystemChangeFilterAction)changeAction;
			changeFilterAction.setSelection(new StructuredSelection(selectedFilter));
			Dialog dlg = changeFilterAction.createDialog(shell);
			
			if (dlg instanceof SystemChangeFilterDialog)
			{

			  SystemChangeFilterDialog changeFilterDlg = (SystemChangeFilterDialog)dlg;
			  page.setDuplicateFilterStringErrorMessage(changeFilterDlg.getDuplicateFilterStringErrorMessage());
			  page.setFilterStringEditPane(changeFilterDlg.getFilterStringEditPane(shell));
			  page.setFilterStringValidator(changeFilterDlg.getFilterStringValidator());	
			  page.setListLabel(changeFilterDlg.getListLabel(), changeFilterDlg.getListTip());
			  page.setParentPoolPromptLabel(changeFilterDlg.getParentPoolPromptLabel(), changeFilterDlg.getParentPoolPromptTip());
			  page.setNamePromptLabel(changeFilterDlg.getNamePromptLabel(), changeFilterDlg.getNamePromptTip());
			  page.setNewListItemText(changeFilterDlg.getNewListItemText());
			  page.setDescription(changeFilterDlg.getTitle()); // put the title in description area instead
			}
		}
		if (selectedFilter.isNonChangable())
			page.setEditable(false);
		// A filter that cannot be changed and holds exactly one string is also treated as
		// single-string, so the page does not offer to add more strings.
		boolean singleFilterString = selectedFilter.isSingleFilterStringOnly() || (selectedFilter.isNonChangable() && (selectedFilter.getFilterStringCount() == 1));
		if (singleFilterString)
			page.setSupportsMultipleStrings(false);		
	}
	
	/**
	 * Return the iSeries-specific subsystem actions together with the actions of the superclass
	 */
	public IAction[] getSubSystemActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup, ISubSystemConfiguration factory, ISubSystem selectedSubSystem)
	{		
		List<IAction> subSystemActions = new ArrayList<IAction>();
		
		IAction[] baseActions = super.getSubSystemActions(menu, selection, shell, menuGroup, factory, selectedSubSystem);
		
		// Add the custom actions now
		
		// -------------------------------
		// iSeries-specific object actions
		// -------------------------------
		subSystemActions.add(new QSYSNewLibraryAction(shell));
		subSystemActions.add(new QSYSOpenMemberAction(shell));
		
			// The user action subsystem must have its subsystem, factory and profile set, and its
			// document loaded, before it is handed to the UDA and file type actions; they share
			// this one instance.
			SystemWorkWithUDAsAction workWithUDA = new SystemWorkWithUDAsAction(shell,false);
			// Create and set up the action subsystem
			NFSUDActionSubsystem nfsSubSystem = new NFSUDActionSubsystem();
			nfsSubSystem.setSubsystem(selectedSubSystem);
			nfsSubSystem.setSubSystemFactory(factory);
			nfsSubSystem.getUDTypeManager().setCurrentProfile(selectedSubSystem.getSystemProfile());
			nfsSubSystem.getUDTypeManager().getDocument(selectedSubSystem.getSystemProfile());	
			workWithUDA.setSubSystem(selectedSubSystem);
			workWithUDA.setActionSubsystem(nfsSubSystem);
			subSystemActions.add(workWithUDA);
						
			// Work with File Types
			subSystemActions.add(new SystemWorkWithFileTypesAction(shell, nfsSubSystem));
			
			// Show List of Available Compile Commands, for PDM			
			subSystemActions.add(new SystemWorkWithCompileCommandsAction(shell,false));

		// The base actions sit between the iSeries object actions and the connection and server
		// actions, which fixes the menu order.
		for (int i=0; i<baseActions.length; i++) 
		{
			subSystemActions.add(baseActions[i]);
		}
		
		subSystemActions.add(new QSYSChangePasswordAction(shell));	
		subSystemActions.add(new QSYSReleaseInteractiveJob(shell));		
		QSYSVerifyConnectionAction verifyAction = new QSYSVerifyConnectionAction(shell);
		subSystemActions.add(verifyAction);
		SystemWidgetHelpers.setHelp(verifyAction, "com.ibm.etools.iseries.rse.ui.vrfy0001");
		
		subSystemActions.add(new QSYSRemoteServerDebugRouterAction(shell));				
		subSystemActions.add(new QSYSRemoteServerWebFacingAction(shell));		
		subSystemActions.add(new QSYSRemoteServerDDMAction(shell));
		subSystemActions.add(new QSYSRemoteServerDQAction(shell));		
		subSystemActions.add(new QSYSRemoteServerFileAction(shell));						
		subSystemActions.add(new QSYSShowMessageLogAction(shell));						
		subSystemActions.add(new QSYSRunRemoteCommandOnSubsystemAction(shell));	
				
		IAction[] actionArray = subSystemActions.toArray(new IAction[0]);
		return actionArray;
	}
	
	/**
	 * Overloaded method to show a friendly error message when a timeout occurs on a connection to a lost network host.
	 */
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{ 
		int type = event.getType();
		Object source = event.getSource();
		
		// Check for connection attempt timeout (event type 888)
		if ((type == 888) && (source instanceof QSYSCommunicationsDiagnostic))
		{
			showTimeoutMessage((QSYSCommunicationsDiagnostic)source);
		} 
	}
	
	/**
	 * Inner class for the runnable class used to post message to allow user to cancel blocked connection attempt.
	 */
	private class DisplayTimeoutMessageRunnable implements Runnable 
	{
		/**
		 * The exception is recorded so a caller can inspect it after syncExec returns, since run
		 * itself cannot throw.
		 */
		private Exception exception = null;
		QSYSCommunicationsDiagnostic diagnostic = null;
		
		/**
		 * Constructor
		 */		
		public DisplayTimeoutMessageRunnable(QSYSCommunicationsDiagnostic diagnostic)
		{
			this.diagnostic = diagnostic;
		}
		
		/**
		 * Running the dialog
		 */		
		public void run()
		{
			try
			{
				diagnostic.diagnostic();
				
				// status 1: connection attempt cancelled by the user
				if (1 == diagnostic.diagnosticStatus())
				{
					QSYSSubSystemPlugin.logError("Timeout: cancelled by user.");
					// Stop the pinging for connection remote host because connection attempt cancelled by user.
					Thread targetThread = diagnostic.getTargetThread();
					// Interrupting stops the blocked connection attempt; a thread that is missing
					// or already finished is left alone.
					if ((null != targetThread) && (targetThread.isAlive()))
					{
						targetThread.interrupt();
					}
				}
			} 
			catch (Exception e)
            {
				exception = e;
                IBMiRSEPlugin.logError("DisplayTimeoutMessageRunnable.run, Exception connecting", e);  //$NON-NLS-1$
            }
		}
		
		/**
		 * Returns any exception encountered when making the connection, or null.
		 */		
		public Exception getException()
		{
			return exception;
		}
	}
	
	/**
	 * Show a timeout error message via a runnable when a timeout occurs on a connection to a lost network host.
	 * @param diagnostic The diagnostic for the blocked connection attempt
	 */
	private void showTimeoutMessage(QSYSCommunicationsDiagnostic diagnostic) 
	{
		// The message is prepared here on the calling thread, before the dialog runs on the UI
		// thread.
		diagnostic.checkServerActive();  // get message to display
		
		// create and launch runnable
		DisplayTimeoutMessageRunnable run = new DisplayTimeoutMessageRunnable(diagnostic);
		// syncExec blocks the event thread until the user answers, so the target thread is
		// interrupted before this method returns.
		Display.getDefault().syncExec(run);
	}
    

	/**
	 * Return the wizard pages contributed to the new connection wizard.
	 * @param factory The subsystem configuration.
	 * @param wizard The new connection wizard.
	 * @return The connection configuration page followed by the new connection page.
	 */	
	public ISystemNewConnectionWizardPage[] getNewConnectionWizardPages(ISubSystemConfiguration factory, IWizard wizard)
	{	
		IBMiNewConnectionWizardPage page = new IBMiNewConnectionWizardPage(wizard, factory);
		IBMiConnectionConfigurationPage configPage = new IBMiConnectionConfigurationPage(wizard, factory, page);
		// The configuration page comes first and takes the new connection page as an argument.
		return new ISystemNewConnectionWizardPage[] {configPage, page}; 
	}
    
}
