/*
 * Lets the user pick a Java class and makes it the component's implementation, as one undoable
 * step. run opens a selection dialog and, only on OK, builds a JavaImplementation holding the
 * chosen type name. It wraps that in a SetRequest on the component's "implementation" feature and
 * runs it through the editor's command stack.
 */
package com.ibm.etools.sca.internal.java.ui.provider.implementation.actions;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialog;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialogFactory;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddAndSetJavaImplementationAction extends SCABaseAction {
	/**
	 * Component whose implementation is replaced; fixed at construction and read by every run.
	 */
	protected Component component;
	protected IWorkbenchPart part;
	private static final String IMPLEMENTATION_REFERENCE_NAME = "implementation";
	
	public SCAAddAndSetJavaImplementationAction(IWorkbenchPart part, String title, Component component) {
		super(part);
		setText(title);
		this.component = component;
		this.part = part;
	}

	public void run() {
		JavaSelectionDialog javaSelectionDialog = JavaSelectionDialogFactory.newImplementationSelectionDialog();
		// If the dialog is cancelled or closed, the result is not OK and nothing else happens, so
		// the model is left as it was.
		int result = ReferenceDialogManager.open(javaSelectionDialog);
		if(result == Dialog.OK) {
			String typeName = javaSelectionDialog.getTypeName();
			
			// The feature is found by name, so IMPLEMENTATION_REFERENCE_NAME must match the name
			// of the component's implementation feature in the model.
			EReference eReference = getEReference(component, IMPLEMENTATION_REFERENCE_NAME);
			JavaImplementation javaImplementation = JavaImplementationFactory.eINSTANCE.createJavaImplementation();
			
			javaImplementation.setClassName(typeName);
			SetRequest request = new SetRequest(component, eReference, javaImplementation);
			
			SCAAddImplementationCommand command = new SCAAddImplementationCommand(request, component, javaImplementation);
	
			// The proxy adapts the GMF command so it can run on the GEF command stack, which keeps
			// the change undoable with other editor edits.
			ICommandProxy commandProxy = new ICommandProxy(command);
			getCommandStack().execute(commandProxy);
		}
	}
}
