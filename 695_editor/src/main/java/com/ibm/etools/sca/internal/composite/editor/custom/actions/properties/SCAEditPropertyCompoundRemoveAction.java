/*
 * Removes compound content from every property object held by a BasePropertyWrapper. run first has
 * the LiteralValueProcessor set the wrapper's simple values from an empty list. It then runs one
 * SCAEditPropertyCompoundRemoveCommand per property object, directly and outside the command
 * stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyCompoundRemoveCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.LiteralValueProcessor;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyCompoundRemoveAction extends SCABaseAction {
	private BasePropertyWrapper wrapper;
	/**
	 * Supplies createSimpleValues, which run calls with an empty list before removing compound
	 * content.
	 */
	private LiteralValueProcessor processor;

	public SCAEditPropertyCompoundRemoveAction(IWorkbenchPart part, BasePropertyWrapper wrapper, LiteralValueProcessor processor) {
		super (part);
		this.wrapper = wrapper;
		this.processor = processor;
	}

	@Override
	public void run() {

		//clear the simple values first
		processor.createSimpleValues(wrapper, new ArrayList<String>());
		
		// Each object gets its own request and command, so a failure is traced when Trace.SHEET is
		// on and the loop moves on to the next object.
		Iterator<EObject> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			EObject object = it.next();
			SetRequest setRequest = new SetRequest(object, null, null);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyCompoundRemoveAction_0);
			
			SCAEditPropertyCompoundRemoveCommand command = new SCAEditPropertyCompoundRemoveCommand(setRequest);
			try {
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET){
					AssemblyDiagramEditorPlugin.getTrace().trace(null, 
						"Errors while executing SCAEditPropertyCompoundRemoveAction", e); //$NON-NLS-1$
				}
			}
		}
	}
}
