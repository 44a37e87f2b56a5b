package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesShowCmdTableViewAction;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.rse.ui.preferences.IBMiUIPreferenceConstants;
import com.ibm.etools.iseries.rse.ui.preferences.ISeriesTableViewPreferencePage;
import com.ibm.etools.iseries.rse.ui.view.IBMiCommandsLogViewPart;
import com.ibm.etools.iseries.subsystems.qsys.commands.IQSYSCommandLineParameterHandlerConfig;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandLineParameterHandler;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.LinkedList;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommandMessage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.widgets.SystemCollapsableSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

/**
 * 
 * Extension of the ISeries Table View with an integrated command bar,
 * so commands can be run directly in the view showing any returned messages.
 * 
 */
public class PDMTableView extends ObjectTableView 
    implements ISystemResourceChangeListener, IBMiUIPreferenceConstants, IQSYSCommandLineParameterHandlerConfig
{

	public static final String Copyright =
	    "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";
	    
    private static final int MAXIMUM_NUMBER_MESSAGES = 50;
    
	private Combo cmdCombo;
	private Combo jobenvCombo;
	private Combo msgCombo;
	private Button promptButton, runButton;
	private Button showDetailsButton, showLogButton;
	
	// vector of messages that will appear in msgCombo when it is time to do so. Asynch hack	
	private Vector messagesToBeAdded;
	private LinkedList messageHistory;
    private int currentCmdIndex = 0;
    private SystemCollapsableSection cmdMsgSection;
    private boolean dspCmd;
    
    // This variable is somewhat of a hack. It is needed when getting command execution events.
    private static boolean isCommandLineParameterHandlerSet = false;

    // copy of the command string in the cmdCombo box
    private String cmd;
    
    private ISeriesShowCmdTableViewAction cmdAreaAction;
    
    
    public PDMTableView()
    {
		// The default is set before the read, so the command area starts expanded until the user
		// collapses it.
		RSEUIPlugin.getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.dspcmdtableview", true); //$NON-NLS-1$
		dspCmd = RSEUIPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.dspcmdtableview"); //$NON-NLS-1$
		// Registers this view as the handler's config. dispose unregisters it by passing null.
		QSYSCommandLineParameterHandler.setParameterHandlerConfig(this);
    }    
    
	/**
	 * Creates the table and the command and message areas below it.
	 */
	@Override
	public void createPartControl(Composite parent)
	{
		GridLayout gridLayout;
		GridData gridData;

		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		
		// have to do this first before adding in command and message areas
		super.createPartControl(parent);			
		
		cmdMsgSection = new SystemCollapsableSection(parent);		
        cmdMsgSection.setToolTips(IBMiUIResources.RESID_TABLEVIEW_CMDMSG_SECTION_TIP2,IBMiUIResources.RESID_TABLEVIEW_CMDMSG_SECTION_TIP);
        // A collapsed section corresponds to a false stored preference. dispose writes the current
        // collapsed state back to it.
        cmdMsgSection.setCollapsed(!dspCmd);
        cmdMsgSection.setCollapsedText(IBMiUIResources.RESID_TABLEVIEW_CMDMSG_SECTION_LABEL);
        cmdMsgSection.setExpandedText("  "); //$NON-NLS-1$
        getCmdAreaAction().sectionCollapsed(!dspCmd);
        cmdMsgSection.addCollapseListener(getCmdAreaAction());
        gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        cmdMsgSection.getPageComposite().setLayout(gridLayout);        
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		cmdMsgSection.setLayoutData(gridData);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		cmdMsgSection.getPageComposite().setLayoutData(gridData);
						
		// integrated command bar
		{
			Composite cmdForm = new Composite(cmdMsgSection.getPageComposite(), 0);
			gridLayout = new GridLayout();
			gridLayout.numColumns = 5;			
			gridLayout.marginHeight = 2;
			gridLayout.marginWidth = 2;
			gridLayout.verticalSpacing = 2;
			cmdForm.setLayout(gridLayout);
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			cmdForm.setLayoutData(gridData);			
			
	        Label cmdText = new Label(cmdForm, SWT.LEFT);
	        gridData = new GridData();
	        cmdText.setLayoutData(gridData);
	        cmdText.setText(IBMiUIResources.RESID_CMDFILTER_CMD);  // Command			
			
			jobenvCombo = SystemWidgetHelpers.createReadonlyCombo(cmdForm, null, IBMiUIResources.RESID_PDM_VIEW_CMD_JOBENV_TIP);
			jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_RSESERVERBUTTON_LABEL);
			jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_BATCHBUTTON_LABEL);
			jobenvCombo.add(IBMiUIResources.RESID_CMDFILTER_JOBENV_INTERACTIVEBUTTON_LABEL);
			jobenvCombo.select(0);
			((GridData)jobenvCombo.getLayoutData()).widthHint = 75;
			((GridData)jobenvCombo.getLayoutData()).grabExcessHorizontalSpace = false;
			
			cmdCombo = SystemWidgetHelpers.createCombo(cmdForm, new Listener() {   // modify verify listener       
                public void handleEvent(Event e) {                	
      	        	commandChanged();                	                       	        
                }
            }, 
			 IBMiUIResources.RESID_COMMANDSVIEW_CMDCOMBO_TOOLTIP);
			
			((GridData)cmdCombo.getLayoutData()).widthHint = 250;
			 cmdCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					checkButtonEnablement();
				}				
             });
			 
			 cmdCombo.addSelectionListener(new SelectionAdapter() { 
			    public void widgetDefaultSelected(SelectionEvent e) {
			        handleCmdComboEnter();
	            }

			    public void widgetSelected(SelectionEvent e) {
			        handleCmdComboSelection();
			    }
			 });
			
			Composite cmdButtonsForm = new Composite(cmdForm, 0);
			gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			gridLayout.marginHeight = 0;
			gridLayout.marginWidth = 0;
			gridLayout.verticalSpacing = 0;
			cmdButtonsForm.setLayout(gridLayout);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			cmdButtonsForm.setLayoutData(gridData);

			promptButton = SystemWidgetHelpers.createPushButton(cmdButtonsForm, new Listener() {
                public void handleEvent(Event e) {  
                	runCommand(true); // Run with prompting
                }
            }, IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_LABEL,            			 
                IBMiUIResources.RESID_CMDFILTER_PROMPTBUTTON_TOOLTIP);

			runButton = SystemWidgetHelpers.createPushButton(cmdButtonsForm, new Listener() {
                public void handleEvent(Event e) {                	                	
                	runCommand(false);  // Run without prompting                	
                }
            }, IBMiUIResources.RESID_COMMANDSVIEW_RUN_LABEL,            			 
                IBMiUIResources.RESID_COMMANDSVIEW_RUN_TOOLTIP);

		}        

        Composite msgForm = new Composite(cmdMsgSection.getPageComposite(), 0);
        gridLayout = new GridLayout();
        gridLayout.marginHeight = 2;
        gridLayout.marginWidth = 2;
        gridLayout.verticalSpacing = 2;
        gridLayout.numColumns = 4;

        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = false;
        msgForm.setLayout(gridLayout);
        msgForm.setLayoutData(gridData);
        
        SystemWidgetHelpers.createLabel(msgForm, IBMiUIResources.RESID_PDM_VIEW_MSG_MESSAGES_LABEL);
						
 		msgCombo = SystemWidgetHelpers.createReadonlyCombo(msgForm, new Listener() {
            public void handleEvent(Event e) {
                checkButtonEnablement();
            }},            		
		    IBMiUIResources.RESID_PDM_VIEW_MSG_MSGLIST_TIP);		
		
		Composite msgButtonsForm = new Composite(msgForm, 0);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		msgButtonsForm.setLayout(gridLayout);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		msgButtonsForm.setLayoutData(gridData);

		showDetailsButton = SystemWidgetHelpers.createPushButton(msgButtonsForm, new Listener() {
            public void handleEvent(Event e) {                	
                showDetails();
            }
        }, IBMiUIResources.RESID_PDM_VIEW_MSG_SHOWLOG_LABEL,
                IBMiUIResources.RESID_PDM_VIEW_MSG_SHOWLOG_TIP);

		showLogButton = SystemWidgetHelpers.createPushButton(msgButtonsForm, new Listener() {
            public void handleEvent(Event e) {                	
                showLog();
            }
        }, IBMiUIResources.RESID_ACTION_SHOWMSGLOG_LABEL,
                IBMiUIResources.RESID_ACTION_SHOWMSGLOG_LABEL_TOOLTIP);
        
       messagesToBeAdded = new Vector();
       messageHistory = new LinkedList();

       // Without an object subsystem there is no history to load, and the combo is left empty.
       if (getObjectSubSystem() != null) {
           populateCommandCombo();
       }           		
		
	    // do mnemonics on command section here
	    Mnemonics mnemonics = new Mnemonics();	    
	    mnemonics.setMnemonics(parent);
	    	    
        // Add common key listeners for the command bar. This has to be done
        // AFTER the table is allocated, and AFTER parent set mnemonics in previous step.
        // F5 released is passed on as a key release, other keys except F9 as a key press.
	    checkButtonEnablement();
	    msgCombo.addKeyListener(new KeyAdapter() {	        
	        public void keyPressed(KeyEvent e)
	        {
	            PDMTableView.this.handleKeyPressed(e);
	        }

	        public void keyReleased(KeyEvent event)
	        {
	            // F5 is routed to the key-release handler. F9 releases are dropped so that F9
	            // history retrieval does not fire twice, since the key press already handled it.
	            // Other releases are handled as key presses.
	            if (event.keyCode == SWT.F5)
	                PDMTableView.this.handleKeyReleased(event);
	            else if (event.keyCode != SWT.F9)
	                PDMTableView.this.handleKeyPressed(event);
	        }
	        
	    });	
	    jobenvCombo.addKeyListener(new KeyAdapter() {	        
	        public void keyPressed(KeyEvent e)
	        {
	            PDMTableView.this.handleKeyPressed(e);
	        }

	        public void keyReleased(KeyEvent event)
	        {
	            if (event.keyCode == SWT.F5)
	                PDMTableView.this.handleKeyReleased(event);
	            else if (event.keyCode != SWT.F9)
	                PDMTableView.this.handleKeyPressed(event);
	        }
	    });	    
        cmdCombo.addKeyListener(new KeyAdapter() {	        
            public void keyPressed(KeyEvent e)
            {
                PDMTableView.this.handleKeyPressed(e);
            }

            public void keyReleased(KeyEvent event)
            {
            	// The combo text is copied on every key release so that runCommand can use it.
            	cmd = cmdCombo.getText();
                if (event.keyCode == SWT.F5)
                    PDMTableView.this.handleKeyReleased(event);
                else if (event.keyCode != SWT.F9)
                    PDMTableView.this.handleKeyPressed(event);
            }
        });	    		    			
	    parent.addKeyListener(new KeyAdapter() {	        
	        public void keyPressed(KeyEvent e)
	        {
	            PDMTableView.this.handleKeyPressed(e);
	        }

	        public void keyReleased(KeyEvent event)
	        {
	            if (event.keyCode == SWT.F5)
	                PDMTableView.this.handleKeyReleased(event);
	            else if (event.keyCode != SWT.F9)
	                PDMTableView.this.handleKeyPressed(event);
	        }
	    });		
	    parent.addTraverseListener(new TraverseListener() {	    	
			public void keyTraversed(TraverseEvent e) {
				// Forces every traversal (Tab, Enter, mnemonics) to go ahead in the parent.
				e.doit = true;								
			}	    	
	    });
	    
        // add our handlers
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), iseriesTableViewSelectAllAction);
        getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.PRINT.getId(), iseriesPrintTableViewAction);
        
        // call the super setFocus() so it will set the focus to the command area if we are using the 
        // Command Area personality.
        super.setFocus();
        
		// In view type 1 the command section is built but disabled.
		if (getViewType() == 1)	{
			disableCmdSection();
		}					    
	}

	
	
	/**
	 * Listener that handles the command combo contents changing.
	 */
	private void commandChanged()
	{						
		checkButtonEnablement();
	}
	
	
	/**
	 * Enables/disables buttons based on the contents of the command and message
	 * combos and whether there is a connection.
	 */
	private void checkButtonEnablement()
	{
	    // disable run button and prompt button if no command in cmd combo
		if (cmdCombo.getText().trim().length() > 0)
		{
		    runButton.setEnabled(true);
		    promptButton.setEnabled(true);

		    // This variable is somewhat of a hack. It is needed when getting command execution events.
            if (!isCommandLineParameterHandlerSet) {
                // The combo is registered with the parameter handler once, through a static flag,
                // the first time a command is typed. dispose clears both the flag and the
                // registration.
                isCommandLineParameterHandlerSet = true;
                QSYSCommandLineParameterHandler.setCommandLineCombo(cmdCombo);
            }  
		}
		else
		{
		    runButton.setEnabled(false);
		    promptButton.setEnabled(false);
		}

		// disable show details button if no items in msg combo
		if (msgCombo.getItemCount() > 0)
		    showDetailsButton.setEnabled(true);
		else
		    showDetailsButton.setEnabled(false);
		
		// disable show log button if no connection
		showLogButton.setEnabled(getObjectSubSystem() != null);
	}

	/**
	 * Prompt a command in the cmd combo. 
	 * @return the prompted command, or "" if prompting was unsuccessful
	 */
	private String promptCommand()
	{
        String cmd = cmdCombo.getText();
        String promptedCmd = "";
        
        QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();

        // Prompting needs both a non-empty command and a connection. Without a connection, or with
        // an empty command, the no-connection dialog is shown.
        if (cmd.length() > 0 && objectSubSystem != null) {
            
            QSYSCommandSubSystem currSubSystem = (QSYSCommandSubSystem)objectSubSystem.getCmdSubSystem();
            
            if (currSubSystem != null) {
                try {
                    promptedCmd = currSubSystem.promptCommand(cmd);
                    // An empty result means the prompt was cancelled or failed. In that case the
                    // combo keeps its original text.
                    if (promptedCmd.length() > 0)
                        cmdCombo.setText(promptedCmd);
                }
                catch (Exception e) {
                    SystemBasePlugin.logInfo("Exception prompting command " + cmd + " on " + currSubSystem);//$NON-NLS-1$ //$NON-NLS-2$
                }
            }        
        }
        else {
            //popup a msg that says no connection, or no cmd subsystem	            	           	        
            String msgTxt = IBMiUIResources.MSG_CMD_NO_CONNECTION;
            String msgDetails = IBMiUIResources.MSG_CMD_NO_CONNECTION_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("EVFM1025",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
            SystemMessageDialog msgDialog = new SystemMessageDialog(getShell(), msg);
            msgDialog.open();
        }
                
        currentCmdIndex = 0;
		return promptedCmd;
	}


	/** 
	 * Run the command
	 * @param withPrompting run with prompting or not
	 */
	private void runCommand(boolean withPrompting)
	{				
	    // use the copy of the command string if there is one, otherwise
	    // take it from the command combo.
	    if (cmd == null)
	        cmd = cmdCombo.getText();
	           	    	    
	    QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();
            
        if (objectSubSystem != null) {
            
            // Online with an empty command, the user picks a command from a selection dialog
            // instead. Cancelling the dialog, or choosing nothing, ends the run without resetting
            // cmd. The next run will then read the combo again, because cmd stays non-null only if
            // it was already set.
            if (cmd.trim().length() == 0 && !objectSubSystem.isOffline())
            {
                SelectQSYSDialog cmdSelectDlg = new SelectQSYSDialog(getShell(), 8192, true);
                cmdSelectDlg.setMultipleSelectionMode(false);
                cmdSelectDlg.setSystemConnection(objectSubSystem.getHost());
                cmdSelectDlg.setDefaultConnection(objectSubSystem.getHost());
                
                int result = cmdSelectDlg.open();
                if (result == Window.CANCEL)
                    return;
                    
                Object obj = cmdSelectDlg.getSelectedObject();
                if (obj == null)
                    return;

                cmd = obj.toString();
            }
            
            if (cmd.length() > 0) {
                
                // trim the command since otherwise a prompted command will not run
                String cmdToRun = cmd.trim();
                // Prompting is requested by adding a leading "?" to the command. A "?" the user
                // typed is not doubled.
                if (withPrompting && !cmdToRun.startsWith("?")) //$NON-NLS-1$
                    cmdToRun = "?" + cmdToRun;  //$NON-NLS-1$
                    
                QSYSCommandSubSystem currSubSystem = (QSYSCommandSubSystem)objectSubSystem.getCmdSubSystem();
                
                if (currSubSystem != null) {
                    try {
                        // job environment: 3 = RSE server job, 1 = batch, 2 = interactive
                        int jobenv = 3;
						// The combo index maps to the job environment code. Index 0 means the RSE
						// server job (3), index 1 means batch (1), and index 2 means interactive
						// (2).
						if (jobenvCombo.getSelectionIndex() == 1)
						{
							jobenv = 1;
						}
						else
							if (jobenvCombo.getSelectionIndex() == 2)
							{
								jobenv = 2;
							}
                        Object[] msgs;

						// Commands recognised as interactive always run with environment 2,
						// whatever the combo shows.
						if (QSYSCommandSubSystem.isInteractiveCommand(cmdToRun))
							msgs = currSubSystem.runCommand(cmdToRun, 2);
						else
							msgs = currSubSystem.runCommand(cmdToRun, jobenv);

                        // only reset cmd to "" if we are not prompting the command, or
                        // we are prompting and some messages were returned (meaning the
                        // prompting may have been successful).
                        if (!cmdToRun.startsWith("?") || msgs != null)  //$NON-NLS-1$                            
                            cmdCombo.setText("");  //$NON-NLS-1$
                    }
                    catch (Exception e) {
                        SystemBasePlugin.logInfo("Exception invoking command " + cmd + " on " + currSubSystem);//$NON-NLS-1$ //$NON-NLS-2$
                    }
                }                        
            }        
        }
        else {
            //popup a msg that says no connection, or no cmd subsystem	            	           	        
            String msgTxt = IBMiUIResources.MSG_CMD_NO_CONNECTION;
            String msgDetails = IBMiUIResources.MSG_CMD_NO_CONNECTION_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("EVFM1025",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
            SystemMessageDialog msgDialog = new SystemMessageDialog(getShell(), msg);
            msgDialog.open();
        }
		                
        currentCmdIndex = 0;
 		// set the focus to the command combo after running the command.
 		// this allows you to run consecutive commands.
 		cmdCombo.setFocus();                
		cmd = null;
	}


	/** 
	 * Show message details.
	 */
	private void showDetails()
	{
	    int selection = msgCombo.getSelectionIndex();

        // The selection index doubles as an index into messageHistory, which addMessages keeps in
        // the same order as the combo. The Show Details button is enabled only while the combo has
        // items.
        ISystemRemoteCommandMessage rmtCmdMsg = (ISystemRemoteCommandMessage)messageHistory.get(selection);                        

        SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1000"); //$NON-NLS-1$
        msg.makeSubstitution(rmtCmdMsg.getMessageText(), rmtCmdMsg.getMessageHelp());

	    
        SystemMessageDialog msgDialog = new SystemMessageDialog(getShell(), msg);
        msgDialog.openWithDetails(); 
	}


	/**
	 * Show message log
	 */
	private void showLog()
	{
        QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();
        
        if (objectSubSystem != null) {
            
            QSYSCommandSubSystem currSubSystem = (QSYSCommandSubSystem)objectSubSystem.getCmdSubSystem();
            
            IBMiCommandsLogViewPart viewPart = IBMiWidgetHelpers.showIBMiCommandsLogView();
            if (viewPart != null)
                viewPart.showSubSystem(currSubSystem);
        }
        else {
            String msgTxt = IBMiUIResources.MSG_CMD_NO_CONNECTION;
            String msgDetails = IBMiUIResources.MSG_CMD_NO_CONNECTION_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("EVFM1025",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
            SystemMessageDialog msgDialog = new SystemMessageDialog(getShell(), msg);
            msgDialog.open();
        }
	}
	
	/**
	 * Notify that a particular item in the table view has changed.
	 * This will trap command run events and command history updates.
	 */
    @Override
    public void systemResourceChanged(ISystemResourceChangeEvent event) {
        
        int type = event.getType();
        Object src = event.getSource();
        event.getParent();
        
        switch(type) {
             
            // Event type 110 marks a command run. The events are matched by these numeric values.
            case 110: // command run
				
                if (src instanceof ISystemRemoteCommand) {
                    
                    // make sure it is a command corresponding to our subsystem
                    QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();
    	            // Only commands run through this view's own command subsystem are shown.
    	            // Events from other connections are ignored.
    	            if (objectSubSystem != null && objectSubSystem.getCmdSubSystem() == ((ISystemRemoteCommand)src).getSubSystem()) {
                            	            	           	                    
                        // first get the messages associated with the command
                        Object[] msgs = ((ISystemRemoteCommand)src).getMessages();
                        // The messages are queued here rather than put into msgCombo directly.
                        // This callback may run off the UI thread, and SWT widgets may only be
                        // touched from the display thread.
                        for (int i = 0; i < msgs.length; i++) 
                            messagesToBeAdded.add(msgs[i]);
        
    				    
                        // now simply update our command and message combos.
                        // since we are not sure what thread this was called in we do not
                        // use the synchronous call
                        Display.getDefault().asyncExec(new Runnable() {
                            public void run() {
                            	// first update command combo
                                populateCommandCombo();                                
                                addMessages();
                            }
                        });
                        
                         
                    }
                    
                }
                
                break;

			// Type 115 is swallowed on purpose, so the superclass never sees it.
			case 115:
				break;

			// Event type 130 marks a change in the command history. Only the command combo is
			// refreshed.
			case 130: // command history changed

				// now simply update our command combo.
				// since we are not sure what thread this was called in we do not
				// use the synchronous call
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
					populateCommandCombo();
					}
				});
				break;

            // All other event types go to the table view's own handling.
            default:
                super.systemResourceChanged(event);
                break;
            
        }
    }

    /**
     * Method to populate the command combo with the list of currently executed commands.
     */
    private void populateCommandCombo()
    {
        // be sure we persist and return the same string after the update is done
        String cmdStr = cmdCombo.getText().trim();
        
        // The trimmed text saved above is put back after the items are replaced. If there is no
        // object subsystem, the combo is left empty.
        cmdCombo.removeAll();
        
        QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();
        
        if (objectSubSystem != null) {
            
   	        String[] cmds = objectSubSystem.getQSYSCommandSubSystem().getExecutedCommands();
            if (cmds != null)
                cmdCombo.setItems(cmds);
            
            if (!cmdStr.equals(""))
                cmdCombo.setText(cmdStr);
        }        
    }
    
    /**
     * Method that will add the messages currently in the messagesToBeAdded vector to 
     * msgCombo
     */
    private void addMessages()
    {
        for (int i = 0; i < messagesToBeAdded.size(); i++) {        
            ISystemRemoteCommandMessage rmtCmdMsg = (ISystemRemoteCommandMessage)messagesToBeAdded.elementAt(i);
            // Each message goes to the front of both messageHistory and msgCombo. The two must
            // stay index-aligned, because showDetails looks up the history entry by the combo's
            // selection index. A batch of messages therefore shows up in reverse order, with the
            // last one on top.
            messageHistory.addFirst(rmtCmdMsg);
            msgCombo.add(rmtCmdMsg.getMessageText(), 0);
        }
        
        //Cleanup a MAXIMUM_NUMBER_MESSAGES message stack if necessary
        int numOldMsgs = messageHistory.size() - MAXIMUM_NUMBER_MESSAGES;
        if (numOldMsgs > 0)
        {
        	for (int i = 0; i < numOldMsgs; i++)
        	{
        		messageHistory.removeLast();
        	}
        	// Keeps the newest MAXIMUM_NUMBER_MESSAGES entries. Combo index n matches
        	// messageHistory index n, because both get new items at the front. With 53 items, 3
        	// are removed from the tail of each, covering combo indices 50 through 52.
        	msgCombo.remove(MAXIMUM_NUMBER_MESSAGES, msgCombo.getItemCount()-1);
        }
        
        // Clearing must come after the copy loop. If a command event adds messages before this
        // runnable runs, they are picked up by this pass. If the add lands while the loop is
        // running, it may be dropped by this clear.
        messagesToBeAdded.clear();
        // Selects the newest message. When the combo is empty this selects nothing.
        msgCombo.select(0);
        checkButtonEnablement();
    }
  
    /**
     * Release the things that keep object references
     */
    @Override
    public void dispose()
    {
		super.dispose();

	    // The collapsed state is read after super.dispose(). This assumes the section widget can
	    // still be queried at that point.
	    dspCmd = !cmdMsgSection.getCollapsed();
	    RSEUIPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.dspcmdtableview", dspCmd); //$NON-NLS-1$

        if (isCommandLineParameterHandlerSet) {
            isCommandLineParameterHandlerSet = false;
            QSYSCommandLineParameterHandler.setCommandLineCombo(null);
        }
        QSYSCommandLineParameterHandler.setParameterHandlerConfig(null);
        
    }

	/**
	 * Method to handle Enter in the command combo: runs the command if it is valid.
	 */
	private void handleCmdComboEnter()
	{
		// The Run button is enabled only when the combo holds non-blank text, so Enter on an empty
		// combo does nothing.
		if (runButton.isEnabled()) // the command is valid
			runCommand(false); // trigger run command
	}

	/**
	 * Method to handle the selection of a command from the combo. We must inspect
	 * the command to see if the command begins with *BATCH or *INTER which represents
	 * a request to run the job in batch or interactive, respectively.
	 */
	private void handleCmdComboSelection()
	{
		String cmd = cmdCombo.getText();
        // History entries can carry a "*BATCH " or "*INTER " prefix, including the trailing space.
        // Selecting one strips the prefix and switches the job environment to match. Any other
        // entry resets the environment to the RSE server job.
        if (cmd.startsWith("*BATCH ")) //$NON-NLS-1$
        {
			cmdCombo.setText(cmd.substring("*BATCH ".length())); //$NON-NLS-1$
			jobenvCombo.select(1);
        }
        else
        	if (cmd.startsWith("*INTER ")) //$NON-NLS-1$
        	{
        		cmdCombo.setText(cmd.substring("*INTER ".length())); //$NON-NLS-1$
        		jobenvCombo.select(2);
        	}
        	else
        		jobenvCombo.select(0);
       
	}
	
	/**
	 * This is called whenever the user releases a key.
	 * <p>
	 * Keys are ignored when the view has the command area personality.
	 * 
	 * @see ObjectTableView#handleKeyReleased(KeyEvent)
	 */
	@Override
	void handleKeyReleased(KeyEvent event)
	{		
		if (getViewType() == 1)	
			return;		    
		else
			super.handleKeyReleased(event);				    
	}

	/**
	 * This is called whenever the user presses a key.
	 * <p>
	 * Keys are ignored when the view has the command area personality.
	 * F4 prompts the command, F9 retrieves the previously executed commands.
	 * 
	 * @see ObjectTableView#handleKeyPressed(KeyEvent)
	 */	
	@Override
	void handleKeyPressed(KeyEvent event)
	{
		// In view type 1 (the command area personality) every key is ignored. This matches the
		// disabled command section.
		if (getViewType() == 1)	
			return;					
		else
			super.handleKeyPressed(event);
		
		// The F4 and F9 shortcuts fire only when no modifier key is held.
		if (event.stateMask == 0) 
		{
		    switch (event.keyCode)
		    {
	 			case SWT.F4:
					runCommand(true);  // Run With prompting
					break;
	 			case SWT.F9:
	 			    QSYSObjectSubSystem objectSubSystem = getObjectSubSystem();
	 	        
	 			    // Can be offline
	 			    if (objectSubSystem == null)
	 			        return;
	 			    
	 			    QSYSCommandSubSystem cmdSubSystem = (QSYSCommandSubSystem)objectSubSystem.getCmdSubSystem();
	 			    if (cmdSubSystem == null)
	 			        return;
	 			                            
		 			// Can't access cmds if no connection--low overhead
		 			String[] cmds = cmdSubSystem.getExecutedCommands();
		 			if (cmds != null) {
                    	int numExecutedCmds = cmds.length;
		                // If the list has shrunk, currentCmdIndex may point past its end. Only the
		                // command run and prompt paths reset the index.
		                if (numExecutedCmds > 0)  {
		                	// Each F9 press fills the combo with the next entry of the
		                	// executed-command list. It wraps to index 0 after the last entry.
		                	// Running or prompting a command resets the index to 0. With 3
		                	// commands, presses show entries 0, 1, 2, 0 and so on.
		                	cmdCombo.setText(cmds[currentCmdIndex]);
		                	if (currentCmdIndex < (numExecutedCmds - 1))
		                		currentCmdIndex++;
		                	else
		                	    currentCmdIndex = 0;
		                }
		 			}
	 				break;

	 			default:
	 			    break;		    	
		    }
		}		
	}
	
	/**
	 * For resource handler support in RDi. Returns the command string.
	 */
    public String getParameterString() {        
        // Returns null when the combo has not been created or has already been disposed.
        if (cmdCombo != null && !cmdCombo.isDisposed()) {
        return cmdCombo.getText();
        }
        return null;	        
    }

    /**
     * For resource handler support in RDi. Clears the command string.
     */
    public void clearParameterString() {        
        if (cmdCombo != null && !cmdCombo.isDisposed())
        	cmdCombo.setText("");
        else
            return;
    }
    
    /**
     * For resource handler support in RDi. Sets the command string
     */
    public void setParameterString(String cmdStr) {        
        if (cmdCombo != null && !cmdCombo.isDisposed())
        	cmdCombo.setText(cmdStr);
        else
            return;
    }

	private void disableCmdSection() 
	{
		cmdCombo.setEnabled(false);
		msgCombo.setEnabled(false);
		jobenvCombo.setEnabled(false);
		runButton.setEnabled(false);
		promptButton.setEnabled(false);
		showDetailsButton.setEnabled(false);
		showLogButton.setEnabled(false);
		
		
	}

	@Override
	public void enableCmdSection() 
	{
		if (cmdCombo != null)
		{
			cmdCombo.setEnabled(true);
			msgCombo.setEnabled(true);
			jobenvCombo.setEnabled(true);
		    populateCommandCombo();
			checkButtonEnablement();
		}		
	}

	public void toggleCmdSection()
	{
		// Simulates a click on the section header to toggle it. A null event is passed.
		cmdMsgSection.mouseUp(null);
	}

	// Hook up paste to command combo
	@Override
	public void fillLocalToolBar()
	{
		super.fillLocalToolBar();
		IActionBars actionBars = getViewSite().getActionBars();
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), new Action() {			
			public void run() {
				if (cmdCombo == null || cmdCombo.isDisposed())
					return;
				// only handle if the focus is ENTIRELY within the command combo
				if (cmdCombo.isFocusControl())
					cmdCombo.paste();
			}		
		});
		
		// Hook up copy to command combo
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), new Action() {			
			public void run() {
				if (cmdCombo == null || cmdCombo.isDisposed())
					return;
				// only handle if the focus is ENTIRELY within the command combo
				if (cmdCombo.isFocusControl())
					cmdCombo.copy();
			}		
		});
		
		actionBars.updateActionBars();
	}
	
	/**
	 * Return the action for showing/hiding command area
	 */
	private ISeriesShowCmdTableViewAction getCmdAreaAction()
	{
	    if (cmdAreaAction == null) {
	        // The action is created lazily. The section and the view menu share this one instance.
	        cmdAreaAction = new ISeriesShowCmdTableViewAction(shell, this);
	    }

	    return cmdAreaAction;
	}

	/**
	 * Add our own entries to the view menu
	 */
	@Override
	protected void addSubclassActions(IMenuManager menu)
	{
		menu.add(getCmdAreaAction());
	}
	
	/** 
	 * Returns true if the command area is collapsed or not created yet.
	 */
	public boolean isCommandAreaCollapsed() {
	    
	    if (cmdMsgSection != null)
	        return cmdMsgSection.getCollapsed();
	    else
	        return true;	    
	}

	/** 
	 * Returns true if we are to use the new cmd line param list dialogs, false if we 
	 * are to use the internal cmd line resolver and help.
	 */
	public boolean getUseCmdLinePreference() {
	    return ISeriesTableViewPreferencePage.getUseCmdLinePreference();
	}
}
