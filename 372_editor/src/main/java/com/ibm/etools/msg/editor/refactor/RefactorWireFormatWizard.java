package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mset.MSetEditor;
import com.ibm.etools.msg.editor.wizards.NewMSGWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;

public abstract class RefactorWireFormatWizard extends NewMSGWizard {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected MSGMessageSetHelper fMessageSetHelper;
	protected MRMessageSetRep fMRMessageSetRep;

	public RefactorWireFormatWizard(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep){
		super();
		fMessageSetHelper = messageSetHelper;
		fMRMessageSetRep = messageSetRep;
	}

	/**
	 * Called to initialize the wizard.
	 * 
	 * 
	 * @param aWorkbench
	 *            Workbench instance associated with this wizard.
	 * @param aSelection
	 *            Workbench selection when wizard was activated.
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super.init(aWorkbench, aSelection);
		setDefaultPageImageDescriptor(MSGEditorPlugin
				.getPlugin()
				.getImageDescriptor("icons/full/wizban/new_msgset_wiz.gif")); //$NON-NLS-1$
		// The window title is the message set name, so the user sees which set is being
		// refactored.
		setWindowTitle(fMessageSetHelper.getMessageSetName());
	}

	/**
	 * @return the open editor of the message set file, or null if none is open
	 */
	public MSetEditor getMessageSetEditor() {

		// Find the message set resource editor

		IEditorReference[] editors = WorkbenchUtil
				.getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();

		for (int idx = 0; idx < editors.length; idx++) {
			IEditorReference editor = editors[idx];
			// False avoids restoring lazily loaded editors; an editor not yet restored yields null
			// and is treated as not open.
			IWorkbenchPart part = editor.getPart(false);
			if (part instanceof MSetEditor) {
				MSetEditor msgEditor = (MSetEditor) part;
				// Only the first editor on this message set file is returned; the rename needs it
				// to save the renamed rep.
				if (fMessageSetHelper.getMessageSetFile().equals(
						msgEditor.getDomainModel().getModelFile()))
					return msgEditor; // Found it
			}
		}

		return null;
	}

}
