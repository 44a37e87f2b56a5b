/*
 * Base for undoable edits to the active structured XML model. execute validates the model and
 * target, opens a recording on the model when toBeRecorded allows, and runs preExecute, doExecute
 * and postExecute before closing the recording. If the body throws, the recording is still closed,
 * and any new undo command left on the model's undo manager is undone before the exception goes
 * on. canExecute consults preCondition before canDoExecute. The command target is either set
 * explicitly or looked up from the active editor.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandDOMException;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.utils.Logger;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.undo.IStructuredTextUndoManager;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.DOMException;

public abstract class HTMLCommand extends Command {

	/**
	 * Condition values are distinct tokens compared by identity, since equals is not overridden;
	 * the int argument is discarded.
	 */
	public static class Condition {
		private Condition(int value) {
		}
	}

	public static final Condition ALWAYS_FALSE = new Condition(0);
	public static final Condition ALWAYS_TRUE = new Condition(1);
	public static final Condition DELEGATE_DECISION = new Condition(2);

	/**
	 * Set while aboutToChangeModel has been sent, so the matching changedModel is sent once, when
	 * execute finishes.
	 */
	private boolean modelEventBuffered = false;
	private HTMLCommandTarget commandTarget;

	public HTMLCommand(String label) {
		super(label);
	}
	/**
	 * Undo and redo are reported as available, while the undo and redo methods below are final
	 * no-ops.
	 */
	public final boolean canRedo() {
		return true;
	}
	public final boolean canUndo() {
		return true;
	}
	protected void cleanup(boolean execute) {
	}

	protected void updateState(HTMLCommand command) {
	}

	protected abstract void doExecute();

	public final void execute() {
		// A failed validation skips recording and the body; only this path calls cleanup with
		// true.
		if (!validateState()) {
			cleanup(true);
			return;
		}
		IStructuredModel model = getModel();
		record(true, model);
		boolean cleanExecute = true;
		IStructuredTextUndoManager um = model.getUndoManager();
		// The undo manager's top command is remembered so a failure can tell whether this run
		// added a new one.
		org.eclipse.emf.common.command.Command topUndoCommand = um != null ? um.getUndoCommand() : null;
		try {
			preExecute();
			doExecute();
			postExecute();
		}
		catch (HTMLCommandException e) {
			cleanExecute = false;
			throw e;
		}
		catch (DOMException e) {
			cleanExecute = false;
			throw new HTMLCommandDOMException(e);
		}
		catch (RuntimeException e) {
			cleanExecute = false;
			throw e;
		}
		catch (Exception e) {
			Logger.log(e);
			cleanExecute = false;
		}
		finally {
			if (cleanExecute) {
				record(false, model);
				cleanup(false);
			}
			else {
				record(false, model);
				org.eclipse.emf.common.command.Command topUndoCommand2 = um != null ? um.getUndoCommand() : null;
				// Only an undo command created during this run is undone; a failure that recorded
				// nothing leaves earlier history alone.
				if (topUndoCommand2 != null && topUndoCommand2 != topUndoCommand)
					um.undo();
				cleanup(false);
			}
		}
	}

	public final boolean canExecute() {
		Condition result = preCondition();

		// ALWAYS_TRUE and ALWAYS_FALSE settle the answer; DELEGATE_DECISION, the default, falls
		// through to canDoExecute.
		if (ALWAYS_TRUE.equals(result))
			return true;

		if (ALWAYS_FALSE.equals(result))
			return false;

		return canDoExecute();
	}

	protected boolean canDoExecute() {
		return super.canExecute();
	}

	protected Condition preCondition() {
		return DELEGATE_DECISION;
	}

	protected boolean validateState() {
		XMLModel xmlModel = getModel();
		if (xmlModel == null)
			return false;

		HTMLCommandTarget target = getCommandTarget();
		if (target == null)
			return false;

		// Editing also requires ValidateEditUtil to approve the model, using the target's dialog
		// parent.
		return ValidateEditUtil.validateEdit(xmlModel, target.getDialogParent(), true).isOK();
	}

	protected int getSelectionStartOffset() {
		return 0;
	}

	protected int getSelectionEndOffset() {
		return 0;
	}

	/**
	 * Filled on the first lookup in getDomain and reused afterwards.
	 */
	static Class htmlEditDomainClass;
	protected final HTMLEditDomain getDomain() {
		// An explicit target answers only if it is itself an HTMLEditDomain; there is then no
		// fallback to the active editor.
		if (commandTarget != null) {
			return commandTarget instanceof HTMLEditDomain ? (HTMLEditDomain)commandTarget : null;
		} else {
			try {
				// Any exception along the workbench chain, such as a missing active window, page
				// or editor, yields null.
				return (HTMLEditDomain) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getAdapter(htmlEditDomainClass == null ? (htmlEditDomainClass  = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass);
			}
			catch (Exception ex) {
			}
		}
		return null;
	}

	public XMLModel getModel() {
		HTMLCommandTarget target = getCommandTarget();
		if (target != null)
			return target.getActiveModel();
		return null;
	}

	protected void postExecute() {
	}

	protected void preExecute() {
	}

	protected boolean bufferModelEvent() {
		return false;
	}

	private void record(boolean start, IStructuredModel model) {
		if (model == null)
			return;

		int start1 = getSelectionStartOffset();
		int end1 = getSelectionEndOffset();
		// Offsets are ordered before recording, so start 10 and end 4 record offset 4 with length
		// 6.
		if (start1 > end1) {
			int temp = start1;
			start1 = end1;
			end1 = temp;
		}
		int length = end1 - start1;
		if (start) {
			if (toBeRecorded())
				model.beginRecording(this, getLabel(), start1, length);
			if (bufferModelEvent()) {
				model.aboutToChangeModel();
				modelEventBuffered = true;
			}
		}
		else {
			// Closing runs in reverse order of opening: the buffered model change is ended first,
			// then the recording.
			if (modelEventBuffered) {
				model.changedModel();
				modelEventBuffered = false;
			}
			if (toBeRecorded())
				model.endRecording(this, start1, length);
		}
	}

	public boolean toBeRecorded() {
		return true;
	}

	public final void redo() {
	}

	public final void undo() {
	}

	/**
	 * @return Returns the commandTarget.
	 */
	public final HTMLCommandTarget getCommandTarget() {
		// An explicit target wins; otherwise the domain from getDomain is used, which may be null.
		return commandTarget != null ? commandTarget : getDomain();
	}
	/**
	 * @param commandTarget The commandTarget to set.
	 */
	public final void setCommandTarget(HTMLCommandTarget commandTarget) {
		this.commandTarget = commandTarget;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error that getDomain's catch of Exception
	 * does not intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
