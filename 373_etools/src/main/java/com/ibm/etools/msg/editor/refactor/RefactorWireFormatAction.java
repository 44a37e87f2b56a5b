package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base action for refactoring a wire format within a message set. The change
 * is made through a wizard and is applied to all MXSDs in the Message set.
 * 
 */
public abstract class RefactorWireFormatAction extends Action {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected IFile fMsetFile;
	protected MSGMessageSetHelper fMessageSetHelper;
	protected MRMessageSetRep fMRMessageSetRep;

	/**
	 * 
	 * @param msgMessageSetHelper
	 *            helper for the message set
	 * @param mrMessageSetRep
	 *            the wire format to refactor
	 * @param name
	 *            the action label
	 */
	public RefactorWireFormatAction(MSGMessageSetHelper msgMessageSetHelper,
			MRMessageSetRep mrMessageSetRep, String name) {

		super(name);
		fMessageSetHelper = msgMessageSetHelper;
		fMRMessageSetRep = mrMessageSetRep;
	}

	/**
	 * Check to see if there are any open editors on the MXSDs of the message
	 * set and if so display the warning message
	 * 
	 * @return boolean, true if there are no MXSD Message Set editors open
	 */
	private boolean canExecute() {
		// Refactoring rewrites every MXSD on disk, so an editor open on one of them would hold a
		// stale model. The action refuses to run until all such editors are closed.
		if (!getOpenEditors().isEmpty()) {
			WorkbenchUtil
					.displayWarning(MSGEditorPlugin
							.getMSGString("Messages.RefactorWireFormat.MXSDEditorOpen.Warning")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/*
	 * The sub classes implementation of run is the same. They differ on the
	 * wizard.
	 */
	public final void run() {

		if (canExecute()) {
			// All the work happens in the wizard's finish step, so the return code is not needed
			// here.
			int retCode = WorkbenchUtil.openWizard(getWizard());
			// Did we finish successfully?
			if (retCode == Window.OK) {
			}
		}
	}

	/**
	 * Subclasses supply a new wizard on each call; run opens whatever this returns.
	 */
	public abstract Wizard getWizard();

	/**
	 * Collects the open message editors whose model file is one of the MXSDs
	 * of this message set
	 * 
	 * @return List containing the open editors
	 */
	private List getOpenEditors() {

		List openEditors = new ArrayList();

		List mxsdFiles = fMessageSetHelper.getMessageSetMXSDFiles();
		// Only editors in the active page of the active window are checked. Editors open in other
		// windows are not found.
		IEditorReference[] editors = WorkbenchUtil.getActiveWorkbenchWindow()
				.getActivePage().getEditorReferences();
		for (int i = 0; i < editors.length; i++) {
			// Passing false avoids restoring editors that have not been created yet. Such editors
			// give null and are skipped.
			IWorkbenchPart part = editors[i].getPart(false);
			if (part instanceof AbstractMSGEditor) {
				AbstractMSGEditor editor = (AbstractMSGEditor) part;
				// testing value of file in memory
				if (mxsdFiles.contains(editor.getDomainModel().getModelFile())) {
					openEditors.add(editor);
				}
			}
		}
		return openEditors;
	}
}
