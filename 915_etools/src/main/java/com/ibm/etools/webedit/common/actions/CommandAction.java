/*
 * Wraps a GEF command as a JFace action bound to an HTML edit domain. update() gets a command from
 * getCommandForUpdate, binds it to the domain, and sets the enabled and checked state from it.
 * run() gets a fresh command from getCommandForExec, may swap it for an extended command from the
 * override registry, and executes it on the domain under a wait cursor. delayedUpdate() postpones
 * the state refresh until the next isEnabled, isChecked or run call. Subclasses may call
 * allowExtend and setCommandExtensionContext from preRun or getCommandForExec to steer the
 * extension step.
 */
package com.ibm.etools.webedit.common.actions;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.Debug;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that executes a command on an HTML edit domain.
 */
public abstract class CommandAction extends Action implements UpdateAction {
	/**
	 * Domain set through setTarget; while it is null, getTarget looks up the active domain on
	 * every call.
	 */
	private HTMLEditDomain target;
	/**
	 * Set by delayedUpdate and cleared at the start of update, so a pending refresh is applied
	 * once.
	 */
	private boolean delay = false;
	/**
	 * Reset to the action id at the start of each run; if it is null, run skips the extension
	 * step.
	 */
	private String extensionId;
	private CommandExtensionContext commandExtensionContext;

	public CommandAction(String id, String text) {
		this(id, text, null, null, null);
	}

	public CommandAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		this(id, text, null, image, hoverImage, disabledImage);
	}

	public CommandAction(String id, String text, String tooltip, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		super(text);

	       Debug.assertion(id != null);
		if (id != null) setId(id);
		if (tooltip != null) setToolTipText(tooltip);
		if (image != null) setImageDescriptor(image);
		if (hoverImage != null) setHoverImageDescriptor(hoverImage);
		if (disabledImage != null) setDisabledImageDescriptor(disabledImage);
	}

	/** 
	 * action's checked state.
	 */
	protected boolean getChecked() {
		// With this default, update() clears the checked state unless a subclass overrides it.
		return false;
	}

	/**
	 * @return Command
	 */
	protected abstract Command getCommandForExec();

	/**
	 * @return Command
	 */
	protected abstract Command getCommandForUpdate();

	/**
	 * @return HTMLEditDomain
	 */
	protected final HTMLEditDomain getTarget() {

		if (target != null)
			return target;

		// A NullPointerException while looking up the active domain counts as no target, so
		// update() disables the action and run() does nothing.
		try {
			return ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * After running the command.
	 */
	protected void postRun() {
	}

	/**
	 * Before running the command.
	 */
	protected void preRun() {
	}

	/**
	 * Execute the command
	 */
	public final void run() {

		// The deferred refresh is applied first, and a disabled action stops here; a check-box or
		// radio action then flips its checked state before executing.
		if (delay) {
			update();
			if (!isEnabled())
				return;

			if (getStyle() == IAction.AS_CHECK_BOX || getStyle() == IAction.AS_RADIO_BUTTON)
				setChecked(!isChecked()); // toggle Checked state
		}

		HTMLEditDomain target = getTarget();
		if (target != null) {
			// Both fields are reset before preRun so values from an earlier run do not carry over;
			// preRun or getCommandForExec may change them through allowExtend or
			// setCommandExtensionContext.
			extensionId = getId();
			commandExtensionContext = null;
			preRun();
			Command command = getCommandForExec();
			if (extensionId != null && command instanceof HTMLCommand) {
				// A context supplied by the subclass is used first; otherwise a default one is
				// built from the domain, the command and the extension id.
				CommandExtensionContext context = commandExtensionContext != null ? commandExtensionContext : new DefaultCommandExtensionContext(getTarget(), (HTMLCommand) command, extensionId);
				command = OverrideActionRegistry.generateExtendedCommand((HTMLCommand) command, context, extensionId);
			}
			if (target != null && command != null && command instanceof HTMLCommand) {
				((HTMLCommand) command).setCommandTarget(target);
				// When the domain refuses the operation, the command is dropped, but the wait
				// cursor and postRun still run.
				if (!target.canDoRemoveOperation(command))
					command = null;
			}
			Cursor waitCursor = null;
			try {
				// The wait cursor goes on every shell of the display; the finally block resets the
				// shells to no cursor and disposes it, even when execution throws.
				waitCursor = new Cursor(target.getDialogParent().getDisplay(), SWT.CURSOR_WAIT);
				setDisplayCursor(target.getDialogParent(), waitCursor);
				if (command != null) {
					// Range commands get the domain's selection mediator before they execute.
					if (command instanceof RangeCommand) {
						((RangeCommand) command).setSelectionMediator(target.getSelectionMediator());
					}
					target.execCommand(command);
				}
				postRun();
			} finally {
				setDisplayCursor(target.getDialogParent(), null);

				if (waitCursor != null && !waitCursor.isDisposed()) {
					waitCursor.dispose();
					waitCursor = null;
				}
			}
		}
	}
	
	protected void allowExtend(String extensionId) {
		this.extensionId = extensionId;
	}

	protected void setCommandExtensionContext(CommandExtensionContext context) {
		commandExtensionContext = context;
	}

	public CommandExtensionContext getCommandExtensionContext() {
		return commandExtensionContext;
	}
	
	private void setDisplayCursor(Shell shell, Cursor c) {
		Shell [] shells = shell.getDisplay().getShells();
		for (int i = 0; i < shells.length; i++) {
			shells[i].setCursor(c);
		}
	}

	/**
	 * @param target HTMLEditDomain
	 */
	public final void setTarget(HTMLEditDomain target) {

		this.target = target;
	}

	public final void update() {
		// Cleared first so that the isEnabled and isChecked calls below do not re-enter update.
		delay = false;

		boolean status = false;
		HTMLEditDomain target = getTarget();
		// Status stays false when there is no domain, the active page type is 2, no command is
		// returned, or a file revision editor is active.
		if (target != null && target.getActivePageType() != 2) {
			Command command = getCommandForUpdate();
			if (command != null) {
				if (command instanceof RangeCommand) {
					((RangeCommand) command).setSelectionMediator(target.getSelectionMediator());
				}
				if (command instanceof HTMLCommand) {
					((HTMLCommand) command).setCommandTarget(target);
				}
				if (ActionUtil.isFileRevisionEditor()) {
					status = false;
				} else {
					status = command.canExecute();
				}
			}
		}
		boolean oldEnabled = isEnabled();
		// The setter is called only when the value changes.
		if (oldEnabled != status) {
			setEnabled(status);
		}
		boolean oldChecked = isChecked();
		boolean newChecked = getChecked();
		if (oldChecked != newChecked) {
			setChecked(newChecked);
		}
	}

	/** 
	 * Delay getting the checked state and enabled state.
	 * Apply them just prior to execution.
	 */
	public final void delayedUpdate() {
		delay = true;
	}

	/** 
	 * boolean value of checked state
	 * @return boolean
	 */
	public boolean isChecked() {
		// Applies a pending delayedUpdate before reporting the state.
		if (delay)
			update();
		return super.isChecked();
	}

	/** 
	 * boolean value of enable state
	 * @return boolean
	 */
	public boolean isEnabled() {
		if (delay)
			update();
		return super.isEnabled();
	}

	/** 
	 * @param enable boolean value
	 */
	public void setEnabled(boolean enable) {
		// While a file revision editor is active, the action stays disabled whatever value is
		// requested.
		if (ActionUtil.isFileRevisionEditor()) {
			super.setEnabled(false);
		} else {
			super.setEnabled(enable);
		}
	}
}
