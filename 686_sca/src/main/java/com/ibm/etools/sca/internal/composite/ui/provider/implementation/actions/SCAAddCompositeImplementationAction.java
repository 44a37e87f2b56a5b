package com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.composite.ui.Activator;
import com.ibm.etools.sca.composite.ui.Trace;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution action to make an existing component a composite
 * 
 *
 */
public class SCAAddCompositeImplementationAction extends SCABaseAction {

	/** Reference dialog for selecting a composite */
	protected ICompositeSelectionDialog dialog;
	
	/** Select component to make a composite */
	protected Component component;
	
	/** Part containing the component for resource support */
	protected IWorkbenchPart part;
	
	/**
	 * Constructor 
	 * @param part containing the component for resource support
	 * @param component to make a composite
	 */
	public SCAAddCompositeImplementationAction(IWorkbenchPart part, Component component) {
		// Menu text comes from ProviderActionsMessages.SCAContextMenuProvider_2.
		super(part);
		setText(ProviderActionsMessages.SCAContextMenuProvider_2);
		this.component = component;
		this.part = part;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction#run()
	 */
	public void run() {
			// A new, unnamed composite implementation is set on the component without any dialog.
			CompositeImplementation impl = CompositeImplementationFactory.eINSTANCE.createCompositeImplementation();
			EReference eReference = getEReference(this.component,"implementation");
			SetRequest request = new SetRequest(this.component, eReference, impl);
			SCAAddImplementationCommand command = new SCAAddImplementationCommand(request, this.component, impl);
			try {
				ICommandProxy commandProxy = new ICommandProxy(command);
				getCommandStack().execute(commandProxy);
			} catch (Exception e) {
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
	}
	

}
