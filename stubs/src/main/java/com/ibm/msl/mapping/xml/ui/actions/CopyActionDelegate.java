// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.CopyActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.ui.utils.MappingIOSelection;

/**
 * Copies the selected input/output boxes: their designators go to the clipboard content the subclass builds; the map is not changed.
 */
public abstract class CopyActionDelegate extends MappingActionDelegate {
	private final List<MappingDesignator> fDesignators = new ArrayList<MappingDesignator>();

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fDesignators.clear();
		if (newSelection instanceof IStructuredSelection) {
			for (Object selected : ((IStructuredSelection) newSelection).toList()) {
				if (selected instanceof MappingIOEditPart && ((MappingIOEditPart) selected).getModel() instanceof MappingIOType) {
					MappingDesignator designator = ((MappingIOType) ((MappingIOEditPart) selected).getModel()).getDesignator();
					if (designator != null) {
						fDesignators.add(designator);
					}
				}
			}
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && !fDesignators.isEmpty();
	}

	@Override
	public void run(IAction action) {
		if (isEnabled()) {
			performClipboardSourceAction(new MappingIOSelection(fDesignators));
		}
	}

	/** Nothing runs on the command stack: the clipboard content makes the commands when it is pasted. */
	@Override
	protected Command getCommand() {
		return null;
	}

	/** Puts the content for the selected designators on the clipboard. */
	protected abstract void performClipboardSourceAction(MappingIOSelection selection);
}
