/*
 * Sets the type QName of a property or property value from a set request and, when asked, clears
 * its element. It is the counterpart of SCAEditPropertyElementCommand with type and element
 * swapped: an empty QName is stored as null. Other element types are left unchanged, with an OK
 * result.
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
 * Command definition for editing a type of a property
 */
public class SCAEditPropertyTypeCommand extends EditElementCommand {

	private SetRequest request;
	/**
	 * When true, setting the type also nulls the element, so this command never leaves both of
	 * them set.
	 */
	private boolean removeElement;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public SCAEditPropertyTypeCommand( SetRequest request, boolean removeElement )
	{
		super(request.getLabel(), null, request);
		this.request = request;
		this.removeElement = removeElement;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		EObject element = request.getElementToEdit();	
		QName newValue = (QName)request.getValue();
		// An empty QName such as new QName("") has toString "" and clears the type; one with a
		// namespace but an empty local part prints "{uri}" and is stored as given.
		if(newValue!=null && newValue.toString().length()==0) {
			newValue = null;
		}
		
		// PropertyValue
		if(element instanceof PropertyValue) {
			PropertyValue propertyValue = (PropertyValue) element;			
			propertyValue.setType(newValue);
			// This runs even when the new type is null, so with removeElement set both features
			// end up empty.
			if(removeElement) {
				propertyValue.setElement(null);
			}
		}

		// Property
		else if(element instanceof Property) {
			Property property = (Property) element;
			property.setType(newValue);
			if(removeElement) {
				property.setElement(null);
			}
		}
		
		return CommandResult.newOKCommandResult();
	}
}
