/*
 * Checkable action that passes its checked state to every tab extension of the active editor that
 * implements IShowSegmentOnlyHandler. getShowSegmentOnlyHandlers collects those extensions each
 * time run is called. The checked state starts false and is only read, never set from the
 * handlers. Setting a new active editor re-runs refreshEnablement.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IEditorPart;

public class ShowSegmentOnlyAction extends AbstractAction {
	public static final String ACTION_ID = "com.ibm.etools.sfm.msg.editor.showSegmentOnly"; //$NON-NLS-1$

	public ShowSegmentOnlyAction() {
		super();
		setId(ACTION_ID);
		setText(MSGEditorPlugin.getMSGString("Messages.Action.ShowSegmentOnly")); //$NON-NLS-1$	
		setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.ShowSegmentOnly.Tooltop")); //$NON-NLS-1$
		setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/segment_edit.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/segment_edit.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/segment_edit.gif")); //$NON-NLS-1$
		// Starts unchecked; run passes the current checked value to each handler as the new
		// setting.
		setChecked(false);
	}

	private List getShowSegmentOnlyHandlers() {
		List result = new ArrayList();
		AbstractMSGEditor editor = getActiveEditor();
		// With no active editor the list is empty and run does nothing.
		if (editor != null) {
			Iterator iter = editor.getMSGEditorTabExtensions().values().iterator();
			while (iter.hasNext()) {
				IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
				// Extensions that do not implement the handler interface are skipped.
				if (extension instanceof IShowSegmentOnlyHandler) {
					result.add(extension);
				}
			}
			return result;
		}
		return result;
	}

	public void run() {
		Iterator iter = getShowSegmentOnlyHandlers().iterator();
		while (iter.hasNext()) {
			IShowSegmentOnlyHandler handler = (IShowSegmentOnlyHandler) iter.next();
			handler.setShowSegmentOnly(isChecked());
		}
	}

	protected void refreshEnablement() {
	}

	public void setActiveEditor(IEditorPart activeEditor) {
		super.setActiveEditor(activeEditor);
		// Enablement is re-evaluated each time the active editor changes.
		refreshEnablement();
	}
}
