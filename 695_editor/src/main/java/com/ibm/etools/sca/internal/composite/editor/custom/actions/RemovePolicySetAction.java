/*
 * Removes the selected policy set name from the parent's policySets feature by setting a copy of
 * the current list without that name through an EditPolicySetCommand.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditPolicySetCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PolicySetUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class RemovePolicySetAction extends AddRemoveTableAction {

	public RemovePolicySetAction(IWorkbenchPart part, EObject eObject) {
		super(part, eObject);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		// PolicySetUtil supplies the parent's current policy set names; copying them lets the
		// removal happen without touching that list directly.
		List<QName> list = PolicySetUtil.getPolicySets(parent);

		List<QName> newList = new ArrayList<QName>(list);

		// remove(Object) drops the first equal QName. A selection not in the list leaves newList
		// equal to the original, and the command still runs.
		newList.remove(selection);

		// The request targets the policySets feature, found by name on the parent.
		EAttribute attribute = getEAttribute(parent, "policySets"); //$NON-NLS-1$

		SetRequest request = new SetRequest(parent, attribute, newList);

		EditPolicySetCommand command = new EditPolicySetCommand(request);

		try {
			command.execute(null, null);

		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing RemovePolicySetAction", e); //$NON-NLS-1$
			}
		}
	}

}
