package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;

/** Pastes elements (copies from the clipboard) into a container, those it accepts; undo removes them. */
public class PasteCommand extends Command {

	private List children = new ArrayList();
	private ITuiElement parent;
	private final List added = new ArrayList();
	/** The viewer the pasted elements are shown in; the last one pasted is selected there. */
	private TuiGraphicalViewer viewer;

	public PasteCommand() {
		super("Paste"); //$NON-NLS-1$
	}

	public void setChildList(List children) {
		this.children = children == null ? new ArrayList() : children;
	}

	public void setParent(ITuiElement parent) {
		this.parent = parent;
	}

	public void setTuiGraphicalViewer(TuiGraphicalViewer viewer) {
		this.viewer = viewer;
	}

	public boolean canExecute() {
		if (!(parent instanceof ITuiContainer))
			return false;
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof ITuiElement && ((ITuiContainer) parent).canAddChild((ITuiElement) c))
				return true;
		}
		return false;
	}

	public void execute() {
		added.clear();
		ITuiContainer container = (ITuiContainer) parent;
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof ITuiElement && container.canAddChild((ITuiElement) c)) {
				container.addChild((ITuiElement) c);
				added.add(c);
			}
		}
		if (!added.isEmpty())
			CreateCommand.select(viewer, added.get(added.size() - 1));
	}

	public void undo() {
		ITuiContainer container = (ITuiContainer) parent;
		for (Iterator it = added.iterator(); it.hasNext();)
			container.removeChild((ITuiElement) it.next());
	}
}
