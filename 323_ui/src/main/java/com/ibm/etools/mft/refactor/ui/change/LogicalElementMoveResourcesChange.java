/*
 * Change that moves the files backing a group of elements into a new container and deletes their
 * generated files. perform moves each existing user file and then the primary file through
 * moveFile. moveFile also reports each file's old and new URIs to the participant context.
 * Generated files are then deleted, and deletion failures are ignored. The description lists the
 * element names, or only their count above ten, and the details list the primary file and the user
 * files that exist.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.IParticipantContext;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

public class LogicalElementMoveResourcesChange extends Change {
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	/**
	 * Raw sets of IFile; either may be null, and null sets are skipped.
	 */
	protected Set fUserFiles;
	protected Set fGeneratedFiles;
	protected IFile fPrimaryFile;
	protected IContainer fNewLocation;
	protected String fArtifactName;
	protected ChangeArguments fChangeArguments;
	/**
	 * LogicalElementData entries whose element names feed the description.
	 */
	protected List fDatas;
    protected IParticipantContext fContext;
	
    public LogicalElementMoveResourcesChange(List datas, IFile primaryFile, Set userFiles, Set artifacts, IContainer newLocation, IParticipantContext context) {
        super();
        fDatas = datas;
        fUserFiles = userFiles;
        fGeneratedFiles = artifacts;
        fNewLocation = newLocation;
        fPrimaryFile = primaryFile;
        fContext = context;
    }

	public String getChangeDescription() {
		// More than ten elements are summarized by count. For example, 12 elements give "12",
		// while three elements named a, b and c give "a, b, c".
		if (fDatas.size() > 10){
			return NLS.bind(RefactorUIPluginMessages.WIDMove_backingFilesMoveDescriptionMultiple, new Object[] {new Integer(fDatas.size()).toString()});	
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < fDatas.size(); i++) {
				sb.append(((LogicalElementData)fDatas.get(i)).element.getElementName().getLocalName());
				sb.append(", ");
			}
			// Removes the trailing ", " left after the last name.
			sb.delete(sb.length() - 2,sb.length());
		  return NLS.bind(RefactorUIPluginMessages.WIDMove_backingFilesMoveDescription, new Object[] {TextProcessor.process(sb.toString(), ",")});
		}
	}
	
	public String getChangeDetails(){
		StringBuffer sb = new StringBuffer();
		// Builds a list separated by <br/>: the primary file first, then each user file that still
		// exists.
		sb.append("<br/>");
    	sb.append(TextProcessor.process(fPrimaryFile.getFullPath().toString()));
    	sb.append("<br/>");
		if (fUserFiles != null){
			for(Iterator i = fUserFiles.iterator();i.hasNext();){
				IFile file = (IFile)i.next();
				if (file.exists()){
					sb.append(TextProcessor.process(file.getFullPath().toString()));
					sb.append("<br/>");
				}
			}
		}
		return NLS.bind(RefactorUIPluginMessages.WIDMove_backingFilesMoveDetailedDescription, new Object[]{TextProcessor.process(fNewLocation.getFullPath().toString()), sb.toString()});
	}
	
    protected void moveFile(IFile fileToMove, IContainer newLoc) throws CoreException {
        IPath oldLoc = fileToMove.getFullPath().removeLastSegments(1);
        IPath newFileLoc = newLoc.getFullPath().append(fileToMove.getName());
        // The file-system URI is taken before the move, while the file still resolves to its old
        // location.
        URI lUri =URI.createFileURI(fileToMove.getLocation().toOSString());
        // With force false, moving a file that is out of sync with the file system fails with a
        // CoreException.
        fileToMove.move(newFileLoc, false, new NullProgressMonitor());
        IFile lFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newFileLoc);
        URI lNewUri = URI.createFileURI(lFile.getLocation().toOSString());
        // Passes the old and new URIs to the participant context, which records the moved file's
        // new location.
        fContext.updateURI(lUri, lNewUri);
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeArguments()
	 */
	public ChangeArguments getChangeArguments() {
		if (fChangeArguments == null){
			// Created once, on the first call. It describes the primary file moving into the new
			// container under its same name.
			fChangeArguments = new FileMoveArguments(fPrimaryFile, fNewLocation.getFullPath().append(this.fPrimaryFile.getName()));
		}
		return fChangeArguments;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor progressMonitor) throws CoreException {	
	    // User files move before the primary file; any that no longer exist are skipped.
	    if (fUserFiles != null){
	    	for(Iterator i = fUserFiles.iterator();i.hasNext();){
	    		IFile tFile = (IFile)i.next();
	    		if (tFile.exists()){
	    			moveFile(tFile, this.fNewLocation);
	    		}
	    	}
	    }
		if (fPrimaryFile.exists()){
		    moveFile(this.fPrimaryFile, this.fNewLocation);
		}
		if (fGeneratedFiles != null){
			for(Iterator i = fGeneratedFiles.iterator();i.hasNext();){
				// Each deletion is tried on its own and its CoreException is swallowed, so one
				// file that cannot be deleted does not stop the rest.
				try {
					IFile tFile = (IFile)i.next();
					if (tFile.exists()){
						// With force true, the file is deleted even when it is out of sync with
						// the file system.
						tFile.delete(true, new NullProgressMonitor());
					}
				} catch (CoreException e){
					//No op
				}
			}
		}
		return null;
	}
}
