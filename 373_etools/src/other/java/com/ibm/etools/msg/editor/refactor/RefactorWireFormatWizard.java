/*
 * Base wizard for wire format refactorings that holds the message set helper and the rep that
 * subclasses change. init sets the banner image and uses the message set name as the window title.
 * getMessageSetEditor finds the editor open on the message set file, whose model holds the rep.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mset.MSetEditor;
import com.ibm.etools.msg.editor.wizards.NewMSGWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;

public abstract class RefactorWireFormatWizard extends NewMSGWizard {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected MSGMessageSetHelper fMessageSetHelper;
	protected MRMessageSetRep fMRMessageSetRep;

	public RefactorWireFormatWizard(MSGMessageSetHelper messageSetHelper,
			MRMessageSetRep mrRootRep) {
		super();
		fMessageSetHelper = messageSetHelper;
		fMRMessageSetRep = mrRootRep;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		ImageDescriptor descriptor = MSGEditorPlugin.getPlugin()
				.getImageDescriptor("icons/full/wizban/new_msgset_wiz.gif"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(descriptor);
		// The window title is the message set's name, not a fixed label.
		setWindowTitle(fMessageSetHelper.getMessageSetName());

	}

	/**
	 * Scans the active page's editor references and returns the first MSetEditor whose model file
	 * equals the message set file, or null. getPart(false) does not restore editors that have not
	 * been created yet, so those are skipped and count as not open.
	 */
	public MSetEditor getMessageSetEditor() {

		MSetEditor messageSetEditor = null;
		IEditorReference[] editors = WorkbenchUtil.getActiveWorkbenchWindow()
				.getActivePage().getEditorReferences();
		for (int i = 0; i < editors.length; i++) {
			IWorkbenchPart part = editors[i].getPart(false);
			if (part instanceof MSetEditor) {
				MSetEditor editor = (MSetEditor) part;
				if (fMessageSetHelper.getMessageSetFile().equals(
						editor.getDomainModel().getModelFile())) {
					messageSetEditor = editor;
					break;
				}
			}
		}
		return messageSetEditor;
	}
}
