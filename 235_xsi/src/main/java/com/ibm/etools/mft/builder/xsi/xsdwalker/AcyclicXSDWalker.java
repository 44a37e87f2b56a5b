package com.ibm.etools.mft.builder.xsi.xsdwalker;

import java.util.HashMap;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * A class for performing an acyclic walk of an XSD component tree. Acyclic
 * means that the walk will not re-visit any component that it is currently
 * visiting. This is in contrast to the recursive walk done by XSDContentWalker.
 * The handler passed in the constructor is notified of the components
 * encountered during the walk, in the same way as for XSDContentWalker.
 * 
 * It works by maintaining a stack of the components currently being visited. In
 * order to test membership in the stack, the components are used as keys to a
 * hashmap.
 */

public final class AcyclicXSDWalker {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * The wrapped walker does the real visiting; this class only guards each call with the visit
	 * stack.
	 */
	private final XSDContentWalker fWalker;

	// The stack is actually a hashmap where all the entries point to this,
	// which is never used
	private final HashMap visitStack;

	/**
	 * Constructs an AcyclicXSDWalker for visiting XSD components.
	 * 
	 * @param handler
	 *            The handler to be notified of visits.
	 */
	public AcyclicXSDWalker(final IXSDModelHandler handler) {
		fWalker = new XSDContentWalker(handler);
		visitStack = new HashMap();
	}

	/**
	 * Walk will set the abort flag when exceptional circumstances occur, for
	 * example if the recursion depth exceeds its limit
	 * 
	 * @param abortFlag
	 *            Whether the walk should stop.
	 */
	public void setAbortFlag(final boolean abortFlag) {
		fWalker.setAbortFlag(abortFlag);
	}

	/**
	 * Walks an XSD component.
	 * 
	 * @param component
	 *            The component to be walked.
	 */
	public void walkConcreteComponent(final XSDConcreteComponent component) {
		// switch on the classifier IDs of the XSD package
		switch (component.eClass().getClassifierID()) {
		case 1:
			walkAttributeDeclaration((XSDAttributeDeclaration) component);
			break;
		case 3:
			walkAttributeGroupDefinition((XSDAttributeGroupDefinition) component);
			break;
		case 4:
			walkAttributeUse((XSDAttributeUse) component);
			break;
		case 8:
			walkComplexTypeDefinition((XSDComplexTypeDefinition) component);
			break;
		case 13:
			walkElementDeclaration((XSDElementDeclaration) component);
			break;
		case 32:
			walkModelGroup((XSDModelGroup) component);
			break;
		case 33:
			walkModelGroupDefinition((XSDModelGroupDefinition) component);
			break;
		case 38:
			walkParticle((XSDParticle) component);
			break;
		case 45:
			walkSchema((XSDSchema) component);
			break;
		case 50:
			walkSimpleTypeDefinition((XSDSimpleTypeDefinition) component);
			break;
		default:
			break;
		}
	}

	/**
	 * Each guarded walk pushes the component, delegates, then pops it, so a component reached
	 * again through its own contents is skipped while one reached again after it finishes is
	 * walked again.
	 */
	public void walkAttributeGroupDefinition(
			final XSDAttributeGroupDefinition definition) {
		// A false result means this component is already on the visit stack, so walking it again
		// would loop.
		if (!pushVisited(definition))
			return;
		fWalker.walkAttributeGroupDefinition(definition);
		// The pop is skipped if the delegate throws, for example a RecursionException, so the
		// component stays marked as visited for later walks by this instance.
		popVisited(definition);
	}

	public void walkAttributeDeclaration(
			final XSDAttributeDeclaration declaration) {
		if (!pushVisited(declaration))
			return;
		fWalker.walkAttributeDeclaration(declaration);
		popVisited(declaration);
	}

	public void walkAttributeUse(final XSDAttributeUse use) {
		if (!pushVisited(use))
			return;
		fWalker.walkAttributeUse(use);
		popVisited(use);
	}

	public void walkModelGroupDefinition(final XSDModelGroupDefinition definition) {
		if (!pushVisited(definition))
			return;
		fWalker.walkModelGroupDefinition(definition);
		popVisited(definition);
	}

	public void walkModelGroup(final XSDModelGroup group) {
		if (!pushVisited(group))
			return;
		fWalker.walkModelGroup(group);
		popVisited(group);
	}

	public void walkParticle(final XSDParticle particle) {
		if (!pushVisited(particle))
			return;
		fWalker.walkParticle(particle);
		popVisited(particle);
	}

	public void walkElementDeclaration(final XSDElementDeclaration declaration) {
		if (!pushVisited(declaration))
			return;
		fWalker.walkElementDeclaration(declaration);
		popVisited(declaration);
	}

	public void walkSimpleTypeDefinition(final XSDSimpleTypeDefinition definition) {
		if (!pushVisited(definition))
			return;
		fWalker.walkSimpleTypeDefinition(definition);
		popVisited(definition);
	}

	public void walkComplexTypeDefinition(final XSDComplexTypeDefinition definition) {
		if (!pushVisited(definition))
			return;
		fWalker.walkComplexTypeDefinition(definition);
		popVisited(definition);
	}

	/**
	 * Schemas are not pushed onto the visit stack, so a schema is always walked even if a walk of
	 * it is already in progress.
	 */
	public void walkSchema(XSDSchema schema) {
		fWalker.walkSchema(schema);
	}

	/**
	 * Pushes the component specified onto the top of the component stack.
	 * 
	 * @param component
	 *            The component being visited.
	 * @return false if the component is already being visited.
	 */
	private boolean pushVisited(XSDConcreteComponent component) {

		// If the component exists in the stack then do not continue
		// the recursion has been caught

		if (visitStack.containsKey(component))
			return false;

		// Otherwise push it on top of the stack and do normal recursion
		visitStack.put(component, this);
		// Membership uses the component's equals and hashCode, and each key is present at most
		// once, so the map holds the set of components on the current path rather than an ordered
		// stack.
		return true;
	}

	/**
	 * Removes the top component on the stack, which will be the element
	 * specified.
	 * 
	 * @param component
	 *            The component to be removed.
	 */
	private void popVisited(XSDConcreteComponent component) {
		// Removal is by key, so the order of pops does not matter to the map even though calls
		// always pop in reverse order of their pushes.
		visitStack.remove(component);
	}

}
