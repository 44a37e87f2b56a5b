// Stand-in: for the mapping engine's IOFeedbackDelegate (com.ibm.msl.mapping.rdb.ui, not available); only the members callers use.
package com.ibm.msl.mapping.rdb.ui.actions;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.IEvent;
import com.ibm.msl.mapping.ui.utils.popup.MessagePopup;

/**
 * Delegate of the information feedback on an input/output box of the map editor: when run it pops up the
 * additional information of the box's object.
 */
public class IOFeedbackDelegate {

	/** The feedback action the delegate runs for: the object it was invoked on, if any. */
	public interface Action {
		Object getContextObject();
	}

	private Action action;
	private MappingIOEditPart ioPart;

	public void setAction(Action action) {
		this.action = action;
	}

	/** The action being run; an action with no context object when none was set. */
	public Action getAction() {
		if (action == null) {
			return new Action() {
				public Object getContextObject() {
					return null;
				}
			};
		}
		return action;
	}

	public void setIOPart(MappingIOEditPart ioPart) {
		this.ioPart = ioPart;
	}

	/** The input/output box the feedback is for. */
	public MappingIOEditPart getIOPart() {
		return ioPart;
	}

	/** Pops up the additional information of the box's object under the box's viewer. */
	public void run(IEvent event) {
		if (ioPart == null || !(ioPart.getModel() instanceof MappingIOType)) {
			return;
		}
		Object model = ((MappingIOType) ioPart.getModel()).getModel();
		String text = model instanceof EObject ? getAdditionalInfoPopText((EObject) model) : null;
		Control control = ioPart.getViewer() == null ? null : ioPart.getViewer().getControl();
		if (text == null || control == null || control.isDisposed()) {
			return;
		}
		MessagePopup popup = new MessagePopup(control, SWT.ON_TOP | SWT.TOOL, SWT.WRAP, 0, 0);
		popup.setText(text);
		popup.open();
	}

	/** The additional information shown for the object; null when there is none. */
	protected String getAdditionalInfoPopText(EObject model) {
		return null;
	}
}
