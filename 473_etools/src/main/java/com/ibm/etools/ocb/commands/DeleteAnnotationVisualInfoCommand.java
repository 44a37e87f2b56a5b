/*
 * Removes one VisualInfo from an annotation's visual-info list and detaches it from its view; undo
 * adds it back and sets the view given to the constructor. setTarget and setVisualInfo must be
 * called before execute, and redo just runs execute again.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;

import java.util.List;

public class DeleteAnnotationVisualInfoCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected VisualInfo fInfoToDelete;

	protected Annotation fTarget;

	protected View fView;

	/**
	 * @see com.ibm.etools.common.command.AbstractCommand#AbstractCommand(String)
	 */
	public DeleteAnnotationVisualInfoCommand(String label, View view) {
		super(label);
		this.fView = view;
	}

	public void setTarget(Annotation newTarget) {
		fTarget = newTarget;
	}

	/**
	 * @see Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * @see Command#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * @see Command#execute()
	 */
	public void execute() {
		((List) fTarget.getVisualInfo()).remove(fInfoToDelete);
		// undo reattaches the info to fView, so the view passed to the constructor has to be the
		// one the info belonged to.
		fInfoToDelete.setView(null);
	}

	/**
	 * @see Command#redo()
	 */
	public void redo() {
		execute();
	}

	public void setVisualInfo(VisualInfo info) {
		fInfoToDelete = info;
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		((List) fTarget.getVisualInfo()).add(fInfoToDelete);
		// The info is appended to the end of the list, so when the annotation held several infos
		// its earlier position is not restored.
		fInfoToDelete.setView(fView);
	}
}
