package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditPolicySetCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.QNameObjectDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PolicySetUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * The Add button of the Policy Sets table: asks for a policy set's name and namespace and adds it
 * to the element's policy sets, unless it has it already.
 */
public class AddPolicySetAction extends AddRemoveTableAction {

	public AddPolicySetAction(IWorkbenchPart part, EObject element) {
		super(part, element);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		QNameObjectDialog dialog = new QNameObjectDialog(shell, CustomActionsMessages.AddPolicySetAction_2, ""); //$NON-NLS-1$
		if (dialog.createAndOpen() == 0) {
			String name = dialog.getText();
			String namespace = dialog.getNameSpaceText();
			if (name != null && name.trim().length() > 0) {
				addPolicySet(new QName(namespace == null ? "" : namespace.trim(), name.trim())); //$NON-NLS-1$
			}
		}
	}

	/** Adds the policy set to the element's policy sets; answers false when it is there already. */
	protected boolean addPolicySet(QName policySet) {
		List<QName> list = new ArrayList<QName>(PolicySetUtil.getPolicySets(parent));
		if (list.contains(policySet)) {
			return false;
		}
		list.add(policySet);
		SetRequest request = new SetRequest(parent, getEAttribute(parent, "policySets"), list); //$NON-NLS-1$
		EditPolicySetCommand command = new EditPolicySetCommand(request);
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing AddPolicySetAction", e); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}
}
