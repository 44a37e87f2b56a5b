/*
 * Handles the promote command for SclmMember objects selected in a view, resolving one project and
 * one logon from the first member. Each member gets its own function properties and option dialog,
 * plus a Breeze dialog when the project's approver is BREEZE and the member's language is ARCHDEF.
 * When batch promote is chosen, a batch promote runs and a batch job is created from its name and
 * ID. Otherwise an online promote runs, and in any mode other than "R" the local model then moves
 * the member to the promoted-to group. A same-named member already in that group is replaced, and
 * ARCHDEFs or their build maps are dropped and the filter refreshed. Cancelling any dialog returns
 * at once, skipping the final save.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.BatchPromoteOperation;
import com.ibm.etools.team.sclm.bwb.operations.PromoteOperation;
import com.ibm.etools.team.sclm.bwb.pages.BreezeSupportPage;
import com.ibm.etools.team.sclm.bwb.pages.PromoteOptionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handles the SCLM Promote action.
 *
 */
public class PromoteAction extends AbstractHandler
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Shared by all members of one execution; the location and connection are set once, while
     * function properties are reset for each member.
     */
    protected SCLMCoreActions delegate = new SCLMCoreActions(null);
  
    /**
	 * Executes the promote action on the selected members
	 *
	 * @param event the execution event
	 * @return result of execution
	 * @throws ExecutionException
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		
        List<SclmMember> members = new ArrayList<SclmMember>();
		// The checked variant throws ExecutionException when there is no current selection.
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
		// Any selected object that is not a SclmMember aborts the whole command with
		// IllegalStateException before anything runs.
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object object = iter.next();
			if (object instanceof SclmMember) {
				SclmMember member = (SclmMember) object;
				members.add(member);				
			}
			else
				throw new IllegalStateException();
		}
		
		// At least one member is required; the first member's project and location serve every
		// member in the loop.
		SclmProject project = SclmResourceManager.getProjectFor(members.get(0));
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
        if (delegate.noLogon()) {
            return null;
        }

        delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));
		Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
		for(Iterator<SclmMember> iter = members.iterator(); iter.hasNext();) {
		    SclmMember member = iter.next();
            // Fresh properties per member are placed on the delegate before the option page is
            // shown, so each promote sees its own member.
            SCLMFunctionProperties funcProps = new SCLMFunctionProperties();
            funcProps.setProperties(member);
            delegate.setFunctionProperties(funcProps);
		    PromoteOptionPage optionPage = new PromoteOptionPage(project, false);
            SCLMDialog dialog = new SCLMDialog(shell, optionPage);

            // Cancelling stops the remaining members as well, and returns before the model is
            // saved.
            if (dialog.open() != Window.OK)
                return null;
            
            // Open up breeze page
            if (project.getPromoteApproverName().equalsIgnoreCase("BREEZE") 
            		&& ((SclmMember)member).getLanguage().getName().equalsIgnoreCase("ARCHDEF")) {
            	// The Breeze options are copied into the member's properties only after OK;
            	// cancelling ends the whole command.
            	BreezeSupportPage breezePage = new BreezeSupportPage() ;
                SCLMDialog breezeDialog = new SCLMDialog(shell, breezePage);

                if (breezeDialog.open() != Window.OK) {
                	return null ;            		
                }
                else {
                	breezePage.setBreezeOptions(funcProps) ;
                }            		
            }

            // The batch path leaves the local model unchanged, since the promote result is not
            // known yet.
            if (optionPage.batchPromoteEnabled()){                                                                                                                                                         
                //Execute Batch Promote Operation.
                BatchPromoteOperation operation = new BatchPromoteOperation(optionPage, funcProps, delegate.getLocation());
                if (SCLMUIAction.executeOperation(operation, true, false)) {
                    if (!SCLMTeamPlugin.createBatchJob(delegate.getLocation(), operation.getJobName(), operation.getJobID())) {
                        // job creation failed
                        
                    }
                }
            } else {           
				// Perform the Promote Operation.
                PromoteOperation operation = new PromoteOperation(optionPage, funcProps, delegate.getLocation());
                // A failed online promote skips only this member.
                if (!SCLMUIAction.executeOperation(operation, true, false))
                    continue;
                
                // Get SCLM Target From Messages.
                String promotedToGroup = PromoteOperation.getPromotedGroup(operation.getInfo().toString());
                String promotedFromGroup = optionPage.getPromoteFromGroup();
    			SclmGroup toGroup = project.getGroupByName(promotedToGroup);
    			SclmBaseFilter filter = SclmSelectionListener.getSelectedFilter();
    			
				//rename member in the model to new group
				if (!optionPage.getMode().equals("R")) { //$NON-NLS-1$
	        		//If promoteFrom() is filled in, the promote from group must match the member's group
					if (promotedFromGroup.length() != 0 && 
							!promotedFromGroup.equalsIgnoreCase(member.getGroup().getName()))
					{
					    MessageDialog.openWarning(shell, NLS.getString("PromoteActionPage.PromoteFromDiffGrpTitle"),  //$NON-NLS-1$
								  NLS.getString("PromoteActionPage.PromoteFromDiffGrpMsg")); //$NON-NLS-1$
					    continue;
					}
					if (promotedToGroup != null) {
					    SclmMember preExistingMember = null;
					    SclmType type = member.getType();
					    // The target group is searched for a same-type, same-name member before
					    // the move, because afterwards the promoted member itself would match.
					    Iterator<SclmMember> iter2 = project.getFilteredMembers(filter, toGroup, type).iterator();
					    while (iter2.hasNext()) {
				            SclmMember m = iter2.next();
				            if (m.getShortName().equals(member.getShortName())) {
				                preExistingMember = m;
				                break;
				            }
					    }
					    
					    // The data set name is recomputed after the group changes because it is
					    // resolved from the member's current state.
					    member.setGroup(toGroup);
						member.setPhysicalDataSet(DSNameResolver.getRealDSName(member, false));
						
						if (preExistingMember != null) {
						    // The member being replaced loses both its local file and its place in
						    // the project, leaving one copy in the target group.
						    ResourceOperations.deletePhysicalFile(preExistingMember);
						    project.getMembers().remove(preExistingMember);
						}
					}
					
					// ARCHDEFs and their build maps are removed from the model and the filter is
					// refreshed, rather than being moved in place.
					if ((member.getLanguage().getName().equalsIgnoreCase("ARCHDEF") || isArchdefBuildmap(member, filter)) ) { //$NON-NLS-1$
						project.getMembers().remove(member);

						RefreshProjectFilterAction action = new RefreshProjectFilterAction();
						action.refreshProjectFilter(filter);
					}
				}
            
            }	
			
			
        }
		
		SclmResourceManager.save();
		
		return null;
	}

    /**
     * Returns whether the given member is a build map generated from an archdef in the
     * given filter.
     * @param member the member to check
     * @param filter the filter in which to verify if the buildmap is an archdef achild. 
     * @return if the buildmap should be hidden from the filter view
     */
    private static boolean isArchdefBuildmap(SclmMember member, SclmBaseFilter filter) {
        // A member with no language cannot be a build map.
        if (member.getLanguage() == null) {
            return false;
        }
        String language = member.getLanguage().getName();
        // Only the four build-map languages qualify, compared case-sensitively.
        if (!language.equals("CCMAP") && !language.equals("HLMAP") && !language.equals("LECMAP") && !language.equals("GLMAP")) { //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$
            return false;
        }
        
        String memberName = member.getShortName();
        // True when the filter holds an ARCHDEF of the same type and short name, e.g. CCMAP member
        // "APP1" with ARCHDEF "APP1" gives true.
        List<SclmMember> membersInHierarchy = filter.getProject().getFilteredMembers(filter, member.getType());
        Iterator<SclmMember> iter = membersInHierarchy.iterator();
        while (iter.hasNext()) {
            SclmMember mem = iter.next();
            if (mem.getShortName().equals(memberName) &&
                mem.getLanguage() != null &&
                mem.getLanguage().getName().equals("ARCHDEF")) //$NON-NLS-1$
            {
                return true;
            }
        }
        return false;
    }
}
