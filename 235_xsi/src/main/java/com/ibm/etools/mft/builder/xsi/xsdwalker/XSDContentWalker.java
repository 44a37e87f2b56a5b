/*
 * Hands the direct children of each kind of XSD component to the matching IXSDModelHandler method,
 * one level at a time. The walker never descends past those children itself, so deeper levels are
 * reached only when the handler calls back into a walk method, which makes the walk re-entrant on
 * one instance. Each handler call is bracketed by incrementRecursionDepth and
 * decrementRecursionDepth, so recursionDepth counts the handler calls still in progress across
 * those nested walks. When it passes MAX_RECURSION_DEPTH, abortFlag is set and a
 * RecursionException is thrown. The loops check abortFlag after each child and stop early once it
 * is set.
 */
package com.ibm.etools.mft.builder.xsi.xsdwalker;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * A class for recursively walking the contents of XSDConcreteComponent. The
 * handler passed in the constructor is notified of the components encountered
 * during the walk.
 * 
 */
public final class XSDContentWalker {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Metaclasses are cached once from the XSDPackage singleton and compared with ==, so only an
	 * exact metaclass match counts and subclasses fall to the else branches.
	 */
	private static final EClass xSDAttributeUse = XSDPackage.eINSTANCE
			.getXSDAttributeUse();

	private static final EClass xSDElementDeclaration = XSDPackage.eINSTANCE
			.getXSDElementDeclaration();

	private static final EClass xSDModelGroup = XSDPackage.eINSTANCE
			.getXSDModelGroup();

	private static final EClass xSDModelGroupDefinition = XSDPackage.eINSTANCE
			.getXSDModelGroupDefinition();

	private static final EClass xSDWildcard = XSDPackage.eINSTANCE
			.getXSDWildcard();

	private static final EClass xSDComplexTypeDefinition = XSDPackage.eINSTANCE
			.getXSDComplexTypeDefinition();

	private static final EClass xSDParticle = XSDPackage.eINSTANCE
			.getXSDParticle();

	private static final EClass xSDAttributeDeclaration = XSDPackage.eINSTANCE
			.getXSDAttributeDeclaration();

	private static final EClass xSDAttributeGroupDefinition = XSDPackage.eINSTANCE
			.getXSDAttributeGroupDefinition();

	private static final EClass xSDSimpleTypeDefinition = XSDPackage.eINSTANCE
			.getXSDSimpleTypeDefinition();

	private final IXSDModelHandler handler;

	/**
	 * Once true, every loop below stops after the child it is handling. Nothing in this class
	 * clears it except setAbortFlag.
	 */
	private boolean abortFlag = false;

	/**
	 * The recursionDepth variable keeps track of the number of times we've
	 * recursed down 1 deeper in the "walkXXXXX" methods; beyond
	 * MAX_RECURSION_DEPTH the walk is aborted with our own RecursionException
	 */
	private int recursionDepth = 0;
	/**
	 * A depth of 300 is still allowed. The increment that would make it 301 aborts the walk.
	 */
	private static final int MAX_RECURSION_DEPTH = 300;

	/**
	 * Constructs an XSDContentWalker for visiting the contents of XSD
	 * components.
	 * 
	 * @param handler
	 *            The handler to be notified of visits.
	 */
	public XSDContentWalker(final IXSDModelHandler handler) {
		// Rejecting a null handler here lets every later handler call skip its own null check.
		if (handler == null) {
			throw new IllegalArgumentException();
		}

		this.handler = handler;
	}

