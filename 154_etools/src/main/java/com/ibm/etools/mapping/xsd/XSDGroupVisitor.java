/*
 * Finds, for an element declaration, wildcard or particle inside the content of a complex type, an
 * element's type or a model group definition, which model groups and group definitions enclose it
 * and whether an enclosing particle repeats. The constructor reduces the container to its content
 * model and the contained item to the particle that holds it. Each query walks the content model
 * with an AcyclicXSDWalker, whose callbacks into the handle methods record child-to-parent links
 * in child2parent, then climbs those links upwards from the inner particle. The handle methods
 * both record links and ask the walker to descend further, so traversal depth is decided here.
 * child2parent is never cleared, so later queries add to and reuse links from earlier walks.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class determines the element groups to which a content model belongs.
 *  
 */
public class XSDGroupVisitor implements IXSDModelHandler {

	/**
	 * Created with this object as its handler, so every component it visits comes back through the
	 * handle methods below.
	 */
	private final AcyclicXSDWalker walker;

	/**
	 * The top of the climb: a model group, a model group definition referenced by a complex type's
	 * particle, or null when the container's content is not a model group.
	 */
	private final XSDComponent containerContentModel;

	/**
	 * The particle directly holding the contained item; null when an element or wildcard is not
	 * inside a particle, which makes every query skip its walk.
	 */
	private final XSDParticle innerParticle;

	/**
	 * Maps each visited component to its parent, so the containers can be followed upwards from the inner particle.
	 */
	private final Hashtable child2parent;

	/**
	 * Both arguments must be non-null; any container or contained kind not handled by the switch
	 * cases throws IllegalArgumentException naming the offending class.
	 */
	public XSDGroupVisitor(XSDConcreteComponent container,
			XSDConcreteComponent contained) {
		super();
		Assert.isNotNull(container);
		Assert.isNotNull(contained);
		walker = new AcyclicXSDWalker(this);
		child2parent = new Hashtable();
		// Cases are chosen by EMF classifier ID, which each case label's own comment names.
		int containerID = container.eClass().getClassifierID(), containedID = contained
				.eClass().getClassifierID();
		switch (containerID) {
		// The resolved definition's model group becomes the content model, and its link to the
		// definition is seeded by hand because the walk starts at that group and never reports the
		// definition above it.
		case 33 : { // model group definition
			XSDModelGroupDefinition resolvedGroupDef = ((XSDModelGroupDefinition) container)
					.getResolvedModelGroupDefinition();
			XSDModelGroup modelGroup = resolvedGroupDef.getModelGroup();
			containerContentModel = modelGroup;
			child2parent.put(modelGroup, resolvedGroupDef);
			switch (containedID) {
			case 13 : // element declaration
				innerParticle = getXSDContainer((XSDElementDeclaration) contained);
				break;

			case 55 : // wildcard
				innerParticle = getXSDContainer((XSDWildcard) contained);
				break;

			case 38 : // particle
				innerParticle = (XSDParticle) contained;
				break;

			default :
				throw new IllegalArgumentException(contained.getClass().getName());
			}
			break;
		}

		case 13 : // element declaration
			containerContentModel = getComplexTypeContentModel((XSDElementDeclaration) container);
			switch (containedID) {
			case 13 : // element declaration
				innerParticle = getXSDContainer((XSDElementDeclaration) contained);
				break;

			case 55 : // wildcard
				innerParticle = getXSDContainer((XSDWildcard) contained);
				break;

			case 38 : // particle
				innerParticle = (XSDParticle) contained;
				break;

			default :
				throw new IllegalArgumentException(contained.getClass().getName());

			}
			break;

		case 8 : // complex type definition
			containerContentModel = getComplexTypeContentModel((XSDComplexTypeDefinition) container);
			switch (containedID) {
			case 13 : // element declaration
				innerParticle = getXSDContainer((XSDElementDeclaration) contained);
				break;

			case 55 : // wildcard
				innerParticle = getXSDContainer((XSDWildcard) contained);
				break;

			case 38 : // particle
				innerParticle = (XSDParticle) contained;
				break;

			default :
				throw new IllegalArgumentException(contained.getClass().getName());

			}
			break;

		default :
			throw new IllegalArgumentException(container.getClass().getName());
		}
	}

