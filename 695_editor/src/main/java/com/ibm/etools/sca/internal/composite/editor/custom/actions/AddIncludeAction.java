package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditIncludeCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.QNameObjectDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.actions.AddRemoveTableAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * The Add button of the composite's Includes table: asks for the name and namespace of the
 * composite to include and adds an include of it, unless the composite includes it already.
 */
public class AddIncludeAction extends AddRemoveTableAction {

	public AddIncludeAction(IWorkbenchPart part, EObject composite) {
		super(part, composite);
		setText(CustomActionsMessages.SCA);
	}

	@Override
	public void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		QNameObjectDialog dialog = new QNameObjectDialog(shell, CustomActionsMessages.SCA, ""); //$NON-NLS-1$
		if (dialog.createAndOpen() == 0 && dialog.getText() != null && dialog.getText().trim().length() > 0) {
			String namespace = dialog.getNameSpaceText();
			addInclude(new QName(namespace == null ? "" : namespace.trim(), dialog.getText().trim())); //$NON-NLS-1$
		}
	}

	/** Adds an include of the named composite; answers false when it is included already. */
	protected boolean addInclude(QName name) {
		Composite composite = (Composite) parent;
		List<Include> includes = new ArrayList<Include>(composite.getIncludes());
		for (Include include : includes) {
			if (name.equals(include.getName())) {
				return false;
			}
		}
		Include include = ScaFactory.eINSTANCE.createInclude();
		include.setName(name);
		includes.add(include);
		EditIncludeCommand command = new EditIncludeCommand(new SetRequest(parent, null, includes));
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing AddIncludeAction", e); //$NON-NLS-1$
			}
			return false;
		}
		return true;
	}
}
