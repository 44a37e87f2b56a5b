package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditRequiresCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.NewObjectDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RequiresUtils;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.utils.intents.IntentUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * The Add button of the Requires (intents) table: asks for an intent name and adds it to the
 * intents the element requires, unless it requires it already. A name that is no valid intent name
 * is refused with a message.
 */
public class AddRequiresAction extends AddRemoveTableAction {

	public AddRequiresAction(IWorkbenchPart part, EObject element) {
		super(part, element);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		NewObjectDialog dialog = new NewObjectDialog(shell, CustomActionsMessages.NewValue, ""); //$NON-NLS-1$
		if (dialog.createAndOpen() == 0) {
			addIntent(dialog.getText());
		}
	}

	/** Adds the named intent to the element's intents; answers false when the name is refused or present. */
	protected boolean addIntent(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		QName intent;
		try {
			List<String> names = new ArrayList<String>();
			names.add(name);
			intent = IntentUtils.convertToQName(names).get(0);
		} catch (RuntimeException e) {
			org.eclipse.jface.dialogs.MessageDialog.openError(null, CustomActionsMessages.SCA, e.getMessage());
			return false;
		}
		List<QName> list = new ArrayList<QName>(RequiresUtils.getRequires(parent));
		if (list.contains(intent)) {
			return false;
		}
		list.add(intent);
		SetRequest request = new SetRequest(parent, getEAttribute(parent, "requires"), list); //$NON-NLS-1$
		EditRequiresCommand command = new EditRequiresCommand(request);
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing AddRequiresAction", e); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}
}
