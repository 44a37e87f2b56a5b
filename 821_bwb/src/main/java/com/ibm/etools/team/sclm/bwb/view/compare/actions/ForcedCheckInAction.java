package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.AddOneMemberOperation;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.CheckFileLrecl;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreePotentialConflictTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeRootElement;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Sync-view action that checks a locally edited file in to SCLM over a potential conflict, then
 * drops the conflict node from the compare tree.
 */
public class ForcedCheckInAction extends SCLMSynchViewAction
{
  
  public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
                                         "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                                         "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  
  public void run(IAction action) 
  {
    run();
  }

  /**
   * Steps run in a fixed order: sync check, selection, logon, warning, user input, record length
   * check, check-in, view cleanup. Each step can end the action early without side effects on the
   * host.
   */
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
    
    // Only the first selected element is used; any other selected nodes are ignored.
    Object selectedItem = getSelection().getFirstElement();
    
    CompareTreePotentialConflictTreeElement potentialConflictElement = null;
    
    // Is this action relative to a potential conflict node?
    if (selectedItem instanceof CompareTreePotentialConflictTreeElement)
    {
      // Yes, get the potential conflict node and its associated file
      potentialConflictElement = (CompareTreePotentialConflictTreeElement)selectedItem;
      // The resource must be set before noLogon() and the property lookups below, since they all
      // read it through getResource().
      setResource(potentialConflictElement.getFile());
    }
    else
    {
      // No, do nothing
      return;
    }
    
    // Logon, if necessary
    if (noLogon()) return; 
    
