/*
 * Walks the schema content reachable from a mapping root, given as an element, model group
 * definition, complex type or MRMessage, through an AcyclicXSDWalker that calls back into the
 * handle methods. Global elements, global complex types and model group definitions are recorded
 * in the resource set's shared set, so they are expanded once per resource set and recursive
 * schemas end. For global items it also follows extension base types, derived types and
 * substitution group members taken from the edit domain's providers. Open model groups outside
 * plugin message sets get a message wildcard particle appended, so the walk changes the model it
 * visits.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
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

/**
 * This class walks the XSD model reachable from a mapping root, including
 * derived types and substitution group members, and appends message wildcards
 * to open message model groups.
 */
public class MXSDMapRootVisitor implements IXSDModelHandler {
	/**
	 * The walker calls the handle methods, and they call the walker's walk methods back, so the
	 * two recurse into each other.
	 */
	final private AcyclicXSDWalker walker = new AcyclicXSDWalker(this);
	final private EditDomain editDomain;
	final private MessageHandle handle;
	/**
	 * The same set object the resource set holds, not a copy.
	 */
	final private Set visitedGlobalItems;
	final private MRMappableResourceSet resourceSet;
	
	public MXSDMapRootVisitor( EditDomain editDomain, MessageHandle handle, MRMappableResourceSet resourceSet) {
		super();
		this.editDomain = editDomain;
		this.handle = handle;
		this.visitedGlobalItems = resourceSet.getGlobalItemsMxsdReady();
		this.resourceSet = resourceSet;
	}
	
