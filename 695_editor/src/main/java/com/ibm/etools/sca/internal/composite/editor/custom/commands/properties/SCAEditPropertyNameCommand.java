/*
 * Renames a property or property value to the string in a set request, handling both types the
 * same way; other elements get no change and an OK result. Unlike AddPropertiesCommand, this makes
 * no check against sibling names, so the new name may repeat one already in use or be null.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command definition for editing the name feature for property
 */
public class SCAEditPropertyNameCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyNameCommand( SetRequest request )
	{
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		// The request value must be a String or null; any other type fails this cast with
		// ClassCastException.
		String newValue = (String)request.getValue();
		
		// PropertyValue
		if(element instanceof PropertyValue) {
			PropertyValue propertyValue = (PropertyValue) element;
			propertyValue.setName(newValue);
		}

		// Property
		else if(element instanceof Property) {
			Property property = (Property) element;
			property.setName(newValue);
		}
		
		return CommandResult.newOKCommandResult();
	}
}
