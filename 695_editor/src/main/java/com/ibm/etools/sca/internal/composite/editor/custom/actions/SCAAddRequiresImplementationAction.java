/*
 * Appends a user-entered name to an implementation's requires list. run opens a text dialog,
 * copies the current require names and adds the new one. It then sets the full list on the
 * requires attribute through an edit command executed directly, not through the command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditRequiresImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.NewObjectDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class SCAAddRequiresImplementationAction extends AddRemoveTableAction {

	public SCAAddRequiresImplementationAction(IWorkbenchPart part,
			Implementation impl) {
		super(part, impl);
		setText(CustomActionsMessages.SCA);
	}

	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		NewObjectDialog dialog = new NewObjectDialog(shell,
				CustomActionsMessages.NewValue, ""); //$NON-NLS-1$
		// Only a dialog result of 0 continues, and a null or empty entry returns without any
		// change.
		if(dialog.createAndOpen() == 0) {
			String newValue = dialog.getText();
			if(newValue==null || newValue.equals("")) //$NON-NLS-1$
				return;
			List<QName> list = ((Implementation) parent).getRequireQNames();
			if (list == null)
				list = new ArrayList<QName>();
			// The new list is copied so the model's list is untouched until the command sets it.
			// For example, [x] plus input y becomes [x, y]. An entry already present is appended
			// again.
			list = new ArrayList<QName>(list);
			// The one-argument QName keeps the full text as the local part with no namespace URI.
			list.add(new QName(newValue));

			EAttribute eattr = getEAttribute(parent, "requires"); //$NON-NLS-1$
			SetRequest request = new SetRequest(parent, eattr, list);
			SCAEditRequiresImplementationCommand command = new SCAEditRequiresImplementationCommand(
					request);
			try {
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin
							.getTrace()
							.trace(null,
									"Errors while executing SCAAddRequiresImplementationAction", e); //$NON-NLS-1$
				}
			}
		}
	}

}