	/**
	 * Get the content model of a complex type; return null if the element is not elementOnly
	 */
	private XSDComponent getComplexTypeContentModel(XSDElementDeclaration element) {
		XSDModelGroup content = null;
		XSDModelGroupDefinition contentGroup = null;

		XSDElementDeclaration resolvedElem = element.getResolvedElementDeclaration();
		// An anonymous type takes precedence; otherwise the named type definition is used.
		XSDTypeDefinition type = resolvedElem.getAnonymousTypeDefinition();
		if (type == null) {
			type = resolvedElem.getTypeDefinition();
		}
		// A simple type, or no type, leaves both results null.
		if (type != null
				&& type.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			XSDComplexTypeContent typeContent = ((XSDComplexTypeDefinition) type).getContent();
			if (typeContent != null
					&& typeContent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
				XSDParticleContent pContent = ((XSDParticle) typeContent).getContent();
				if (pContent != null) {
					EClass contentClass = pContent.eClass();
					if (contentClass == XSDPackage.eINSTANCE.getXSDModelGroup()) {
						content = (XSDModelGroup) pContent;
					} else if (contentClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
						contentGroup = (XSDModelGroupDefinition) pContent;
					}
				}
			}
		}

		// The branches set at most one of the two, so this returns the group definition reference,
		// the model group, or null for empty or simple content or a particle holding an element or
		// wildcard.
		return contentGroup != null ? contentGroup : content;
	}

	/**
	 * Same reduction as the element overload, starting from the complex type itself.
	 */
	private XSDComponent getComplexTypeContentModel(XSDComplexTypeDefinition compType) {
		XSDModelGroup content = null;
		XSDModelGroupDefinition contentGroup = null;
		XSDComplexTypeContent typeContent = compType.getContent();
		if (typeContent != null && typeContent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
			XSDParticleContent pContent = ((XSDParticle) typeContent).getContent();
			if (pContent != null) {
				EClass contentClass = pContent.eClass();
				if (contentClass == XSDPackage.eINSTANCE.getXSDModelGroup()) {
					content = (XSDModelGroup) pContent;
				} else if (contentClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
					contentGroup = (XSDModelGroupDefinition) pContent;
				}
			}
		}

		return contentGroup != null ? contentGroup : content;
	}

	/**
	 * A global declaration sits in the schema rather than a particle, so it yields null.
	 */
	private XSDParticle getXSDContainer(XSDElementDeclaration element) {
		XSDConcreteComponent container = element.getContainer();
		if (container.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
			return (XSDParticle) container;
		} else {
			return null;
		}
	}

	private XSDParticle getXSDContainer(XSDWildcard wildcard) {
		XSDConcreteComponent wildcardContainer = wildcard.getContainer();
		if (wildcardContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
			return (XSDParticle) wildcardContainer;
		} else {
			return null;
		}
	}

