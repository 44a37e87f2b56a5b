/*
 * Removes the selected target URI from a reference or component reference and removes the related
 * wires in the same composite command. The parent's current targets are copied, the selected
 * String is dropped and the rest is set through an EditTargetCommand. ScaUtil then appends
 * wire-removal commands for that URI before everything executes.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditTargetCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveTargetAction extends AddRemoveTableAction {

	public RemoveTargetAction(IWorkbenchPart part, EObject compositeElement) {
		super(part, compositeElement);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		List<String> oldList = null;
		// Targets are read from whichever of the two reference types parent is.
		if (parent instanceof Reference) {
			oldList = ((Reference) parent).getTargetURIs();
		} else if (parent instanceof ComponentReference) {
			oldList = ((ComponentReference) parent).getTargetURIs();
		}
		// The copy is edited so the model list only changes when the command runs; for example,
		// [a, b] with selection b gives [a].
		List<String> targetList = new ArrayList<String>(oldList);
		String value = (String) selection;
		targetList.remove(value);

		SetRequest request = new SetRequest(parent, null, targetList);
		EditTargetCommand command = new EditTargetCommand(request);
		CompositeCommand compositeCommand = new CompositeCommand(""); //$NON-NLS-1$
		compositeCommand.add(command);

		// Both flags are true here, whereas RemovePromoteAction passes false for the first and
		// works out the second from the source view.
		ScaUtil.addRemoveWiresCommand(value, compositeCommand, true, true);

		try {
			// The target edit and the wire removals execute as one command; an exception is traced
			// only when sheet tracing is on.
			compositeCommand.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing RemoveTargetAction", e); //$NON-NLS-1$
			}
		}
	}
}
