/*
 * Renames a wire format across every MXSD of a message set, then renames the wire format itself.
 * addPages creates the one page where the user types the new name. performFinish reads that name
 * and runs a workspace operation. For each MXSD file, the operation loads the message collection,
 * uses the nested walker to repoint default-rep references from the old name to the new one, and
 * saves the file. After all files are done, it renames the rep and saves it through the open
 * message set editor.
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

/**
 * Used to rename wire format(s) across the entire Message Set
 * 
 */
public class RenameWireFormatWizard extends RefactorWireFormatWizard {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Assigned only in addPages; performFinish reads it, so the pages must have been added before
	 * finish.
	 */
	private RenameWireFormatWizardPage fRenameWireFormatWizardPage;

	public RenameWireFormatWizard(MSGMessageSetHelper msgMessageSetHelper,
			MRMessageSetRep mrMessageSetRep) {
		super(msgMessageSetHelper, mrMessageSetRep);
	}

	public void addPages() {
		fRenameWireFormatWizardPage = new RenameWireFormatWizardPage(
				"RenameWireFormatWizardPage.id", fMRMessageSetRep, fMessageSetHelper); //$NON-NLS-1$
		fRenameWireFormatWizardPage
				.setTitle(MSGEditorPlugin
						.getMSGString("Messages.RenameWireFormat.RenameWireFormatWizardPage.Title")); //$NON-NLS-1$

		fRenameWireFormatWizardPage
				.setDescription(MSGEditorPlugin
						.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.Desc")); //$NON-NLS-1$

		addPage(fRenameWireFormatWizardPage);
	}

	/**
	 * Returns false, keeping the wizard open, only when no editor is open on the message set file.
	 * An empty or unchanged name returns true and writes nothing. For example, rep "XML1" with
	 * page text " XML1 " trims to "XML1", matches the current name, and closes with no change.
	 */
	public boolean performFinish() {

		final String newRepName = fRenameWireFormatWizardPage.getNewWireFormatName();
		final List mxsdFiles = fMessageSetHelper.getMessageSetMXSDFiles();

		// The message set editor must be open; its model is saved at the end
		final MSetEditor msetEditor = getMessageSetEditor();

		// One resource set helper on the message set folder serves every load and save in the
		// operation, so all MXSD collections share that resource set.
		final ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory
				.getResourceSetHelper(fMessageSetHelper.getMessageSetFolder(),
						1);

		if (msetEditor == null) {
			return false;
		}

		// Nothing to rename for an empty name
		if (newRepName == null || newRepName.equals("")) {
			return true;
		}

		// No change
		if (newRepName.equals(fMRMessageSetRep.getName())) {
			return true;
		}

		// The container runs this operation with fork false, so it runs on the UI thread, and with
		// cancelable true.
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException {

				// Cycle on all MXSDs in the Message Set
				monitor.beginTask("", (mxsdFiles.size() * 2) + 10); //$NON-NLS-1$
				monitor
						.setTaskName(MSGEditorPlugin
								.getMSGString("Messages.RenameWireFormat.RenameWireFormatWizardPage.Monitor.Title")); //$NON-NLS-1$

				// The monitor total is twice the file count plus ten; with 3 MXSD files that is 16
				// units, and each file reports 1 unit after its save.
				try {
					Iterator itor = mxsdFiles.iterator();
					while (itor.hasNext()) {
						IFile mrFile = (IFile) itor.next();
						monitor
								.subTask(new StringBuffer()
										.append(
												MSGEditorPlugin
														.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title")) //$NON-NLS-1$
										.append(" ").append( //$NON-NLS-1$
												mrFile.getFullPath()
														.toString()).toString());

						// Point the default wire format of every rep in this
						// file to the new name
						MRMsgCollection mrMsgCollection = resourceSetHelper
								.loadMRMsgCollection(mrFile);

						// The walker receives fMRMessageSetRep.getName() while it still holds the
						// old name, because setName runs only after the loop. Renaming first would
						// make every walker look for the new name and leave the references
						// unchanged.
						RenameWireFormat renameWireFormat = new RenameWireFormat(
								RenameWireFormatWizard.this, mrMsgCollection,
								fMRMessageSetRep.getName(), newRepName);
						renameWireFormat.walkModel();

						// Each file is saved straight after its walk, so if a later file fails,
						// the files already processed stay saved.
						resourceSetHelper.saveEMFFile(monitor, mrMsgCollection,
								mrFile, 1);
						monitor.worked(1);
					}
					// Rename the wire format itself once, after all MXSDs
					// have been updated.
					fMRMessageSetRep.setName(newRepName);

					// The rep belongs to the message set model that the open editor holds, and
					// doSave writes it; this is why performFinish requires the editor.
					msetEditor.doSave(monitor);

				} catch (Exception e) {
					// Any failure is wrapped in a CoreException subtype so it can leave execute,
					// which declares only CoreException. The finally block closes the monitor on
					// every path.
					throw new MSGModelCoreException("", e);
				} finally {
					monitor.done();
				}
			}
		};

		try {
			// If the operation fails, the error is posted with message 128, using the rep and
			// message set names as substitutions. The wizard still returns true and closes.
			getContainer().run(false, true, operation);
		} catch (Exception e) {
			Object[] objects = { fMRMessageSetRep.getName(),
					fMessageSetHelper.getMessageSetName() };

			Object[] substitutionStrings = { fMRMessageSetRep.getName() };
			MSGUtilitiesPlugin.getPlugin().postError(128,
					fMessageSetHelper.getMessageSetName(), objects,
					substitutionStrings, e);
		}
		return true;
	}

	/**
	 * Model walker over one message collection's physical reps; it rewrites each rep whose
	 * message-set default rep names the old wire format.
	 */
	public static class RenameWireFormat extends PhysicalRepModelWalker {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
				+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure restricted " //$NON-NLS-1$
				+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		public String fOrgWireFormat;
		public String fRenameWireFormat;

		private final RenameWireFormatWizard wizard;

		public RenameWireFormat(RenameWireFormatWizard wizard,
				MRMsgCollection model, String orgName, String newName) {
			super(model);
			this.wizard = wizard;
			fOrgWireFormat = orgName;
			fRenameWireFormat = newName;
		}

		/**
		 * Walk the list of reps; if the current default rep matches the wire
		 * format to be replaced, then update it.
		 * 
		 */
		public void wireFormat(List wireFormatList) {

			Iterator itor = wireFormatList.iterator();
			while (itor.hasNext()) {
				MRBaseRep mrRootRep = (MRBaseRep) itor.next();
				// The equals call is made on the old name, so a null default rep compares false
				// rather than throwing. The match is exact: with old "XML1" and new "XML2", a
				// default of "XML1" becomes "XML2", while "XML12" stays as it is.
				if (fOrgWireFormat.equals(mrRootRep.getMessageSetDefaultRep())) {
					mrRootRep.setMessageSetDefaultRep(fRenameWireFormat);
				}
			}
		}
	}
}
