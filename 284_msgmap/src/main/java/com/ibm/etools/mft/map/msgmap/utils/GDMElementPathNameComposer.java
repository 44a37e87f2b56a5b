package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.map.msgmap.analyze.AnnotationConstants;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Determines the path name of an element or wildcard within a container by walking the
 * container's content and counting the siblings that share the element's name. When the
 * element is not the first occurrence of its name, an spath(name, occurrence) form is used.
 */
public class GDMElementPathNameComposer implements IXSDModelHandler {
	private final XSDComponent element; // element or wildcard whose path name is requested
	private final XSDComponent container; // component whose content is walked to find occurrences
	private final String defaultName;
	private final AcyclicXSDWalker walker;
	private int nameCounter; // Duplicate counter
	private int occurrenceIndex; // Occurrence of 'element' (if and when encountered in the schema traversal), this is its path index
	private CastCollection casts; // accepted cast collection to track occurrences of a name across casts

	/**
	 * Constructor
	 * @param container The component whose content is searched.
	 * @param element The underlying XSD schema element declaration to determine the path name for
	 */
	public GDMElementPathNameComposer(XSDComponent container, XSDElementDeclaration element) {
		// The resolved declaration supplies the name, so an element reference is named after the
		// global declaration it points to.
		this(container, element, element.getResolvedElementDeclaration().getName());
	}

	/**
	 * Constructor
	 * @param container The component whose content is searched.
	 * @param element The underlying XSD schema wildcard to determine the unique name for.
	 */
	public GDMElementPathNameComposer(XSDComponent container, XSDWildcard element) {
		this(container, element, "any"); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * @param container The component whose content is searched.
	 * @param defaultName The default name of the element to be used, this name is used for the elements
	 *            name.
	 * @param element The underlying XSD schema wildcard to determine the unique name for.
	 */
	public GDMElementPathNameComposer(XSDComponent container, String defaultName, XSDWildcard element) {
		this(container, element, defaultName);
	}

	private GDMElementPathNameComposer(XSDComponent container, XSDComponent element, String defaultName) {
		this.container = container;
		this.element = element;
		this.defaultName = defaultName;
		this.walker = new AcyclicXSDWalker(this);

		// The counters are reset only here, so a second getPathName call on the same instance adds
		// to the first call's totals.
		nameCounter = 0;
	    occurrenceIndex = 0;
	}

	/**
	 * Determine the path name of the element encapsulated in this class, located in the container
	 * encapsulated in this class, and record an annotation if its name is ambiguous among its siblings.
	 * @param casts accepted casts, whose occurrences of the name are also counted
	 * @param dictionary records the annotations encountered in the process
	 * @param documentationId the id to be used for the recorded annotation
	 * @param fileName to be presented in the user message if necessary 
     * @param reportAmbiguityOnError whether or not to record an annotation when the name is ambiguous    
	 */
	public String getPathName(CastCollection casts, AnnotationCollection dictionary, String documentationId, String fileName, boolean reportAmbiguityOnError) {
		// This must be set before walking, because the element handlers read casts through
		// getCastsWithName.
		this.casts = casts;

		// An element container is searched through its type. A simple type has no child content,
		// so nothing is counted and the default name is returned.
		if (container instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration)container).getTypeDefinition();
	
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				walker.walkComplexTypeDefinition((XSDComplexTypeDefinition)typeDefinition);
			}
		} else {
			walker.walkConcreteComponent(container);
		}

		// Ambiguity depends only on the total count, so it is reported even when the element
		// itself was not found.
		if (nameCounter > 1 && reportAmbiguityOnError) {
			int id = AnnotationConstants.PrioritizedId_AmbiguousInput;
			dictionary.recordAnnotation(id, documentationId, AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), defaultName, fileName));
		}

	    // Return the default name if the element was not found or is the first occurrence
	    // of its name; otherwise an occurrence index is needed to select the correct instance.

	    if (this.occurrenceIndex <= 1) {
	    	return defaultName;
	    }

		// The occurrence has been found, use special spath(name, occurrence) format
	    StringBuilder path = new StringBuilder();
	    path.append("spath('"); //$NON-NLS-1$
	    path.append(this.defaultName);
	    path.append("'"); //$NON-NLS-1$
	    path.append(",");
	    path.append(Integer.toString(this.occurrenceIndex));
	    path.append(")"); //$NON-NLS-1$
	    return path.toString();
	}

	/**
	 * Attributes never share a path with elements, so they are not counted.
	 */
	public void handleAttributeUse(XSDAttributeUse xsdAttributeUse) {}
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {}
	public void handleAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {}
	public void handleAttributeWildcard(XSDWildcard xsdAttributeWildcard) {}

	/**
	 * The walker descends only when the handler asks it to, so these calls are what carry the
	 * search into nested groups, particles and types.
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
		walker.walkModelGroupDefinition(xsdModelGroupDefinition);
	}

	public void handleModelGroup(XSDModelGroup xsdModelGroup) {
		walker.walkModelGroup(xsdModelGroup);
	}

	public void handleParticle(XSDParticle xsdParticle) {
		walker.walkParticle(xsdParticle);
	}

	public void handleElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
		// Identity, not equality, marks the requested component, so another declaration with the
		// same name only counts as a sibling. The counter is bumped first, so occurrenceIndex is
		// 1-based: if the element is the third same-named sibling it gets 3 and the path becomes
		// spath('name',3).
		if (this.element == xsdElementDeclaration) {
			this.nameCounter += 1;
			this.occurrenceIndex = this.nameCounter;
		} else {
			String name = xsdElementDeclaration.getResolvedElementDeclaration().getName();
			if (this.defaultName.equals(name)) {
				this.nameCounter += 1;
			}

			// Casts are counted for every other declaration, even one whose own name differs,
			// because a cast can bring the default name into the content. Casts on the requested
			// element itself are not counted.
			int castCount = getCastsWithName(xsdElementDeclaration);
			if (castCount > 0) {
				this.nameCounter += castCount;
			}
		}
	}

	public void handleElementWildcard(XSDWildcard xsdElementWildcard) {
		if (this.element == xsdElementWildcard) {
			this.nameCounter += 1;
			this.occurrenceIndex = this.nameCounter;
		} else if (this.defaultName.equals("any")) { //$NON-NLS-1$
			this.nameCounter += 1;
		} else {
			int castCount = getCastsWithName(xsdElementWildcard);
			if (castCount > 0) {
				this.nameCounter += castCount;
			}
		}
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition xsdIdentityConstraint) {}
	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {}

	public void handleComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		walker.walkComplexTypeDefinition(xsdComplexTypeDefinition);
	}

	/*
	 * Helper method to get casts with the same name
	 */
	private int getCastsWithName(XSDComponent component) {
		// The comparison uses defaultName, which for a wildcard may be "any" or the name passed in
		// by the caller.
		return casts.getCastsWithName(component, defaultName);
	}
}
