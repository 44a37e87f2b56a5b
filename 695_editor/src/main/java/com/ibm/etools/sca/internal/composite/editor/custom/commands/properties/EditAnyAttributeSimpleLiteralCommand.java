/*
 * Replaces the mixed text content of a property or property value with the string carried by a set
 * request. The existing content of the mixed feature map is cleared first, and the new string is
 * then added as a text entry; a null value leaves the content empty. Elements of other types are
 * left untouched, and an OK result is still returned.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command definition for editing the simple literal for properties
 */
public class EditAnyAttributeSimpleLiteralCommand extends EditElementCommand
{

	private SetRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public EditAnyAttributeSimpleLiteralCommand( SetRequest request )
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
			PropertyValue pv = (PropertyValue) element;
			FeatureMap map = pv.getMixed();
			// Clearing before adding makes the new text replace whatever text or child entries
			// were there rather than append to them; for example, old content "10" with new value
			// "20" ends up as just "20".
			map.clear();
			if(newValue != null) {
				FeatureMapUtil.addText(map, newValue);
			}
		}

		// Property
		else if(element instanceof Property) {
			Property property = (Property) element;
			FeatureMap map = property.getMixed();
			map.clear();
			if(newValue != null) {
				FeatureMapUtil.addText(map, newValue);
			}
		}
		
		return CommandResult.newOKCommandResult();
	}
}
