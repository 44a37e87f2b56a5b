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
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action present a wizard for the user to refactor the wire format on the MRs within a 
 * message set. The Rep delegate on MRBaseRep and its subclasses will be changed.
 */

public abstract class RefactorWireFormatAction extends Action {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected IFile fMsetFile;
	
	protected MSGMessageSetHelper  fMessageSetHelper;
	
	protected MRMessageSetRep fMRMessageSetRep;
	
	public RefactorWireFormatAction(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep, String text){
		super(text);
		fMessageSetHelper = messageSetHelper;
		fMRMessageSetRep = messageSetRep;
	}
	/*
	 * Indicates if the action can be run.
	 * Currently, the action can not be run if a mxsd file of message set is open
	 */
	private boolean canExecute(){
		// Refactoring rewrites every mxsd file of the message set, so any editor holding one of
		// them open would hold a stale copy; the user is warned and the wizard is never opened.
		if (!getOpenEditors().isEmpty()){
			WorkbenchUtil.displayWarning(MSGEditorPlugin.getMSGString("Messages.RefactorWireFormat.MXSDEditorOpen.Warning")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/*
	 * run action
	 */
	public final void run(){
		// Final so subclasses vary only the wizard they supply, never the open-editor check that
		// runs before it.
		if (canExecute()){
			Wizard wizard = getWizard();
			WorkbenchUtil.openWizard(wizard);
		}
	}
	/**
	 * Called once per run, after the check passes; each run gets a new wizard.
	 */
	public abstract Wizard getWizard();

	/*
	 * Return a list of open editors where the related mxsd file to the message set is open
	 */
	private List getOpenEditors() {

		List result = new ArrayList();

		List msdFiles = fMessageSetHelper.getMessageSetMXSDFiles();

		IEditorReference[] editors = WorkbenchUtil
				.getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();

		for (int idx = 0; idx < editors.length; idx++) {
			IEditorReference editor = editors[idx];
			// Passing false keeps editors that were never restored from being created just for
			// this check; such editors give a null part and are skipped.
			IWorkbenchPart part = editor.getPart(false);
			if (part instanceof AbstractMSGEditor) {
				AbstractMSGEditor msgEditor = (AbstractMSGEditor) part;
				// Matches by model file, so only editors on this message set's mxsd files count,
				// and editors on other message sets are ignored.
				if (msdFiles.contains(msgEditor.getDomainModel().getModelFile())) {
					result.add(msgEditor);
				}
			}
		}
		return result;
	}
	
}
