/*
 * Renames one wire format of a message set everywhere it is named. The page collects and validates
 * the new name. On finish, each mxsd file of the set is loaded, every MRBaseRep whose default rep
 * equals the old name is pointed at the new one, and the file is saved. Only after all files are
 * rewritten is the MRMessageSetRep itself renamed and saved through the open message set editor.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.PhysicalRepModelWalker;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mset.MSetEditor;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class RenameWireFormatWizard extends RefactorWireFormatWizard {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Created in addPages and read in performFinish, so the pages must exist before finishing.
	 */
	private RenameWireFormatWizardPage fRenameWireFormatWizardPage;
	
	public RenameWireFormatWizard(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep){
		super(messageSetHelper, messageSetRep);
	}
	
	public void addPages() {

		fRenameWireFormatWizardPage = new RenameWireFormatWizardPage("RenameWireFormatWizardPage.id", fMRMessageSetRep,fMessageSetHelper);//$NON-NLS-1$
		fRenameWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.RenameWireFormat.RenameWireFormatWizardPage.Title"));//$NON-NLS-1$
		fRenameWireFormatWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.Desc"));//$NON-NLS-1$
		addPage(fRenameWireFormatWizardPage);
	}

	/**
	 * Called when the user clicks OK. This triggers the actual work of the
	 * wizard to occur.
	 * 
	 * @return False if the message set editor is not open, True otherwise
	 */

	public boolean performFinish() {
		// The page trims the name, so spaces alone count as empty; an empty or unchanged name
		// skips all work but still returns true.
		String wireFormat = fRenameWireFormatWizardPage.getNewWireFormatName();
		final List mxsdFiles = fMessageSetHelper.getMessageSetMXSDFiles();		
		MSetEditor msetEditor = getMessageSetEditor();	
		final ResourceSetHelper mxsdResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetHelper.getMessageSetFolder(), 1);
			
		// The renamed rep can only be saved through this editor, so without it nothing is changed
		// and false keeps the wizard open.
		if( msetEditor == null)
			return false;		
		if (wireFormat != null && !wireFormat.equals("")&& !wireFormat.equals(fMRMessageSetRep.getName())){ //$NON-NLS-1$

			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
				 */
				protected void execute(IProgressMonitor monitor)
						throws CoreException {
					// Total work is two units per file plus ten; for 3 files that is 16 units, of
					// which the loop itself reports one per file.
					monitor.beginTask("", mxsdFiles.size() * 2 + 10);//$NON-NLS-1$
					monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.RenameWireFormat.RenameWireFormatWizardPage.Monitor.Title")); //$NON-NLS-1$
					try {			
					
						Iterator iter = mxsdFiles.iterator();
						while( iter.hasNext()){
							IFile mxsdFile = (IFile)iter.next();
							monitor.subTask(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title") + " " //$NON-NLS-1$ //$NON-NLS-2$
									+mxsdFile.getFullPath().toString());
							MRMsgCollection msgCollection = mxsdResourceSet.loadMRMsgCollection(mxsdFile);							
							// The old name is read here, before setName below, so each file is
							// matched against the name the reps still carry.
							RenameWireFormat renameWF = new RenameWireFormat(msgCollection,fMRMessageSetRep.getName(),wireFormat);
							renameWF.walkModel();
							mxsdResourceSet.saveEMFFile(monitor,msgCollection,mxsdFile,1);
							monitor.worked(1);
						}
						// update message set resource
						fMRMessageSetRep.setName(wireFormat); 
						// Saving through the editor writes the renamed rep into the message set
						// file, after every mxsd file already refers to the new name.
						msetEditor.doSave(monitor);
							
					} catch (Exception exe) {
						// Any failure, including one partway through the files, is wrapped and
						// rethrown, so the container's run fails and the catch below reports it.
						throw new MSGModelCoreException("", exe); //$NON-NLS-1$
					} finally {
						monitor.done();

					}
				}

			};

			try {

				// Runs on the calling UI thread (fork false) and lets the user cancel.
				getContainer().run(false, true, op);

			} catch (Exception exe) {

				// Both parameter sets carry the rep name as it stands after the failure, alongside
				// the message set name.
				Object[] sParms = new Object[] { fMRMessageSetRep.getName(),
						fMessageSetHelper.getMessageSetName() };
				Object[] tParms = new Object[] { fMRMessageSetRep.getName() };

				MSGUtilitiesPlugin.getPlugin().postError(
						128,
						fMessageSetHelper.getMessageSetName(), sParms, tParms,
						exe);
			}		

		}
		// True closes the wizard even after an error was posted.
		return true;
	}
	
	/**
	 * Model walker used once per mxsd file: it rewrites references in place, and the caller then
	 * saves the collection.
	 */
	public class RenameWireFormat extends PhysicalRepModelWalker{
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		public String fOrgWireFormat;
		public String fRenameWireFormat;
		public RenameWireFormat(MRMsgCollection mrMsgCollection,String orgWireFormat, String renameWireFormat){
			super(mrMsgCollection);
			fOrgWireFormat = orgWireFormat;
			fRenameWireFormat = renameWireFormat;
		}
		/**
		 * Only reps whose default rep equals the old name change; every other rep in the list
		 * keeps its value.
		 */
		public void wireFormat(List mrBaseRepList){
			Iterator iter = mrBaseRepList.iterator();
			while ( iter.hasNext()){
				MRBaseRep baseRep = (MRBaseRep)iter.next();
				// Comparing from the stored old name means a rep with no default rep simply fails
				// the match.
				if (fOrgWireFormat.equals(baseRep.getMessageSetDefaultRep()))
					baseRep.setMessageSetDefaultRep(fRenameWireFormat);
			}
		}
		
		
	}
}
