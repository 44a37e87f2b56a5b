/*
 * Removes one promote URI from a composite reference, together with its wire in the diagram, in a
 * single composite command. The remaining URIs are set through an EditPromoteCommand. ScaUtil then
 * adds wire-removal commands, chosen by whether the current source view has outgoing edges.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditPromoteCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IWorkbenchPart;

public class RemovePromoteAction extends AddRemoveTableAction {

	public RemovePromoteAction(IWorkbenchPart part, EObject compositeElement) {
		super(part, compositeElement);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		// parent must be a Reference here, or the cast throws before any command exists.
		Reference reference = (Reference) parent;

		List<String> promoteList = new ArrayList<String>(reference.getPromoteURIs());
		// selection must be a String URI; only its first occurrence is removed from the copy.
		String value = (String) selection;
		promoteList.remove(value);

		SetRequest request = new SetRequest(parent, null, promoteList);
		EditPromoteCommand command = new EditPromoteCommand(request, false);
		CompositeCommand compositeCommand = new CompositeCommand(""); //$NON-NLS-1$
		compositeCommand.add(command);

		// useSourceEdges is true only when ScaUtil's source view exists and has at least one
		// source edge. A missing view or a null or empty edge list leaves it false; a view with 2
		// source edges gives true.
		boolean useSourceEdges = false;
		View view = ScaUtil.getSourceView();
		if (view != null) {
			EList<?> list = view.getSourceEdges();
			if (list != null) {
				useSourceEdges = list.size() > 0;
			}
		}

		// The removed URI, not the remaining list, decides which wires are removed, and this step
		// follows the promote edit inside the same composite.
		ScaUtil.addRemoveWiresCommand((String) value, compositeCommand, false, useSourceEdges);
		
		try {
			// The promote edit and the wire removals execute together; a failure is only traced
			// under the sheet flag.
			compositeCommand.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing RemovePromoteAction", e); //$NON-NLS-1$
			}
		}
	}
}
