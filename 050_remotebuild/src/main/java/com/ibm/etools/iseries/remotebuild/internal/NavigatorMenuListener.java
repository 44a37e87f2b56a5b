package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.perspective.internal.model.impl.ISeriesNativeMember;
import com.ibm.etools.iseries.perspective.internal.ui.navigator.ISeriesNavigator;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;
import com.ibm.etools.iseries.remotebuild.actions.CompileAction;
import com.ibm.etools.iseries.remotebuild.actions.CompileImmediateAction;
import com.ibm.etools.iseries.remotebuild.actions.CompileInBatchAction;
import com.ibm.etools.iseries.remotebuild.actions.SelectCompileCommandAction;
import com.ibm.etools.iseries.remotebuild.actions.WorkWithCompileCommandsAction;
import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.systems.as400filesubsys.FileSubSystem;
import com.ibm.etools.systems.as400filesubsys.FileSubSystemFactory;
import com.ibm.etools.systems.core.SystemPreferencesManager;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.core.ui.compile.SystemCompileManager;
import com.ibm.etools.systems.core.ui.compile.SystemCompileType;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A Listener for when the ISeriesNavigator right-click context menu is about to be shown.
 * If all selected resources are local, the compile actions are added.
 */
public class NavigatorMenuListener implements IMenuListener {

    //we only do something if the menu is the right-click menu
    public void menuAboutToShow(IMenuManager menu) {
        // Any other menu that reaches this listener is left untouched; the ID must match the
        // navigator's context menu exactly.
        String menuID = menu.getId();
        if (menuID.equals("com.ibm.etools.iseries.perspective.navigatormenu")) {
            fillContextMenu(menu);
        }
    }

