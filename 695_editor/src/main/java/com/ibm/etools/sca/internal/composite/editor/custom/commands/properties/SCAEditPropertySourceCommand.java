/*
 * Sets where a component property value takes its value from, using the source string in a set
 * request. It clears the file, the mixed text content and the many setting, so that source is the
 * only origin left. It mirrors SCAEditPropertyFileUriCommand with file and source swapped. Only
 * PropertyValue elements are changed, and an OK result is returned for every element.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.PropertyValue;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command definition for editing the source feature for property
 */
public class SCAEditPropertySourceCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertySourceCommand( SetRequest request )
	{
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		String newValue = (String)request.getValue();
		
		// PropertyValue
		if(element instanceof PropertyValue) {
			PropertyValue propertyValue = (PropertyValue) element;
			propertyValue.setSource(newValue);
			propertyValue.setFile(null);
			// Inline text is dropped too, so a value switched to a source loses any literal
			// entered through EditAnyAttributeSimpleLiteralCommand.
			propertyValue.getMixed().clear();
			propertyValue.unsetMany();
		}
		
		return CommandResult.newOKCommandResult();
	}
}
