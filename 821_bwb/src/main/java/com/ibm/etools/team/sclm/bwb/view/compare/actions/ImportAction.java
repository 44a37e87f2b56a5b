package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.operations.ImportOperation;
import com.ibm.etools.team.sclm.bwb.operations.UnZipOperation;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewGroupElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewMemberElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewTypeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeRootElement;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Sync-view action that imports members that exist only on the host, for a single member, a whole
 * type or a whole group node.
 */
public class ImportAction extends SCLMSynchViewAction
{
  public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
                                         "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                                         "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  public void run(IAction action) 
  {
    run();
  }

  public void run() 
  {
    putBeginTraceMessage();
    
    // Check if the user is attempting to perform this action off-synch
    if (!checkProjectStatus())
    {
      MessageDialog.openError(getShell(), NLS.getString("SCLMCompareView.OutOfSynchViewTitle"), //$NON-NLS-1$
                                          NLS.getString("SCLMCompareView.OutOfSynchViewMsg")); //$NON-NLS-1$
      return;
    }
    
    IProject project = null;
    Object selectedItem = getSelection().getFirstElement();
    ArrayList members;

    // Tree depth is fixed: a root holds groups, a group holds types, a type holds members. The
    // parent walks below rely on this layout.
    CompareTreeRootElement root = null;
    // Collect the members to import from the selected node
    if (selectedItem instanceof CompareTreeNewGroupElement)
    {
      // New group node: import all members of all its types
      CompareTreeNewGroupElement group = (CompareTreeNewGroupElement)selectedItem;
      root = (CompareTreeRootElement)group.getParent();
      project = root.getIProject();
      setResource(project);
      members = getAllMemberDetails(group);
    }
    else if (selectedItem instanceof CompareTreeNewTypeElement)
    {
      CompareTreeNewTypeElement type = (CompareTreeNewTypeElement)selectedItem;
      root = (CompareTreeRootElement)type.getParent().getParent();
      project = root.getIProject();
      setResource(project);
      members = getAllMemberDetails(type);
    }
    else if (selectedItem instanceof CompareTreeNewMemberElement)
    {
      CompareTreeNewMemberElement member = (CompareTreeNewMemberElement)selectedItem;
      root = (CompareTreeRootElement)member.getParent().getParent().getParent();
      project = root.getIProject();
      setResource(project);
      members = new ArrayList();
      MemberInformation memberInfo = new MemberInformation();
      // A single member gets no project name, unlike members gathered through getAllMemberDetails.
      memberInfo.setGroup(member.getParent().getParent().getLabel());
      memberInfo.setType(member.getParent().getLabel());
      memberInfo.setShortName(member.getLabel());
      members.add(memberInfo);
    }
    else
    {
      // Unknown node type, log it and do nothing
      SCLMException exception = new SCLMException(IStatus.WARNING,
          NLS.getString("ImportNewMembers.UnknownType")); //$NON-NLS-1$
      SCLMTeamPlugin.log(IStatus.WARNING, exception.getMessage(), exception);
      return;
    }
    
    // Logon, if necessary
    if (noLogon()) return;
    
    String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(project);
    
    // Members are imported one at a time; cancelling one import stops the remaining ones, but
    // members already imported stay imported.
    for (int i=0; i<members.size(); i++)
    {
	    // Import members
      MemberInformation memberInfo = (MemberInformation)members.get(i);
	    ImportOperation operation = importMember(memberInfo, project, userName); 
	    if (operation.isCancelled()) 
	    {
	      break;
	    }
    }
 
    // Refresh the workspace
    try
    {
      // Depth 9 is IResource.DEPTH_INFINITE, so the whole project tree is refreshed to pick up the
      // unzipped files.
      project.refreshLocal(9, null);
    }
    catch (CoreException ce)
    {
      SCLMTeamPlugin.log(IStatus.ERROR, ce.toString(), ce);
    }
    
    // The selected node is removed even if the loop stopped on a cancel, so members not yet
    // imported also leave the view.
    removeImportedMembers(selectedItem,root);
  }
  
  /**
   * Imports new members
   * @param memberInfo The member information
   * @param project The SCLM resource project
   * @param userName the user name
   * @return The import operation
   */
  private ImportOperation importMember(MemberInformation memberInfo, IProject project, String userName)
  {
    // Select the filters
    SCLMFiltersPage getfiltersPage = new SCLMFiltersPage(project, true);
    getfiltersPage.setInitialValues(memberInfo.getGroup(), memberInfo.getType(), memberInfo.getShortName());
    
    // Perform external call through Import
    ImportOperation operation = new ImportOperation(getfiltersPage, project);
    // Unzipping happens only when the import succeeded. The zip file is deleted in either case, so
    // no temporary archive is left behind.
    if (executeOperation (operation, false, false))
    {
      // Unzip the file
      UnZipOperation unzipOperation =  new UnZipOperation(project, operation, false);
        executeOperation (unzipOperation, false, false);
    }
    if (operation.getZipFile() != null) operation.getZipFile().delete();
    
    return operation;
  }
  
  /**
   * Removes the imported node, parent groups and types if they're empty, and updates the view
   * @param selectedItem The selected item
   * @param root The view root
   */
  private void removeImportedMembers(Object selectedItem, CompareTreeRootElement root)
  {
    // Empty parent and grandparent nodes are removed so that no empty type or group stays in the
    // view. Only two levels are checked, which matches the fixed tree depth.
    CompareTreeElement element = (CompareTreeElement)selectedItem;
    CompareTreeElement parent = element.getParent();
    parent.removeChild(element);
    CompareTreeElement grandParent = parent.getParent();
    // A null grandparent means the selected node was a group directly under the root, so there is
    // nothing further to prune.
    if (grandParent != null) {
      if (parent.getChildren().length == 0)
      {
        grandParent.removeChild(parent);
      }
      
      CompareTreeElement greatGrandParent = grandParent.getParent();
      if (greatGrandParent != null && grandParent.getChildren().length == 0)
      {
        greatGrandParent.removeChild(grandParent);
      }
    }

    root.refreshView();
  }
  
  /**
   * Get all members of a group
   * @param parent The group element
   * @return The list of members
   */
  private ArrayList getAllMemberDetails(CompareTreeNewGroupElement parent)
  {
    ArrayList members = new ArrayList();
    Object[] children = parent.getChildren();
    for (int i=0; i<children.length; i++)
    {
      // Every child of a group node is assumed to be a type node; any other child would fail this
      // cast.
      members.addAll(getAllMemberDetails((CompareTreeNewTypeElement)children[i]));
    }
    return members;
  }
  
  /**
   * Get all members of a type
   * @param parent The type element
   * @return The list of members
   */
  private ArrayList getAllMemberDetails(CompareTreeNewTypeElement parent)
  {
    String group = parent.getParent().getLabel();
    String type = parent.getLabel();
    ArrayList members = new ArrayList();
    Object[] children = parent.getChildren();
    // All members of a type share the same group, type and project name, which are read once
    // outside the loop.
    IProject resource = ((CompareTreeRootElement)parent.getRoot()).getIProject();
    String projectName = PrptyMng.getPersistentProperty(resource, PrptyMng.QprojectName);
    for (int i=0; i<children.length; i++)
    {
      CompareTreeNewMemberElement member = (CompareTreeNewMemberElement)children[i];
      MemberInformation memberInfo = new MemberInformation();
      memberInfo.setGroup(group);
      memberInfo.setType(type);
      memberInfo.setShortName(member.getLabel());
      memberInfo.setProjectName(projectName);
      members.add(memberInfo);
    }
    return members;
  }
}
