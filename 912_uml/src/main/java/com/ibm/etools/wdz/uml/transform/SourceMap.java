package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.util.Debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.NamedElement;

/** Provides a map of transformed UML Elements within this project.
 *
 * This map allows any transformation to add a SourceElement
 * to this collection of sources.
 */
public class SourceMap
{
	/**
	 * Shared, mutable instance returned for every unmapped element; callers must not add to it.
	 */
	private static final List emptyList = new ArrayList();
	
	// UML element => SourceElement map
	private Map sourceMap = new HashMap();
	
   /** Find or create the SourceElement for the UML NamedElement
    * in the map.
    * @param sourceElement UML NamedElement
    */
	public SourceElement getSourceFor(NamedElement sourceElement)
	{
		// Keys are the UML elements themselves, so lookup follows NamedElement's equals and
		// hashCode.
		SourceElement element = (SourceElement)sourceMap.get(sourceElement);
		if (element == null)
		{
			// Created lazily, so at most one SourceElement exists per UML element in this map.
			element = AppmodelFactory.eINSTANCE.createSourceElement();
			element.setElement(sourceElement);
			
			sourceMap.put(sourceElement, element);
		}
		
		return element;
    }
	
	
   /** Add a new node to the SourceMap for the given UML NamedElement.
	 * @param elementUML Source of the node.
	 * @param appNode new AppNode.
	 */
	public void addToMap(NamedElement elementUML, AppNode appNode) 
	{
		Debug.trace(this, "Adding " + appNode.toString() + " for " + 
			elementUML.getQualifiedName() + " to the map");

		// Get the SourceElement for this UML Element
		SourceElement element = getSourceFor(elementUML);
		
		// Links the node to the shared SourceElement; repeated calls for one element reuse the
		// same entry.
		appNode.setSource(element);
	}
	
	/** Looks up the node of the given type for the given UML NamedElement.
	 * @param elementUML Source of the node.
	 * @param type EClass of object  
	 * @return the node found, or null if the element is not in the map.
	 */
	public AppNode lookupInMap(NamedElement elementUML, EClass type) 
	{
		// Does not create an entry, unlike getSourceFor, so lookups leave the map unchanged.
		SourceElement element = (SourceElement)sourceMap.get(elementUML);
		return (element == null) ? null : element.findNodeByType(type);
	}

	/**
		Gets a list of AppNodes which were modeled from the given source.
		@param element Source UML Element
		@return List of AppNodes for the UML Element (never null).
	*/
	public Collection getNodesForElement(NamedElement element)
	{
		SourceElement foundElement = (SourceElement)sourceMap.get(element);
		// Returns the live node collection of the found element, not a copy.
		return (foundElement != null) ? foundElement.getNodes() : emptyList;
	}
	
	/**
		Determines if the given element is found in the map.
		@param element Source UML Element.
		@return true if found, false otherwise
	*/
	public boolean containsElement(NamedElement element)
	{
		// Equivalent to containsKey because getSourceFor never stores a null value.
		return sourceMap.get(element) != null;
	}
	
	/**
	 * Returns the collection of sources.
	 */
	public Collection getSources()
	{
		// Live view of the map; changes to the map show through it.
		return sourceMap.values();
	}

	
	/**
	 * Returns the set of UML elements found in the map.
	 */
	public Set getElements()
	{
		// Live key view; removing from it removes the mapping.
		return sourceMap.keySet();
	}
}