	public void handleAttributeDeclaration(XSDAttributeDeclaration anAttributeDeclaration) {
		// Do nothing
	}

	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition anAttributeGroupDefinition) {
		// Do nothing
	}

	public void handleAttributeUse(XSDAttributeUse anAttributeUse) {
		// Do nothing
	}

	public void handleAttributeWildcard(XSDWildcard anAttributeWildcard) {
		// Do nothing
	}

	public void handleComplexTypeDefinition(XSDComplexTypeDefinition aComplexTypeDefinition) {
		EObject container = aComplexTypeDefinition.eContainer();
		// A type whose container is the schema itself is global and is expanded once. Anonymous
		// local types are walked every time they are reached.
		if (container != null && container.eClass()== XSDPackage.eINSTANCE.getXSDSchema()) {
			
			if (!visitedGlobalItems.contains(aComplexTypeDefinition)) {
				// Marked before walking, so a base or derived type that leads back to this type
				// stops at the check above.
				visitedGlobalItems.add(aComplexTypeDefinition);
				internalHandleComplexTypeDefinition(aComplexTypeDefinition);
				internalHandleDerivedTypes(aComplexTypeDefinition);
				
			}
		} else {
			internalHandleComplexTypeDefinition(aComplexTypeDefinition);
		}

	}

	public void handleElementDeclaration(XSDElementDeclaration anElementDeclaration) {
		// A reference and its target resolve to one declaration, so both share a single visited
		// entry.
		XSDElementDeclaration element = anElementDeclaration.getResolvedElementDeclaration();
		if (element.isGlobal()) {
			if (!visitedGlobalItems.contains(element)) {
				visitedGlobalItems.add(element);
				walker.walkElementDeclaration(element);
				internalHandleSubstitutionGroup(element);
				
			} 
		
		} else {
			walker.walkElementDeclaration(element);
		}
	}

	public void handleElementWildcard(XSDWildcard anElementWildcard) {
		// Do nothing
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition anIdentityConstraintDefinition) {
		// Do nothing
	}

	public void handleModelGroup(XSDModelGroup aNode) {
		// Message sets held in a plugin are left as they are. Only other message sets get
		// wildcards.
		String messageSetName = handle.getMessageSetName();
		if (!PlatformProtocol.isInPlugin(messageSetName)) {	
			MXSDResourceHelper openContentHelper = new MXSDResourceHelper();
			
			// Open content is checked first. A group that is open gets the unrestricted wildcard,
			// and the open-defined case is not tried.
			if (openContentHelper.isOpenMessageComposition(aNode)) {
				MXSDMessageWildcardHelper wildcardHelper = MXSDMessageWildcardHelper.getInstance();
				wildcardHelper.appendMessageWildcardForOpenContent(aNode);
			} else if (openContentHelper.isOpenDefinedMessageComposition(aNode)) {
				MXSDMessageWildcardHelper wildcardHelper = MXSDMessageWildcardHelper.getInstance();
				// The edit domain's input file sets the search context for looking up the message
				// set's namespaces.
				wildcardHelper.appendMessageWildcardForOpenDefinedContent(messageSetName, editDomain.getInputFile(), aNode);
				
			}
		}
		// The walk runs after the append, so the new wildcard particle is walked along with the
		// group's other contents.
		walker.walkModelGroup(aNode);

	}

	public void handleModelGroupDefinition(XSDModelGroupDefinition aModelGroupDefinition) {
		XSDModelGroupDefinition definition = aModelGroupDefinition.getResolvedModelGroupDefinition();
		if (!visitedGlobalItems.contains(definition)) {
			visitedGlobalItems.add(definition);
			walker.walkModelGroupDefinition(definition.getResolvedModelGroupDefinition());
		}
	}

	public void handleParticle(XSDParticle aParticle) {
		walker.walkParticle(aParticle);
	}

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition aSimpleTypeDefinition) {
		// Do nothing
	}
	
	private void internalHandleComplexTypeDefinition(XSDComplexTypeDefinition complexTypeDefn) {
		// Only extension follows the base. A complex base goes through
		// handleComplexTypeDefinition, so a global base passes the visited check. The anyType base
		// and simple bases are skipped, and restriction never follows its base.
		if (complexTypeDefn.getDerivationMethod()== XSDDerivationMethod.EXTENSION_LITERAL) {
			
			XSDTypeDefinition typeDefinition = complexTypeDefn.getBaseTypeDefinition();
			if (typeDefinition.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
				if (!XSDConstants.isAnyType(typeDefinition)) {
					handleComplexTypeDefinition((XSDComplexTypeDefinition)typeDefinition);
					
				}
			}
		}
		walker.walkComplexTypeDefinition(complexTypeDefn);		
	}

	private void internalHandleDerivedTypes(XSDComplexTypeDefinition complexTypeDefn) {
		// Each derived-type handle is loaded through the resource set and marked visited before it
		// is passed on. Handles that fail to load or are not type definitions are skipped.
		Iterator iterator = editDomain.getDerivedTypeProvider().getDerivedTypeHandles(complexTypeDefn).iterator();
		while (iterator.hasNext()) {
			try {
				EObject mappable = resourceSet.getEObject(((MessageHandle)iterator.next()).getURI(), true);
				if (mappable instanceof XSDTypeDefinition) {
					XSDTypeDefinition typeDefn = (XSDTypeDefinition)mappable;
					if (typeDefn.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						visitedGlobalItems.add(typeDefn);
						handleComplexTypeDefinition((XSDComplexTypeDefinition)typeDefn);
						
						
					} else {
						visitedGlobalItems.add(typeDefn);
						handleSimpleTypeDefinition((XSDSimpleTypeDefinition)typeDefn);
					}
				}
			} catch (Exception ex) {
				//just ignore this child if it could not be read
			}
		}		
	}

	private void internalHandleSubstitutionGroup(XSDElementDeclaration element) {
		// Each substituting element is loaded through the resource set and marked visited before
		// it is passed on. Failures and non-element results are skipped.
		Iterator iterator = editDomain.getSubstitutionProvider().getSubstitutingElementHandles(element).iterator();
		while (iterator.hasNext()) {
			try {
				EObject mappable = resourceSet.getEObject(((MessageHandle)iterator.next()).getURI(), true);
				if (mappable instanceof XSDElementDeclaration) {
					XSDElementDeclaration subElement = (XSDElementDeclaration)mappable;
					visitedGlobalItems.add(subElement);
					handleElementDeclaration(subElement);
					
				}
			} catch (Exception ex) {
				//just ignore this child if it could not be read
			}
		}		
	}
	
	/**
	 * Entry point. It dispatches on the exact EClass, and an MRMessage is replaced by its element
	 * declaration. Null and any other kind of object do nothing.
	 */
	public void visit(EObject anEObject) {
		if (anEObject != null) {
			EClass eClass = anEObject.eClass();
			
			if (eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				handleElementDeclaration( (XSDElementDeclaration)anEObject);
			} else if (eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
				handleModelGroupDefinition((XSDModelGroupDefinition)anEObject);
			} else if (eClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
				handleComplexTypeDefinition( (XSDComplexTypeDefinition)anEObject);
			} else if (eClass == MSGCoreModelPackage.eINSTANCE.getMRMessage()) {
				handleElementDeclaration(MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)anEObject));
			}
		}
	}
}