	/**
	 * Get all immediate element groups enclosing this element.
	 */
	public List getElementGroups() {
		// Walks to build the links, then climbs from the inner particle's parent upwards;
		// particles are passed over, model groups and group definitions are collected innermost
		// first.
		List groups = new ArrayList(1);

		if (containerContentModel != null && innerParticle != null) {
			if (containerContentModel instanceof XSDModelGroup) {
				walker.walkModelGroup((XSDModelGroup) containerContentModel);
			} else if (containerContentModel instanceof XSDModelGroupDefinition) {
				walker.walkModelGroupDefinition((XSDModelGroupDefinition) containerContentModel);
			}

			// The climb starts at the parent, so the inner particle itself is never a candidate.
			EObject itermediateContainer = (EObject) child2parent.get(innerParticle);
			while (itermediateContainer != null) {
				EClass eclass = itermediateContainer.eClass();
				if (eclass == XSDPackage.eINSTANCE.getXSDModelGroup()) {
					// A model group owned by a group definition is not added; the definition
					// stands for it and is added when the climb reaches it.
					if (((XSDModelGroup) itermediateContainer).getContainer().eClass() != XSDPackage.eINSTANCE
							.getXSDModelGroupDefinition()) {
						groups.add(itermediateContainer);
					}
				} else if (eclass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
					// Meeting a definition already collected ends the climb, which stops a loop of
					// links from running forever.
					if (groups.contains(itermediateContainer)) {
						break;
					}
					groups.add(itermediateContainer);
				}
				itermediateContainer = (EObject) child2parent.get(itermediateContainer);
			}
		}
		// add the content model as the one at the top of all parents
		groups.add(containerContentModel);
		// The content model is always appended last, even when null or when the walk was skipped,
		// so the list has at least one entry.
		return groups;
	}

	/**
	 * Walk over the tree traversed by getElementGroups(); for each element group and the particle associated with it: if the
	 * element group or the particle is maxOccurs>1 then the element declaration must be repeating
	 */
	public boolean hasRepeatingGroup() {
		// True when any particle on the path from the content model down to the inner particle has
		// maxOccurs above one or unbounded; the inner particle's own maxOccurs is not counted.
		if (containerContentModel != null && innerParticle != null) {
			// The particle holding the content model is checked first, before any walk; for a
			// group definition container the model group sits in the definition, so this check
			// does not fire.
			XSDConcreteComponent outerContainer = containerContentModel.getContainer();
			if (outerContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
				int maxOccur = ((XSDParticle) outerContainer).getMaxOccurs();
				// UNBOUNDED is tested alongside the comparison so an unbounded maxOccurs counts as
				// repeating whatever its numeric value.
				if (maxOccur == XSDParticle.UNBOUNDED || maxOccur > 1) {
					return true;
				}
			}

			if (containerContentModel instanceof XSDModelGroup) {
				walker.walkModelGroup((XSDModelGroup) containerContentModel);
			} else if (containerContentModel instanceof XSDModelGroupDefinition) {
				walker.walkModelGroupDefinition((XSDModelGroupDefinition) containerContentModel);
			}

			Set itemsChecked = new HashSet(child2parent.size());
			// Example: an element in a sequence whose particle has maxOccurs 1, inside a choice
			// whose particle is unbounded, climbs sequence, sequence particle, choice, choice
			// particle and returns true there.
			EObject itermediateContainer = (EObject) child2parent.get(innerParticle);
			// itemsChecked ends the climb if the links loop back on themselves.
			while (itermediateContainer != null && !itemsChecked.contains(itermediateContainer)) {
				if (itermediateContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
					int maxOccur = ((XSDParticle) itermediateContainer).getMaxOccurs();
					if (maxOccur == XSDParticle.UNBOUNDED || maxOccur > 1) {
						return true;
					}
				}

				itemsChecked.add(itermediateContainer);
				itermediateContainer = (EObject) child2parent.get(itermediateContainer);
			}
		}

		return false;
	}

