package com.ibm.etools.webedit.extension;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sse.editor.extension.AbstractDropAction;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;
import com.ibm.sse.editor.extensions.ISelfValidateEditAction;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class AbstractEventDropAction extends AbstractDropAction
									implements IDropVisualAction, ISelfValidateEditAction {

	/**
	 * Performs the drop, notifying the active edit domain before and after it.
	 */
	public final boolean run(DropTargetEvent event, IExtendedSimpleEditor selEditor) {
		// The concrete subclass name identifies the action in both notifications.
		String name = getClass().getName();
		HTMLEditDomain htmlEditDomain = getActiveHTMLEditDomain();
		// The active domain must be non-null here, or the drop fails before doDrop runs.
		htmlEditDomain.notifyActionAboutToRun(name);
		
		// If doDrop throws, notifyActionRun is skipped, so the about-to-run notification is left
		// unmatched.
		boolean result = doDrop(event, selEditor);
		
		htmlEditDomain.notifyActionRun(name);
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.extension.IDropVisualAction#getDropTargetObject(org.eclipse.swt.dnd.DropTargetEvent, IExtendedSimpleEditor, EditPartViewer)
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor selEditor, EditPartViewer viewer) {
		// The default target is an empty TYPE_NORMAL object with no range and no nodes; subclasses
		// override it to give a real target.
		return new DropTargetObject();
	}
	
	/**
	 * @param selEditor	Selected editor
	 * @return Returns the range of selected node
	 */
	protected Range getTargetRange(IExtendedSimpleEditor selEditor) {
		// Editors that are not visual editors have no design-view selection, so each accessor
		// returns null for them.
		if (!(selEditor instanceof IExtendedVisualEditor)) {
			return null;
		}
		IExtendedVisualEditor tEditor = (IExtendedVisualEditor)selEditor;
		return tEditor.getRange();
	}
	
	/**
	 * @param selEditor	Selected editor
	 * @return Returns the nodelist of selected node
	 */
	protected NodeList getTargetNodeList(IExtendedSimpleEditor selEditor) {
		if (!(selEditor instanceof IExtendedVisualEditor)) {
			return null;
		}
		IExtendedVisualEditor tEditor = (IExtendedVisualEditor)selEditor;
		return tEditor.getSelectedNodeList();
	}
	
	/**
	 * @param selEditor	Selected editor
	 * @return Returns the visual range of selected node
	 */
	protected Range getTargetVisualRange(IExtendedSimpleEditor selEditor) {
		if (!(selEditor instanceof IExtendedVisualEditor)) {
			return null;
		}
		IExtendedVisualEditor tEditor = (IExtendedVisualEditor)selEditor;
		return tEditor.getVisualRange();
	}
	
	/**
	 * @param selEditor	Selected editor
	 * @return Returns the visual nodelist of selected node
	 */
	protected NodeList getTargetVisualNodeList(IExtendedSimpleEditor selEditor) {
		if (!(selEditor instanceof IExtendedVisualEditor)) {
			return null;
		}
		IExtendedVisualEditor tEditor = (IExtendedVisualEditor)selEditor;
		return tEditor.getSelectedVisualNodeList();
	}

	/**
	 * This function is called to perform the edition. The method should return true if the
	 * edition is successfully performed, and false otherwise.
	 * @param event the drop target event object
	 * @param selEditor the editor of selected node
	 * @return true if the edition is performed, otherwise false
	 */
	protected abstract boolean doDrop(DropTargetEvent event, IExtendedSimpleEditor selEditor);

	protected static final HTMLEditDomain getActiveHTMLEditDomain() {
		return ActionUtil.getActiveHTMLEditDomain();
	}
}
