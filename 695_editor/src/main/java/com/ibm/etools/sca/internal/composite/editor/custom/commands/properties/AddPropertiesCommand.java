/*
 * Creates a new property under the container of a creation request and gives it a name not yet
 * used by the container's existing properties. When run, doExecuteWithResult reads the container
 * and builds a PropertyValue for a Component or a Property for a Composite through ScaFactory. It
 * names the new object with getUniquePropertyname and appends it to that parent's property list.
 * Any other container gets nothing added, yet the command still reports success.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * 
 * A custom Command for adding a property to a Component or Composite
 * 
 *
 */
public class AddPropertiesCommand extends EditElementCommand
{

	/**
	 * Kept so that doExecuteWithResult reads the container when the command runs, not when it is
	 * built.
	 */
	private CreateElementRequest request;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 */
	public AddPropertiesCommand( CreateElementRequest request )
	{
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		// get the container for the property.  this needs to be component or composite.
		EObject parent = request.getContainer();
		
		if(parent instanceof Component) {
			PropertyValue propertyValue = ScaFactory.eINSTANCE.createPropertyValue();
			// The name is computed before the new value is added, so the scan in
			// getUniquePropertyname sees only the siblings already present.
			propertyValue.setName(getUniquePropertyname(parent));
			((Component) parent).getProperties().add(propertyValue); 
		}
		else if(parent instanceof Composite) {
			Property property = ScaFactory.eINSTANCE.createProperty();
			property.setName(getUniquePropertyname(parent));
			((Composite) parent).getProperties().add(property); 

		}
		
		// An OK result is returned whatever the container type, including when nothing was
		// created.
		return CommandResult.newOKCommandResult();
	}			
	
	/*
	 * Generate a unique property name
	 */
	private String getUniquePropertyname(EObject parent) {
		
		// Names come from the same list the new property will join, component property values or
		// composite properties; a parent of any other type leaves this list empty.
		List<String> existingNames = new ArrayList<String>();
		if(parent instanceof Component) {
			for (Iterator<PropertyValue> it= ((Component) parent).getProperties().iterator(); it.hasNext();) {
				PropertyValue p = it.next();
				existingNames.add(p.getName());
			}
		}
		else if(parent instanceof Composite) {
			for (Iterator<Property> it= ((Composite) parent).getProperties().iterator(); it.hasNext();) {
				Property p = it.next();
				existingNames.add(p.getName());
			}
		}

		// The collected names, which include null for any unnamed entry, and the base "property"
		// go to SCANameUtil.getUniqueName, whose result becomes the new name.
		return SCANameUtil.getUniqueName(existingNames, "property");
		
	}
}