	/**
	 * Walk will set the abort flag when exceptional circumstances occur, for
	 * example if the recursion depth exceeds MAX_RECURSION_DEPTH
	 * 
	 * @param abortFlag
	 *            Whether the walk should stop.
	 */
	public void setAbortFlag(final boolean abortFlag) {
		this.abortFlag = abortFlag;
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
		// Any classifier ID not listed above is ignored without notice, so a new component kind
		// does nothing until a case is added here.
		default:
			break;
		}
	}

	public void walkAttributeGroupDefinition(
			XSDAttributeGroupDefinition definition) {
		// A reference to an attribute group is replaced by the group it resolves to, so both the
		// contents and the wildcard below come from the referenced group.
		definition = definition.getResolvedAttributeGroupDefinition();
		for (Iterator i = definition.getContents().iterator(); i.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();
			if (content.eClass() == xSDAttributeUse) {
				incrementRecursionDepth();
				handler.handleAttributeUse((XSDAttributeUse) content);
				decrementRecursionDepth();
			} else {
				// Anything that is not an attribute use is cast to an attribute group definition,
				// so another kind of content would throw ClassCastException.
				incrementRecursionDepth();
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) content);
				decrementRecursionDepth();
			}

			// This returns rather than breaking, so an abort also skips the attribute wildcard.
			if (abortFlag)
				return;
		}

		// skip if there is no attribute wildcard
		XSDWildcard wildcard = definition.getAttributeWildcardContent();
		if (wildcard != null) {
			incrementRecursionDepth();
			handler.handleAttributeWildcard(wildcard);
			decrementRecursionDepth();
		}
	}

	public void walkAttributeDeclaration(
			final XSDAttributeDeclaration declaration) {
		// An inline anonymous type takes precedence, and the declared type is used only when there
		// is none.
		if (declaration.getAnonymousTypeDefinition() != null) {
			incrementRecursionDepth();
			handler.handleSimpleTypeDefinition(declaration
					.getAnonymousTypeDefinition());
			decrementRecursionDepth();
		} else {
			incrementRecursionDepth();
			handler.handleSimpleTypeDefinition(declaration
					.getTypeDefinition());
			decrementRecursionDepth();
		}
	}

	public void walkAttributeUse(final XSDAttributeUse use) {
		// skip if there is no attribute declaration
		XSDAttributeDeclaration declaration = use.getContent();
		if (declaration != null) {
			incrementRecursionDepth();
			handler.handleAttributeDeclaration(use.getContent());
			decrementRecursionDepth();
		}
	}

	public void walkModelGroupDefinition(
			final XSDModelGroupDefinition definition) {
		// Resolving first means a model group reference walks the group of the definition it
		// points to, not the reference's own empty group.
		XSDModelGroup group = definition
				.getResolvedModelGroupDefinition().getModelGroup();

		// skip if there is no model group
		if (group != null) {
			incrementRecursionDepth();
			handler.handleModelGroup(group);
			decrementRecursionDepth();
		}
	}

	public void walkModelGroup(final XSDModelGroup group) {
		for (Iterator i = group.getContents().iterator(); i.hasNext();) {
			final XSDParticle particle = (XSDParticle) i.next();
			incrementRecursionDepth();
			handler.handleParticle(particle);
			decrementRecursionDepth();
			if (abortFlag)
				break;
		}
	}

	public void walkParticle(final XSDParticle particle) {
		// The content is assumed non-null. Content that matches none of the four metaclasses below
		// is skipped with no handler call.
		XSDParticleContent content = particle.getContent();
		EClass metaclass = content.eClass();
		if (metaclass == xSDElementDeclaration) {
			incrementRecursionDepth();
			handler.handleElementDeclaration((XSDElementDeclaration) content);
			decrementRecursionDepth();
		} else if (metaclass == xSDModelGroup) {
			incrementRecursionDepth();
			handler.handleModelGroup((XSDModelGroup) content);
			decrementRecursionDepth();
		} else if (metaclass == xSDModelGroupDefinition) {
			incrementRecursionDepth();
			handler.handleModelGroupDefinition((XSDModelGroupDefinition) content);
			decrementRecursionDepth();
		} else if (metaclass == xSDWildcard) {
			incrementRecursionDepth();
			handler.handleElementWildcard((XSDWildcard) content);
			decrementRecursionDepth();
		}
	}

	public void walkElementDeclaration(
			final XSDElementDeclaration declaration) {
		// The type comes from the resolved declaration, so a ref="..." element is walked with the
		// referenced element's type.
		XSDElementDeclaration referencedDeclaration = declaration
				.getResolvedElementDeclaration();
		XSDTypeDefinition type = referencedDeclaration
				.getAnonymousTypeDefinition();
		if (type == null)
			type = referencedDeclaration.getTypeDefinition();

		// With no type, the walk returns here and the identity constraints are not visited either.
		if (type == null) {
			return;
		}

		// Any type that is not complex is cast to a simple type definition.
		if (type.eClass() == xSDComplexTypeDefinition) {
			incrementRecursionDepth();
			handler.handleComplexTypeDefinition((XSDComplexTypeDefinition) type);
			decrementRecursionDepth();
		} else {
			incrementRecursionDepth();
			handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) type);
			decrementRecursionDepth();
		}

		if (abortFlag)
			return;

		// Identity constraints are read from the declaration as passed, not from the resolved one
		// used for the type.
		for (Iterator i = declaration.getIdentityConstraintDefinitions()
				.iterator(); i.hasNext();) {
			final XSDIdentityConstraintDefinition definition = (XSDIdentityConstraintDefinition) i
					.next();
			incrementRecursionDepth();
			handler.handleIdentityConstraintDefinition(definition);
			decrementRecursionDepth();
			if (abortFlag)
				break;
		}
	}

	public void walkSimpleTypeDefinition(
			final XSDSimpleTypeDefinition definition) {
		// Each child is cast to XSDSimpleTypeDefinition, so contents of any other kind would throw
		// ClassCastException.
		for (Iterator i = definition.getContents().iterator(); i.hasNext();) {
			final XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) i
					.next();

			incrementRecursionDepth();
			handler.handleSimpleTypeDefinition(type);
			decrementRecursionDepth();
			if (abortFlag)
				break;
		}
	}

	public void walkComplexTypeDefinition(
			final XSDComplexTypeDefinition definition) {
		// Attribute contents are walked first, then the attribute wildcard, then the content
		// model, and an abort between stages skips the stages that follow.
		for (Iterator i = definition.getAttributeContents().iterator(); i
				.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();

			if (content.eClass() == xSDAttributeUse) {
				incrementRecursionDepth();
				handler.handleAttributeUse((XSDAttributeUse) content);
				decrementRecursionDepth();
			} else {
				incrementRecursionDepth();
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) content);
				decrementRecursionDepth();
			}

			if (abortFlag)
				return;
		}

		XSDWildcard attributeWildcard = definition.getAttributeWildcardContent();
		if (attributeWildcard != null) {
			incrementRecursionDepth();
			handler.handleAttributeWildcard(attributeWildcard);
			decrementRecursionDepth();

			if (abortFlag)
				return;
		}

		XSDComplexTypeContent content = definition.getContent();
		if (content != null) {

			// Complex type content is either a particle or a simple type, and the else branch
			// casts everything that is not a particle to a simple type.
			if (content.eClass() == xSDParticle) {
				incrementRecursionDepth();
				handler.handleParticle((XSDParticle) content);
				decrementRecursionDepth();
			} else {
				incrementRecursionDepth();
				handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) content);
				decrementRecursionDepth();
			}
		}
	}

	/**
	 * A wildcard has no children to pass to the handler, so this is a no-op.
	 */
	public void walkWildcard(final XSDWildcard wildcard) {
		/*
		 * Nothing to walk
		 */
	}

	/**
	 * Only top-level declarations and definitions reach the handler. Other schema contents are
	 * skipped but are still followed by the abort check.
	 */
	public void walkSchema(final XSDSchema schema) {

		for (Iterator i = schema.getContents().iterator(); i.hasNext();) {
			final XSDSchemaContent content = (XSDSchemaContent) i.next();
			final EClass metaclass = content.eClass();
			if (metaclass == xSDElementDeclaration) {
				incrementRecursionDepth();
				handler.handleElementDeclaration((XSDElementDeclaration) content);
				decrementRecursionDepth();
			} else if (metaclass == xSDAttributeDeclaration) {
				incrementRecursionDepth();
				handler.handleAttributeDeclaration((XSDAttributeDeclaration) content);
				decrementRecursionDepth();
			} else if (metaclass == xSDModelGroupDefinition) {
				incrementRecursionDepth();
				handler.handleModelGroupDefinition((XSDModelGroupDefinition) content);
				decrementRecursionDepth();
			} else if (metaclass == xSDAttributeGroupDefinition) {
				incrementRecursionDepth();
				handler.handleAttributeGroupDefinition((XSDAttributeGroupDefinition) content);
				decrementRecursionDepth();
			} else if (metaclass == xSDComplexTypeDefinition) {
				incrementRecursionDepth();
				handler.handleComplexTypeDefinition((XSDComplexTypeDefinition) content);
				decrementRecursionDepth();
			} else if (metaclass == xSDSimpleTypeDefinition) {
				incrementRecursionDepth();
				handler.handleSimpleTypeDefinition((XSDSimpleTypeDefinition) content);
				decrementRecursionDepth();
			}

			if (abortFlag)
				break;
		}
	}

	/**
	 * The increment runs before the limit test, so the call that would be the 301st nested one
	 * sets abortFlag and throws. Because abortFlag stays set, later walks on this instance also
	 * stop after their first child until setAbortFlag(false) is called.
	 */
	private final void incrementRecursionDepth() {
		recursionDepth++;
		if (recursionDepth > MAX_RECURSION_DEPTH) {
			abortFlag = true;
			throw new RecursionException();
		}
	}

	private final void decrementRecursionDepth() {
		recursionDepth--;
	}

	/**
	 * The exception is unchecked, so it passes through handler methods that do not declare it and
	 * unwinds the entire nested walk back to the first caller.
	 */
	public static class RecursionException extends RuntimeException {
	}

}
