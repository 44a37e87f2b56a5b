/*
 * Deletes a wire format from a message set. addPages shows one page naming the format.
 * performFinish then runs a workspace operation that loads each message definition file of the
 * set, walks it with the nested DeleteWireFormat, and saves it. It then removes the format from
 * the message set and saves through the message set editor. Failures are posted through the
 * utilities plugin rather than thrown to the wizard.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteWireFormatWizard extends RefactorWireFormatWizard {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private DeleteWireFormatWizardPage fDeleteWireFormatWizardPage;

	public DeleteWireFormatWizard(MSGMessageSetHelper messageSetHelper,
	        MRMessageSetRep messageSetRep) {
		super(messageSetHelper, messageSetRep);
	}

	public void addPages() {
		fDeleteWireFormatWizardPage = new DeleteWireFormatWizardPage(
		        "DeleteWireFormatWizardPage.id", fMessageSetHelper, fMRMessageSetRep); //$NON-NLS-1$
		fDeleteWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Title")); //$NON-NLS-1$
		fDeleteWireFormatWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.Desc")); //$NON-NLS-1$
		addPage(fDeleteWireFormatWizardPage);
	}

	public boolean performFinish() {
		// These are captured as finals because the anonymous operation below reads them.
		final List messageDefinitionFiles = fMessageSetHelper.getMessageSetMXSDFiles();
		final MSetEditor messageSetEditor = getMessageSetEditor();
		final ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(
				fMessageSetHelper.getMessageSetFolder(), 1
				);
		// Without a message set editor nothing is changed and the wizard stays open, since the
		// final save goes through that editor.
		if (messageSetEditor == null) {
			return false;
		}

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// The total is two units per file plus ten, but the loop reports one unit per
				// file; three files, for example, give a total of 16, of which 3 are consumed.
				monitor.beginTask("", messageDefinitionFiles.size()*2+10);
				monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.DeleteWireFormat.DeleteWireFormatWizardPage.Monitor.Title")); //$NON-NLS-1$
				try {
					
					for (Iterator iter = messageDefinitionFiles.iterator(); iter.hasNext();) {
						IFile msgDefnFile = (IFile) iter.next();
						monitor.subTask(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.WireFormatWizardPage.MonitorUpdating.Title") + " " + msgDefnFile.getFullPath().toString()); //$NON-NLS-1$ //$NON-NLS-2$
						MRMsgCollection mrMsgCollection = resourceSetHelper
						        .loadMRMsgCollection(msgDefnFile);
						DeleteWireFormat deleteWireFormat = new DeleteWireFormat(DeleteWireFormatWizard.this, mrMsgCollection,fMRMessageSetRep.getName());
						deleteWireFormat.walkModel();
						resourceSetHelper.saveEMFFile(monitor, mrMsgCollection, msgDefnFile, 1);
						monitor.worked(1);
					}
					
					// The format is removed only after every file has been rewritten, and the
					// editor's save persists that change.
					fMessageSetHelper.getMessageSet().getMRMessageSetRep().remove(fMRMessageSetRep);
					
					messageSetEditor.doSave(monitor);
					
				} catch (Exception e) {
					// Any failure, including a runtime one, is wrapped and rethrown, and
					// monitor.done still runs in the finally block.
					throw new MSGModelCoreException("", e);
				} finally {
					monitor.done();
				}
			}
		};

		try {
			// Runs without forking and can be cancelled; files already saved stay changed if a
			// later step fails.
			getContainer().run(false, true, op);
		} catch (Exception e) {
			Object[] args = new Object[2];
			args[0] = fMRMessageSetRep.getName();
			args[1] = fMessageSetHelper.getMessageSetName();
			Object[] args2 = new Object[1];
			args2[0] = fMRMessageSetRep.getName();
			
        MSGUtilitiesPlugin
        .getPlugin()
        .postError( 128,
                fMessageSetHelper.getMessageSetName(),
                args,
                args2,
                e);
		}
		// The wizard closes here whether or not an error was posted above.
		return true;
	}

	static public class DeleteWireFormat extends PhysicalRepModelWalker {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		private final DeleteWireFormatWizard wizard;
		
		public String fDeleteWireFormat;

		public DeleteWireFormat(final DeleteWireFormatWizard wizard, MRMsgCollection mrMsgCollection,
		        String wireFormat) {
			super(mrMsgCollection);
			this.wizard = wizard;
			fDeleteWireFormat = wireFormat;
		}

		/**
		 * Matching representations are collected first and removed in a second pass, so the list
		 * is not changed while it is being iterated. A representation matches when its message-set
		 * default rep equals the format name exactly.
		 */
		public void wireFormat(List list) {
			List tobeDeletedList = new ArrayList();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				MRBaseRep msgRep = (MRBaseRep) iter.next();
		        String repDefaultType = msgRep.getMessageSetDefaultRep();
				if (fDeleteWireFormat.equals( repDefaultType)) {
					tobeDeletedList.add(msgRep);
				}
			}
			for (Iterator tobeDeletedIter = tobeDeletedList.iterator(); tobeDeletedIter.hasNext();) {
				MRBaseRep objectToDelete = (MRBaseRep) tobeDeletedIter.next();
				list.remove(objectToDelete);
			}
		}
	}
}
