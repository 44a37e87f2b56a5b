/*
 * Sets a qualified name on a composite. The constructor stores the composite and the name and sets
 * the action text. run builds a set request with a null feature and gives it to an add-namespace
 * command, which is executed directly rather than through the command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddNamespaceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import javax.xml.namespace.QName;

import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddNamespaceAction extends SCABaseAction {

	private Composite composite;
	private QName name;

	public SCAAddNamespaceAction(IWorkbenchPart part, Composite composite,
			QName newname) {
		super(part);
		setText(CustomActionsMessages.SCAAddNamespaceAction_0);
		this.composite = composite;
		name = newname;
	}

	public void run() {
		SetRequest request = new SetRequest(composite, null, name);
		// The same message key serves as both the action text and the request label.
		request.setLabel(CustomActionsMessages.SCAAddNamespaceAction_0);
		SCAAddNamespaceCommand command = new SCAAddNamespaceCommand(request);
		try {
			// Failures are caught and traced with their own message only when Trace.DEBUG is on;
			// otherwise nothing reports them.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null,
						e.getMessage(), e);
			}
		}
	}

}
