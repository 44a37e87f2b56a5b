/*
 * Sets the element QName of a property or property value from a set request, and can clear its
 * type at the same time. An empty QName from the request is turned into null before it is stored,
 * so it clears the element. Other element types are left unchanged, with an OK result.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command definition for editing the element feature for property
 */
public class SCAEditPropertyElementCommand extends EditElementCommand
{

	private SetRequest request;
	/**
	 * When true, setting the element also nulls the type, so this command never leaves both of
	 * them set.
	 */
	private boolean removeType;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyElementCommand( SetRequest request, boolean removeType )
	{
		super(request.getLabel(), null, request);
		this.request = request;
		this.removeType = removeType;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		QName newValue = (QName)request.getValue();
		// QName.toString gives the local part alone when the namespace URI is empty, so length 0
		// means both parts are empty; new QName("") becomes null, while new QName("urn:x","")
		// prints "{urn:x}" and is kept.
		if(newValue!=null && newValue.toString().length()==0) {
			newValue = null;
		}
		
		// PropertyValue
		if(element instanceof PropertyValue) {
			PropertyValue propertyValue = (PropertyValue) element;
			propertyValue.setElement(newValue);
			// The type is cleared even when the new element is null, so with removeType set both
			// features end up empty.
			if(removeType) {
				propertyValue.setType(null);
			}
		}

		// Property
		else if(element instanceof Property) {
			Property property = (Property) element;
			property.setElement(newValue);
			if(removeType) {
				property.setType(null);
			}
		}
		
		return CommandResult.newOKCommandResult();
	}
}
