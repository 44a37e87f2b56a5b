/*
 * Connects the operation selector of the binding selected in a properties page to the string-based
 * DataObject interface that the controls use. The state lives on the page's selection, not in this
 * object. A read returns the name of the container's EReference when a selector exists, and empty
 * text otherwise. setData wraps setDataValue in an EditElementCommand and executes it.
 * setDataValue either clears the selector or asks the subclass to build one from the text.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding.controls;

import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.Activator;
import com.ibm.etools.sca.internal.jms.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.swt.events.ModifyListener;

public abstract class EMFOperationSelectorDataObject implements DataObject {
	
	protected EMFReferenceContainer container;
	private List<ModifyListener> listeners;
	protected SCABindingDetailsPropertiesPage parentPage;
	

	public EMFOperationSelectorDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
		this.container = container;
		this.parentPage = parentPage;
	}

	/**
	 * Example: when any selector is set, the result is the EReference name, whatever the selector
	 * holds. When no selector is set, the result is "".
	 */
	public String getData() {
	
		// The getter for the control type
		return parentPage.getSelection().getOperationSelector() == null ? "" : container.getEReference().getName();
	}

	public void setDataValue(String value) {			
		
		// Null and empty text both remove the selector, so this method calls getOperationSelector
		// only with non-empty text.
		if (value == null || value.equals("")) {
			parentPage.getSelection().setOperationSelector(null);
		} else {
			OperationSelector selector = getOperationSelector(value);
			
			parentPage.getSelection().setOperationSelector(selector);
		}
		
	}
	
	/**
	 * Subclasses build the selector for a non-empty value, and the result is stored as it is.
	 */
	protected abstract OperationSelector getOperationSelector(String value);

	public boolean isValueSet() {
		
		if (parentPage.getSelection().getOperationSelector() != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Runs setDataValue inside a command built on a request for the container, so the change
	 * executes as an edit command rather than as a plain setter call.
	 */
	private EditElementCommand getSetDataCommand(final String stringValue) {

		return new EditElementCommand("", null, EMFUtil.createRequest(container)) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,IAdaptable info) throws ExecutionException {
				setDataValue(stringValue);
				return CommandResult.newOKCommandResult();
			}
		};
	}

	public void addModifyListener(ModifyListener listener) {
		
		// The list is created the first time a listener is added.
		if(listeners == null) {
			listeners = new ArrayList<ModifyListener>();
		}		
		listeners.add(listener);
	}

	public void setData(String value) {
		
		try {
			// Execution errors are not rethrown. Their message reaches the trace only when
			// debugging is on.
			getSetDataCommand(value).execute(null, null);
		} catch (Exception exc) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, exc.getMessage());
			}
		}
	}


}
