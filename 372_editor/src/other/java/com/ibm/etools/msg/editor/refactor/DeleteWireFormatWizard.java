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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The delete wire format wizard. 
 */
public class DeleteWireFormatWizard extends RefactorWireFormatWizard {
	
	/** Copyright */
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 
		
	/**
	 * This field is only set once addPages has run.
	 */
	private DeleteWireFormatWizardPage fDeleteWireFormatWizardPage; 
	
	/**
	 * A class used to visit all MRMsgCollection(s) model res and remove the MRBaseReps
	 * of a specified default wire format.
	 * 
	 */
	public class DeleteWireFormat extends PhysicalRepModelWalker {
		
		/** Copyright */
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 
		
		/**
		 * The name is compared against each rep's message set default rep name. Reps whose name
		 * matches exactly are removed.
		 */
		public String fDeleteWireFormat;

		/**
		 * Constructor.
		 * @param mrMsgCollection  The MRMsgCcolection.
		 * @param deleteWireFormatName The wire format to remove from MRBaseRep.
		 */
		public DeleteWireFormat(MRMsgCollection mrMsgCollection, String deleteWireFormatName) {
			super(mrMsgCollection);
			fDeleteWireFormat = deleteWireFormatName;
		}

		/**
		 * @see com.ibm.etools.msg.coremodel.modelwalker.ModelWalker#wireFormat(java.util.List)
		 */
		public void wireFormat(List mrBaseRepList) {

			// Matches are gathered first and removed afterwards, because removing from
			// mrBaseRepList while its iterator is running would break that iteration.
			List removeList = new ArrayList();

			// Add all the MRBaseRep(s) whose default wire format matches the
			// wireFomatName to removeList
			Iterator iter = mrBaseRepList.iterator();
			while (iter.hasNext()) {
				MRBaseRep baseRep = (MRBaseRep) iter.next();
				if (fDeleteWireFormat.equals(baseRep.getMessageSetDefaultRep())) {
					removeList.add(baseRep);
				}
			}

			// Remove all MRBaseReps whose default wire format
			// matched the wireFormat name specified.
			iter = removeList.iterator();
			while (iter.hasNext()) {
				MRBaseRep baseRep = (MRBaseRep) iter.next();
				mrBaseRepList.remove(baseRep);
			}
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param messageSetHelper          The message set helper.
	 * @param messageSetRep             The message set rep.
	 */
	public DeleteWireFormatWizard(MSGMessageSetHelper messageSetHelper,
			MRMessageSetRep messageSetRep) {
		super(messageSetHelper, messageSetRep);		
	}

	/**
	 * Add the wizard pages.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		fDeleteWireFormatWizardPage = new DeleteWireFormatWizardPage("DeleteWireFormatWizardPage.id", fMessageSetHelper, fMRMessageSetRep); //$NON-NLS-1$
		fDeleteWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Title")); //$NON-NLS-1$
		fDeleteWireFormatWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.Desc")); //$NON-NLS-1$
		addPage(fDeleteWireFormatWizardPage);	
	}	
	
	/**
	 * Finish was pressed on the wizard, do the refactor of the message set.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		
		// Get the mxsd files from the message set.
		List mxsdFiles = fMessageSetHelper.getMessageSetMXSDFiles();
		
		// Get the message set editor.
		MSetEditor editor = getMessageSetEditor();
		
		// The resource set is created before the editor check, so it is built even when the wizard
		// then returns false.
		final ResourceSetHelper mxsdResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetHelper.getMessageSetFolder(), 1);

		// Without an open message set editor the mset cannot be saved, so the wizard stays open.
		if (editor == null) {
			return false;
		}
		
		// Create the message set operation that will update the model
		// and files.
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// The total work is twice the file count plus 10, but only one unit is reported
				// per file. With 3 files, 16 units are planned and 3 are reported.
				monitor.beginTask("", mxsdFiles.size() * 2 + 10); //$NON-NLS-1$
				monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Monitor.Title")); //$NON-NLS-1$
				
				try {
					Iterator iter = mxsdFiles.iterator();
					while (iter.hasNext()) {
						IFile mxsdFile = (IFile) iter.next();
						monitor.subTask(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title") + " " + mxsdFile.getFullPath().toString()); //$NON-NLS-1$ //$NON-NLS-2$
						
						// Loop through all the mxsd files in the message set, remove the wire format
						MRMsgCollection msgCollection = mxsdResourceSet.loadMRMsgCollection(mxsdFile);
						// Every representation tied to this wire format is removed from each mxsd
						// file before the wire format itself is deleted.
						DeleteWireFormat deleteWF = new DeleteWireFormat(msgCollection, fMRMessageSetRep.getName());
						deleteWF.walkModel();
						mxsdResourceSet.saveEMFFile(monitor, msgCollection, mxsdFile, 1);
						monitor.worked(1);
					}

					// Delete the wire format from the message set.
					fMessageSetHelper.getMessageSet().getMRMessageSetRep().remove(fMRMessageSetRep);
					
					// Save the mset.
					editor.doSave(monitor);
					
				} catch (Exception exe) {
					// Any failure is wrapped so that the run call below receives it.
					throw new MSGModelCoreException("" , exe); //$NON-NLS-1$
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// The operation runs in the UI thread (fork false) and can be cancelled.
			getContainer().run(false, true, operation);
		} catch (Exception exe) {
			// After an error is reported, the method still returns true, so the wizard closes
			// either way.
			Object[] sParms = { fMRMessageSetRep.getName(),
					fMessageSetHelper.getMessageSetName() }; 
			Object[] tParms = { fMRMessageSetRep.getName()}; 
			MSGUtilitiesPlugin.getPlugin().postError(
					128,
					fMessageSetHelper.getMessageSetName(),sParms,tParms,exe);
		}

		return true;
	}
}
