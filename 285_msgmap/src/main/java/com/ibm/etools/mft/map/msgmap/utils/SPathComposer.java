package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.mft.map.msgmap.analyze.AnnotationConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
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
import org.eclipse.xsd.util.XSDConstants;

/**
 * This class serves the purpose of generating & returning an itemname structure for a component
 * with a specific name within a container element structure.
 * The name generated is something exactly as it appears in a source literal file.
 * E.g. "token1", "spath('token1',2)" etc.
 * It uses this class to generate names for source/target items that are culprits of ambiguous
 * mapping. So all qualified offenders for ambiguous mapping will show source items in the form of
 * "spath('token1', 2)", for instance - as opposed to the traditional "token1".
 */
public class SPathComposer implements IXSDModelHandler {

	public static final String anyElementName = "any"; //$NON-NLS-1$
	public static final String anyAttributeName = "@anyAttribute"; //$NON-NLS-1$

	/* A notion of the hosting container within which the item structure must be looked for */
	private final XSDComponent container;

	/* A notion of source(target)/input(output)xx identifier matching with the cast descriptors */
	private final String ioIdentifier;

	/* An XSD component that also carries the context info in which it really is */
	private XSDComponent xsdComponent;

	/* A bare short-name for the item for which the names are to be generated */
	private final String defaultShortName;
	
	/* Walker used to walk down the container looking for the item */
	private final AcyclicXSDWalker walker;

	/* running index of name in the itemname structure */
	private int nameCounter;
	
	/* The collection of informations to deal with the casts */
	private CastCollection casts;
	
	/* Full path to the item, ignoring the params */
	private String itemFullPath;
	
	/* Context in which the item is situated */
	private EObject context;
	
	/* A flag to tell if there be anything casted to the current item */
	private boolean isTypeCasted;
	
	/* Annotation collection to record ambiguous inputs */
	private AnnotationCollection annots;

	/* Given Msg Map file name where annotations will be recorded */
	private String msgmapFile;

	/* Some associated MRE path */
	private String mrePath;

	/* Flag to indicate if at least one cast was encountered while evaluating spath() string */
	private boolean castEncountered;
	
	/**
	 * @param container Some container under which the expected component will be searched for.
	 * @param ioIdentifier An identifier such as 'souce(target)' or 'input(output)x' etc.
	 * @param xsdComponent Some component whose itemname structure will be generated from the container.
	 * @param defaultShortName The bare short-name part of the item, without the param info.
	 */
	public SPathComposer(XSDComponent container, String ioIdentifier, XSDComponent xsdComponent, String defaultShortName) {
		this.container = container;
		this.ioIdentifier = ioIdentifier;
		this.xsdComponent = xsdComponent;
		this.defaultShortName = defaultShortName;
		nameCounter = 0;
		walker = new AcyclicXSDWalker(this);
		castEncountered = false;
	}
	
	/**
	 * Resets the per-call state so the composer can be reused; only the name counter and cast flag
	 * carry over from earlier calls, so a second call on the same instance keeps counting from the
	 * previous total.
	 */
	public String getItemPathName() {
		casts = new CastCollection();
		itemFullPath = ""; //$NON-NLS-1$
		context = null;
		isTypeCasted = false;
		annots = null;
		msgmapFile = null;
		mrePath = null;
		return internalGetItemName();
	}

	public String getItemPathName(AnnotationCollection annots, String msgmapFile, String mrePath) {
		casts = new CastCollection();
		itemFullPath = ""; //$NON-NLS-1$
		context = null;
		isTypeCasted = false;
		this.annots = annots;
		this.msgmapFile = msgmapFile;
		this.mrePath = mrePath;
		return internalGetItemName();
	}

	/**
	 * @param casts The cast information to take into account
	 * @param itemFullPath The full-path of the item whose name it too is supposed to recreate
	 * @return The itemname string, either the bare short-name or an spath() expression.
	 */
	public String getItemPathName(CastCollection casts, String itemFullPath, EObject context, boolean isTypeCasted) {
		this.casts = casts;
		this.itemFullPath = itemFullPath;
		this.context = context;
		this.isTypeCasted = isTypeCasted;
		this.annots = null;
		this.msgmapFile = null;
		this.mrePath = null;
		return internalGetItemName();
	}

