/*
 * Puts a visual info entry on an annotation, replacing the entry for the same view if there is one
 * and appending otherwise. Undo restores the replaced entry or removes the added one, and
 * setTarget and setNewInfo must be called before execute.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;

import java.util.Iterator;

public class ApplyAnnotationVisualInfoCommand extends AbstractCommand {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected VisualInfo fOldInfo;
	protected VisualInfo fNewInfo;
	protected Annotation fTarget;
	protected View fView;

	public ApplyAnnotationVisualInfoCommand(String label) {
		super(label);
	}

	public ApplyAnnotationVisualInfoCommand(String label, View view) {
		super(label);
		fView = view;
	}

	public void setTarget(Annotation target) {
		fTarget = target;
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
		View view = fNewInfo.getView();
		// Starts at -1 and rises before each element is read, so it holds the current element's
		// position; for entries A (view V1) and B (view V2) and new info for V2, the match is at
		// index 1.
		int index = -1;
		if (view != null) {
			Iterator it = fTarget.getVisualInfo().iterator();
			while (it.hasNext()) {
				index++;
				VisualInfo vi = (VisualInfo) it.next();
				if (vi.getView() == view) {
					fOldInfo = vi;
					fTarget.getVisualInfo().set(index, fNewInfo);
					return;
				}
			}
		}
		// A new info without a view takes the view given to the constructor, which may itself be
		// null.
		if (view == null)
			fNewInfo.setView(fView);
		fTarget.getVisualInfo().add(fNewInfo);
	}
	/**
	 * @see Command#redo()
	 */
	public void redo() {
		execute();
	}
	public void setNewInfo(VisualInfo newInfo) {
		fNewInfo = newInfo;
	}
	/**
	 * @see Command#undo()
	 */
	public void undo() {
		if (fOldInfo != null) {
			int index = fTarget.getVisualInfo().indexOf(fNewInfo);
			if (index != -1) {
				fTarget.getVisualInfo().set(index, fOldInfo);
				if (fNewInfo != fOldInfo)
					fNewInfo.setView(null);
			} else {
				// When the new info is no longer in the list, the old entry goes back at the end
				// rather than at its former place.
				fTarget.getVisualInfo().add(fOldInfo);
				fNewInfo.setView(null);
			}
		} else {
			fTarget.getVisualInfo().remove(fNewInfo);
			fNewInfo.setView(null);
		}
	}
}
