/*
 * Clears the value-related settings of a component property value: source and file become null and
 * the many feature is unset, while its name, type and element stay in place. A Property receives
 * no change, and every element type gets an OK result.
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
 * Command to remove Property compound property
 */
public class SCAEditPropertyCompoundRemoveCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyCompoundRemoveCommand( SetRequest request )
	{
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		
		// PropertyValue
		if(element instanceof PropertyValue) {
			PropertyValue propertyValue = (PropertyValue) element;
			propertyValue.setSource(null);
			propertyValue.setFile(null);
			// This returns many to its unset state, so isSetMany reports false and
			// DuplicatePropertiesCommand will not copy it; unlike the file and source commands,
			// the mixed text content is kept here.
			propertyValue.unsetMany();
		}

		// Property
		else if(element instanceof Property) {
		}
		
		return CommandResult.newOKCommandResult();
	}
}
