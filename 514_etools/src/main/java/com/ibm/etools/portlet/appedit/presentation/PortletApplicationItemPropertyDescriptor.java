/*
 * Writes an edited property value onto an EMF object, either directly or as a SetCommand through
 * the object's editing domain. Commands go to a StructuredTextEditingDomain's own execute method
 * when that domain is present, and to the command stack otherwise. When the descriptor was built
 * with parent references, the value is placed on the first reference whose type matches the
 * value's class or one of its supertypes. Before that, the first reference that already holds a
 * different value is replaced or cleared. The read-only preference flag is converted from Boolean
 * to its string form before any setting.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;

/**
 * The descriptor that allows multiple ways to set property values.
 */
public class PortletApplicationItemPropertyDescriptor extends ItemPropertyDescriptor{	
	protected int cellEditorType =  -1;
	/**
	 * Editor kind codes; the field above starts at -1, which matches none of them.
	 */
	public static final int SMALL_ICON_EDITOR = 1;
	public static final int LARGE_ICON_EDITOR = 2;
	public static final int MULTILINE_TEXT_EDITOR = 3;
	public static final int AUTH_CONSTRAINT_ROLES_EDITOR = 4;
	
	
	public PortletApplicationItemPropertyDescriptor(AdapterFactory adapterFactory, String displayName, String description, EReference [] parentReferences){
		super(adapterFactory, displayName, description, parentReferences);
	}
	
	public PortletApplicationItemPropertyDescriptor(
		AdapterFactory adapterFactory,
		String displayName,
		String description,
		EStructuralFeature feature,
		boolean isSettable,
		Object image) {
			super(adapterFactory, displayName, description, feature, isSettable, image);
	}
	
	protected void executeCommand(EditingDomain editingDomain,Command command){
			// A StructuredTextEditingDomain receives the command through its own execute method
			// rather than through its command stack.
			if (editingDomain instanceof StructuredTextEditingDomain) {
				((StructuredTextEditingDomain)editingDomain).execute(command);
			}
			else{
				editingDomain.getCommandStack().execute(command);
			}
	}
	
	/**
	 * Set the property value in the object to the given value.
	 */	 
	public void setPropertyValue(Object object, Object value) {
		EObject refObject = (EObject) object;
		EditingDomain editingDomain = getEditingDomain(object);
		// the read-only flag is stored as a string
		
		if(getFeature(object) == PortletApplicationPlugin.getPlugin().getPortletapplicationPackage().getPreferenceType_ReadOnly() && value instanceof Boolean)
		{
			boolean booleanValue = ((Boolean)value).booleanValue();
			value = String.valueOf(booleanValue);
		}
		
		// On this path the value is cast to EObject, so it must be an EObject.
		if (parentReferences != null) {
			EObject refValue =  (EObject) value;
			Command removeCommand = null;
		
			// Only the first reference that already holds a value is handled. If it holds the same
			// object, nothing changes. If its type fits the value, the value is set there.
			// Otherwise it is cleared, directly or as a queued command, and the scan stops.
			for (int i = 0,length = parentReferences.length; i < length; i++) {
			
				Object oldValue = refObject.eGet(parentReferences[i]);
			
				if (oldValue == null) {
					continue;
				}
				else {
					EReference parentReference = parentReferences[i];
					if (oldValue == value) {
						return;
					}
					else if (refValue.eClass() == parentReference.getEType() || refValue.eClass().getEAllSuperTypes().contains(parentReference.getEType())) {
						if (editingDomain == null) {
							refObject.eSet(parentReference,value);
						}
						else {
							Command setCommand = SetCommand.create(editingDomain, refObject, parentReference, value);
							executeCommand(editingDomain,setCommand);
						}
						return;
					}
					else {
						if (editingDomain == null) {
							refObject.eSet(parentReference,null);
						}
						else {
							removeCommand = SetCommand.create(editingDomain, refObject, parentReference, null);
						}					
						break;						
					}
				}
			}
			
			
			// Set the value on the first reference whose type fits it.
			
			int j = 0;
			EReference currentReference = null;
			// Example: with references {a: TypeA, b: TypeB}, a set, and a TypeB value, the first
			// loop queues clearing a, and this loop stops at j = 1 for b.
			for (int length = parentReferences.length; j < length; j++) {
				currentReference = parentReferences[j];
				if (refValue.eClass() == currentReference.getEType() || refValue.eClass().getEAllSuperTypes().contains(currentReference.getEType())) {
					break;
				}
			}
			
			// If no reference type fits, nothing is set, and a queued clear is never executed.
			if (j >= parentReferences.length) {
				return;
			}
		
			if (editingDomain == null) {
				refObject.eSet(parentReferences[j],value);
			}
			else { 
				if (removeCommand != null) {
					// Clear and set run as one compound command. Integer.MIN_VALUE asks for the
					// children's results to be merged.
					CompoundCommand compoundCommand = new CompoundCommand(Integer.MIN_VALUE);
					compoundCommand.append(removeCommand);
					compoundCommand.append(SetCommand.create(editingDomain, refObject, currentReference, value));
					
					executeCommand(editingDomain,compoundCommand);
				}
				else {
					executeCommand(editingDomain,SetCommand.create(editingDomain, refObject, currentReference, value));
				}
			}
		}
		else {
			// Without parent references the single feature given to the constructor is set.
			if (editingDomain == null) {
				refObject.eSet(feature,value);
			}
			else {
				executeCommand(editingDomain,SetCommand.create(editingDomain, refObject, feature, value));
			}
		}
	}
		
}
