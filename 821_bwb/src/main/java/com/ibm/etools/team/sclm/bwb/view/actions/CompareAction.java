/*
 * Eclipse command handler that opens a read-only side-by-side comparison of exactly two selected
 * SCLM members. execute checks the selection size and logon, then calls getContentsForComparison
 * once for each member. That method resets the delegate's location from the member's project,
 * fetches or downloads the member through SCLMCacheManager, and marks the file as a read-only
 * remote-edit copy with the member's charset and bidi setting. The first member is shown on the
 * left and the second on the right. Afterwards any copy lying under the configuration project's
 * deltmp path is deleted.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class CompareAction extends AbstractHandler {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    /**
     * The location is set here in execute and then again for each member in
     * getContentsForComparison, so the last member compared decides its final value.
     */
    protected SCLMCoreActions delegate
              = new SCLMCoreActions(null);

    public Object execute(ExecutionEvent event) throws ExecutionException {
        delegate.putBeginTraceMessage();
        List<SclmMember> members = new ArrayList<SclmMember>();
        IStructuredSelection selection = (IStructuredSelection) HandlerUtil
                .getCurrentSelectionChecked(event);
        // A selected element that is not an SclmMember aborts the command with
        // IllegalStateException.
        for (Iterator iter = selection.iterator(); iter.hasNext();) {
            Object object = iter.next();
            if (!(object instanceof SclmMember)) {
                throw new IllegalStateException();
            }
            SclmMember member = (SclmMember) object;
            members.add(member);
        }
        Shell shell = SCLMCoreActions.getShell();
        // Any count other than two, including one or three, only shows an error and does nothing
        // else.
        if (members.size() != 2) {
            MessageDialog.openError(shell, NLS.getString("CompareAction.Not2ItemSelectedTitle"), NLS
                    .getString("CompareAction.Not2ItemSelectedDesc"));
            return null;
        }
        SclmProject project = SclmResourceManager.getProjectFor(members.get(0));
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
                project.getLocation()));
        if (delegate.noLogon()) {
            return null;
        }
        String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(
                delegate.getLocation())
                .toUpperCase();
        // Selection order decides the sides: item1 becomes the left pane and item2 the right pane.
        SclmMember item1 = members.get(0);
        SclmMember item2 = members.get(1);
        try {
            // A null file means there was no logon or the fetch failed and was already logged, so
            // no compare editor is opened.
            IFile file1 = getContentsForComparison(item1, userName);
            if (file1 == null) {
                return null;
            }
            IFile file2 = getContentsForComparison(item2, userName);
            if (file2 == null) {
                return null;
            }

            CompareConfiguration config = new CompareConfiguration();
            config.setLeftLabel(item1.getShortName());
            config.setRightLabel(item2.getShortName());
            // Both panes are read-only, matching the read-only attribute set on the fetched files.
            config.setLeftEditable(false);
            config.setRightEditable(false);
            SCLMCompareEditorInput compareEditorInput = new SCLMCompareEditorInput(config, file1,
                    file2);
            // The editor title comes from the last segment of the first file's location.
            compareEditorInput.setTitle(file1.getLocation().lastSegment());
            CompareUI.openCompareEditor(compareEditorInput);
            // Delete the temporary files generated for the comparison view
            if (isTemporaryFile(file1))
                file1.delete(true, null);
            if (isTemporaryFile(file2))
                file2.delete(true, null);
        } catch (Exception e) {
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.Failed"), e);
        }
        return null;
    }
    
    /**
     * Checks if the file is a temporary SCLM file in the deltmp directory
     */
    private boolean isTemporaryFile (IFile file)
    {
		// The test is a plain prefix match on the OS-form full paths. Any file whose workspace
		// path starts with the deltmp path of the configuration project counts as temporary.
		IFile tmpDir = SCLMTeamPlugin.getConfigProject().getFile("deltmp"); //$NON-NLS-1$
		if (file.getFullPath().toOSString().startsWith(
				tmpDir.getFullPath().toOSString())) {
			return true;
		}
		return false;
    }

    private IFile getContentsForComparison(SclmMember member, String userName)
            throws FileNotFoundException, IOException, CoreException {
        SclmProject project = SclmResourceManager.getProjectFor(member);
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
                project.getLocation()));
        if (delegate.noLogon()) {
            return null;
        }

        IFile file = null;
        // The extension comes from the preferences for the member's language name. A member with
        // no language, or a language with no extension set, gets an empty extension.
        String ext = (member.getLanguage() != null
                ? ExtensionPreferences.getExtension(member.getLanguage().getName())
                : ""); ///$NON-NLS-1$
        if (ext == null) {
            ext = ""; //$NON-NLS-1$
        }
        file = SCLMCacheManager.findOrDownloadSclmMember(SCLMTeamPlugin.getConnectionPlugin()
                .getSCLMLocation(project.getLocation()), project.getName(), project.getAlternate(),
                member.getGroup().getName(), member.getType().getName(), member.getShortName(), ext,
                member.getPhysicalDataSet(), true, new NullProgressMonitor());
        if (file != null && file.exists()) {
            // This takes the first folder of the file's location below the configuration project.
            // For a project at /ws/cfg and a file at /ws/cfg/CheckedOut/A, the result is
            // "CheckedOut".
            String folderName = file.getLocation().removeFirstSegments(
                    SCLMTeamPlugin.getConfigProject().getLocation().segmentCount()).segment(0);
            if (folderName.equals("CheckedOut")) { //$NON-NLS-1$
                // The checked-out copy was found; fetch the member again for the comparison
                file = SCLMCacheManager.findOrDownloadSclmMember(SCLMTeamPlugin
                        .getConnectionPlugin().getSCLMLocation(project.getLocation()), project
                        .getName(), project.getAlternate(), member.getGroup().getName(), member
                        .getType().getName(), member.getShortName(), ext, member
                        .getPhysicalDataSet(), true, true, new NullProgressMonitor());
            }
            try {
                // Mark the file as a read-only remote edit copy with the member's encoding
                file.setCharset(member.getLocalEncoding(), new NullProgressMonitor());
                PrptyMng.setPersistentProperty(file, PrptyMng.QremoteEditFile, "true"); //$NON-NLS-1$
                PrptyMng.setPersistentProperty(file, PrptyMng.QisConfigProject, "true"); //$NON-NLS-1$
                if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
                    // When bit 0x40 of the member's local bidi attributes is set, the file is
                    // marked smart-logical; otherwise an existing smart-logical mark is removed.
                    // This happens only when bidi support is enabled.
                    if ((member.getLocalBidiAttributes().intValue() & 0x40) != 0)
                        BidiTools.setSmartLogical(file);
                    else if (BidiTools.isSmartLogical(file))
                        BidiTools.removeSmartLogical(file);
                }
                // Making the file read-only is the last step, so the properties above are written
                // while it can still be changed.
                ResourceAttributes attributes = file.getResourceAttributes();
                attributes.setReadOnly(true);
                file.setResourceAttributes(attributes);
            } catch (Exception e) {
                SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("BrowseAction.Failed"), e);
                return null;
            }
        } else {
            // A missing or nonexistent file is logged with empty detail and ends the comparison.
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("BrowseAction.Failed"), "");
            return null;
        }
        return file;
    }
}