	/**
	 * As hasRepeatingGroup(), except that with ignoreChoice set a repeating choice group does not
	 * count, nor does a repeating particle that holds no model group.
	 */
	public boolean hasRepeatingGroup(boolean ignoreChoice) {
		// Without ignoreChoice the plain check applies unchanged.
		if (!ignoreChoice) {
			return hasRepeatingGroup();
		}
		if (containerContentModel != null && innerParticle != null) {
			// The outer particle counts only when it repeats and the content model is a model
			// group, or a definition resolving to one, that is not a choice.
			XSDConcreteComponent outerContainer = containerContentModel.getContainer();
			if (outerContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle()
					&& isRepeat((XSDParticle) outerContainer) && isNonChoiceGroup(containerContentModel)) {
				return true;
			}

			if (containerContentModel instanceof XSDModelGroup) {
				walker.walkModelGroup((XSDModelGroup) containerContentModel);
			} else if (containerContentModel instanceof XSDModelGroupDefinition) {
				walker.walkModelGroupDefinition((XSDModelGroupDefinition) containerContentModel);
			}

			Set itemsChecked = new HashSet(child2parent.size());
			EObject itermediateContainer = (EObject) child2parent.get(innerParticle);
			while (itermediateContainer != null && !itemsChecked.contains(itermediateContainer)) {
				// Example: a particle with maxOccurs 3 holding a choice is skipped, while the same
				// particle holding a sequence returns true.
				if (itermediateContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle()
						&& isRepeat((XSDParticle) itermediateContainer)
						&& isNonChoiceGroup(((XSDParticle) itermediateContainer).getContent())) {
					return true;
				}
				itemsChecked.add(itermediateContainer);
				itermediateContainer = (EObject) child2parent.get(itermediateContainer);
			}
		}
		return false;
	}

	/**
	 * True for maxOccurs unbounded or greater than one.
	 */
	private static boolean isRepeat(XSDParticle particle) {
		int maxOccur = particle.getMaxOccurs();
		return maxOccur == XSDParticle.UNBOUNDED || maxOccur > 1;
	}

	/** True for a model group, or a group definition's resolved group, that is not a choice. */
	private static boolean isNonChoiceGroup(Object content) {
		// A definition is judged by its resolved model group; an element declaration, a wildcard
		// or null gives false.
		if (content instanceof XSDModelGroupDefinition) {
			content = ((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition().getModelGroup();
		}
		return content instanceof XSDModelGroup
				&& ((XSDModelGroup) content).getCompositor() != XSDCompositor.CHOICE_LITERAL;
	}

	/**
	 * Attribute callbacks record nothing, so attributes never enter child2parent and cannot be
	 * climbed from.
	 */
	public void handleAttributeUse(XSDAttributeUse attributeUse) {
		;
	}

	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroup) {
		;
	}

	public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
		;
	}

	public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
		;
	}

	/**
	 * The containsKey test walks each resolved group only once; the first definition seen becomes
	 * its parent, and a group reached again through another reference or recursively is not
	 * re-walked.
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition groupDefinition) {
		final XSDModelGroup modelGroup = groupDefinition.getResolvedModelGroupDefinition()
				.getModelGroup();
		if (!child2parent.containsKey(modelGroup)) {
			child2parent.put(modelGroup, groupDefinition);
			walker.walkModelGroupDefinition(groupDefinition);
		}
	}

	/**
	 * Each content particle is linked to this group before descending, overwriting any earlier
	 * parent recorded for it.
	 */
	public void handleModelGroup(XSDModelGroup modelGroup) {
		final Iterator contents = modelGroup.getContents().iterator();
		while (contents.hasNext()) {
			child2parent.put(contents.next(), modelGroup);
		}

		walker.walkModelGroup(modelGroup);
	}

	public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition constraint) {
		;
	}

	/**
	 * Links the particle's content, whether element, wildcard, model group or group definition,
	 * back to the particle, then descends into it.
	 */
	public void handleParticle(XSDParticle particle) {
		child2parent.put(particle.getContent(), particle);

		walker.walkParticle(particle);
	}

	/**
	 * Records nothing and asks the walker for nothing further, so the walk does not continue into
	 * an element's type from here.
	 */
	public void handleElementDeclaration(XSDElementDeclaration element) {
		;
	}

	public void handleElementWildcard(XSDWildcard elementWildcard) {
		;
	}

	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
		;
	}

	/**
	 * Records nothing and asks the walker for nothing further.
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
		;
	}
}