	public String getItemPathName(CastCollection casts, String itemFullPath, EObject context, boolean isTypeCasted, AnnotationCollection annots, String msgmapFile, String mrePath) {
		this.casts = casts;
		this.itemFullPath = itemFullPath;
		this.context = context;
		this.isTypeCasted = isTypeCasted;
		this.annots = annots;
		this.msgmapFile = msgmapFile;
		this.mrePath = mrePath;
		return internalGetItemName();
	}

	/**
	 * The counter ends as the 1-based position of the item among same-named siblings, counting
	 * casts; the walker aborts on the match, so later siblings are never counted.
	 */
	private String internalGetItemName() {
		if (container instanceof XSDComplexTypeDefinition) {
			/* Call the API below directly as there is no component-level handler for it */
			handleComplexTypeDefinition((XSDComplexTypeDefinition)container);
		} else {
			walker.walkConcreteComponent(container);
		}
		
		/* Record the annotation here, after all required permutations have been determined, if any */
		if (annots != null && nameCounter > 1 && !castEncountered) { // Only in case of ambiguity
			int id = AnnotationConstants.PrioritizedId_AmbiguousInput;
			annots.recordAnnotation(id, msgmapFile, AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), defaultShortName, mrePath));
		}
		
		String result;
		// A count of 0 (name never matched) or 1 yields the bare short-name; a count of 3 for
		// "token1" yields "spath('token1',3)".
		if (nameCounter <= 1) {
			result = defaultShortName;
		} else {
			StringBuilder sb = new StringBuilder("spath('").append(defaultShortName).append("'").append(",").append(Integer.toString(nameCounter)).append(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			result = sb.toString();
		}
		return result;
	}

	/* IGNORABLES */
	public void handleAttributeUse(XSDAttributeUse component) {}
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition component) {}
	public void handleAttributeDeclaration(XSDAttributeDeclaration component) {}
	/* IGNORABLES */

	public void handleAttributeWildcard(XSDWildcard component) {
		this.handleWildcard(component, anyAttributeName);
	}

	public void handleModelGroupDefinition(XSDModelGroupDefinition component) {
		walker.walkModelGroupDefinition(component);
	}

	public void handleModelGroup(XSDModelGroup component) {
		walker.walkModelGroup(component);
	}

	public void handleParticle(XSDParticle component) {
		walker.walkParticle(component);
	}

	/**
	 * The element and every member of its substitution group are candidates under the same
	 * counter, so a substitute with the same name shifts the position of later matches.
	 */
	public void handleElementDeclaration(XSDElementDeclaration component) {
		// Collect the element together with the members of its substitution group
		final XSDElementDeclaration referent = component.getResolvedElementDeclaration();
		List<XSDElementDeclaration> addressables = new ArrayList<XSDElementDeclaration>(1);
		addressables.add(component);
		List<?> substitutionGroup = referent.getSubstitutionGroup(); // returns list of XSDElementDeclaration
		for (Iterator<?> i = substitutionGroup.iterator(); i.hasNext();) {
			XSDElementDeclaration sub = (XSDElementDeclaration)i.next();
			if (sub != referent) { // substitutionGroup list seems to include the element itself
				addressables.add(sub);
			}
		}
		
		boolean finalizeFlag = false;
		
		// The loop stops at the first candidate that finalizes; the walker abort keeps sibling
		// particles from adding to the counter after that.
		for (Iterator<?> e = addressables.iterator() ; e.hasNext() && !finalizeFlag ; ) {
			XSDElementDeclaration element = (XSDElementDeclaration)e.next();
			String name = element.getResolvedElementDeclaration().getName();
			if (!defaultShortName.equals(name)) {
				continue; // Try next
			}
			
			/* Matched name; so increase counter */
			nameCounter++;
			
			// Without casts the match is by identity with the sought component, so an equal-named
			// but distinct declaration only advances the counter.
			if (!isTypeCasted) {
				/* Try just with plain match */
				if (xsdComponent == element) {
					finalizeFlag = true; // This is my source (target), finalize it
					walker.setAbortFlag(true); // Stop the walker and return
					break; // break from this for-loop
				}
			} else {
				/* Look through the type casts for the item */
				List<?> castDescriptors = casts.getTypeCastDescriptors(ioIdentifier, itemFullPath);
				// Each cast to the same short-name takes one more position, so with two such casts
				// before the match the counter rises by two beyond the element itself.
				for (Iterator<?> iter = castDescriptors.iterator(); iter.hasNext(); ) {
					castEncountered = true;
					CastDescriptor castDescriptor = (CastDescriptor)iter.next();
					if (defaultShortName.equals(castDescriptor.getCastingItemName())) {
						// Every time target's component is casted to some name, increase the name-counter again !!
						nameCounter++;
					}
					
					// A cast matches only when both the casted item is the sought component and
					// the descriptor accepts the current context; the same component cast in
					// another context keeps counting.
					if (xsdComponent == castDescriptor.getCastedXSDItem() && castDescriptor.includeContext(context)) {
						finalizeFlag = true; // This is my source (target), finalize it
						walker.setAbortFlag(true); // Stop the walker and return
						break; // break from the inner for-loop
					}
				}
			}
		}
	}

	public void handleElementWildcard(XSDWildcard component) {
		this.handleWildcard(component, anyElementName);
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition component) {}
	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition component) {}

	/**
	 * Base types are walked first so inherited content is counted before the type's own content,
	 * matching document order for extension.
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition component) {
		XSDTypeDefinition baseType = component.getBaseType();
		// Circular and ur-type bases are skipped so the recursion up the base chain always ends.
		if (baseType != null && !baseType.isCircular() && !XSDConstants.isURType(baseType)) {
			/* Process super-type chain for CT derived by extension (derivation method value 0) */
			if (baseType instanceof XSDComplexTypeDefinition && component.getDerivationMethod().getValue() == 0) {
				handleComplexTypeDefinition((XSDComplexTypeDefinition)baseType);
			}
		}
		
		walker.walkComplexTypeDefinition(component);
	}
	
	private void handleWildcard(XSDWildcard component, String wcName) {
		// The cast branch runs unless the short-name is itself one of the two wildcard names.
		if (!defaultShortName.equals(wcName) || !anyElementName.equals(wcName) && !anyAttributeName.equals(wcName)) {
			
			List<?> castDescriptors = casts.getWildcardCastDescriptors(ioIdentifier, itemFullPath);
			for (Iterator<?> iter = castDescriptors.iterator(); iter.hasNext(); ) {
				castEncountered = true;
				CastDescriptor castDescriptor = (CastDescriptor)iter.next();
				// Casts of other wildcards are skipped, so only casts of this wildcard take
				// positions here.
				if (castDescriptor.getCastedXSDItem() != component)
					continue; /* The wildcard wasn't casted to the current param */
				if (defaultShortName.equals(castDescriptor.getCastingItemName())) {
					// Increase the counter again only if the wildcard was casted to the current name
					// for the current xsd component
					
					nameCounter++;
				
					if (xsdComponent == castDescriptor.getCastedXSDItem() && castDescriptor.includeContext(context)) {
						walker.setAbortFlag(true); // We got it, so stop the walker and return
						break; // break from the for-loop prematurely
					}
				}
			}
			
			/* Wildcards dont appear at elements only, they may occur as attributes, so take care! */
			if (xsdComponent instanceof XSDElementDeclaration) {
				/* Just for a name-to-wildcard cast encounter, a wrapper index must be generated */
				List<?> identifiers = casts.getWildcardToNameCastDescriptors(ioIdentifier, itemFullPath, component, defaultShortName);
				// Each name-to-wildcard cast for this short-name adds a wrapper position, even
				// when the walker was just told to abort.
				nameCounter += identifiers.size();
			}
			
			
		} else {
			
			/* The short-name is the wildcard name itself ('any' or '@anyAttribute') */
			nameCounter++;
			// Every wildcard of that kind counts once; the walk stops only at the sought wildcard
			// itself.
			if (xsdComponent == component) {
				walker.setAbortFlag(true); // We got it, so stop the walker and return
			}
		}
	}
}
