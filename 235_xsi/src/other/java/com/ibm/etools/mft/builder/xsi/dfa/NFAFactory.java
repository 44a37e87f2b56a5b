/*
 * Builds NFA pieces by walking an XSD component with an AcyclicXSDWalker whose callbacks go to the
 * inner handler. Each model group pushes a new NFA, tagged with its compositor, onto a stack. An
 * element met later reads the top of that stack to learn whether it sits in a sequence, choice or
 * all. Particles, complex types, attribute groups and attribute uses are handed back to the walker
 * to recurse. Wildcards, simple types, identity constraints and group definitions are ignored.
 * constructNFA resets the alphabet and the stack before each walk, and this shared state means one
 * factory must not run two walks at once.
 */
package com.ibm.etools.mft.builder.xsi.dfa;

import com.ibm.etools.mft.builder.xsi.model.InvalidSchemaException;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.Stack;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class NFAFactory {
  
    public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Northwind Software 2005 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Northwind Software." ; //$NON-NLS-1$


	/**
	 * Each handle method gets a component as the walker reaches it. Calling back into _walker for
	 * nested parts is what makes the descent recursive.
	 */
	private class Walker implements IXSDModelHandler {
		public Walker() {}
		public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
			String aName = attributeDeclaration.getName();
			NFA symbolTransition = NFA.constructBasicSymbolTransition(aName);
		}
		public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroup) {
			NFAFactory.this._walker.walkAttributeGroupDefinition(attributeGroup);
		}
		public void handleAttributeUse(XSDAttributeUse attributeUse) {
			NFAFactory.this._walker.walkAttributeUse(attributeUse);
		}
		public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
			// Don't care
		}
		public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
			NFAFactory.this._walker.walkComplexTypeDefinition(complexType);
		}
		public void handleElementDeclaration(XSDElementDeclaration element) {
			String aName = element.getName();
			// create the label symbol transition NFA
			NFA symbolTransition = NFA.constructBasicSymbolTransition(aName);
			// Peek rather than pop keeps the enclosing group on the stack for sibling elements. If
			// no model group has been pushed, peek throws EmptyStackException.
			NFA parent = (NFA) NFAFactory.this._pathToParent.peek();
			switch (parent.getCompositorValue()) {
			case XSDCompositor.ALL:
				break;
			// CHOICE has no statement of its own and continues into the SEQUENCE case.
			case XSDCompositor.CHOICE:
				
			case XSDCompositor.SEQUENCE:
				break;
			}
		}
		public void handleElementWildcard(XSDWildcard elementWildcard) {
			// Don't care
		}
		public void handleIdentityConstraintDefinition(
			XSDIdentityConstraintDefinition constraint) {
			// Don't care
		}
		public void handleModelGroup(XSDModelGroup modelGroup) {
			NFAState startState = new NFAState(true, false);
			// The compositor's integer value becomes the tag that handleElementDeclaration later
			// switches on.
			NFA model = new NFA(modelGroup.getCompositor().getValue(), startState);
			// Pushed before walking the group, so its child elements see it as their parent.
			NFAFactory.this._pathToParent.push(model);
			NFAFactory.this._walker.walkModelGroup(modelGroup);
		}
		public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) {
			// Don't care
		}
		public void handleParticle(XSDParticle particle) {
			int min = particle.getMinOccurs();
			int max = particle.getMaxOccurs();
			
			NFAFactory.this._walker.walkParticle(particle);
		}
		public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
			// don't care
		}
	}
	/**
	 * Walker is an inner class, so its callbacks reach this factory's stack and walker through
	 * NFAFactory.this.
	 */
	private final AcyclicXSDWalker _walker = new AcyclicXSDWalker(new Walker());
	/**
	 * Holds the NFA of each model group reached so far, with the most recent one on top.
	 */
	private final Stack _pathToParent = new Stack();

	/**
	 * Symbol list searched by getSymbolOffset; each constructNFA call replaces it.
	 */
	private String[] _alphabet;
	private XSDConcreteComponent _parent;
	private int _nextState;
	
	public NFAFactory() {
	    super();
	}

	/**
	 * Factory for constructing NFA
	 *
	 */
	public NFA constructNFA(XSDConcreteComponent parent, String[] alphabet) 
	throws InvalidSchemaException {
		this._parent = parent;
		this._alphabet = alphabet;
		// Cleared so that NFAs left over from an earlier walk are never taken as parents.
		this._pathToParent.clear();
		
		// unpack anonymous definitions
		Object nextComponent = this._parent;
		// An element is replaced by its content type: the inline anonymous type if there is one,
		// otherwise the type from getType.
		if (nextComponent instanceof XSDElementDeclaration) {
			XSDElementDeclaration elemDecl = (XSDElementDeclaration) this._parent;
			nextComponent = elemDecl.getAnonymousTypeDefinition();
			if (nextComponent == null) {
				nextComponent = elemDecl.getType();
			}
		}
		// Also reached when parent itself is null, since instanceof is false for null.
		if (nextComponent == null) {
			throw new InvalidSchemaException();
		}
		// recursively walk the component
		this._walker.walkConcreteComponent((XSDConcreteComponent) nextComponent);
		return null;
	}

	/**
	 * Linear scan with equals that returns the index of the first match. For example, alphabet
	 * {"a","b","b"} with label "b" gives 1, and an absent label gives -1. A null entry in the
	 * alphabet, or a null alphabet, throws NullPointerException.
	 */
	private int getSymbolOffset(String label) {
		for (int i=0; i<this._alphabet.length; i++) {
			if (this._alphabet[i].equals(label)) {
				return i;
			}
		}
		return -1;
	}
}
