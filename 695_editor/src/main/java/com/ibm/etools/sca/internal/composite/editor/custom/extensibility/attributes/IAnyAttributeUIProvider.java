package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * UI contributors for the "Any Attribute" section of an SCA element implement 
 * this interface.
 */
public interface IAnyAttributeUIProvider {

	/**
	 * Names of the attributes this provider handles.
	 */
	List<String> getRecognizedAttributes();

	/**
	 * Controls this provider adds to the properties section.
	 */
	IPropertiesTitledSectionAreaExtender getContributedControls();
	
	/**
	 * Tells whether this provider applies to the given element.
	 */
	boolean appliesTo(EObject element);

	// An "AbstractElementDefinition" is a container for an EClassifier describing an EObject
	Collection<IAbstractElementDefinition> getAbstractElementDefinitions();

}
