/*
 * Sets the mustSupply flag of a composite Property from a Boolean in a set request. Among these
 * commands only Property carries this feature, so a PropertyValue or any other element is left
 * unchanged while an OK result is still returned.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Property;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command definition for editing the mustSupply feature for composite properties
 */
public class SCAEditPropertyMustSupplyCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyMustSupplyCommand( SetRequest request )
	{
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		// The request value must be a Boolean or null; any other type fails this cast with
		// ClassCastException.
		Boolean newValue = (Boolean)request.getValue();
		
		// Property
		if(element instanceof Property) {
			Property property = (Property) element;
			property.setMustSupply(newValue);
		}
		
		return CommandResult.newOKCommandResult();
	}
}
