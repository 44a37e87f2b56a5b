/*
 * Connects the wire format of the binding selected in a properties page to the string-based
 * DataObject interface that the controls use. The value is stored on the page's selection. Reads
 * report the container's EReference name when a wire format exists, and "" otherwise. setData runs
 * setDataValue inside an EditElementCommand. setDataValue turns empty text into null and always
 * stores whatever the subclass builds from the text.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding.controls;

import com.ibm.etools.sca.WireFormat;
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

public abstract class EMFWireFormatDataObject implements DataObject {
	
	protected EMFReferenceContainer container;
	private List<ModifyListener> listeners;
	protected SCABindingDetailsPropertiesPage parentPage;
	

	public EMFWireFormatDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
		this.container = container;
		this.parentPage = parentPage;
	}

	/**
	 * Example: with any wire format set, the result is the EReference name. With no wire format,
	 * the result is "".
	 */
	public String getData() {
	
		// The getter for the control type
		return parentPage.getSelection().getWireFormat() == null ? "" : container.getEReference().getName();
	}

	public void setDataValue(String value) {			
		
		// Empty text is treated like null, but the subclass is still asked for a wire format.
		// Whatever it returns for null, which may itself be null, is set on the selection.
		if ((value != null) && (value.length() == 0)) {
			value = null;
		}
		
		WireFormat wireFormat = getWireFormat(value);
		parentPage.getSelection().setWireFormat(wireFormat);

	}
	
	/**
	 * Implementations receive null for both null and empty input, so they must accept null.
	 */
	protected abstract WireFormat getWireFormat(String value);

	public boolean isValueSet() {
		
		if (parentPage.getSelection().getWireFormat() != null) { 
			return true;
		}
		
		return false;
	}
	
	/**
	 * Wraps setDataValue in a command built on a request for the container, so the update executes
	 * as an edit command.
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
			// Errors are not rethrown. Their message is traced only when debugging is on.
			getSetDataCommand(value).execute(null, null);
		} catch (Exception exc) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, exc.getMessage());
			}
		}
	}

}
