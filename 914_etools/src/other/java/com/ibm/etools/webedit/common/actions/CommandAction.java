/*
 * JFace action that builds a GEF command and executes it on an HTML edit domain. Subclasses supply
 * one command for enablement checks and another for execution. update asks the first whether it
 * can execute. run wraps the second with any registered override, binds it to the edit domain and
 * executes it under a wait cursor, with preRun and postRun around it. delayedUpdate defers the
 * refresh until isEnabled, isChecked or run is next called.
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
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;

public abstract class CommandAction extends Action implements UpdateAction {
	
	/**
	 * Set through setTarget; when this is null, getTarget falls back to the active HTML edit
	 * domain.
	 */
	private HTMLEditDomain target;
	private boolean delay = false;
	/**
	 * Reset to the action id at the start of each run; preRun may change it through allowExtend,
	 * and a null value skips the override lookup.
	 */
	private String extensionId;
	/**
	 * Cleared before each preRun; a context set during preRun replaces the default context for the
	 * override lookup.
	 */
	private CommandExtensionContext commandExtensionContext;
	
	public CommandAction(String id, String label) {
		this(id, label, null, null, null);
	}
	
	public CommandAction(String id, String label, ImageDescriptor imgdesc, ImageDescriptor hover, ImageDescriptor disabled) {
		this(id, label, null, imgdesc, hover, disabled);	
	}
	
	public CommandAction(String id, String label, String tooltip, ImageDescriptor imgdesc, ImageDescriptor hover, ImageDescriptor disabled) {
		super(label);
		Debug.assertion(id != null);
		
		if (null != id) {
			setId(id);
		}
		
		if (tooltip != null) {
			 setToolTipText(tooltip);
		}
		
		if (imgdesc != null) {
			 setImageDescriptor(imgdesc);
		}
		if (hover != null) {
			 setHoverImageDescriptor(hover);
		}
		if (disabled != null) {
			 setDisabledImageDescriptor(disabled);
		}	
		
	}

	/**
	 * update copies this value into the checked state on each refresh, so the default leaves the
	 * action unchecked.
	 */
	protected boolean getChecked() {
		return false;	
	}
	
	protected abstract Command getCommandForExec();
	
	protected abstract Command getCommandForUpdate();
	
	protected final HTMLEditDomain getTarget() {
		if (target != null) {
			return target;
		}
		try {
			// A NullPointerException from the lookup is treated as having no active domain.
			return ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException ex) {
		}
		
		return null;
	}
	
	protected void postRun() {
	}
	
	protected void preRun() {
	}
	
	public final void run() {
		// When an update is pending, enablement is recomputed first, and an action that turns out
		// to be disabled does nothing.
		if (delay) {
			update();
			if (!isEnabled())
				return;
			if (getStyle() == AS_CHECK_BOX || getStyle() == AS_RADIO_BUTTON) {
				// For check box and radio styles, flips the checked state that update has just
				// refreshed from getChecked.
				setChecked((!isChecked()));
			}
		}

		HTMLEditDomain target = getTarget();
		if (target != null) {
		
			extensionId = this.getId();
			commandExtensionContext = null;
			preRun();
	
			Command command = getCommandForExec();
			// Only an HTMLCommand with a non-null extension id goes through
			// OverrideActionRegistry, and the result replaces the command.
			if (extensionId != null && command instanceof HTMLCommand) {
				CommandExtensionContext context = commandExtensionContext != null ? commandExtensionContext : new DefaultCommandExtensionContext(
						getTarget(), (HTMLCommand)command, extensionId);
	
				command = OverrideActionRegistry.generateExtendedCommand((HTMLCommand) command, context, extensionId);
			}

			if (target != null && command != null && command instanceof HTMLCommand) {
				((HTMLCommand) command).setCommandTarget(target);
				// If the edit domain refuses the command through canDoRemoveOperation, the command
				// is dropped, but the cursor handling and postRun below still run.
				if (!target.canDoRemoveOperation(command)) {
					command = null;
				}
			}
	
			Cursor waitCursor = null;
			try {
				// The wait cursor is set on every shell of the display; the finally block restores
				// the default cursor and disposes the wait cursor even if execution throws.
				waitCursor = new Cursor(target.getDialogParent().getDisplay(), SWT.CURSOR_WAIT);
				setDisplayCursor(target.getDialogParent(), waitCursor);
				
				if (command != null) {
					if (command instanceof RangeCommand) 
						((RangeCommand) command).setSelectionMediator(target.getSelectionMediator());
			
					target.execCommand(command);
				}
	
				postRun();
			}
			finally {
				setDisplayCursor(target.getDialogParent(), null);
				if (waitCursor != null && !waitCursor.isDisposed()) {
					waitCursor.dispose();
					waitCursor = null;
				}
			}
			
		}	
	}
	
	//extension point - start
	protected void allowExtend(String id) {
		extensionId = id;
	}
	
	protected void setCommandExtensionContext(CommandExtensionContext context) {
		commandExtensionContext = context;
	}

	public CommandExtensionContext getCommandExtensionContext() {
		return commandExtensionContext;
	}
	//extension point -end
	
	private void setDisplayCursor(Shell shell, Cursor c) {
		Shell[] shells = shell.getDisplay().getShells();
		for (int i = 0; i < shells.length; i++) {
			shells[i].setCursor(c);
		}
    }
	
	
	public final void setTarget(HTMLEditDomain target) {
		this.target = target;
	}

	public final void update() {
		// Cleared first so the isEnabled and isChecked calls below do not re-enter update.
		delay = false;
		
		boolean status = false;
		HTMLEditDomain target = getTarget();		
		// page type 2 is the source page
		if (target != null && target.getActivePageType() != 2 ) {
		
			// This command is only probed with canExecute; run asks getCommandForExec for its own
			// command.
			Command command = getCommandForUpdate();
			if (command != null) {
				if (command instanceof RangeCommand) {
					((RangeCommand) command).setSelectionMediator(target.getSelectionMediator());	
				}
				if (command instanceof HTMLCommand) {
					((HTMLCommand) command).setCommandTarget(target);
				}
				// In a file revision editor the action stays disabled, whatever the command
				// reports.
				if (ActionUtil.isFileRevisionEditor()) {
					status = false;
				}
				else {
					status = command.canExecute();
				}
			}
		}
		
		boolean oldEnabled = isEnabled();
		if (oldEnabled != status) {
			setEnabled(status);
		}
		
		boolean oldChecked = isChecked();
		boolean newChecked = getChecked();
		if (oldChecked != newChecked) {
			setChecked(newChecked);
		}
	}
	
	public final void delayedUpdate() {
		// Only marks the state as stale; the next call to isEnabled, isChecked or run performs the
		// update.
		delay = true;
	}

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

	public void setEnabled(boolean enabled) {
		// Overrides any requested state, so a file revision editor shows the action disabled.
		if (ActionUtil.isFileRevisionEditor()) {
			super.setEnabled(false);
			
		} else {
			super.setEnabled(enabled);
		}
	}
}
