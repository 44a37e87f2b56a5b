package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandDOMException;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;

public abstract class HTMLCommand extends Command {
	
	/**
	 * Values are compared by identity; the state argument is not stored.
	 */
	public static class Condition {
		private Condition(int state) {
		}
	}
	
	public static final Condition ALWAYS_FALSE = new Condition(0);
	public static final Condition ALWAYS_TRUE = new Condition(1);
	public static final Condition DELEGATE_DECISION = new Condition(2);

	private boolean modelEventBuffered = false;
	private HTMLCommandTarget commandTarget; // the object that is the target
												// of this command, particularly
												// that provides the context of
												// the command

	// it could be the model or editparts or edit domain
	private int viewMode = -1;

	public HTMLCommand(String name) {
		super(name);
	}

	public final boolean canRedo() {
		return true;
	}
	public final boolean canUndo() {
		return true;
	}

	/**
	 * Cleanup all members in this object. Descendant should override this method.
	 * @param enforceUpdate
	 */
	protected void cleanup(boolean enforceUpdate) {
	}

	/**
	 * Update such HTMLCommand-scoped properties as members in this object. 
	 * Descendant should override this method.
	 *  
	 * @param cmd a new command from which values will be taken
	 */
	protected void updateState(HTMLCommand cmd) {
	}

	protected abstract void doExecute();
	/**
	 * Runs doExecute inside a model recording; if it fails after the undo manager gained a new
	 * command, that command is undone at once so the model is restored.
	 */
	public final void execute() {
		// Validate first
		if (!validateState()) {
			cleanup(true);
			return;
		}
		
		IStructuredModel model = getModel();
		record(true, model);
		boolean success = true;
		IStructuredTextUndoManager undoMgr = model.getUndoManager();
		// The undo command seen now is compared later to detect whether this execution added one.
		org.eclipse.emf.common.command.Command undoCmd = undoMgr != null ? undoMgr.getUndoCommand() : null;
		try {
			preExecute();
			doExecute();
			postExecute();
		} catch (HTMLCommandException cex) {
			success = false;
			// Unchecked exceptions are rethrown after the finally block rolls back; DOMExceptions
			// are wrapped first.
			throw cex;
		} catch (DOMException dex) {
			success = false;
			throw new HTMLCommandDOMException(dex);
		} catch (RuntimeException rex) {
			success = false;
			throw rex;
		} catch (Exception ex) {
			
			Logger.log(ex);
			success = false;
			// Checked exceptions are only logged; the finally block still rolls back and the
			// caller sees a normal return.
			return;
		} finally {
			if (success) {
				record(false, model);
				cleanup(false);
			}  else {
				record(false, model);
				// If undo command has been added, undo immediately
				org.eclipse.emf.common.command.Command undoCmdAfter = undoMgr != null ? undoMgr.getUndoCommand() : null;
				if (undoCmdAfter != null && undoCmdAfter != undoCmd) {
					undoMgr.undo();
				}
				cleanup(false);
			}
		}
	}
	
	/**
	 * preCondition can force the answer; only DELEGATE_DECISION consults canDoExecute.
	 */
	public final boolean canExecute() {
		Condition pre = preCondition();
		if (ALWAYS_TRUE.equals(pre)) return true;
		if (ALWAYS_FALSE.equals(pre)) return false;
		return canDoExecute();
	}
	/** override this for the condition check done when
	 * preCondition() delegates the decision.
	 */
	protected boolean canDoExecute() {
		return super.canExecute();
	}
	
	protected Condition preCondition() {
		return DELEGATE_DECISION;
	}

