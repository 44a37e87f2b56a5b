/*
 * Removes the selected policy set QName from an implementation's policy set list. parent and
 * selection come from AddRemoveTableAction. run copies the current list, drops the selection and
 * writes the whole list back through a set command.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditPolicySetImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemovePolicySetImplementationAction extends AddRemoveTableAction {
	
	public SCARemovePolicySetImplementationAction(IWorkbenchPart part, Implementation impl) {
		super(part, impl);
		setText(CustomActionsMessages.SCA);
	}

	public void run() {
		// Set the policy sets to the current list without the selected entry
		List<QName> list = ((Implementation)parent).getPolicySetQNames();
		// The copy leaves the model's own list untouched until the command sets the new one.
		List<QName> newList = new ArrayList<QName>(list);
		// remove drops only the first entry equal to selection; for [A, B, C] with selection B the
		// result is [A, C]. If selection is absent, the unchanged list is written back.
		newList.remove(selection);
		EAttribute attribute = getEAttribute(parent, "policySets"); //$NON-NLS-1$
		SetRequest request = new SetRequest(parent, attribute, newList);
		SCAEditPolicySetImplementationCommand command = new SCAEditPolicySetImplementationCommand(request);
		try {
			// The command runs directly with no progress monitor or info, not through the editor's
			// command stack as the other actions do.
			command.execute(null, null);					
		} catch (Exception e) {
			// Errors are traced only when Trace.SHEET is on; otherwise they are dropped silently.
			if (Trace.SHEET)
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while removing policy set implementation", e); //$NON-NLS-1$
		}		
	}
}
