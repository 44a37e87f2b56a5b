/*
 * Drops the selected include from a composite by writing back a copy of its include list without
 * that entry through an EditIncludeCommand.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditIncludeCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveIncludeAction extends AddRemoveTableAction {

	public RemoveIncludeAction(IWorkbenchPart part, EObject compositeElement) {
		super(part, compositeElement);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		// parent must be a Composite; any other parent throws ClassCastException before a command
		// is built.
		Composite composite = (Composite) parent;

		// The copy is edited so the model list changes only through the command. remove drops the
		// first equal element and does nothing if selection isn't in the list.
		List<Include> includeList = new ArrayList<Include>(composite.getIncludes());
		includeList.remove(selection);

		// No feature is named; EditIncludeCommand takes the whole replacement list as the value.
		SetRequest request = new SetRequest(parent, null, includeList);
		EditIncludeCommand command = new EditIncludeCommand(request);

		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing RemoveIncludeAction", e); //$NON-NLS-1$
			}
		}

	}

}