    /**
     * Adds the compile actions to the remote build submenu only when every selected resource is
     * local, none is a save file, and all belong to one project. Any failed check returns before a
     * single action is added.
     */
    private void fillContextMenu(IMenuManager menu) {

        //must find the remotebuild submenu
        IMenuManager remoteBuild = menu.findMenuUsingPath("com.ibm.etools.iseries.remotebuild.actions");
        // Without the submenu there is nowhere to append, so the menu is left as it is.
        if (remoteBuild == null)
            return; //something is off
        
        // getNavigator assumes the active part is the iSeries navigator; any other active part
        // fails the cast.
        ISeriesNavigator nav = getNavigator();
    	IStructuredSelection sel = nav.getISeriesSelection();
    	Shell shell = nav.getShell();
        // One progress dialog is shared by every compile action built for this menu.
        IRunnableContext irc = new ProgressMonitorDialog(shell);
        
        if ((sel != null) && !sel.isEmpty()) {
            //iterate through the selected resources and if any are not
            //local then we don't show the menu items
            List resources = new Vector(sel.size());
            //use a common context for a set of included resource references
            RBResourceContext rbContext = new RBResourceContext();
            for (Iterator e = sel.iterator(); e.hasNext();) {
                AbstractISeriesResource modR = (AbstractISeriesResource) e.next();
                // A single remote resource drops the whole set of compile actions, even if the
                // others are local.
                if (!modR.getIsLocal())
                    return;
                //make an RBResource wrapper around it to play with
                RBResource rbR = RBResource.makeFrom( modR, rbContext );
                if (rbR instanceof RBSaveFile)
                	return; //can't compile or build from a save file either
                resources.add(rbR);
            }
            //if we get here, then we have at least one resource and they are all local.
            //now check if they all come  from one project
            //we have to get each resources parent project, since we are not guaranteed that the level
            //is also selected
            RBProject project = null;
            for (Iterator e = resources.iterator(); e.hasNext();)
            {
               RBResource r = (RBResource) e.next();
               RBProject rp = r.getProject();
               // Projects are compared by identity, so two different RBProject objects for the
               // same project count as two projects.
               if (project == null)
                  project = rp; 
               else if (project != rp)
               	  return; //only interested in one project
            }
            //at this point, we are certain they are all from one project              
            //add the work with compile commands action
            IAction wwcc = new WorkWithCompileCommandsAction(nav.getShell(), resources);

            // All items go into "group0" in the order they are appended, which sets their order in
            // the submenu.
            remoteBuild.appendToGroup("group0", wwcc);
            
            PlatformUI.getWorkbench().getHelpSystem().setHelp(
                wwcc, "com.ibm.etools.iseries.remotebuild.WorkWithCompileCommands");        // different id for each
                
            wwcc.setEnabled(true); //always enabled

            //should all the compile actions be disabled?
            boolean bDisabledActions = false;
            //if there is no connection, it is offline, or there is no associated library, the compile actions are disabled
            ISeriesConnection host = project.getConnection();
            // With no connection or an offline host, the compile actions are still shown but
            // disabled; work with compile commands stays enabled.
            if ((host == null) || host.isOffline())
                bDisabledActions = true;
            else {
                String associatedLibName  = project.getModelProperty("com.ibm.etools.iseries.perspective.associated-library-name");
                // An empty associated library name counts the same as a missing one.
                if ((associatedLibName == null) || (associatedLibName.length() < 1))
                	bDisabledActions = true;
            }

            //the per source type menus are only built for a single member
            String shiptype = null;
            // shiptype stays null unless exactly one member is selected, so later null checks
            // separate the multi-selection path from the per-type menus.
            if (resources.size()==1) {
            	RBResource r = (RBResource)(resources.get(0));
            	if (r.getGender()==6) { // member
            		RBMember m = (RBMember) r;
                    shiptype = m.getSourceType();
                    // A member with no source type is keyed as "*NONE", and the type is uppercased
                    // so the compile type lookups see one spelling.
                    if (shiptype == null)
                        shiptype = "*NONE";
                    shiptype = shiptype.toUpperCase();

                    if (!bDisabledActions)
                    {
                        ISeriesMember mbr = 
                        	((ISeriesNativeMember)m.getModelResource()).getBaseISeriesMember();
                                     
                        // If the member has no base iSeries member, a transient one is built from
                        // the RBMember fields so the compile manager can still be queried.
                        if(mbr ==null) 
                        {
                            // create a transient DataElement from the info in the RBMember
                            DataElement de = new DataElement();
                            // All eight attributes start as empty strings so the ones not set
                            // below are never null.
                            String[] fields = new String[8];
                            for (int i=0; i<fields.length; i++)
                                fields[i] ="";
                            de.reInitAsTransient(fields);
                            de.setAttribute(0,shiptype);
                            de.setAttribute(2,m.getMemberName());
                            de.setAttribute(4,m.getLibraryName() + "/" + m.getObjectName());
                            de.setAttribute(3, ".SRC");
                            mbr = new ISeriesMember(de);     
                        }
                        
                        FileSubSystemFactory ssf = ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory();
                        SystemCompileManager compMgr = ssf.getCompileManager();                        
                        // The result is ignored; the call is kept only for what it does inside the
                        // compile manager.
                        compMgr.isCompilable(mbr);
                    }
                }
            }
              
            // One entry per compile command under the member's type. The last used command starts
            // checked, and entries cascade under profile names when the preference asks for it.
            if (shiptype != null) {   //build the Select Command menu
                IMenuManager selectCommandMenu = new MenuManager(RBMessage.bind("SelectCommand", shiptype));
                                
                remoteBuild.appendToGroup("group0", selectCommandMenu);
                
                //  provide the select last compile command menu
                boolean cascadeByProfile = SystemPreferencesManager.getPreferencesManager().getCascadeUserActions();
                List types = CompileCommandUtil.getCompileTypes(shiptype);
                SystemCompileCommand defaultCmd = CompileCommandUtil.getLastUsedCompileCommand(shiptype);
                IMenuManager lastCompileMenu;
                for (Iterator i=types.iterator(); i.hasNext();) {
                    SystemCompileType scState = (SystemCompileType) i.next();
                    String profileName = scState.getParentProfile().getProfileName();
                    if (cascadeByProfile) {
                        lastCompileMenu = new MenuManager(profileName);
                        selectCommandMenu.add(lastCompileMenu);
                    }
                    else
                        lastCompileMenu = selectCommandMenu;
                    
                    SystemCompileCommand[] cmds = scState.getCompileCommandsArray();
                    for (int icmd=0; icmd<cmds.length; icmd++)
                    {
                        SystemCompileCommand cmd = cmds[icmd];                        
                        // Only reference equality with the last used command marks the item as
                        // checked.
                        boolean checked = (cmd == defaultCmd);
                        SelectCompileCommandAction work = new SelectCompileCommandAction(cmd, scState, checked);
                        lastCompileMenu.add(work);
                        PlatformUI.getWorkbench().getHelpSystem().setHelp(
                                work, "com.ibm.etools.iseries.remotebuild.SelectCompileCommand");        // different id for each
                    }                    
                }
            }
            
            //do we allow compile in batch or immediatly?
            boolean bCompileInBatch = RBPlugin.getDefault().getPreferenceStore().getBoolean("compileInBatch");
            
            //build the UseLastCommand menu item
            if (shiptype == null)
            {
                // With no single member there is no command to choose, so one generic action
                // compiles the whole selection with a null command and type.
                CompileAction work = null;
                if (bCompileInBatch)
                   work = new CompileInBatchAction();
                else
                   work = new CompileImmediateAction();
                work.setSelection(sel);
                work.setCommand(null);
                work.setType(null);
                work.setText(RBMessage.bind("CompileWithoutPrompt"));
                work.setToolTipText("");
                //set the shell and runnable context
                work.setShell(shell);
                work.setRunnableContext(irc);
                work.setPrompting(false); //never prompt
                remoteBuild.appendToGroup("group0", work);
                work.setEnabled(true);
                
                // get HelpSystem and set the WorkbenchHelpSystem within the Action
                PlatformUI.getWorkbench().getHelpSystem().setHelp(
                    work, "com.ibm.etools.iseries.remotebuild.CompileMultiple");        // different id for each

                // Enabled just above, then turned off again if there is no host, the host is
                // offline, or there is no library.
                if (bDisabledActions)
                    work.setEnabled(false);
            }
            
            // Lists only commands that can run without a prompt. Types with none of these leave an
            // empty profile submenu when cascading.
            if (shiptype != null) {   //build the UseLastCommand menu
                IMenuManager useLastCompileMenu = new MenuManager(RBMessage.bind("CompileWithoutPrompt", shiptype));
                remoteBuild.appendToGroup("group0", useLastCompileMenu);
                //  provide the use last compile command menu
                boolean cascadeByProfile = SystemPreferencesManager.getPreferencesManager().getCascadeUserActions();
                List types = CompileCommandUtil.getCompileTypes(shiptype);
                SystemCompileCommand defaultCmd = CompileCommandUtil.getLastUsedCompileCommand(shiptype);
                IMenuManager lastCompileMenu;
                for (Iterator i=types.iterator(); i.hasNext();) {
                    SystemCompileType scState = (SystemCompileType) i.next();
                    String profileName = scState.getParentProfile().getProfileName();
                    if (cascadeByProfile) {
                        lastCompileMenu = new MenuManager(profileName);
                        useLastCompileMenu.add(lastCompileMenu);
                    }
                    else
                        lastCompileMenu = useLastCompileMenu;
                    
                    SystemCompileCommand[] cmds = scState.getCompileCommandsArray();
                    for (int icmd=0; icmd<cmds.length; icmd++)
                    {
                        SystemCompileCommand cmd = cmds[icmd];                        
                        boolean checked = (cmd == defaultCmd);
                        // Commands that are not non-promptable are skipped here and show up only
                        // in the prompt menu.
                        if (cmd.isNonPromptable()) //only if the this command is in fact non-promptable
                        {
                            CompileAction work = null;
                            if (bCompileInBatch)
                                work = new CompileInBatchAction();
                            else
                                work = new CompileImmediateAction();
                            work.setSelection(sel);
                            work.setText(cmd.getLabel());
                            work.setToolTipText(cmd.getCurrentString());
                            work.setCommand(cmd);
                            work.setType(scState);
                            work.setChecked(checked);
                            //set the shell and runnable context
                            work.setShell(shell);
                            work.setRunnableContext(irc);
                            //these are immediate compiles, so no prompting
                            work.setPrompting(false);
                            lastCompileMenu.add(work);
                            if (bDisabledActions)
                                work.setEnabled(false);
                            
                            // get HelpSystem and set the WorkbenchHelpSystem within the Action
                            PlatformUI.getWorkbench().getHelpSystem().setHelp(
                                work, "com.ibm.etools.iseries.remotebuild.CompileWithoutPrompt");        // different id for each
                        }
                    }                    
                }
            }
            
            //only allow compile with prompt if we have a source/member,
            // and only if exactly one resource is selected
            if ((shiptype != null) && (sel.size()==1)) {   //build the PromptForCommand menu
                // Built only when one resource is selected, because a prompted compile works on a
                // single member.
                IMenuManager promptForCompileMenu = new MenuManager(RBMessage.bind("CompileWithPrompt", shiptype));
                remoteBuild.appendToGroup("group0", promptForCompileMenu);
                //  provide the prompt for compile command menu
                boolean cascadeByProfile = SystemPreferencesManager.getPreferencesManager().getCascadeUserActions();
                List types = CompileCommandUtil.getCompileTypes(shiptype);
                SystemCompileCommand defaultCmd = CompileCommandUtil.getLastUsedCompileCommand(shiptype);
                IMenuManager lastCompileMenu;
                for (Iterator i=types.iterator(); i.hasNext();) {
                    SystemCompileType scState = (SystemCompileType) i.next();
                    String profileName = scState.getParentProfile().getProfileName();
                    if (cascadeByProfile) {
                        lastCompileMenu = new MenuManager(profileName);
                        promptForCompileMenu.add(lastCompileMenu);
                    }
                    else
                        lastCompileMenu = promptForCompileMenu;
                    
                    SystemCompileCommand[] cmds = scState.getCompileCommandsArray();
                    for (int icmd=0; icmd<cmds.length; icmd++)
                    {
                        SystemCompileCommand cmd = cmds[icmd];                        
                        boolean checked = (cmd == defaultCmd);
                        // Only promptable commands go here; each action is set to prompt whatever
                        // the batch setting.
                        if (cmd.isPromptable())
                        {
                            CompileAction work = null;
                            if (bCompileInBatch)
                                work = new CompileInBatchAction();
                            else
                                work = new CompileImmediateAction();
                            work.setText(cmd.getLabel());
                            work.setToolTipText(cmd.getCurrentString());
                            work.setSelection(sel);
                            work.setCommand(cmd);
                            work.setType(scState);
                            work.setChecked(checked);
                            //always set prompt to true!
                            work.setPrompting(true);
                            //set the shell and runnable context
                            work.setShell(shell);
                            work.setRunnableContext(irc);
                            lastCompileMenu.add(work);
                            if (bDisabledActions)
                                work.setEnabled(false);

                            // get HelpSystem and set the WorkbenchHelpSystem within the Action
                            PlatformUI.getWorkbench().getHelpSystem().setHelp(
                                work, "com.ibm.etools.iseries.remotebuild.CompileWithPrompt");        // different id for each
                        }
                    }                    
                }
            }
            
        }
    }

    /**
     * Returns the first FileSubSystem that the objects factory gives for the host, or null if
     * there is none.
     */
    private FileSubSystem getFileSubsystem(SystemConnection host) {
        FileSubSystemFactory ssf = ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory();
        SubSystem[] subsystems = ssf.getSubSystems(host, true);
        FileSubSystem subsystem = null;
        for (int i = 0; i < subsystems.length; i++) {
            if (subsystems[i] instanceof FileSubSystem) {
                subsystem = (FileSubSystem)subsystems[i];
                break;
            }
        }
        return subsystem;
    }
    
    private ISeriesNavigator getNavigator() {
    	IWorkbench wb = RBPlugin.getDefault().getWorkbench();
    	IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
    	IWorkbenchPage wp = ww.getActivePage();
    	// The active part is cast without a check, so this listener only works while the navigator
    	// is the active part.
    	ISeriesNavigator nav = (ISeriesNavigator)wp.getActivePart();
    	return nav;
    }

}
