/*
 * Walks the XSD content reachable from a message, element, model group definition or complex type
 * so that open model groups receive a marked message wildcard particle. An AcyclicXSDWalker is
 * created with this object as its handler: the walker calls back into the handle methods, and
 * those call the walker's walk methods to descend further, so control alternates between the two.
 * Global element declarations, global complex types and model group definitions are recorded in a
 * set owned by the resource set, and an item already in that set is not walked again, even by
 * another visitor built on the same resource set. Start from visit.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

@SuppressWarnings("all")
public class MXSDMapRootVisitor implements IXSDModelHandler {
	
	private final AcyclicXSDWalker walker;
	private final EditDomain editDomain;
	private final MessageHandle handle;
	/**
	 * Same Set object as the resource set's getGlobalItemsMxsdReady, so entries persist across
	 * visitors and calls.
	 */
	private final Set visitedGlobalItems;
	private final MRMappableResourceSet resourceSet;
	
	public MXSDMapRootVisitor(EditDomain editDomain, MessageHandle handle, MRMappableResourceSet resourceSet) {
		walker = new AcyclicXSDWalker(this);
		this.editDomain = editDomain;
		this.handle = handle;
		visitedGlobalItems = resourceSet.getGlobalItemsMxsdReady();
		this.resourceSet = resourceSet;
	}

	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeDeclaration(XSDAttributeDeclaration)
	 */
	public void handleAttributeDeclaration(XSDAttributeDeclaration declaration) {
		// Not relevant for MXSD MR, do nothing
	}

	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeGroupDefinition(XSDAttributeGroupDefinition)
	 */
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition definition) {
		// Not relevant for MXSD MR, do nothing
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeUse(XSDAttributeUse)
	 */
	public void handleAttributeUse(XSDAttributeUse use) {
		// Not relevant MXSD MR, do nothing
	}
	
	
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleAttributeWildcard(XSDWildcard)
	 */
	public void handleAttributeWildcard(XSDWildcard wildcard) {
		// Not relevant for MXSD MR, do nothing
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleComplexTypeDefinition(XSDComplexTypeDefinition)
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition definition) {
		EObject parent = definition.eContainer();
		
		// A complex type whose container is the schema itself is global; only those are tracked,
		// while anonymous local types are walked every time they are met.
		if (parent != null && parent.eClass() == XSDPackage.eINSTANCE.getXSDSchema()) {
			// global type definition
			
			if (!visitedGlobalItems.contains(definition)) {
				// Marked before walking, so a type that leads back to itself through its content
				// stops at this check instead of recursing.
				visitedGlobalItems.add(definition);
				internalHandleComplexTypeDefinition(definition);
				// After the type itself, the types derived from it are loaded and handled, so
				// content of possible subtypes is reached as well.
				internalHandleDerivedTypes(definition);
			}
		}
		else {
			// not global
			internalHandleComplexTypeDefinition(definition);
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementDeclaration(XSDElementDeclaration)
	 */
	public void handleElementDeclaration(XSDElementDeclaration declaration) {
			// Resolving first means an element reference and the global declaration it points to
			// share one entry in the visited set.
			declaration = declaration.getResolvedElementDeclaration();
			if (declaration.isGlobal()) {
				if (!visitedGlobalItems.contains(declaration)) {
					visitedGlobalItems.add(declaration);
					walker.walkElementDeclaration(declaration);
					// Elements that may substitute for this global element are handled next.
					internalHandleSubstitutionGroup(declaration);			
				}
			}
			else { // not global
				walker.walkElementDeclaration(declaration);
			}
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleElementWildcard(XSDWildcard)
	 */
	public void handleElementWildcard(XSDWildcard wildcard) {
		// Not relevant for MXSD MR, do nothing
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition)
	 */
	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition definition) {
		// Not relevant for MXSD MR, do nothing
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroup(XSDModelGroup)
	 */
	public void handleModelGroup(XSDModelGroup group) {
		MXSDResourceHelper mxsdResourceHelper = new MXSDResourceHelper();
		
		// An open composition gets a wildcard with no namespace constraint; an open-defined one
		// gets a wildcard limited to the local namespace plus the namespaces of the handle's
		// message set, searched relative to the edit domain's input file.
		if (mxsdResourceHelper.isOpenMessageComposition(group)) {
			// open content -> add wildcard
			MXSDMessageWildcardHelper messageWildcardHelper = MXSDMessageWildcardHelper.getInstance();
			
			messageWildcardHelper.appendMessageWildcardForOpenContent(group);
		}
		else
			if (mxsdResourceHelper.isOpenDefinedMessageComposition(group)) {
				// open defined content -> add defined wildcard
				MXSDMessageWildcardHelper messageWildcardHelper = MXSDMessageWildcardHelper.getInstance();
				messageWildcardHelper.appendMessageWildcardForOpenDefinedContent(handle.getMessageSetName(), editDomain.getInputFile(), group);
			}
		
		// The walk runs after the wildcard is appended, so the new particle is part of what the
		// walker traverses.
		walker.walkModelGroup(group);
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleModelGroupDefinition(XSDModelGroupDefinition)
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition definition) {
		// Every model group definition, global or not, is tracked after resolving, so each
		// referenced group is walked at most once per resource set.
		definition = definition.getResolvedModelGroupDefinition();
		if (!visitedGlobalItems.contains(definition)) {
			visitedGlobalItems.add(definition);
			walker.walkModelGroupDefinition(definition.getResolvedModelGroupDefinition());
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleParticle(XSDParticle)
	 */
	public void handleParticle(XSDParticle particle) {
		// Nothing is recorded for a particle; the walker descends into its content.
		walker.walkParticle(particle);
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler#handleSimpleTypeDefinition(XSDSimpleTypeDefinition)
	 */
	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition definition) {
		// Not relevant for MXSD MR, do nothing
	}
	
	private void internalHandleComplexTypeDefinition(XSDComplexTypeDefinition definition) {
		// For an extension the base complex type is handled first through the public handler, so a
		// global base gets the same once-only treatment; xsd:anyType is excluded because it is the
		// built-in root type.
		if (definition.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL) {
			XSDTypeDefinition baseType = definition.getBaseTypeDefinition();
			if ( (baseType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) && (!XSDConstants.isAnyType(baseType))) {
				// should be MXSDComplexTypeDefinition, not XSDComplexTypeType (that is "xsd:anyType")
				handleComplexTypeDefinition((XSDComplexTypeDefinition) baseType);
			}
		}
		
		walker.walkComplexTypeDefinition(definition);
	}
	
	private void internalHandleDerivedTypes(XSDComplexTypeDefinition definition) {
		// The derived-type provider yields MessageHandles whose URIs are loaded on demand in this
		// resource set.
		Iterator i = editDomain.getDerivedTypeProvider().getDerivedTypeHandles(definition).iterator();
				
		while (i.hasNext()) {
			// Each handle is loaded inside its own try, so one that fails to load or cast is
			// skipped and the rest are still processed.
			try {
				MessageHandle next = (MessageHandle)i.next();
				EObject eObject = resourceSet.getEObject(next.getURI(), true);
				if (eObject instanceof XSDTypeDefinition) {
					XSDTypeDefinition derivedType = (XSDTypeDefinition) eObject;
					
					if (derivedType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						visitedGlobalItems.add(derivedType);
						handleComplexTypeDefinition((XSDComplexTypeDefinition)derivedType);
					}
					else { // simple type
						visitedGlobalItems.add(derivedType);
						handleSimpleTypeDefinition((XSDSimpleTypeDefinition)derivedType);
					}
				}
			}
			catch (Exception e) {
				
			}	
		}
	}
	
	private void internalHandleSubstitutionGroup(XSDElementDeclaration declaration) {
		// Substituting elements come from the edit domain's substitution provider and are loaded
		// by URI in this resource set.
		Iterator i = editDomain.getSubstitutionProvider().getSubstitutingElementHandles(declaration).iterator();
		
		while (i.hasNext()) {
			// A failure for one handle is caught here so the loop moves on to the next.
			try {
				MessageHandle next = (MessageHandle)i.next();
				EObject theXSDElementDeclaration = resourceSet.getEObject(next.getURI(), true);
				if (theXSDElementDeclaration instanceof XSDElementDeclaration) {
					XSDElementDeclaration substitutingElement = (XSDElementDeclaration) theXSDElementDeclaration;
					visitedGlobalItems.add(substitutingElement);
					handleElementDeclaration(substitutingElement);
				}
			}
			catch (Exception e) {
				
			}	
		}
	}

	public void visit(EObject modelObject) {
		// Null input is ignored, and dispatch compares EClasses by identity, so an object of any
		// other class is left untouched.
		if (modelObject != null) {
			EClass modelObjectEClass = modelObject.eClass();
			
			if (modelObjectEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				handleElementDeclaration((XSDElementDeclaration)modelObject);
			}
			else
				if (modelObjectEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
					handleModelGroupDefinition((XSDModelGroupDefinition)modelObject);
				}
				else
					if (modelObjectEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						handleComplexTypeDefinition((XSDComplexTypeDefinition)modelObject);
					}
					else
						if (modelObjectEClass == MSGCoreModelPackage.eINSTANCE.getMRMessage()) {
							MRMessage message = (MRMessage)modelObject;
							MRMessageHelper messageHelper = MRMessageHelper.getInstance();
							// An MRMessage is reduced to the XSD element declaration behind it,
							// which then takes the element path.
							XSDElementDeclaration xsdElementDeclaration = messageHelper.getXSDElementDeclaration(message);
							handleElementDeclaration(xsdElementDeclaration);
						}
		}
	}
}