	/**
	 * This method asks the command target to allow the execution of this command.
	 * 
	 * @return result of command target's consult with model
	 */
	protected boolean validateState() {
		IStructuredModel model = getModel();
		if (model == null) return false;
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) return false;
		// Targets with the extension decide for themselves; others fall back to a validate-edit
		// check that may prompt with the target's dialog parent.
		if (target instanceof HTMLCommandTargetExtension) {
			return ((HTMLCommandTargetExtension)target).validateModelState(model);
		}
		IStatus status = ValidateEditUtil.validateEdit(model, target.getDialogParent(), true);
		return status.isOK();
	}
	
	/**
	 * This method returns the offset of selection start position, which is passed
	 * to the model when this command is recorded.
	 */
	protected int getSelectionStartOffset() {
		return 0;
	}


	/**
	 * This method returns the offset of selection end position, which is passed
	 * to the model when this command is recorded.
	 */
	protected int getSelectionEndOffset() {
		return 0;
	}

	/** Get associated EditDomain
	 * 
	 * @return The HTMLEditDomain which should be under the context of this command.
	 */
	protected final HTMLEditDomain getDomain() {
		// An explicit target that is not an edit domain gives null rather than falling back to the
		// active editor.
		if (commandTarget != null) {
			return commandTarget instanceof HTMLEditDomain ? (HTMLEditDomain)commandTarget : null;
		}
		// Get current active editor
		try {
			// Any failure in this lookup chain, such as no active window, page or editor, yields
			// null.
			return (HTMLEditDomain)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getAdapter(HTMLEditDomain.class);
		} catch (Exception e) {
		}
		return null;
	}
	/**
	 * Return model
	 * @return model.
	 */
	public IDOMModel getModel() {
		HTMLCommandTarget target = getCommandTarget();
		if (target != null)
			return target.getActiveModel();
		return null;
	}
	
	/**
	 * Part that must be after executed should be described in this method,
	 * which is called automatically when an definition class does something posterior
	 * to doExecute() method in execute().
	 */
	protected void postExecute() {}

	/**
	 * Part that must be before executed should be described in this method,
	 * which is called automatically when an definition class does something prior to
	 * doExecute() method in execute().
	 */
	protected void preExecute() {}

	protected boolean bufferModelEvent() {
		return false;
	}

	/**
	 * Start and end calls must pair up: aboutToChangeModel and changedModel are matched through
	 * modelEventBuffered, and begin and end recording through toBeRecorded.
	 */
	private void record(boolean start, IStructuredModel model) {
		if (model == null) return;
		int selStart = getSelectionStartOffset();
		int selEnd = getSelectionEndOffset();
		// Offsets are swapped so the length is never negative; for example 10 and 4 give start 4,
		// length 6.
		if (selStart > selEnd) {
			int temp = selEnd;
			selEnd = selStart;
			selStart = temp;
		}
		int selLength = selEnd - selStart;
		if (start) {
			if (toBeRecorded()) {
				model.beginRecording(this, getLabel(), selStart, selLength);
			}
			if (bufferModelEvent()) {
				model.aboutToChangeModel();
				modelEventBuffered = true;
			}
		}
		else {
			// If events are buffered, dispatch them
			if (modelEventBuffered) {
				model.changedModel();
				modelEventBuffered = false;
			}
			if (toBeRecorded())
				model.endRecording(this, selStart, selLength);
		}
	}

	/**
	 * Record this command on the model or not.
	 * Override it if the execution of this command
	 * does not need to be recorded.
	 */
	public boolean toBeRecorded() {
		return true;
	}

	/**
	 * Undo and redo are left to the model's undo manager, which records this command in execute.
	 */
	public final void redo() {
	}

	public final void undo() {
	}

	/**
	 * Get command target, which provides a kind of context to
	 * this command.
	 */
	public final HTMLCommandTarget getCommandTarget() {
		if (commandTarget != null) return commandTarget;
		return getDomain();
	}
	/**
	 * Set command target, which provides a kind of context to
	 * this command.
	 */
	public final void setCommandTarget(HTMLCommandTarget target) {
		this.commandTarget = target;
	}

	public int getViewMode() {
		return viewMode;
	}
	/**
	 * Specify the viewmode associated with this command.
	 * Default is -1, which means undefined.
	 * 
	 * @param viewMode Associated view mode
	 */
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}
}
