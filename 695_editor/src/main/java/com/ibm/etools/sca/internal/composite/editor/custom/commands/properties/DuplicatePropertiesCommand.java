/*
 * Copies an existing property or property value into a new one under the container of a creation
 * request, and exposes the copy through getNewProperty. doExecuteWithResult picks the kind of
 * object from the container: a PropertyValue for a Component and a Property for a Composite. It
 * then fills the new object from the private getters, each of which reads originalProperty
 * whichever of the two types it is. So a composite Property can be copied onto a Component and the
 * reverse, with features the source lacks coming back as null or false. getNewProperty returns
 * null until the command has run with a Component or Composite container.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands.properties;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaFactory;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * 
 * A custom Command for duplicating Component and Composite Properties
 * 
 *
 */
public class DuplicatePropertiesCommand extends EditElementCommand
{

	private CreateElementRequest request;
	/**
	 * The source object, a Property or a PropertyValue; for any other type every getter below
	 * returns null or false.
	 */
	private EObject originalProperty;
	/**
	 * Assigned only by doExecuteWithResult, and only when the container is a Component or a
	 * Composite.
	 */
	private EObject newProperty;
	
	/**
	 * Constructor
	 * 
	 * @param request the request
	 * @param originalProperty the original property to base the new property on
	 */
	public DuplicatePropertiesCommand( CreateElementRequest request, EObject originalProperty)
	{
		super(request.getLabel(), null, request);
		this.request = request;
		this.originalProperty = originalProperty;
	}
	
	public EObject getNewProperty()
	{
		return newProperty;
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException 
	{
		// get the container for the property.  this needs to be component or composite.
		EObject parent = request.getContainer();
		
		if(parent instanceof Component) {
			PropertyValue propertyValue = ScaFactory.eINSTANCE.createPropertyValue();
			propertyValue.setName(getPropertyNameValue());
			propertyValue.setElement(getPropertyElementValue());
			propertyValue.setType(getPropertyTypeValue());
			// File and source exist only on PropertyValue, so they carry over only from a
			// PropertyValue source; a Property source sets both to null.
			propertyValue.setFile(getFile());
			propertyValue.setSource(getSource());
			// The many flag is copied only if the source has it set, so an unset source leaves the
			// copy unset rather than storing an explicit false.
			if (isSetGetMany()) {
				propertyValue.setMany(getManyValue());
			}
			((Component) parent).getProperties().add(propertyValue); 
			// Recorded after the add so that callers can reach the copy through getNewProperty.
			newProperty = propertyValue;
		}
		else if(parent instanceof Composite) {
			Property property = ScaFactory.eINSTANCE.createProperty();
			property.setName(getPropertyNameValue());
			property.setName(getPropertyNameValue());
			property.setElement(getPropertyElementValue());
			property.setType(getPropertyTypeValue());
			if (isSetGetMany()) {
				property.setMany(getManyValue());
			}
			// mustSupply is read only from a Property source, so copying a PropertyValue onto a
			// Composite leaves the new property's mustSupply untouched.
			if (isSetMustSupply()) {
				property.setMustSupply(getMustSupplyValue());
			}
			((Composite) parent).getProperties().add(property); 
			newProperty = property;

		}
		
		return CommandResult.newOKCommandResult();
	}		
	
	/**
	 * Each getter below follows the same pattern: cast originalProperty to whichever of the two
	 * types it is and read the feature, falling back to null or false.
	 */
	private String getPropertyNameValue() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).getName();
		}else if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).getName();
		}
		return null;
	}
	
	private QName getPropertyElementValue() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).getElement();
		}else if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).getElement();
		}
		return null;
	}
	
	private QName getPropertyTypeValue() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).getType();
		}else if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).getType();
		}
		return null;
	}
	
	
	/**
	 * Tells whether the source's many feature is set; it serves as a guard, while getManyValue
	 * supplies the value itself.
	 */
	private boolean isSetGetMany() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).isSetMany();
		}else if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).isSetMany();
		}
		return false;
	}
	
	private boolean getManyValue() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).isMany();
		}else if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).isMany();
		}
		return false;
	}
	
	/**
	 * Only Property has mustSupply, so a PropertyValue source yields false here and the copy's
	 * mustSupply is left alone.
	 */
	private boolean isSetMustSupply() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).isSetMustSupply();
		}
		return false;
	}
	
	private boolean getMustSupplyValue() {
		if (originalProperty instanceof Property) {
			return ((Property) originalProperty).isMustSupply();
		}
		return false;
	}
	
	private String getFile() {
		if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).getFile();
		}
		return null;
	}
	
	private String getSource() {
		if (originalProperty instanceof PropertyValue) {
			return ((PropertyValue) originalProperty).getSource();
		}
		return null;
	}
}
