package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;

/**
 * "Open With" action of the remote systems view: opens each selected source member in the screen designer
 * (downloading it through the editable remote member), for editing or, for the browse variants, read-only.
 * It is enabled when every selected object is a source member.
 */
public class SdEditorOpenWithAction extends QSYSSystemBaseAction {

	/** The screen designer's editor id (SdEditor.getEditorId). */
	public static final String SCREEN_DESIGNER_ID = "com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner"; //$NON-NLS-1$

	private final String _editorId;
	private final boolean _bReadOnly;

	public SdEditorOpenWithAction() {
		this(Messages.NL_Screen_Designer, SCREEN_DESIGNER_ID, false);
	}

	protected SdEditorOpenWithAction(String label, String editorId, boolean readOnly) {
		super(label, (String) null, null);
		_editorId = editorId;
		_bReadOnly = readOnly;
		allowOnMultipleSelection(true);
	}

	public boolean updateSelection(IStructuredSelection selection) {
		if (selection == null || selection.isEmpty())
			return false;
		for (Iterator it = selection.iterator(); it.hasNext();)
			if (!(it.next() instanceof IQSYSMember))
				return false;
		return true;
	}

	public void run() {
		IStructuredSelection selection = getSelection();
		if (selection == null)
			return;
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object object = it.next();
			if (!(object instanceof IQSYSMember))
				continue;
			try {
				new QSYSEditableRemoteSourceFileMember((IQSYSMember) object).open(getShell(), _bReadOnly, _editorId);
			} catch (SystemMessageException e) {
				SystemMessageDialog.displayErrorMessage(getShell(), e.getSystemMessage());
			}
		}
	}
}
