/*
 * JFace action that runs a GEF command against an HTML edit domain: the one given to setTarget or,
 * failing that, the active one from ActionUtil. update sets the enabled state from whether
 * getCommandForUpdate can execute, then syncs checked state with getChecked. run executes
 * getCommandForExec through the domain while a wait cursor shows on every shell. delayedUpdate
 * postpones update until the next isEnabled, isChecked or run call, and range commands receive the
 * domain's selection mediator before use.
 */
package com.ibm.etools.webedit.common.actions;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.Debug;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class CommandAction extends Action implements UpdateAction {

	private HTMLEditDomain target;
	/**
	 * Set by delayedUpdate and cleared at the start of update, so one deferred request causes at
	 * most one refresh.
	 */
	private boolean delay = false;
	
	public CommandAction(String id, String text) {
		this(id, text, null, null, null);
	}
	
	public CommandAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		this(id, text, null, image, hoverImage, disabledImage);
	}
	
	/**
	 * Text goes to Action. The id is asserted non-null, and a null tooltip or image is skipped so
	 * Action's defaults stay.
	 */
	public CommandAction(String id, String text, String toolTip, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		super(text);
		Debug.assertion(id != null);
		if (null != id) {
			setId(id);
		}
		if (toolTip != null) {
			setToolTipText(toolTip);
		}
		if (image != null) {
			setImageDescriptor(image);
		}
		if (hoverImage != null) {
			setHoverImageDescriptor(hoverImage);
		}
		if (disabledImage != null) {
			setDisabledImageDescriptor(disabledImage);
		}
	}
	
	protected boolean getChecked() {
		return false;
	}
	
	protected abstract Command getCommandForExec();
	
	protected abstract Command getCommandForUpdate();
	
	/**
	 * An explicit target wins; otherwise a NullPointerException raised while finding the active
	 * domain yields null.
	 */
	protected final HTMLEditDomain getTarget() {
		if (target != null) {
			return target;
		}
		try {
			return ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException e) {
			return null;
		}
	}
	
	protected void postRun() {
		// override if necessary.
	}
	
	protected void preRun() {
		// override if necessary.
	}
	
	public final void run() {
		// In delayed mode the state is refreshed first and a disabled action does nothing.
		// Check-box and radio styles then flip their own checked state.
		if (delay) {
			update();
			if (isEnabled() == false) {
				return;
			}
			if (getStyle() == AS_CHECK_BOX || getStyle() == AS_RADIO_BUTTON) {
				setChecked(! isChecked());
			}
		}
		// With no target, neither preRun nor postRun is called.
		HTMLEditDomain target = getTarget();
		if (target != null) {
			preRun();
			final Command c = getCommandForExec();
			Cursor cursor = null;
			try {
				cursor = new Cursor(target.getDialogParent().getDisplay(), SWT.CURSOR_WAIT);
				setDisplayCursor(target.getDialogParent(), cursor);
				if (c != null) {
					/*
					 * Range commands work on the selection of the target's selection mediator
					 */
					if (c instanceof RangeCommand) {
						((RangeCommand) c).setSelectionMediator(target.getSelectionMediator());
					}
					target.execCommand(c);
				}
				// Runs even when getCommandForExec returned null.
				postRun();
			} finally {
				// Resets the cursor on every shell and disposes the cursor created here even when
				// execution throws.
				setDisplayCursor(target.getDialogParent(), null);
				if (cursor != null && ! cursor.isDisposed()) {
					cursor.dispose();
					cursor = null;
				}
			}
		}
	}

	// Sets the cursor on every shell of the display.
	private void setDisplayCursor(Shell shell, Cursor cursor) {
		Display display = shell.getDisplay();
		Shell[] shells = display.getShells();
		for (int i=0; i<shells.length; i++) {
			shells[i].setCursor(cursor);
		}
	}
	
	public final void setTarget(HTMLEditDomain target) {
		this.target = target;
	}
	
	/*
	 * Updates enabled state from the command, then checked state.
	 */
	public final void update() {
		// Clearing the flag first is required: the isEnabled and isChecked calls below would
		// otherwise call update again without end.
		delay = false;
		boolean shouldEnable = false;
		HTMLEditDomain target = getTarget();
		// With no target, or with page type 2, shouldEnable stays false and the action is
		// disabled.
		if (target != null && target.getActivePageType() != 2) {
			Command c = getCommandForUpdate();
			if (c != null) {
				/*
				 * Range commands work on the selection of the target's selection mediator
				 */
				if (c instanceof RangeCommand) {
					((RangeCommand) c).setSelectionMediator(target.getSelectionMediator());
				}
				shouldEnable = c.canExecute();
			}
		}
		if (isEnabled() != shouldEnable) {
			setEnabled(shouldEnable);
		}
		boolean isChecked = isChecked();
		boolean willBeChecked = getChecked();
		if (isChecked != willBeChecked) {
			// Even if enable/disable state is not changed,
			// check state can be changed.
			setChecked(willBeChecked);
		}
	}
	
	/*
	* Update the action state on demand basis.
	* The first time when isEnabled or isChecked is called,
	* update will be executed and then returns. 
	*/
	public final void delayedUpdate() {
		delay = true;
	}

	/**
	 * Applies a pending delayedUpdate before the state is read. Because update clears the flag,
	 * only the first read refreshes.
	 */
	public boolean isChecked() {
		if (delay) {
			update();
		}
		return super.isChecked();
	}
	
	public boolean isEnabled() {
		if (delay) {
			update();
		}
		return super.isEnabled();
	}
}
