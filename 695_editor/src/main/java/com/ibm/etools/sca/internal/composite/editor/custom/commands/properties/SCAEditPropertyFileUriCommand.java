/*
 * Points a component property value at a file: it stores the request's string as the file and
 * clears the other ways a value can be given, namely the source, the mixed text content and the
 * many setting. Only PropertyValue is handled; other elements get no change and an OK result.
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
 * Command definition for editing the file feature for property
 */
public class SCAEditPropertyFileUriCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyFileUriCommand( SetRequest request )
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
			propertyValue.setFile(newValue);
			// Clearing the source and inline content leaves the file as the only value origin, the
			// mirror image of SCAEditPropertySourceCommand; a null request value leaves none of
			// the three set.
			propertyValue.setSource(null);
			propertyValue.getMixed().clear();
			propertyValue.unsetMany();
		}
		
		return CommandResult.newOKCommandResult();
	}
}
