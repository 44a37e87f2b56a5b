/*
 * Walks an XSD component and reports the zero-based position of a given component among the
 * element, attribute and wildcard declarations met along the way. Callers build it with the
 * component to find, call visitXSDComponent, then read getIndex and isItemFound. Model groups and
 * group definitions are walked into, so nested declarations are counted in walk order.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDWildcard;

public class SecondaryExpansionHandler extends MapXSDHandler {
	/**
	 * Starts at -1 so that the first counted declaration gets index 0.
	 */
	private int index = -1;
	private XSDConcreteComponent matchingMappable;
	private AcyclicXSDWalker walker;
	boolean itemFound = false;
	
	public SecondaryExpansionHandler(XSDConcreteComponent component) {
		super();
		this.matchingMappable = component;
        walker = new AcyclicXSDWalker(this);
	}
	
	public void handleAttributeDeclaration(XSDAttributeDeclaration attribute) {
		index ++;
		
		if (matchingMappable.equals(attribute)) 
			walker.setAbortFlag(true);
		
		// Comparing the resolved declaration also matches an attribute reference that points at
		// the sought declaration.
		XSDAttributeDeclaration referenced = attribute.getResolvedAttributeDeclaration();
		if (matchingMappable.equals(referenced)) {
			abortWalk();
		}
	}
	
	public void handleAttributeWildcard(XSDWildcard wildcard) {
		index ++;
		
		if (matchingMappable.equals(wildcard))
			abortWalk();
	}
	
	public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroup) {
		walker.walkModelGroupDefinition(modelGroup);
	}
	  
	public void handleModelGroup(XSDModelGroup modelGroup) {
		walker.walkModelGroup(modelGroup);
	}
	  
	public void handleElementDeclaration(XSDElementDeclaration element) {
		index ++;
		
		if (matchingMappable.equals(element))
			abortWalk();
	}
	    
	public void handleElementWildcard(XSDWildcard wildcard) {
		index ++;
		
		if (matchingMappable.equals(wildcard))
			abortWalk();
	}
	    
	public int getIndex() {
		return index;
	}
	
	public void visitXSDComponent(XSDConcreteComponent xsdcc) {
        walker.walkConcreteComponent(xsdcc);
	}

	/**
	 * Sets the abort flag on both this handler's walker and the inherited walker field, then
	 * records the find.
	 */
	private final void abortWalk() {
		walker.setAbortFlag(true);
		super.walker.setAbortFlag(true);
		itemFound = true;
	}
	
	/**
	 * @return Returns the flag indicating if the target XSDConcreteComponent
	 * has been found.
	 */
	public boolean isItemFound() {
		return itemFound;
	}
}
