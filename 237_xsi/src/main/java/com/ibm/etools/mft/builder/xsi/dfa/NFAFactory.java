/*
 * Walks the content model of an XSD component and builds per-group NFA pieces over element and
 * attribute names. constructNFA resets the shared state, picks the component to walk, and hands it
 * to an AcyclicXSDWalker driven by the inner Walker. Each model group pushes a new NFA onto
 * _pathToParent before its children are walked, so the element handler can peek at the innermost
 * enclosing group. Element and attribute names become basic symbol transitions through
 * NFA.constructBasicSymbolTransition. Because the fields are reset on each call and shared by the
 * walk, one factory must not run two walks at once.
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
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Walks the content model of an XSD component to build an NFA over its element names.<br>
 * 
 */
public class NFAFactory {
    
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Inner, not static, so its callbacks can use the enclosing factory's _walker and
	 * _pathToParent. Callbacks that call back into _walker descend into children; empty ones stop
	 * the walk there, so wildcards, identity constraints, model group definitions and simple types
	 * add nothing.
	 */
	private class Walker implements IXSDModelHandler {
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
         */
        public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
	        String name = attributeDeclaration.getName();
	        NFA.constructBasicSymbolTransition(name);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeGroupDefinition(org.eclipse.xsd.XSDAttributeGroupDefinition)
         */
        public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroup) {
            // Descends into the group's attribute uses, which reach handleAttributeUse and then
            // handleAttributeDeclaration.
            _walker.walkAttributeGroupDefinition(attributeGroup);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeUse(org.eclipse.xsd.XSDAttributeUse)
         */
        public void handleAttributeUse(XSDAttributeUse attributeUse) {
            // gets attribute declaration
            _walker.walkAttributeUse(attributeUse);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
         */
        public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
         */
        public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
	        // Descends into the complex type's attributes and content particle.
	        _walker.walkComplexTypeDefinition(complexType);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
         */
        public void handleElementDeclaration(XSDElementDeclaration element) {
		    String character = element.getName();
		    NFA.constructBasicSymbolTransition(character);
		    
		    // Stack.peek throws EmptyStackException when nothing has been pushed, so an element
		    // must be reached inside a model group, after handleModelGroup has pushed its NFA.
		    NFA container = (NFA)_pathToParent.peek();
		    switch (container.getCompositorValue()) {
		    case 0:
		    	break;
		    case 1:
		    	break;
		    case 2:
		    	break;
		    }
	    }
	    
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
         */
        public void handleElementWildcard(XSDWildcard elementWildcard) {
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleIdentityConstraintDefinition(org.eclipse.xsd.XSDIdentityConstraintDefinition)
         */
        public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition constraint) {
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
         */
        public void handleModelGroup(XSDModelGroup modelGroup) {
            NFAState startState = new NFAState(true, false); 
            // Each model group gets its own NFA with a fresh start state, labelled with the
            // group's compositor value.
            NFA nfa = new NFA(modelGroup.getCompositor().getValue(), startState); 
            // Pushed before walking the children so that each child element sees this group on top
            // of the stack.
            _pathToParent.push(nfa);

            _walker.walkModelGroup(modelGroup);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
         */
        public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) {
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleParticle(org.eclipse.xsd.XSDParticle)
         */
        public void handleParticle(XSDParticle particle) {
            particle.getMinOccurs();
            particle.getMaxOccurs();
            // Descends into the particle's term: an element, a model group or a wildcard.
            _walker.walkParticle(particle);
	    }
	
	    /* (non-Javadoc)
         * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleSimpleTypeDefinition(org.eclipse.xsd.XSDSimpleTypeDefinition)
         */
        public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
	        // Validation of element values is beyond the scope of order checking.
	    }
	}

	/**
	 * Built with this factory's Walker, so every callback of the walk lands in the inner class
	 * above.
	 */
	private final AcyclicXSDWalker _walker = new AcyclicXSDWalker(new Walker());
    /**
     * Holds NFA objects; the top is the innermost model group being walked.
     */
    private final Stack _pathToParent = new Stack();
    
    /**
     * Set on each constructNFA call and searched by getSymbolOffset.
     */
    private String[] _alphabet;
	private XSDConcreteComponent _parent;
	private int _nextState;

	/**
	 * Walks the content model of <code>parent</code> (or of its type, for an element declaration).
	 * The NFA is not assembled yet, so this currently returns <code>null</code>.
	 * 
	 * @param parent A parent <code>XSDConcreteComponent</code> to start from
	 * @param alphabet The set of element names that will be seen
	 * @return <code>null</code>
	 */
	public NFA constructNFA(XSDConcreteComponent parent, String[] alphabet) throws InvalidSchemaException
	{
		// The three assignments reset state left by an earlier call, so one factory can be reused.
		_parent = parent;
		_alphabet = alphabet;
		_pathToParent.clear();
        
        Object component = _parent;
        // For an element declaration the element's type is walked instead of the element, so the
        // root name itself does not become a symbol; an anonymous type takes precedence over a
        // named one.
        if (component instanceof XSDElementDeclaration) {
            XSDElementDeclaration elemDecl = (XSDElementDeclaration)_parent;
            component = elemDecl.getAnonymousTypeDefinition();
            if (component==null)
                component = elemDecl.getType();
        }
        // A component with no type, or a null parent, ends in InvalidSchemaException before any
        // walk.
        if (component==null)
            throw new InvalidSchemaException();
        _walker.walkConcreteComponent((XSDConcreteComponent)component);

        return null;        
	}

	/**
	 * Linear search returning the first matching index, or -1; with alphabet {"a","b"}, "b" gives
	 * 1 and "c" gives -1. Entries must be non-null, since equals is called on each entry.
	 */
	private int getSymbolOffset(String element) {
        for (int i = 0; i < _alphabet.length; i++) {
            if (_alphabet[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }

}