    // Display warning and ask the user whether to continue
    if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), 
                                    NLS.getString("ForcedCheckIn.Title"),  //$NON-NLS-1$
                                    NLS.getString("ForcedCheckIn.Message")) )  //$NON-NLS-1$
    {
      return;
    }
    
    // Get information from the user
    CheckInPage checkInPage = new CheckInPage(PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qlanguage),
                                              PrptyMng.getPersistentProperty(getResource(), PrptyMng.QsecuritySubproject),
                                              SclmResourceManager.getProjectInformation(getResource()),
                                              getResource().getProjectRelativePath().toString()
                                              );
    SCLMDialog dialog = new SCLMDialog(getShell(), checkInPage);
    // User canceled input, do nothing
    if (dialog.open() != Window.OK) return;
    
    // Get all necessary miscellaneous information
    setLocation (SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(getResource()));
    // Project information is read again here, after the dialog, rather than reused from the
    // CheckInPage argument.
    SclmProject projectInfo = SclmResourceManager.getProjectInformation(getResource());
    String project = projectInfo.getName();
    String alternate = projectInfo.getAlternate();
    String group = PrptyMng . getPersistentProperty(getResource(), PrptyMng.Qgroup);
    String type = PrptyMng . getPersistentProperty(getResource(), PrptyMng.Qtype);
    
    // Get the information from the user
    String language = checkInPage.getLanguage();
    // Language and change code come from the dialog, not from the stored properties, so the user's
    // choice overrides what was recorded for the file.
    String change = checkInPage.getChangeCode();
    
    // Check record length
    boolean passed = checkRecordLength((IFile)getResource(), projectInfo);
    // A failed record length check has already shown its own message, so the action simply stops
    // before anything is sent to the host.
    if (!passed) return;
    
    // Check in the data
    CheckFileLrecl.update(this, projectInfo, project, alternate, group, type, getLocation());
    // The file is cast to IFile here; this only holds because the resource was set from a
    // potential conflict node's file.
    AddOneMemberOperation operation = new AddOneMemberOperation ((IFile)getResource(),
                                                            project, alternate, group, 
                                                            type, language, 
                                                            projectInfo,
                                                            getLocation(), change);
    // If a error occurred during check in, get out
    if (!executeOperation (operation, true ,false)) return;
    
    // Reset resource attributes (as if we just saved the data to the mainframe)
    removeFromView(potentialConflictElement, (IFile)getResource(), operation, language);
  }

  /**
   * Checks record length
   * @param file The file
   * @param projectInformation The SCLM project information
   * @return true if passed
   */
  private boolean checkRecordLength(IFile file, SclmProject projectInformation)
  {
    // Binary members skip the record length check entirely and always pass.
    if(!projectInformation.getLanguageByName(PrptyMng.getPersistentProperty(file, PrptyMng.Qlanguage)).isStoredAsBinary())
    {
      int recordLength = projectInformation.getTypeByName(PrptyMng.getPersistentProperty(file, PrptyMng.Qtype)).getRecordLength();
      
      // A record length of -1 marks a type whose length is unknown, and the check-in is refused
      // rather than guessed.
      if (recordLength == -1)
      {    
        MessageDialog.openError(getShell(), NLS.getString("SCLM.Record"), 
                                            NLS.getString("RecordLengthFailure") + " " + 
                                            PrptyMng.getPersistentProperty(file, PrptyMng.Qtype));
        return false;
      }
      
      try
      {
        // Each entry in the returned list is treated as a ready-made String describing one line
        // that exceeds recordLength.
        ArrayList invalidLines = 
          RecordLengthCheck.checkLength(file, recordLength);
        if(invalidLines.size() > 0) 
        {
          String errorMsg = NLS.getString("SCLM.RecordLen") + " = " + recordLength + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
          errorMsg += NLS.getString("InvalidRecordLengthMessageHeader") + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$
          for(int i =0; i < invalidLines.size(); i ++) 
          {
            errorMsg += ((String)invalidLines.get(i)) + "\n"; //$NON-NLS-1$
          }
          // Any exception while reading the file counts as a failure, so an unreadable file is
          // never checked in.
          TextDialogPage textDialogPage = new TextDialogPage(file.getProjectRelativePath().toString(), errorMsg, 50, 100, 0, true);
          SCLMDialog textDialog = new SCLMDialog(getShell(), textDialogPage);
          textDialog.open();
          return false;
        }//invalidLines.size() > 0
      } // try portion
      catch(Exception e) 
      {
        SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), e); //$NON-NLS-1$
        return false;
      }
    }//!isStoredAsBinary()
    
    return true;
  }
  
  /**
   * Removes node from the tree and updates the resource attributes (as if we
   * just saved the data to the mainframe)
   * @param potentialConflictElement The node
   * @param file The file resource
   * @param operation The corresponding operation
   * @param language The saved language
   */
  private void removeFromView(CompareTreePotentialConflictTreeElement potentialConflictElement, IFile file, AddOneMemberOperation operation, String language)
  {
    try
    {
      // Refresh the view
      CompareTreeElement parent = potentialConflictElement.getParent();
      parent.removeChild(potentialConflictElement);
      CompareTreeRootElement root = (CompareTreeRootElement)parent.getRoot();
      root.refreshView();
      
      // Update the resource atributes, if the check-in was successful
      MemberInfoParser memberInfoParser = new MemberInfoParser(operation.getInfo(), false, operation.getHostMajorVersion());
      // The member is looked up by its stored member name in the information returned by the
      // check-in operation.
      MemberInformation memberInfo = memberInfoParser.getMember(PrptyMng.getPersistentProperty(file, PrptyMng.Qmember));
      
      
      //(as if we just saved the data to the mainframe) 
      PrptyMng.setPersistentProperty(file, PrptyMng.Qstatus, PrptyMng.AVAILABLE);
      // Clearing the access key and the modified flag marks the file as matching the host copy
      // again.
      PrptyMng.setPersistentProperty(file, PrptyMng.QaccessKey, null); 
      PrptyMng.setPersistentProperty(file, PrptyMng.Qmodified, null);
      // The host timestamp is stored so that a later comparison sees the file as in sync.
      PrptyMng.setPersistentProperty(file, PrptyMng.QtimeStamp, memberInfo.getTimeStamp()); 
      // The language chosen in the dialog replaces the stored one, so later check-ins start from
      // it.
      PrptyMng.setPersistentProperty(file, PrptyMng.Qlanguage, language); 
      
      // Overlay update
      PrptyMng.updateDecorator(file);
    }
    catch (SCLMException e)
    {
      SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckInDataFailure"), e); //$NON-NLS-1$
    }
  }

}
