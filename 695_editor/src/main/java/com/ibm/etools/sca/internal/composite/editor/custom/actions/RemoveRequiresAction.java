/*
 * Removes the selected required intent from the parent's requires list unless that entry is
 * locked. The selection is a LockableQName, and its underlying QName is taken out of a copy of the
 * list from RequiresUtils. The copy is then set on the requires feature through an
 * EditRequiresCommand.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditRequiresCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RequiresUtils;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.utils.intents.LockableQName;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveRequiresAction extends AddRemoveTableAction {
	public RemoveRequiresAction(IWorkbenchPart part, EObject requiresElement) {
		super(part, requiresElement);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		List<QName> list = RequiresUtils.getRequires(parent);

		List<QName> newList = new ArrayList<QName>(list);
		// selection must be a LockableQName; any other type raises ClassCastException.
		LockableQName lockableQName = (LockableQName) selection;
		// A locked entry makes the whole action a no-op: no request or command is created and
		// nothing is traced.
		if (!lockableQName.isLocked()) {
			// The wrapped QName is removed, not the wrapper, because the list from RequiresUtils
			// holds plain QNames.
			newList.remove(lockableQName.getQname());
			EAttribute attribute = getEAttribute(parent, "requires"); //$NON-NLS-1$

			SetRequest request = new SetRequest(parent, attribute, newList);

			EditRequiresCommand command = new EditRequiresCommand(request);

			try {
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing RemoveRequiresAction", e); //$NON-NLS-1$
				}
			}
		}
	}
}
