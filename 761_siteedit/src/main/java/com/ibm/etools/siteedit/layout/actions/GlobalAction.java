/*
 * Forwards a UI action to whatever global action handler the contributor's action bars hold under
 * this action's id. update() looks the handler up again, lets it refresh itself and copies its
 * enabled and checked states onto this action. run() then delegates to the handler cached by that
 * lookup, so nothing runs until update() has found one.
 */
package com.ibm.etools.siteedit.layout.actions;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.texteditor.TextEditorAction;

public class GlobalAction extends Action  implements UpdateAction {
	/**
	 * Set by the latest update(); stays null until then or after a failed lookup, in which case
	 * run() does nothing.
	 */
	private IAction handler;
	private LayoutDesignerContributor contributor;
	
	/**
	 * A null imageName leaves the action without icons; otherwise the normal and disabled icons
	 * come from the same name.
	 */
	public GlobalAction(String id, String text, String toolTip, String imageName, LayoutDesignerContributor contributor) {
		super();
		setId(id);
		setText(text);
		setToolTipText(toolTip);
		if (imageName != null) {
			setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(imageName));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(imageName));
		}
		this.contributor = contributor;
	}

	public void run() {
		if (null != handler) {
			handler.run();
		}
	}

	public void update() {
		if (null == contributor) {
			setEnabled(false);
			return;
		}
		IActionBars bars = contributor.getActionBars();
		if (null == bars) {
			setEnabled(false);
			return;
		}
		// Looked up on every call, so a handler registered or replaced under this id after
		// construction is picked up.
		handler = bars.getGlobalActionHandler(getId());
		if (null == handler) {
			setEnabled(false);
			return;
		}
		// The handler recomputes its own state first so the values copied below are current; other
		// handler types are read as they stand.
		if (handler instanceof UpdateAction)
			((UpdateAction) handler).update();
		else if (handler instanceof TextEditorAction)
			((TextEditorAction) handler).update();
		// Only differing states are copied, e.g. an enabled handler and a disabled proxy leave the
		// proxy enabled.
		if (handler.isEnabled() != isEnabled()) setEnabled(handler.isEnabled());
		if (handler.isChecked() != isChecked()) setChecked(handler.isChecked());
	}
}
