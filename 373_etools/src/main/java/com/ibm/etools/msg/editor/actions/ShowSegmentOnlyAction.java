/*
 * Toggle action that pushes its checked state to every tab of the active message editor that
 * implements IShowSegmentOnlyHandler. The constructor sets the id, the localized label and
 * tooltip, and the enabled, hover and disabled icons, and starts the action unchecked. Each run
 * rebuilds the handler list from the active editor's tab map, so tabs that change between runs are
 * picked up.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.IEditorPart;

public class ShowSegmentOnlyAction extends AbstractAction {


	public static final String ACTION_ID = "com.ibm.etools.msg.editor.showSegmentOnly"; //$NON-NLS-1$

	public ShowSegmentOnlyAction() {
		super();
		setId(ACTION_ID);
		setText(MSGEditorPlugin.getMSGString("Messages.Action.ShowSegmentOnly")); //$NON-NLS-1$
		setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.ShowSegmentOnly.Tooltop")); //$NON-NLS-1$
		setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/segment_edit.gif")); //$NON-NLS-1$
		setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/segment_edit.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/segment_edit.gif")); //$NON-NLS-1$
		setChecked(false);
	}

	/**
	 * Filters the values of the active editor's tab extension map by instanceof. With no active
	 * editor the list is empty and run does nothing.
	 */
	private List getShowSegmentOnlyHandlers() {
		List result = new ArrayList();
		AbstractMSGEditor activeEditor = getActiveEditor();
		if (activeEditor != null) {
			Map tabs = activeEditor.getMSGEditorTabExtensions();
			Iterator tabIter = tabs.values().iterator();
			while (tabIter.hasNext()) {
				IMSGEditorTabExtension eachTab = (IMSGEditorTabExtension) tabIter.next();
				if (eachTab instanceof IShowSegmentOnlyHandler) {
					result.add(eachTab);
				}
			}
		}
		return result;

	}


	public void run() {
		Iterator editorIter = getShowSegmentOnlyHandlers().iterator();
		while (editorIter.hasNext()) {
			IShowSegmentOnlyHandler tabs = (IShowSegmentOnlyHandler) editorIter.next();
			// Every handler gets the same flag, read from isChecked at the moment run executes.
			tabs.setShowSegmentOnly(isChecked());
		}

	}

	protected void refreshEnablement() {

	}

	/**
	 * Enablement is refreshed on each editor switch, but refreshEnablement in this class leaves
	 * the action unchanged.
	 */
	public void setActiveEditor(IEditorPart targetEditor) {
		super.setActiveEditor(targetEditor);
		refreshEnablement();
	}
}
