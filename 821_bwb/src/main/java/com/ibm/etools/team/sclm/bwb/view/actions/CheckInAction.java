/*
 * Eclipse command handler that checks the local remote-edit copies of the selected SCLM members
 * back in. It collects the selection, takes the connection location from the first member's
 * project, and stops early if there is no logon or no project name or alternate. Then it makes two
 * passes over the members. The first pass saves dirty editors, refreshes each file and checks its
 * lines against the type's record length. The second pass shows a CheckInPage per member, runs a
 * RemoteEditSaveOperation and resets the member to available. The two change-code fields carry the
 * user's edited change code from one member to the next, and SclmResourceManager.save runs however
 * the passes end.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.RemoteEditSaveOperation;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.CheckFileLrecl;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Checks the locally edited copies of the selected SCLM members back in to SCLM.
 */
public class CheckInAction extends AbstractHandler {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	// flag whether the change code was changed in dialog
    boolean changeCodeWasAltered = false;
	// default/original setting of change code
    String originalChangeCode = "";
    
   /**
    * The delegate supplies the trace messages, the logon check and the connection location;
    * execute sets the location from the first member's project before anything is sent.
    */
   protected SCLMCoreActions delegate
     = new SCLMCoreActions(null);
   
	/**
	 * All SCLM members are collected from the selection. Their record lengths are
	 * validated first, then each of them is checked in.
	 */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Most exits call putEndTraceMessage to pair with this call; the returns for a missing
        // logon or a missing editor file do not.
        delegate.putBeginTraceMessage();
        List<SclmMember> members = new ArrayList<SclmMember>();
        IStructuredSelection selection = (IStructuredSelection) HandlerUtil
                .getCurrentSelectionChecked(event);
        // Every selected element must be an SclmMember. Any other element aborts the whole command
        // with IllegalStateException before any dialog is shown.
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object object = iter.next();
            if (!(object instanceof SclmMember)) {
                throw new IllegalStateException();
            }
            SclmMember member = (SclmMember) object;
            members.add(member);
        }
        // Only the first member's project decides the location and user name used for all members
        // in this run.
        SclmProject project = SclmResourceManager.getProjectFor(members.get(0));
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
                project.getLocation()));
        if (delegate.noLogon()) {
            return null;
        }
        boolean prompting = true;
        String changeCode = "";
        Shell shell = SCLMCoreActions.getShell();
        // A project without a name or alternate cannot be checked in, so the user is warned and
        // nothing is validated.
        if (project.getName().length() == 0 || project.getAlternate().length() == 0) {
            MessageDialog.openWarning(shell, NLS.getString("SCLM.ProjInfo"), NLS
                    .getString("NoProjInfoPop"));
            delegate.putEndTraceMessage();
            return null;
        }
        // The user name is upper-cased here and handed to every RemoteEditSaveOperation below.
        String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(
                delegate.getLocation())
                .toUpperCase();
        // The finally block persists the member model after both passes, including after early
        // returns and exceptions.
        try {
            // Step 1: Validate Record Lengths
            for (Iterator<SclmMember> iter = members.iterator(); iter.hasNext();) {
                SclmMember member = iter.next();
                // If any member's remote-edit file is gone, that member is reset to available and
                // the whole command stops, even if earlier members passed.
                IFile file = ResourceOperations.findRemoteEditFile(member);
                if (file == null) {
                    MessageDialog.openError(shell, NLS.getString("SCLM.RemoteEdit"), NLS
                            .getString("RemoteEditTmpFileDeleted"));
                    removeRemoteEditElement(member);
                    return null;
                }
                IEditorPart editor = findActiveEditorForFile(file);
                if (editor != null && editor.isDirty()) {
                    // the buffer was modified, the user has to save it; otherwise
                    // the check-in is cancelled
                    if (!MessageDialog.openConfirm(SCLMCoreActions.getShell(), NLS.getString("CheckInAction.SaveTitle"),
                            NLS.getFormattedString("CheckInAction.SaveConfirmation", file.getName()))) {
                        return null;
                    }
                    // The save happens before the refresh and the length check, so both see the
                    // saved buffer and not the old contents on disk.
                    editor.doSave(new NullProgressMonitor());
                }
                try {
                    // A failed refresh is only logged as a warning; validation continues with
                    // whatever the workspace holds.
                    file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
                } catch (CoreException e) {
                    SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("CheckInAction.RefreshFailure"), e); //$NON-NLS-1$
                }
				SclmProject sclmProject =SclmResourceManager.getProjectFor(member);
                int recordLength = member.getType().getRecordLength();
                // This updates the record length for the member's group and type at the delegate's
                // location, which is why the length is read again below instead of reusing the
                // value read above.
                CheckFileLrecl.update(delegate, sclmProject, member.getGroup().getName(),
                        member.getType().getName(), delegate.getLocation());
                SclmLanguage language = member.getLanguage();
                // Members whose language stores them as binary skip the record-length check but
                // are still checked in by the second pass.
                if (language != null && member.getLanguage().isStoredAsBinary()) {
                    continue;
                }
                recordLength = member.getType().getRecordLength();
                // A record length of -1 means no length could be obtained for the type; the
                // command stops and names the type in the error.
                if (recordLength == -1) {
                    MessageDialog.openError(shell, NLS.getString("SCLM.Record"), //$NON-NLS-1$
                            NLS.getString("RecordLengthFailure")
                            + " " + member.getType().getName());
                    return null;
                }
                try {
                    // checkLength returns the text of each line that breaks the limit. One such
                    // line is enough to stop the command before any member is checked in.
                    ArrayList invalidLines = RecordLengthCheck.checkLength(file, recordLength);
                    if (invalidLines.size() > 0) {
                        // For a record length of 80 and two long lines, the message is the "= 80"
                        // line, the header, a blank line, and then the two offending lines, one
                        // per line.
                        String errorMessage = NLS.getString("SCLM.RecordLen") + " = " + recordLength
                                + "\n";
                        errorMessage += NLS.getString("InvalidRecordLengthMessageHeader") + "\n\n";
                        for (int i = 0; i < invalidLines.size(); i++) {
                            errorMessage += (String) invalidLines.get(i) + "\n";
                        }
                        SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), errorMessage);
                        // The dialog title is built as group-type-shortName, so the user can tell
                        // which member failed.
                        TextDialogPage page = new TextDialogPage(member.getGroup().getName() + "-"
                                + member.getType().getName() + "-" + member.getShortName(),
                                errorMessage, 50, 100, 0, true);
                        SCLMDialog dialog = new SCLMDialog(shell, page);
                        dialog.open();
                        return null;
                    }
                } catch (Exception e) {
                    SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), e);
                    return null;
                } finally {
                    delegate.putEndTraceMessage();
                }
            }
            // Second step: do check-ins
            for (Iterator<SclmMember> iter = members.iterator(); iter.hasNext();) {
                SclmMember member = iter.next();
                // The file is looked up again because it could have been removed since the first
                // pass.
                IFile file = ResourceOperations.findRemoteEditFile(member);
                if (file == null) {
                    MessageDialog.openError(shell, NLS.getString("SCLM.RemoteEdit"), NLS
                            .getString("RemoteEditTmpFileDeleted"));
                    removeRemoteEditElement(member);
                    return null;
                }
                // try to resync the workspace file with the physical file
                try {
                    file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
                } catch (CoreException e) {
                    SCLMTeamPlugin.log(IStatus.WARNING, NLS.getString("CheckInAction.RefreshFailure"), e); //$NON-NLS-1$
                }
                String longName = member.getLongName();
                // If the user changed the change code in an earlier dialog, that value is offered
                // for this member; otherwise the member's own change code is used.
                if (!changeCodeWasAltered)
                	originalChangeCode = member.getChangeCode();
                else
                	originalChangeCode = changeCode;
				SclmProject sclmProject =SclmResourceManager.getProjectFor(member);
                SclmLanguage language = member.getLanguage();
                String langName = ( language == null ? "" : language.getName() );
				// The last argument tells the page whether more members follow this one.
				CheckInPage page = new CheckInPage(
                		langName,
                		member.getSecuritySubproject(),
                		sclmProject, 
                		longName, 
                		iter.hasNext());
				page.setChangeCode(originalChangeCode);
                // Once the page reports that prompting is off, later members get no dialog and
                // reuse the carried change code. For example, with three members, if the user
                // turns prompting off on the first and changes "A" to "B", members two and three
                // are checked in with "B".
                if (prompting) {
                    SCLMDialog dialog = new SCLMDialog(shell, page);
                    // Cancelling stops at this member. Members already checked in keep their new
                    // state, and the finally block still saves it.
                    if (dialog.open() != Window.OK) {
                        delegate.putEndTraceMessage();
                        return null;
                    }
                    prompting = page.isPrompting();
                    changeCode = page.getChangeCode();
        			// The flag is set at most once and never cleared here, so a later dialog that
        			// keeps the offered code does not undo it.
        			if (!changeCodeWasAltered && !changeCode.equals(originalChangeCode))
        				changeCodeWasAltered = true;
                }
                RemoteEditSaveOperation operation = new RemoteEditSaveOperation(
                        file, userName, delegate.getLocation(), 
                        page, member);
                // The second argument is true only for the last member. A failed operation stops
                // the loop, so later members stay checked out.
                if (!SCLMUIAction.executeOperation(operation, iter.hasNext() ? false : true, false)) {
                    delegate.putEndTraceMessage();
                    return null;
                }
                else
           		ResourceOperations.deletePhysicalFile(member);
                // The member is reset to available with no access key or change code, and it takes
                // the language chosen on the page, looked up by name in its project.
                member.setStatus(SclmMemberStatus.get(PrptyMng.AVAILABLE));
                member.setAccessKey(""); //$NON-NLS-1$
                member.setChangeCode(""); //$NON-NLS-1$
                member.setLanguage(sclmProject.getLanguageByName(page.getLanguage()));
            }
        } finally { 
            SclmResourceManager.save();            
        }
        delegate.putEndTraceMessage();
        return null;
    }

    /**
     * This resets the member to available with an empty access key and saves the model at once.
     * Unlike the check-in path, it leaves the change code as it is.
     */
    private void removeRemoteEditElement(SclmMember member){
        member.setStatus(SclmMemberStatus.get(PrptyMng.AVAILABLE));
        member.setAccessKey(""); //$NON-NLS-1$
        SclmResourceManager.save();
    }

    /**
     * Find and return the first open editor in the active page for which the
     * attached input is a IFileEditorInput and whose file is the given file. If
     * there is no such editor, null is returned.
     * 
     * @param aFile
     *            the file
     * 
     * @return IEditorPart the editor that is open on the given file
     */
    public static IEditorPart findActiveEditorForFile(IFile aFile) {
        if (aFile == null) {
            return null;
        }
        IEditorPart result = null;
        IEditorReference[] editors = null;
        // If the workbench, its active window or the active page is missing, there can be no open
        // editor, and null is returned.
        IWorkbench workbench = SCLMTeamPlugin.getDefault().getWorkbench();
        if (workbench == null) {
            return null;
        }
        IWorkbenchWindow wwindow = workbench.getActiveWorkbenchWindow();
        if (wwindow == null) {
            return null;
        }
        IWorkbenchPage activePage = wwindow.getActivePage();
        if (activePage == null) {
            return null;
        }
        editors = activePage.getEditorReferences();
        for (int i = 0; i < editors.length; i++) {
            // Passing false to getEditor skips editors that have not been restored yet, so only
            // editors that are already created can match.
            IEditorPart currentEditor = editors[i].getEditor(false);
            if (currentEditor == null) {
                continue;
            }
            IEditorInput input = currentEditor.getEditorInput();
            if (input instanceof IFileEditorInput) {
                // An editor matches only when its file input has both the same project and the
                // same full workspace path as aFile; the first match is returned.
                if (aFile.getProject().equals(
                        ((IFileEditorInput) input).getFile().getProject())
                        && aFile.getFullPath().equals(
                                ((IFileEditorInput) input).getFile().getFullPath())) {
                    result = currentEditor;
                    return result;
                }
            }
        }
        return result;
    }

}
